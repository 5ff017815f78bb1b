package ctrip.foundation.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ctrip.business.comm.HostPinger;
import ctrip.business.comm.ServerIpSelector;
import ctrip.foundation.FoundationContextHolder;

/**
 * Network state of the device, and the quality of the way to the app's server.
 */
public class NetworkUtil {

    /** by the time a connect to the app's server takes: under 100 ms, under 300 ms, slower, none */
    public enum NetworkQuality {
        Excellent, Good, Poor, Unreachable
    }

    public interface NetLevelChangeListener {
        void onNetLevelChanged(NetworkQuality networkPingStatus);
    }

    private NetworkUtil() {
    }

    public static NetworkUtil getInstance(Context context) {
        return new NetworkUtil();
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) FoundationContextHolder.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** times a connect to the server of the common services on a worker thread; the listener gets the quality there */
    public void startDetectNetworkQuality(final NetLevelChangeListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new HostPinger(new HostPinger.HostPingFinishedListener() {
                    @Override
                    public void onHostPingFinished(String host, float interval) {
                        listener.onNetLevelChanged(interval <= 0 ? NetworkQuality.Unreachable
                                : interval < 100 ? NetworkQuality.Excellent : interval < 300 ? NetworkQuality.Good : NetworkQuality.Poor);
                    }
                }).pingHost(ServerIpSelector.pickServerIp("95000000"));
            }
        }, "network-quality").start();
    }
}
