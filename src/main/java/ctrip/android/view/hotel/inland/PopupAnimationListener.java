/*
 * Closes a CommentOrderPopup once its close animation ends.
 */
package ctrip.android.view.hotel.inland;

import android.os.Handler;
import android.view.animation.Animation;

class PopupAnimationListener implements Animation.AnimationListener {

    final CommentOrderPopup popup;

	PopupAnimationListener(CommentOrderPopup popup) {
		super();
		this.popup = popup;
	}

	@Override
    public void onAnimationRepeat(Animation arg0) {
    }


    @Override
    public void onAnimationEnd(Animation arg0) {
        // Dismissal is posted to the current thread's looper so it runs after the animation
        // callback returns; the isShowing check makes repeated close animations dismiss only once.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (popup.popupWindow != null && popup.popupWindow.isShowing()) {
                    popup.popupWindow.dismiss();
                }
            }
        });
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }

}
