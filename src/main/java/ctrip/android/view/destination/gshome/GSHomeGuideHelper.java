/*
 * Shows the image-mode guide dialog only while the stored init state equals INIT_STATE_DONE, and
 * never while one is already showing.
 */
package ctrip.android.view.destination.gshome;

import android.support.v4.app.FragmentActivity;

import ctrip.android.view.destination.widget.dialog.GSDialog;
import ctrip.sender.destination.help.PreferencesHelper;

public class GSHomeGuideHelper {
    /**
     * This is non-null while the dialog is up; the dialog's close listener sets it back to null.
     */
    static GSDialog guideDialog = null;

    public static void showGuideDialog(FragmentActivity activity){
   	 	if(PreferencesHelper.getInstance(activity).getInt("sp_dest_load_image_mode_init_state", PreferencesHelper.INIT_STATE_BEFORE) == PreferencesHelper.INIT_STATE_DONE)
   	        if(guideDialog == null) {
   	            guideDialog = new GSHomeImageModeGuideDialog();
   	            guideDialog.setCancelable(false);
   	            guideDialog.show(activity, "wifeModeldg");
   	        }
    }
}
