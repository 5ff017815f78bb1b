package ctrip.business.comm;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The long connections: an idle one to the same address is reused, else a new one is opened.
 */
public class ConnectionPool {

    private final ArrayList<LongConnection> connections = new ArrayList<LongConnection>();

    public LongConnection getConnection(String ip, int port) throws IOException {
        synchronized (connections) {
            for (LongConnection connection : connections) {
                if (connection.getStatus() == ConnectionStatus.idle && connection.getIp().equals(ip)
                        && connection.getPort() == port && connection.isConnected()) {
                    connection.setStatus(ConnectionStatus.busy);
                    return connection;
                }
            }
        }
        LongConnection connection = new LongConnection(ip, port);
        connection.connect();
        synchronized (connections) {
            connections.add(connection);
        }
        return connection;
    }

    /**
     * idle gives the connection back (closed instead while the heartbeat is off); remove closes it.
     */
    public void updateConnectionStatus(LongConnection connection, ConnectionStatus status) {
        synchronized (connections) {
            if (status == ConnectionStatus.idle && !KeepAliveConfig.heartBeatFlag) {
                status = ConnectionStatus.remove;
            }
            connection.setStatus(status);
            if (status == ConnectionStatus.remove) {
                connections.remove(connection);
                connection.close();
            }
        }
    }
}
