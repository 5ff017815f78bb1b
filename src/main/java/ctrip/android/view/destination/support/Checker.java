package ctrip.android.view.destination.support;

import android.app.Activity;
import android.view.View;
import android.support.v4.app.Fragment;

import ctrip.base.core.util.ClickUtil;
import ctrip.foundation.util.NetworkUtil;

/**
 * Guards for late callbacks and repeated taps.
 */
public class Checker {

    /** True when the page is gone (detached or its activity finishing): its views must not be touched. */
    public static boolean needBreak(Fragment fragment) {
        return fragment == null || !fragment.isAdded() || fragment.getActivity() == null || fragment.getActivity().isFinishing();
    }

    public static boolean needBreak(Activity activity) {
        return activity == null || activity.isFinishing();
    }

    /** True when the page is gone or one of its views is not there (any more). */
    public static boolean needBreak(Activity activity, View... views) {
        if (needBreak(activity)) {
            return true;
        }
        for (View view : views) {
            if (view == null) {
                return true;
            }
        }
        return false;
    }

    public static boolean isFastDoubleClick() {
        return ClickUtil.isFastDoubleClick();
    }

    /** True without a network connection. */
    public static boolean isOffline() {
        return !NetworkUtil.isNetworkAvailable();
    }
}
