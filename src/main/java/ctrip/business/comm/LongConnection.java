package ctrip.business.comm;

/**
 * A connection kept open in the {@link ConnectionPool} and used by one request at a time.
 */
public class LongConnection extends Connection {

    private ConnectionStatus status = ConnectionStatus.busy;

    public LongConnection(String ip, int port) {
        super(ip, port);
    }

    public ConnectionStatus getStatus() {
        return status;
    }

    void setStatus(ConnectionStatus status) {
        this.status = status;
    }
}
