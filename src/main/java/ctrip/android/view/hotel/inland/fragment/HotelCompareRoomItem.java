/*
 * Pairs one room's info with a selected flag for the compare list. HotelCompareRoomAdapter reads
 * both when binding the row.
 */
package ctrip.android.view.hotel.inland.fragment;

import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel;

class HotelCompareRoomItem {
	boolean selected;
	HotelRoomInfoViewModel roomInfo;
    final HotelComparePriceFragment fragment;
    
    HotelCompareRoomItem(final HotelComparePriceFragment fragment) {
        super();
        this.fragment = fragment;
    }


}
