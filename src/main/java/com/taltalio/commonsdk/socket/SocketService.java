/*
 * Keeps one WebSocket connection in a foreground Android service and exposes connect, disconnect
 * and send to bound clients through an ISocketBinder stub. onCreate builds the client, puts the
 * service in the foreground and takes a partial wake lock. Connect and reconnect run blocking
 * calls on a single worker thread, while the heartbeat and reconnect timers run as Runnables on
 * one Handler. The isActiveDisconnect flag is set by closeConnect and read in onClose, so a
 * requested close is told apart from a dropped one and only a dropped one schedules a reconnect.
 */
package com.taltalio.commonsdk.socket;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.RemoteException;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.taltalio.commonsdk.ISocketBinder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.consts.Constant;
import com.taltalio.commonsdk.util.EmptyUtils;

import java.net.URI;
import java.security.SecureRandom;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;

import org.java_websocket.handshake.ServerHandshake;

public class SocketService extends Service {

    /** 灰色保活 */
    public static final int GRAY_SERVICE_ID = 1001;

    private static final String TAG = "SocketService";

    /**
     * 30 000 ms between heartbeat pings.
     */
    public static final long HEART_BEAT_RATE = 3 * 10 * 1000;

    /**
     * 5 000 ms wait after an unrequested close before reconnectWs runs.
     */
    public static final long RECONNECT_TIME = 5 * 1000;

    private PowerManager.WakeLock wakeLock = null;

    private SocketClient client;

    /**
     * Set by closeConnect just before closing. onClose consumes it once so that this close does
     * not schedule a reconnect.
     */
    private boolean isActiveDisconnect = false;

    /**
     * Single-thread executor, created lazily by connect or reconnectWs, so blocking connects run
     * one at a time off the Handler thread.
     */
    private ExecutorService service;

