/*
 * Before each test, a SocketStandIn server is started and Constant.SOCKET_URL is pointed at it.
 * Afterwards, the proxy is unbound, the service is destroyed and the server is stopped. The test
 * walks one connection's life: bind, connect, heartbeat, send, a server-side drop with reconnect,
 * then a client disconnect that must leave no timer behind. Timers run by advancing the
 * Robolectric main looper's clock. Socket events arrive on the socket's own thread, so they are
 * polled for with waitUntil.
 */
package com.taltalio.commonsdk.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.os.SystemClock;

import com.taltalio.commonsdk.ISocketBinder;
import com.taltalio.commonsdk.consts.Constant;
import com.taltalio.standin.SocketStandIn;
import com.taltalio.zjyd_dgj.AppTestBase;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

/** The socket service, bound as a caller binds it, keeps its connection to the WebSocket stand-in. */
public class SocketServiceTest extends AppTestBase {

    private SocketStandIn standIn;
    /**
     * Assigned inside the test, which stopTheSocket relies on when it destroys the service.
     */
    private ServiceController<SocketService> service;

    @Before
    public void pointTheSocketAtItsStandIn() {
        standIn = SocketStandIn.start(0);
        // Set before the service is created, so that the socket dials SocketStandIn.
        Constant.SOCKET_URL = standIn.url();
    }

    @After
    public void stopTheSocket() throws InterruptedException {
        // The proxy is unbound before the service is destroyed, and the server stops last.
        SocketProxy.unbindService();
        service.destroy();
        standIn.stop();
    }

    @Test
    public void keepsItsConnection() throws Exception {
        // the system's part of BIND_AUTO_CREATE: it creates the service and hands its binder to the caller
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(SocketService.class).create();
        // Registers that binder for bindService on this component, so the manager's bind gets it
        // back through its connection.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SocketService.class), service.get().onBind(null));
        SocketServiceManage.getInstance().bindService(false);
        // The bind is answered through the main looper, so the looper is idled before the binder
        // is read.
        idle();
        ISocketBinder binder = SocketServiceManage.getInstance().getBinder();
        // The bound service holds a wake lock, checked through PowerManager's shadow.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        binder.connectSocket();
        // opened() counts the connections SocketStandIn has accepted; 1 means the first connect
        // reached it.
        waitUntil("the connection", () -> standIn.opened() == 1);
        // Waits until the heartbeat timer is scheduled, then lets HEART_BEAT_RATE ms pass, which
        // should send exactly one ping.
        pass(SocketService.HEART_BEAT_RATE);
        waitUntil("the heartbeat", () -> pings() == 1);

        binder.sendMessage("x");
        waitUntil("the message", () -> standIn.received().contains("x"));

        // A close from the server side must schedule a reconnect RECONNECT_TIME ms later; the
        // second open shows that it ran.
        standIn.closeConnections();
        pass(SocketService.RECONNECT_TIME);
        waitUntil("the reconnection", () -> standIn.opened() == 2);
        // The new connection restarts the heartbeat, so the ping count reaches 2.
        pass(SocketService.HEART_BEAT_RATE);
        waitUntil("the heartbeat again", () -> pings() == 2);

        binder.disConnectSocket();
        // Counts onClose log lines under the SocketClient tag: one from the server's close above
        // and one from this disconnect, hence 2.
        waitUntil("the client's close", () -> closes() == 2);
        Thread.sleep(500); // a reconnect would be posted right after the client logs its close
        // The next scheduled time is 0 only when nothing is queued, so neither a heartbeat nor a
        // reconnect is left over.
        assertEquals("no timer is left", 0, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
    }

    /** Waits until the service's next timer, posted from the socket's own thread, is due in delay ms; then lets that time pass. */
    private static void pass(long delay) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Matches only when the earliest task is due exactly delay ms from now, so an earlier
        // timer keeps the wait going.
        waitUntil("a timer of " + delay + " ms", () -> looper.getNextScheduledTaskTime().toMillis() == SystemClock.uptimeMillis() + delay);
        // Advances the looper clock by delay and runs every task that falls due within it.
        looper.idleFor(delay, TimeUnit.MILLISECONDS);
    }

    private long pings() {
        // Counts exact matches of the client's ping message among everything SocketStandIn
        // received.
        return standIn.received().stream().filter("客户端发送：ping"::equals).count();
    }

    private static long closes() {
        return ShadowLog.getLogsForTag("SocketClient").stream().filter(log -> log.msg.startsWith("onClose")).count();
    }
}
