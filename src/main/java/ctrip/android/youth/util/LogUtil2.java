package ctrip.android.youth.util;

public class LogUtil2 {

    // Logging is a no-op.
    public static void logDebug(String msg) {
    }

    /**
     * Error messages are dropped as well.
     */
    public static void logError(String msg) {
    }
}
