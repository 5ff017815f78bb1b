/*
 * Waits for the out animation that HotelDateChangePopup.playAnimation starts with its listener
 * flag set, then posts a DismissPopupRunnable so the window is dismissed only after this callback
 * has returned.
 */
package ctrip.android.view.hotel.common.view;

import android.os.Handler;
import android.view.animation.Animation;

class DismissPopupAnimationListener implements Animation.AnimationListener{

	final HotelDateChangePopup popup;
	

	DismissPopupAnimationListener(HotelDateChangePopup popup) {
		
		this.popup = popup;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		Handler ha = new Handler();
		ha.post(new DismissPopupRunnable(this));
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
}
