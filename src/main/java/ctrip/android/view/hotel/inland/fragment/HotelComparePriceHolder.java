package ctrip.android.view.hotel.inland.fragment;

import ctrip.android.view.hotel.common.widget.AdapterSection;

/**
 * The three price sections of one compare-price row.
 */
class HotelComparePriceHolder {
	AdapterSection originalPriceView;
	AdapterSection roomPriceView;
	AdapterSection couponView;
    final HotelComparePriceFragment fragment;
    
    HotelComparePriceHolder(final HotelComparePriceFragment fragment) {
        super();
        this.fragment = fragment;
    }


}
