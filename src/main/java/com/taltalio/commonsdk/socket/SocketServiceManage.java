/*
 * Process-wide singleton that binds to SocketService, holds the ISocketBinder it returns and
 * retries the bind on failure. bindService checks mBindService, so repeated calls do nothing while
 * bound. onServiceConnected stores the binder and, if autoConnect was set, calls connectSocket
 * right away. When binding fails, the interface cannot be obtained or the service disconnects, the
 * manager posts a new bind attempt one second later on its Handler.
 */
package com.taltalio.commonsdk.socket;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.taltalio.commonsdk.ISocketBinder;
import com.taltalio.commonsdk.util.EmptyUtils;

public class SocketServiceManage {

    /** 重新绑定SocketService的时间 */
    private static final long RE_BINDING_SERVICE_TIME = 1000;

    private static SocketServiceManage instance;

    private static final String TAG = "SocketServiceManage";

    /**
     * Set as soon as bindService returns true, before onServiceConnected runs, so getBinder can
     * still return null for a short time after a successful bind.
     */
    private boolean mBindService = false;

    /**
     * Kept across rebinds: once bindService(true) sets it, each later onServiceConnected connects
     * the socket again.
     */
    private boolean autoConnect = false;

    private Handler mHandler = new Handler();

    private ISocketBinder binder;

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            bindService();
        }
    };

    public static SocketServiceManage getInstance() {
        // Creation is locked on the class object so that two threads calling this for the first
        // time build only one instance.
        if (instance == null) {
            synchronized (SocketServiceManage.class) {
                if (instance == null) {
                    instance = new SocketServiceManage();
                }
            }
        }
        return instance;
    }

    public ISocketBinder getBinder() {
        if (!mBindService) {
            return null;
        }
        return binder;
    }

    public void bindService(boolean isAutoConnect) {
        this.autoConnect = isAutoConnect;
        bindService();
    }

    public void bindService() {
        if (mBindService) {
            return;
        }
        // The application context is used so the binding is not tied to the lifetime of an
        // Activity.
        Context context = Utils.getApp().getApplicationContext();
        if (EmptyUtils.isNotNull(context)) {
            try {
                Intent intent = new Intent(context, SocketService.class);
                boolean bindFlag = context.bindService(intent, mSocketServiceConnection, Context.BIND_AUTO_CREATE);
                if (bindFlag) {
                    Log.d(TAG, "bindService: success");
                    mBindService = true;
                } else {
                    Log.d(TAG, "bindService: fail");
                    // A refused bind is retried after RE_BINDING_SERVICE_TIME, while an exception
                    // is only logged and not retried.
                    sendReBindingServiceMsg();
                }
            } catch (Exception e) {
                Log.d(TAG, "bindService: catch: " + e.getMessage());
            }
        }
    }

    void unbindService() {
        try {
            if (mBindService) {
                // The flag is cleared first so that a failing unbindService call still leaves the
                // manager able to bind again, and the binder is dropped in finally either way.
                mBindService = false;
                Context context = Utils.getApp().getApplicationContext();
                context.unbindService(mSocketServiceConnection);
            }
        } catch (Exception e) {
            Log.d(TAG, "unbindService: exception: " + e.getMessage());
        } finally {
            binder = null;
        }
    }

    private ServiceConnection mSocketServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "onServiceConnected: 服务启动成功 开始初始化aidl对象");
            ISocketBinder aidl = ISocketBinder.Stub.asInterface(service);
            if (aidl == null) {
                // Without a usable interface the binding is dropped and retried after a second.
                unbindService();
                sendReBindingServiceMsg();
            } else {
                binder = aidl;
                Log.d(TAG, "onServiceConnected: 初始化aidl对象成功");
                if (autoConnect) {
                    Log.d(TAG, "onServiceConnected: 自动连接socket");
                    try {
                        binder.connectSocket();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "onServiceDisconnected: 服务断开了");
            // Unbinding resets mBindService, so the delayed bindService is not stopped by its own
            // guard.
            unbindService();
            sendReBindingServiceMsg();
        }
    };

    private void sendReBindingServiceMsg() {
        // Removing the pending retry first keeps only one scheduled, so quick repeated failures
        // still lead to one rebind per second.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, RE_BINDING_SERVICE_TIME);
    }
}
