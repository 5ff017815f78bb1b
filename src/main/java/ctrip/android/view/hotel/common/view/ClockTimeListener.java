/*
 * Tab listener for HotelDateChangePopup's todayMidnightBar that sets the popup's todayMidnight
 * flag from the chosen tab and logs which tab was picked.
 */
package ctrip.android.view.hotel.common.view;

import android.view.View;

import ctrip.base.logical.component.widget.OnTabItemSelectedListener;
import ctrip.base.logical.util.CtripActionLogUtil;

class ClockTimeListener implements OnTabItemSelectedListener {
    final HotelDateChangePopup popup;

    ClockTimeListener(HotelDateChangePopup hotelDateChangePopup) {
        this.popup = hotelDateChangePopup;
    }

    public void onTabItemSelected(int i) {
        // The flag only changes while the bar exists and is visible: tab 0 sets todayMidnight
        // true, any other index false, then the night date text is redrawn.
        if (!(this.popup.todayMidnightBar == null || this.popup.todayMidnightBar.getVisibility() != View.VISIBLE)) {
            boolean z;
            HotelDateChangePopup hotelDateChangePopup = this.popup;
            if (i == 0) {
                z = true;
            } else {
                z = false;
            }
            hotelDateChangePopup.todayMidnight = z;
            this.popup.updateNightDateText();
        }
        // Logging runs on every selection and reports the current flag, even when a hidden bar
        // left the flag unchanged.
        if (this.popup.todayMidnight) {
            CtripActionLogUtil.logCode("c_6clock_before");
        } else {
            CtripActionLogUtil.logCode("c_6clock_after");
        }
    }
}