    private Handler mHandler = new Handler();

    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            // The ping reschedules itself only while the socket is open, so a closed connection
            // ends the loop until onOpen starts it again.
            if (EmptyUtils.isNotNull(client) && client.isOpen()) {
                ping(); // 发送心跳
                mHandler.postDelayed(this, HEART_BEAT_RATE);
            }
        }
    };

    private Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            reconnectWs();
        }
    };

    private IBinder binder = new ISocketBinder.Stub() {
        @Override
        public void connectSocket() throws RemoteException {
            connect();
        }

        @Override
        public void disConnectSocket() throws RemoteException {
            closeConnect();
        }

        @Override
        public void sendMessage(String message) throws RemoteException {
            sendMsg(EmptyUtils.ifNullOrEmpty(message));
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: ");
        // START_STICKY asks the system to recreate the service after it has been killed.
        return Service.START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initSocketClient();
        createNotification();
        acquireWakeLock();
    }

    @Override
    public void onDestroy() {
        if (service != null) {
            // shutdownNow interrupts a worker blocked in connectBlocking or reconnectBlocking, and
            // that worker catches the resulting InterruptedException.
            service.shutdownNow();
        }
        closeConnect();
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
    }

    /** 创建通知-灰色保活 */
    private void createNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O on. The builder below uses the same
        // "socket_service" id, so both strings must stay equal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "socket_service";
            String channelName = "前台 service 通知";
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Notification notification = new NotificationCompat.Builder(this, "socket_service")
                .setSmallIcon(R.mipmap.ic_launcher_dgj)
                .setContentTitle("This is content title")
                .setContentText("This is content text")
                .build();
        startForeground(GRAY_SERVICE_ID, notification);
    }

    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        if (null == wakeLock) {
            PowerManager powerManager = (PowerManager) this.getSystemService(POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PostLocationService");
            if (wakeLock != null) {
                // With a timeout the system releases the lock after 10 minutes, so the CPU is held
                // awake only for that span after onCreate.
                wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
            }
        }
    }

    private void initSocketClient() {
        String wsUrl = Constant.SOCKET_URL;
        // The anonymous subclass keeps SocketClient's logging through super and adds the heartbeat
        // on open and the reconnect decision on close.
        client = new SocketClient(URI.create(wsUrl)) {
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                super.onOpen(handshakedata);
                openHeartBeat();
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                super.onClose(code, reason, remote);
                // A close requested by closeConnect clears the flag and ends here. Any other
                // close, whether from the server or the network, schedules reconnectWs after
                // RECONNECT_TIME.
                if (isActiveDisconnect) {
                    isActiveDisconnect = false;
                } else {
                    openReconnect();
                }
            }
        };
        if (wsUrl.split(":")[0].equals("wss")) {
            setSslSocketFactory(client);
        }
    }

    /** 使用系统默认的证书校验创建SSL连接 */
    private void setSslSocketFactory(SocketClient client) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, new SecureRandom());
            client.setSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            // If TLS setup fails, the client keeps its default socket factory and the error is
            // only printed.
            e.printStackTrace();
        }
    }

    private void openHeartBeat() {
        // 重置开启心跳
        closeHeartBeat();
        // The first ping goes out HEART_BEAT_RATE after open, not immediately.
        mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
    }

    private void closeHeartBeat() {
        mHandler.removeCallbacks(heartBeatRunnable);
    }

    private void openReconnect() {
        // Removing the pending callback first keeps at most one reconnect pending even if onClose
        // fires repeatedly.
        closeReconnect();
        mHandler.postDelayed(reconnectRunnable, RECONNECT_TIME);
    }

    private void closeReconnect() {
        mHandler.removeCallbacks(reconnectRunnable);
    }

    private void connect() {
        // closeConnect nulls the field, so a connect after a disconnect builds a fresh client.
        if (client == null) {
            initSocketClient();
        }
        if (EmptyUtils.isNull(service)) {
            service = Executors.newSingleThreadExecutor();
        }
        // The current client is captured so the worker acts on this instance even if closeConnect
        // nulls the field in the meantime.
        final SocketClient socketClient = client;
        service.execute(() -> {
            try {
                Log.d(TAG, "connect: ThreadId: " + Thread.currentThread());
                // An open client needs nothing. A client that has been closed goes through
                // reconnectBlocking, which resets it before connecting again, and an unused one
                // uses connectBlocking.
                if (socketClient.isOpen()) {
                    return;
                }
                if (socketClient.isClosed() || socketClient.isClosing()) {
                    socketClient.reconnectBlocking();
                } else {
                    socketClient.connectBlocking();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
    }

    private void closeConnect() {
        // The flag is true only when a live client is about to be closed, so that client's onClose
        // skips the reconnect. With no client, or one already closed, the flag stays false.
        isActiveDisconnect = null != client && !client.isClosed();
        closeReconnect();
        closeHeartBeat();
        try {
            if (null != client) {
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Clearing the field in finally means the next connect creates a new client even if
            // close threw.
            client = null;
        }
    }

    private void reconnectWs() {
        // The heartbeat stays stopped during the reconnect, and onOpen restarts it once the socket
        // opens again.
        closeHeartBeat();
        if (EmptyUtils.isNull(service)) {
            service = Executors.newSingleThreadExecutor();
        }
        // If closeConnect has already nulled the client, the worker does nothing.
        final SocketClient socketClient = client;
        service.execute(() -> {
            try {
                Log.d(TAG, "reconnectWs: ThreadId: " + Thread.currentThread());
                if (socketClient != null) {
                    socketClient.reconnectBlocking();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
    }

    private void sendMsg(String message) {
        // The timestamp tag links the log lines that belong to one send.
        long tag = System.currentTimeMillis();
        Log.d(TAG, "sendMsg: tag: " + tag + " 准备发送");
        // With no client, or a client that is not open, the message is dropped with only a log
        // line, and nothing is queued.
        if (EmptyUtils.isNotNull(client)) {
            if (client.isOpen()) {
                Log.d(TAG, "sendMsg: tag: " + tag + " Json: " + message);
                client.send(message);
            } else {
                Log.d(TAG, "sendMsg: tag: " + tag + "长连接状态为连接");
            }
        }
    }

    private void ping() {
        sendMsg("客户端发送：ping");
    }
}
