/*
 * Defines a Binder IPC contract with three calls (connect, disconnect and send a string) between a
 * client and a service. The service subclasses Stub, whose onTransact reads each incoming
 * transaction code and dispatches to the subclass's methods. A client passes the IBinder it
 * received to asInterface. It gets the Stub object directly when the binder lives in its own
 * process, and otherwise a Proxy that packs each call into a Parcel and sends it with transact.
 * When a transact returns false and setDefaultImpl has stored an implementation, Proxy calls that
 * instead.
 */
package com.taltalio.commonsdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * SocketBinder&Service 通讯接口
 */
public interface ISocketBinder extends IInterface {
    /**
     * The order of these three methods fixes nothing by itself: each is tied to its transaction
     * code only through matching cases in onTransact and the code passed by Proxy.
     */
    public void connectSocket() throws RemoteException;
    public void disConnectSocket() throws RemoteException;
    public void sendMessage(String msg) throws RemoteException;

    public static abstract class Stub extends Binder implements ISocketBinder {
        /**
         * The same descriptor string is written as the interface token by Proxy and checked by
         * onTransact, so both sides must use identical text.
         */
        private static final String DESCRIPTOR = "com.taltalio.commonsdk.ISocketBinder";
        static final int TRANSACTION_connectSocket = 1;
        static final int TRANSACTION_disConnectSocket = 2;
        static final int TRANSACTION_sendMessage = 3;

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface in asInterface
            // find it in the same process, so no Parcel marshalling happens there.
            this.attachInterface(this, "com.taltalio.commonsdk.ISocketBinder");
        }

        /**
         * A null binder gives null; a binder whose local interface is an ISocketBinder gives that
         * object; any other binder gets a new Proxy wrapping it on every call.
         */
        public static ISocketBinder asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.taltalio.commonsdk.ISocketBinder");
                return (ISocketBinder)(iin != null && iin instanceof ISocketBinder ? (ISocketBinder)iin : new Proxy(obj));
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // enforceInterface reads the token Proxy wrote first and throws a
                    // SecurityException when it does not match, so the method is never reached for
                    // a foreign caller.
                    data.enforceInterface("com.taltalio.commonsdk.ISocketBinder");
                    this.connectSocket();
                    // Marking success here lets the caller's readException return without
                    // throwing.
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.taltalio.commonsdk.ISocketBinder");
                    this.disConnectSocket();
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.taltalio.commonsdk.ISocketBinder");
                    // Read right after the token, matching the order in which Proxy wrote them; a
                    // null sent by the client arrives as null.
                    String _msg = data.readString();
                    this.sendMessage(_msg);
                    reply.writeNoException();
                    return true;
                // Only the descriptor is written back for this code, without reading the request
                // or checking a token.
                case 1598968902:
                    reply.writeString("com.taltalio.commonsdk.ISocketBinder");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Only the first non-null implementation is kept; a null argument or any later call
         * returns false and leaves the stored one unchanged.
         */
        public static boolean setDefaultImpl(ISocketBinder impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }else{
                return false;
            }
        }

        public static ISocketBinder getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ISocketBinder {
            private IBinder mRemote;
            /**
             * Static, so one fallback is shared by every Proxy in the process.
             */
            public static ISocketBinder sDefaultImpl;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void connectSocket() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.taltalio.commonsdk.ISocketBinder");
                    // Flags 0 make this a blocking call that waits for the reply.
                    boolean _status = this.mRemote.transact(1, _data, _reply, 0);
                    // A false result means the remote side did not handle the code. Without a
                    // fallback, readException then runs on the reply.
                    if (!_status && ISocketBinder.Stub.getDefaultImpl() != null) {
                        ISocketBinder.Stub.getDefaultImpl().connectSocket();
                        return;
                    }

                    _reply.readException();
                } finally {
                    // The finally block recycles both parcels on every path, including the early
                    // return after the fallback and any thrown exception.
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void disConnectSocket() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.taltalio.commonsdk.ISocketBinder");
                    boolean _status = this.mRemote.transact(2, _data, _reply, 0);
                    if (!_status && ISocketBinder.Stub.getDefaultImpl() != null) {
                        ISocketBinder.Stub.getDefaultImpl().disConnectSocket();
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void sendMessage(String msg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.taltalio.commonsdk.ISocketBinder");
                    _data.writeString(msg);
                    boolean _status = this.mRemote.transact(3, _data, _reply, 0);
                    if (!_status && ISocketBinder.Stub.getDefaultImpl() != null) {
                        ISocketBinder.Stub.getDefaultImpl().sendMessage(msg);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public String getInterfaceDescriptor() {
                return "com.taltalio.commonsdk.ISocketBinder";
            }
        }
    }
    /**
     * Every method does nothing and asBinder returns null, so passing this to setDefaultImpl makes
     * unhandled transactions silently do nothing.
     */
    static class Default implements ISocketBinder {

        @Override
        public void connectSocket() throws RemoteException {

        }

        @Override
        public void disConnectSocket() throws RemoteException {

        }

        @Override
        public void sendMessage(String message) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

}
