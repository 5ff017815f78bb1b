/*
 * Holds one process-wide ConnectionPool behind an eagerly created singleton, so every caller of
 * getInstance shares the same pool of long connections.
 */
package ctrip.business.comm;

/**
 * Owns the pool of long connections.
 */
public class ConnectionManager {

    private static final ConnectionManager instance = new ConnectionManager();

    private final ConnectionPool connectionPool = new ConnectionPool();

    public static ConnectionManager getInstance() {
        return instance;
    }

    public ConnectionPool getConnectionPool() {
        return connectionPool;
    }
}
