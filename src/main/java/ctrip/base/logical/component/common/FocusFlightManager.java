package ctrip.base.logical.component.common;

import ctrip.base.logical.component.util.ScreenUtil;

/**
 * The app's watch manager. Both update prompts (home, settings) call ignoreUpdate when the user
 * puts the update off: the prompt is not shown again in this run.
 */
public class FocusFlightManager {
    private static FocusFlightManager instance;

    public static synchronized FocusFlightManager getInstance() {
        if (instance == null) {
            instance = new FocusFlightManager();
        }
        return instance;
    }

    public void ignoreUpdate() {
        ScreenUtil.setUpdateIgnored(true);
    }

    private boolean focusing;

    /** The show board follows flights: their status pushes are wanted. */
    public void startFocus() {
        focusing = true;
    }

    public void stopFocus() {
        focusing = false;
    }

    public boolean isFocusing() {
        return focusing;
    }
}
