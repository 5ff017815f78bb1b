/*
 * Callback that receives the coupon chosen from the list and its row position.
 */
package ctrip.android.view.flight.list;

import ctrip.sender.flight.common.model.FlightAdditionalCouponViewModel;

public interface CouponSelectListener {
	public void onCouponSelected(FlightAdditionalCouponViewModel coupon, int position);
}
