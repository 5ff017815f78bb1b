package ctrip.base.logical.component.common;

/**
 * The watch on the user's followed flights; clearFocus ends it.
 */
public class FocusFlightManager {
    private static FocusFlightManager instance;
    private boolean focused = false;

    public static synchronized FocusFlightManager getInstance() {
        if (instance == null) {
            instance = new FocusFlightManager();
        }
        return instance;
    }

    public void clearFocus() {
        focused = false;
    }
}
