/*
 * Handles a tap on the order form's coupon notice: it logs the tap, marks a submit as pending on
 * the order fragment, then opens the coupon-usage H5 page.
 */
package ctrip.android.view.flight.inland.fragment;

import android.view.View;

import ctrip.android.view.h5.url.H5FlightTicketsURL.eH5FlightTicketsURLType;
import ctrip.base.logical.util.CtripActionLogUtil;

class FlightOrderCouponNoticeClickListener implements View.OnClickListener {

    final FlightOrderFragment orderFragment;

    FlightOrderCouponNoticeClickListener(FlightOrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    public void onClick(View view) {
        CtripActionLogUtil.logCode("c_voucher_notice");
        orderFragment.markPendingSubmit();
        orderFragment.goToH5Tickets(eH5FlightTicketsURLType.H5FlightTicketsURLType_Coupon_Usage);
    }
}
