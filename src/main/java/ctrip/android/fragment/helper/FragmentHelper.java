package ctrip.android.fragment.helper;

import android.content.res.Resources;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import ctrip.base.logical.component.CtripBaseApplication;

/**
 * Fragment transactions by tag. A fragment added as a page goes on the back stack under its tag,
 * so that back (or removeFragment) takes it off again.
 */
public class FragmentHelper {

    /** adds {@code fragment} as a page over the activity's content */
    public static void addFragment(FragmentManager fm, Fragment fragment, String tag) {
        addFragment(fm, fragment, android.R.id.content, tag);
    }

    /** adds {@code fragment} as a page in the container {@code containerId} */
    public static void addFragment(FragmentManager fm, Fragment fragment, int containerId, String tag) {
        if (fm == null || fragment == null) {
            return;
        }
        fm.beginTransaction().add(containerId, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    /** puts {@code fragment} in the container in place of what it holds, without a back-stack entry */
    public static void replaceFragment(FragmentManager fm, Fragment fragment, int containerId, String tag) {
        if (fm == null || fragment == null) {
            return;
        }
        fm.beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss();
    }

    public static void removeFragment(FragmentManager fm, String tag) {
        if (fm == null || tag == null) {
            return;
        }
        removeFragment(fm, fm.findFragmentByTag(tag));
    }

    public static void removeFragment(FragmentManager fm, Fragment fragment) {
        if (fm == null || fragment == null) {
            return;
        }
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
            return;
        }
        String tag = fragment.getTag();
        for (int i = fm.getBackStackEntryCount() - 1; tag != null && i >= 0; i--) {
            if (tag.equals(fm.getBackStackEntryAt(i).getName())) {
                fm.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return;
            }
        }
        fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    /** closes the dialog shown under {@code tag}, if any */
    public static void dismissDialog(FragmentManager fm, String tag) {
        if (fm == null || tag == null) {
            return;
        }
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        } else if (fragment != null) {
            removeFragment(fm, fragment);
        }
    }

    /** shows {@code dialog} under {@code tag} */
    public static void showDialogFragment(FragmentManager fm, DialogFragment dialog, String tag) {
        if (fm == null || dialog == null) {
            return;
        }
        fm.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
    }

    /** height of the system status bar in pixels (0 when unknown) */
    public static int getStatusBarHeight() {
        Resources res = CtripBaseApplication.getInstance().getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
