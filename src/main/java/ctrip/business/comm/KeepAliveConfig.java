package ctrip.business.comm;

/**
 * Keep-alive switch of the long connections: while off, a long connection is closed after its
 * request instead of going back to the pool.
 */
public class KeepAliveConfig {

    public static boolean heartBeatFlag = true;
}
