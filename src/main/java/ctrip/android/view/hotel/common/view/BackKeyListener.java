/*
 * Key listener for HotelDateChangePopup that turns the back key into the popup's exit animation,
 * with the dismiss flag set.
 */
package ctrip.android.view.hotel.common.view;

import android.view.KeyEvent;
import android.view.View;

import ctrip.android.youth.R;

class BackKeyListener implements View.OnKeyListener {
    final HotelDateChangePopup popup;

    BackKeyListener(HotelDateChangePopup hotelDateChangePopup) {
        this.popup = hotelDateChangePopup;
    }

    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Code 4 is KeyEvent.KEYCODE_BACK; any other key returns false so the event keeps
        // propagating.
        if (i != 4) {
            return false;
        }
        this.popup.playAnimation(this.popup.popupLayout, R.anim.hotel_popwindow_out, true);
        return true;
    }
}
