/*
 * Forwards to io.socket:socket.io-client, connecting on construction and relaying server events to
 * the IOCallback; every callback gets a null IOAcknowledge, so it cannot answer a server's
 * acknowledgement request.
 */
package io.socket;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

import org.json.JSONObject;

/**
 * Replacement for the original Java socket.io client's connection, which no registry serves. It
 * hands the work on to the served io.socket:socket.io-client: it connects on construction and
 * reports to the IOCallback what the server sends.
 */
public class SocketIO {

    private final Socket socket;

    public SocketIO(String url, final IOCallback callback) throws URISyntaxException {
        IO.Options options = new IO.Options();
        options.forceNew = true;
        options.reconnection = false;
        socket = IO.socket(url, options);
        socket.on(Socket.EVENT_CONNECT, args -> callback.onConnect());
        socket.on(Socket.EVENT_DISCONNECT, args -> callback.onDisconnect());
        socket.on(Socket.EVENT_CONNECT_ERROR, args -> callback.onError(new SocketIOException(String.valueOf(args.length > 0 ? args[0] : null))));
        socket.on("message", args -> {
            Object data = args.length > 0 ? args[0] : null;
            if (data instanceof JSONObject) {
                callback.onMessage((JSONObject) data, null);
            } else {
                callback.onMessage(data == null ? null : data.toString(), null);
            }
        });
        socket.onAnyIncoming(args -> {
            String event = (String) args[0];
            if (!"message".equals(event)) {
                Object[] rest = new Object[args.length - 1];
                System.arraycopy(args, 1, rest, 0, rest.length);
                callback.on(event, null, rest);
            }
        });
        socket.connect();
    }

    public void disconnect() {
        socket.disconnect();
    }

    public void send(String message) {
        socket.send(message);
    }

    public void emit(String event, Object... args) {
        socket.emit(event, args);
    }
}
