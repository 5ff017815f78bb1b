package ctrip.base.core.util;

/**
 * Guards against a double tap: a second click within half a second of the last one is "fast".
 */
public class ClickUtil {
    private static long lastClickTime = 0;

    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
}
