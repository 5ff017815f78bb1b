/*
 * Click listener for the continue-booking button.
 */
package ctrip.android.view.hotel.inland;

import android.view.View;

import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.viewcache.hotel.HotelOrderModifyCacheBean;
import ctrip.viewcache.hotel.HotelOrderModifyCacheBean.OperationTypeEnum;

// anonymous class
class HotelOrderDetailFragment$4 	implements android.view.View.OnClickListener {

	final HotelOrderDetailFragment fragment;

	HotelOrderDetailFragment$4(final HotelOrderDetailFragment fragment) {
		this.fragment = fragment;
		
	}

	@Override
	public void onClick(View v) {
		// isFastDoubleClick filters rapid repeat taps, so a double tap logs the action code once
		// and starts the ContinueBooking flow once.
		if (!ClickUtil.isFastDoubleClick()) {
			CtripActionLogUtil.logCode("c_continue_reservation");
			fragment.startContinueButtonClick(HotelOrderModifyCacheBean.OperationTypeEnum.ContinueBooking);
		}
	}
}
