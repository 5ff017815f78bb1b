package ctrip.android.view.destination.util;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import ctrip.android.view.destination.base.GSBaseFragment;

/**
 * The window style of the guide community's activities.
 */
public class ActivityStyleHelper {

    /** White background; the keyboard pans the page and stays hidden until a field is tapped. */
    public static void applyStyle(Activity activity) {
        activity.getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /** The page's back button: leaves the page as the back key does. */
    public static void applyStyle(Fragment fragment) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }

    /** Closes the page's activity. */
    public static void closePage(Fragment fragment) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    /** Puts fragment into the activity's container (no back stack entry). */
    public static void replaceFragment(FragmentActivity activity, int containerId, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /** Leaves the page as its back button does. */
    public static void goBack(GSBaseFragment fragment) {
        fragment.goBack();
    }
}
