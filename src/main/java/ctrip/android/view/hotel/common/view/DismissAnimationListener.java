/*
 * Animation listener for HotelVendorLoginPopup that, when an exit animation ends, hands dismissal
 * of the popup window to a DismissTask.
 */
package ctrip.android.view.hotel.common.view;

import android.os.Handler;
import android.view.animation.Animation;

class DismissAnimationListener implements Animation.AnimationListener {
    final HotelVendorLoginPopup popup;

    DismissAnimationListener(HotelVendorLoginPopup hotelVendorLoginPopup) {
        this.popup = hotelVendorLoginPopup;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // Posting puts the dismissal on the current thread's looper as a later message instead of
        // running it inside the animation callback.
        new Handler().post(new DismissTask(this));
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
