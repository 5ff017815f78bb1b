/*
 * Dismisses the HotelDateChangePopup window reached through the listener, and only if it exists
 * and is still showing, so a repeated post does nothing.
 */
package ctrip.android.view.hotel.common.view;

class DismissPopupRunnable implements Runnable {
	
	final DismissPopupAnimationListener animationListener;
	
	DismissPopupRunnable(DismissPopupAnimationListener listener){
		this.animationListener = listener;
	}
	
	@Override
	public void run() {
		if (animationListener.popup.popupWindow != null && animationListener.popup.popupWindow.isShowing()) {
			animationListener.popup.popupWindow.dismiss();
		}
	}
	
}
