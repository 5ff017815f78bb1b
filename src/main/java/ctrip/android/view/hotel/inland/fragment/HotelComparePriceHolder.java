/*
 * Groups the AdapterSection fields for original price, price and coupon with a reference to the
 * compare fragment; it only stores them.
 */
package ctrip.android.view.hotel.inland.fragment;

import ctrip.android.view.hotel.common.widget.AdapterSection;

class HotelComparePriceHolder {
	AdapterSection originalPriceSection;
	AdapterSection priceSection;
	AdapterSection couponSection;
    final HotelComparePriceFragment fragment;
    
    HotelComparePriceHolder(final HotelComparePriceFragment fragment) {
        super();
        this.fragment = fragment;
    }


}
