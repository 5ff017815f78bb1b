package ctrip.business.comm;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Times a TCP connect to a host's long port; the listener gets the time in ms, or 0 when the
 * host could not be reached.
 */
public class HostPinger {

    public interface HostPingFinishedListener {
        void onHostPingFinished(String host, float interval);
    }

    private final HostPingFinishedListener listener;

    public HostPinger(HostPingFinishedListener listener) {
        this.listener = listener;
    }

    public void pingHost(String host) {
        float interval = 0;
        Socket socket = new Socket();
        long start = System.nanoTime();
        try {
            int port = CommConfig.getInstance().getCommConfigSource().getLongPort();
            socket.connect(new InetSocketAddress(host, port), NetworkConfig.getConnectTimeOut());
            interval = (System.nanoTime() - start) / 1000000f;
        } catch (Exception e) {
            interval = 0;
        } finally {
            try {
                socket.close();
            } catch (Exception e) {
            }
        }
        listener.onHostPingFinished(host, interval);
    }
}
