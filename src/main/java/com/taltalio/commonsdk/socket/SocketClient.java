/*
 * Logs each WebSocket lifecycle event (open with the handshake HTTP status, incoming text, close
 * code and reason, and errors) and does nothing else, so subclasses override these callbacks and
 * call super to keep the logging.
 */
package com.taltalio.commonsdk.socket;

import android.util.Log;

import com.taltalio.commonsdk.util.EmptyUtils;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class SocketClient extends WebSocketClient {

    private static final String TAG = "SocketClient";

    public SocketClient(URI serverUri) {
        super(serverUri);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.d(TAG, "onOpen: ");
        // The handshake is checked first so that a null never reaches the status getters.
        if (EmptyUtils.isNotNull(handshakedata)) {
            Log.d(TAG, "onOpen: httpStatus: " + handshakedata.getHttpStatus());
            Log.d(TAG, "onOpen: httpStatusMessage: " + handshakedata.getHttpStatusMessage());
        }
    }

    @Override
    public void onMessage(String message) {
        Log.d(TAG, "onMessage: " + message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.d(TAG, "onClose: code: " + code + " reason: " + reason);
    }

    @Override
    public void onError(Exception ex) {
        Log.d(TAG, "onError: " + ex.getMessage());
    }
}
