package io.socket;

/**
 * Replacement for the original Java socket.io client's error type, which no registry serves.
 */
public class SocketIOException extends Exception {

    private static final long serialVersionUID = 1L;

    public SocketIOException(String message) {
        super(message);
    }
}
