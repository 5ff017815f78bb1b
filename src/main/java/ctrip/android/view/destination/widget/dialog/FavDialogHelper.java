/*
 * Shows the favourite-success dialog only while a boolean preference under its key is still true,
 * and returns whether a dialog went up. The dialog is given a FavDialogClickListener for the same
 * key. Once that listener writes false, later calls skip the dialog and return false. Both sides
 * share the one static prefs instance.
 */
package ctrip.android.view.destination.widget.dialog;

import android.support.v4.app.FragmentActivity;

import ctrip.android.view.destination.support.DialogHelper;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.sender.destination.help.PreferencesHelper;

public class FavDialogHelper {
    /**
     * Shared with FavDialogClickListener, which writes to it. The dialog therefore reads and
     * clears the flag through the same helper.
     */
    final static PreferencesHelper prefs = PreferencesHelper.getInstance(CtripBaseApplication.getInstance());

    public static boolean showFavDialog(FragmentActivity activity) {
        if (activity == null)
            return false;

        return showDialogIfPreferred(activity, "sp_destination_key_fav_dg_show",
                CtripBaseApplication.getInstance().getResources().getString(R.string.destination_fav_success),
                "确认", "不再提示");
    }

    public static boolean showDialogIfPreferred(FragmentActivity activity, String key, String message,
                                                                   String negBtnString, String posBtnString) {
        boolean shown = true;
        // A key that was never stored reads as true, so the first call for a key shows the dialog.
        if (prefs.getBoolean(key, true)) {
            // The listener goes in the slot after the null, so only that button clears the flag. A
            // click on the other button leaves it true, and the dialog appears again next time.
            DialogHelper.showDialog(activity, message, negBtnString, posBtnString, null,
                    new FavDialogClickListener(key), false);
        } else {
            shown = false;
        }
        return shown;
    }

}
