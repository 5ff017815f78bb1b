package ctrip.foundation.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ctrip.foundation.FoundationContextHolder;

/**
 * Network state of the device.
 */
public class NetworkUtil {
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) FoundationContextHolder.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
