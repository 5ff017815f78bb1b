package ctrip.base.util.click;

/**
 * Drops taps that come too fast after the one before (a double tap opening a page twice).
 */
public class ClickThrottle {
    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    /** true when the last tap was less than half a second ago; the tap counts as the last one either way */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime >= 0 && now - lastClickTime < MIN_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
