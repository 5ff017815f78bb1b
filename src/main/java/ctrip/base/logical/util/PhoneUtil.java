package ctrip.base.logical.util;

import android.app.ActivityManager;
import android.content.Context;

import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.controller.ControllerConfig;

/**
 * Checks on the phone made at start.
 */
public class PhoneUtil {

    /** whether this build asks for the start tip */
    public static boolean needStartTip() {
        return ControllerConfig.startTipMode > 0;
    }

    /** whether the system reports low memory */
    public static boolean isMemoryLow() {
        ActivityManager am = (ActivityManager) CtripBaseApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.lowMemory;
    }
}
