// A stand-in for the app's WebSocket server (SocketService connects to Constant.SOCKET_URL), on Java-WebSocket's own WebSocketServer.
package com.taltalio.standin;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/** Keeps the text messages the clients send, counts the connections they open, and can close them. */
public final class SocketStandIn extends WebSocketServer {

    private final CountDownLatch started = new CountDownLatch(1);
    private final List<String> received = new CopyOnWriteArrayList<>();
    private final AtomicInteger opened = new AtomicInteger();

    private SocketStandIn(int port) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static SocketStandIn start(int port) {
        SocketStandIn standIn = new SocketStandIn(port);
        standIn.start();
        try {
            if (!standIn.started.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("the WebSocket stand-in did not start");
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return standIn;
    }

    /** For example "ws://127.0.0.1:PORT". */
    public String url() {
        return "ws://127.0.0.1:" + getPort();
    }

    public List<String> received() {
        return received;
    }

    /** How many connections were opened so far. */
    public int opened() {
        return opened.get();
    }

    /** Closes every open connection from the server's side. */
    public void closeConnections() {
        for (WebSocket conn : getConnections()) {
            conn.close(CloseFrame.GOING_AWAY, "closed by the server");
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        opened.incrementAndGet();
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        received.add(message);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }
}
