/*
 * Starts SortPopupWindow's out animation, which ends in a dismiss, for every event with the back
 * key code; it returns false, so the event is not consumed.
 */
package ctrip.android.view.hotel.common.view;

import android.view.KeyEvent;
import android.view.View;

import ctrip.android.youth.R;

class PopupBackKeyListener implements View.OnKeyListener{

	final SortPopupWindow owner;
	
	PopupBackKeyListener(SortPopupWindow owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			owner.playAnimation(owner.popupLayout, R.anim.hotel_popwindow_out, true);
		}
		return false;
	}
	
}
