/*
 * Applies a coupon picked in the coupon widget to the order modify screen. A null pick or the
 * CouponNoUse type resets the coupon bar; any other pick shows its amount as a negative price and
 * its echo title. The fragment then recalculates through onCouponChanged and closes the widget
 * stored under the tag Hotel_Coupon_Widget_Fg.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.support.v4.app.FragmentManager;

import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.youth.R;
import ctrip.viewcache.hotel.viewmodel.HotelCouponItemViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelCouponItemViewModel.CouponTypeEnum;

class HotelOrderModifyFragment$17 implements CouponSelectListener {
    final HotelOrderModifyFragment fragment;

    HotelOrderModifyFragment$17(HotelOrderModifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCouponSelected(HotelCouponItemViewModel hotelCouponItemViewModel) {
        if (hotelCouponItemViewModel == null || hotelCouponItemViewModel.itemType == CouponTypeEnum.CouponNoUse) {
            this.fragment.couponBar.reset();
        } else {
            // For example, an amount displayed as 20 appears as a minus sign, the RMB label and
            // then 20.
            this.fragment.couponBar.setPirceValue("-" + this.fragment.getString(R.string.RMB) + hotelCouponItemViewModel.amount.getPriceValueForDisplay());
            this.fragment.couponBar.setDescript(hotelCouponItemViewModel.echoTitle);
        }
        this.fragment.onCouponChanged();
        // Closing the widget is skipped when the fragment is detached or has no fragment manager;
        // onCouponChanged has already run in either case.
        if (this.fragment.getActivity() != null) {
            FragmentManager fragmentManager = this.fragment.getFragmentManager();
            if (fragmentManager != null) {
                ((CtripBaseFragmentV2) fragmentManager.findFragmentByTag("Hotel_Coupon_Widget_Fg")).dismissSelf();
            }
        }
    }
}
