package ctrip.business.controller;

/**
 * App-wide switches: the app's folder on external storage and whether a shake search runs.
 */
public class AppController {
    public static final String APP_DIR_NAME = "Youth";

    private static volatile boolean shakeBusy = false;

    public static void setShakeBusy(boolean busy) {
        shakeBusy = busy;
    }

    public static boolean isShakeBusy() {
        return shakeBusy;
    }
}
