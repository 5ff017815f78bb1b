package ctrip.foundation.util;

/**
 * Whether the server time has been fetched this run (BusinessNavigator.checkCurrentTime asks it once).
 */
public class CtripTime {
    private static boolean fetchTime;

    public static boolean isFetchTime() {
        return fetchTime;
    }

    public static void setFetchTime(boolean fetched) {
        fetchTime = fetched;
    }
}
