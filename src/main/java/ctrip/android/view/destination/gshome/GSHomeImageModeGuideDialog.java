/*
 * A guide dialog that points the user to the data-saving setting. Closing it stores
 * INIT_STATE_SHOWED, after which GSHomeGuideHelper's DONE check fails and the dialog is not shown
 * again.
 */
package ctrip.android.view.destination.gshome;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.android.view.destination.widget.dialog.GSDialog;
import ctrip.android.youth.R;
import ctrip.sender.destination.help.PreferencesHelper;

public final class GSHomeImageModeGuideDialog extends GSDialog{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.gs_home_first_wife_mode_load, null);
		View viewClose = view.findViewById(R.id.close);
		viewClose.setOnClickListener(new CloseClickListener(this));
		TextView tvWifeModeTip = (TextView) view.findViewById(R.id.tv_wife_mode_tip);
		// Html.fromHtml renders the line break and the orange span in the tip text.
		tvWifeModeTip.setText(Html.fromHtml("你以后可以在这里<br>再进行<font color='#ff9913'>省流量</font>设置"));
		// The window background is ARGB black with alpha 0xCC (204 of 255, about 80% opaque).
		getDialog().getWindow().getDecorView().setBackgroundColor(0xCC000000);
		
		return view;
	}
	

	static class CloseClickListener
		implements View.OnClickListener {

		final GSHomeImageModeGuideDialog dialog;

		@Override
		public void onClick(View view) {
			// Clearing the static field frees GSHomeGuideHelper to create a dialog again, but the
			// stored state written just before no longer passes its DONE check.
			dialog.dismiss();
			PreferencesHelper.getInstance(dialog.getActivity()).putInt("sp_dest_load_image_mode_init_state", PreferencesHelper.INIT_STATE_SHOWED);
			GSHomeGuideHelper.guideDialog = null;
		}

		CloseClickListener(GSHomeImageModeGuideDialog dialog) {
			this.dialog = dialog;
		}
	}
}
