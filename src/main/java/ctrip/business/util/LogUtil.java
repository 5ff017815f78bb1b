/*
 * Thin wrappers over android.util.Log: the one-argument forms write under the fixed tag "Ctrip",
 * the others under the caller's tag.
 */
package ctrip.business.util;

import android.util.Log;

/**
 * The app's debug log.
 */
public class LogUtil {
    private static final String TAG = "Ctrip";

    /**
     * Asks the platform whether DEBUG messages under the "Ctrip" tag are loggable; it reads that
     * tag's level setting, not a flag of this class.
     */
    public static boolean xlgEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void d(String msg) {
        // String.valueOf turns a null msg into the text "null" before it reaches Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, Throwable tr) {
        // The message is empty, so only the throwable's stack trace carries content.
        Log.d(tag, "", tr);
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, String.valueOf(msg), tr);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable tr) {
        Log.e(tag, "", tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
