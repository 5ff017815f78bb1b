/*
 * Submit button handler: it logs c_commit on every tap and calls fragment.submitOrder only when
 * the tap is not rejected as a fast double click.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.view.View;

import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.util.CtripActionLogUtil;

class HotelOrderModifySubmitClickListener implements View.OnClickListener {
    final HotelOrderModifyFragment fragment;

    HotelOrderModifySubmitClickListener(HotelOrderModifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        CtripActionLogUtil.logCode("c_commit");
        if (!ClickUtil.isFastDoubleClick()) {
            this.fragment.submitOrder();
        }
    }
}
