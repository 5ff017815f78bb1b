/*
 * Waits for the out animation that SortPopupWindow.playAnimation starts with its listener flag
 * set, then posts a DismissSortPopupRunnable so the window is dismissed after this callback has
 * returned.
 */
package ctrip.android.view.hotel.common.view;

import android.os.Handler;
import android.view.animation.Animation;

class DismissSortPopupAnimationListener implements Animation.AnimationListener {
	
	final SortPopupWindow owner;

	DismissSortPopupAnimationListener(SortPopupWindow owner) {
		
		this.owner = owner;	
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		Handler ha = new Handler();
		ha.post(new DismissSortPopupRunnable(this));
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
}
