package ctrip.foundation.util;

import android.os.Build;
import android.util.DisplayMetrics;

import ctrip.foundation.FoundationContextHolder;

/**
 * Screen density and device facts.
 */
public class DensityUtil {
    /** dp to pixels on this device's screen */
    public static int dipToPixel(float dip) {
        return dipToPixel(FoundationContextHolder.context.getResources().getDisplayMetrics(), dip);
    }

    public static int dipToPixel(DisplayMetrics metrics, float dip) {
        return (int) (dip * metrics.density + 0.5f);
    }

    /** {width, height} in pixels */
    public static int[] getScreenSize(DisplayMetrics metrics) {
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
