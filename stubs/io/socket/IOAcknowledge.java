package io.socket;

/**
 * Replacement for the original Java socket.io client's acknowledgement type, which no registry
 * serves. PvpUtil only passes it on; SocketIO hands null.
 */
public interface IOAcknowledge {
}
