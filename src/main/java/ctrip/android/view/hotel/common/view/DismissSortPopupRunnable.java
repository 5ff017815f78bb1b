/*
 * Dismisses the SortPopupWindow window reached through the listener, and only while it exists and
 * is still showing, so a second post does nothing.
 */
package ctrip.android.view.hotel.common.view;

class DismissSortPopupRunnable implements Runnable{
	final DismissSortPopupAnimationListener animationListener;
	
	DismissSortPopupRunnable(DismissSortPopupAnimationListener listener){
		this.animationListener = listener;	
	}
	
	@Override
	public void run() {
		if (animationListener.owner.popupWindow != null && animationListener.owner.popupWindow.isShowing())
			animationListener.owner.popupWindow.dismiss();
	}
	
}
