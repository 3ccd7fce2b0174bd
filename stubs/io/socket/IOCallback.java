package io.socket;

import org.json.JSONObject;

/**
 * Replacement for the original Java socket.io client's callback, which no registry serves.
 * SocketIO calls it from the socket's own thread.
 */
public interface IOCallback {

    void onDisconnect();

    void onConnect();

    void onMessage(String data, IOAcknowledge ack);

    void onMessage(JSONObject json, IOAcknowledge ack);

    void on(String event, IOAcknowledge ack, Object... args);

    void onError(SocketIOException socketIOException);
}
