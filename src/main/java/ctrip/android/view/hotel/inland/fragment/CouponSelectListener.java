/*
 * Callback that hands a listener the coupon view model the user picked.
 */
package ctrip.android.view.hotel.inland.fragment;

import ctrip.viewcache.hotel.viewmodel.HotelCouponItemViewModel;

public interface CouponSelectListener {
	public void onCouponSelected(HotelCouponItemViewModel modle);
}
