package ctrip.android.view.destination.gshome;

import android.view.View;

import ctrip.sender.destination.help.PreferencesHelper;

class GSHomeGuideDialog$1$1
	implements android.view.View.OnClickListener {
	
	final GSHomeGuideDialog$1 dialog;

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		// Storing SHOWED means the DONE check in showGuideDialog no longer matches, so the guide
		// is not shown again.
		PreferencesHelper.getInstance(dialog.getActivity()).putInt("sp_dest_load_image_mode_init_state", PreferencesHelper.INIT_STATE_SHOWED);
		// Cleared so a later showGuideDialog can create a new dialog.
		GSHomeGuideHelper.guideDialog = null;
	}

	GSHomeGuideDialog$1$1(GSHomeGuideDialog$1 dialog) {
		this.dialog = dialog;
	}
}
