package ctrip.business.comm;

import android.util.Log;

import java.util.Map;

/**
 * Logging of the comm layer: traces and timed monitors go to the log under their name.
 */
public class CommLogUtil {

    private static final String TAG = "comm";

    public static void logTrace(String name, Map<String, String> data) {
        Log.d(TAG, name + (data == null ? "" : " " + data));
    }

    public static void logMonitor(String name, double value, Map<String, String> data) {
        Log.d(TAG, name + " " + value + (data == null ? "" : " " + data));
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
