/*
 * Holds the connect timeout, 10000 ms, that HostPinger passes to Socket.connect.
 */
package ctrip.business.comm;

/**
 * Socket timing.
 */
public class NetworkConfig {

    private static int connectTimeOut = 10000;

    public static int getConnectTimeOut() {
        return connectTimeOut;
    }
}
