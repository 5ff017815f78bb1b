/*
 * Click listener that starts HotelDateChangePopup's exit animation, with the dismiss flag set, for
 * any click on the view it is attached to.
 */
package ctrip.android.view.hotel.common.view;

import android.view.View;

import ctrip.android.youth.R;

class DismissClickListener implements View.OnClickListener {
    final HotelDateChangePopup popup;

    DismissClickListener(HotelDateChangePopup hotelDateChangePopup) {
        this.popup = hotelDateChangePopup;
    }

    public void onClick(View view) {
        this.popup.playAnimation(this.popup.popupLayout, R.anim.hotel_popwindow_out, true);
    }
}
