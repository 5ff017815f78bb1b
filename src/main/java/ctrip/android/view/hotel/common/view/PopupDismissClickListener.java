/*
 * Plays SortPopupWindow's out animation when the outer frame is tapped, and that animation's end
 * listener then dismisses the window.
 */
package ctrip.android.view.hotel.common.view;

import android.view.View;

import ctrip.android.youth.R;

class PopupDismissClickListener implements View.OnClickListener{	
	final SortPopupWindow owner;

	PopupDismissClickListener(SortPopupWindow owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.playAnimation(owner.popupLayout, R.anim.hotel_popwindow_out, true);
	}
	
}
