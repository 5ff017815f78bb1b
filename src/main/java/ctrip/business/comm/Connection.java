package ctrip.business.comm;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * A socket to one server that carries length-prefixed frames. A short connection carries one
 * request and is closed; {@link LongConnection} is kept in the pool.
 */
public class Connection {

    protected final String ip;

    protected final int port;

    protected Socket socket;

    public Connection(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public void connect() throws IOException {
        socket = ServerIpSelector.openSocket(ip, port);
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public boolean isConnected() {
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    public void send(byte[] frame) throws IOException {
        OutputStream out = socket.getOutputStream();
        out.write(frame);
        out.flush();
    }

    /** Reads the length prefix of the next frame. */
    public int receiveLength() throws IOException {
        return new DataInputStream(socket.getInputStream()).readInt();
    }

    /** Reads the frame's bytes after its length prefix. */
    public byte[] receiveBody(int length) throws IOException {
        byte[] body = new byte[length];
        new DataInputStream(socket.getInputStream()).readFully(body);
        return body;
    }

    public void close() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            CommLogUtil.e("connection", "close failed: " + e);
        }
    }
}
