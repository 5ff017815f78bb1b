package ctrip.business.comm;

/**
 * State of a pooled connection: idle (free to take), busy (carrying a request), remove (to close).
 */
public enum ConnectionStatus {
    idle, busy, remove
}
