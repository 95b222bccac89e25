/*
 * Static entry points that callers use to drive the socket held by SocketService. The bind methods
 * go to the SocketServiceManage singleton, while connect, disconnect and send fetch its current
 * ISocketBinder and forward the call through it. While no service is bound the binder is null and
 * the call is silently dropped. A RemoteException is logged rather than thrown, so callers never
 * learn whether the call reached the service.
 */
package com.taltalio.commonsdk.socket;

import android.os.RemoteException;
import android.util.Log;

import com.taltalio.commonsdk.ISocketBinder;
import com.taltalio.commonsdk.util.EmptyUtils;

public class SocketProxy {

    private static final String TAG = "SocketProxy";

    /** 连接socket */
    public static void connectSocket() {
        ISocketBinder aidlBinder = SocketServiceManage.getInstance().getBinder();
        if (EmptyUtils.isNotNull(aidlBinder)) {
            try {
                aidlBinder.connectSocket();
            } catch (RemoteException e) {
                Log.d(TAG, "connectSocket: exception: " + e.getMessage());
            }
        }
    }

    /** 断开socket */
    public static void disconnectSocket() {
        ISocketBinder aidlBinder = SocketServiceManage.getInstance().getBinder();
        if (EmptyUtils.isNotNull(aidlBinder)) {
            try {
                aidlBinder.disConnectSocket();
            } catch (RemoteException e) {
                Log.d(TAG, "disconnectSocket: exception: " + e.getMessage());
            }
        }
    }

    /** 绑定并自动连接服务 */
    public static void bindServiceAndConnect() {
        // Passing true makes the manager call connectSocket as soon as onServiceConnected delivers
        // the binder.
        SocketServiceManage.getInstance().bindService(true);
    }

    /** 绑定服务 */
    public static void bindService() {
        SocketServiceManage.getInstance().bindService();
    }

    /** 解绑服务 */
    public static void unbindService() {
        SocketServiceManage.getInstance().unbindService();
    }

    /** 发送消息 */
    public static void sendMessage(String message) {
        ISocketBinder aidlBinder = SocketServiceManage.getInstance().getBinder();
        if (EmptyUtils.isNotNull(aidlBinder)) {
            try {
                aidlBinder.sendMessage(message);
            } catch (RemoteException e) {
                Log.d(TAG, "sendMessage: exception: " + e.getMessage());
            }
        }
    }
}
