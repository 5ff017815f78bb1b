/*
 * Confirm-button listener that hides HotelDateChangePopup, packs its selected dates, midnight
 * flag, room count and night count into a DateSelectParams, and hands that to the popup's
 * dateChangeListener.
 */
package ctrip.android.view.hotel.common.view;

import android.view.View;

import ctrip.base.logical.util.CtripActionLogUtil;

import java.util.Calendar;

class ConfirmClickListener implements View.OnClickListener {
    final HotelDateChangePopup popup;

    ConfirmClickListener(HotelDateChangePopup hotelDateChangePopup) {
        this.popup = hotelDateChangePopup;
    }

    public void onClick(View view) {
        CtripActionLogUtil.logCode("c_confirm");
        // The popup is hidden before the listener runs, so the listener sees a closed popup.
        this.popup.hide();
        DateSelectParams dateSelectParams = new DateSelectParams(this.popup);
        // Both calendars are cloned, so later edits to the popup's dates do not change the params
        // already delivered.
        dateSelectParams.departDate = (Calendar) this.popup.departDate.clone();
        dateSelectParams.returnDate = (Calendar) this.popup.returnDate.clone();
        dateSelectParams.todayMidnight = this.popup.todayMidnight;
        dateSelectParams.roomCount = this.popup.roomCount;
        dateSelectParams.nightCount = this.popup.nightCount;
        this.popup.dateChangeListener.onDateSelected(dateSelectParams);
    }
}
