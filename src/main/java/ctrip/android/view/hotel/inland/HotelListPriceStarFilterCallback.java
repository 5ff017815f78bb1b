/*
 * Applies the price and star choices confirmed in the filter panel. It stores the model as the
 * inquiry filter, binds the sort buttons again from the list cache, moves the list back to its
 * first row, and requests again in editor mode.
 */
package ctrip.android.view.hotel.inland;

import ctrip.android.view.hotel.common.view.PriceStarFilterCallback;
import ctrip.model.HotelSeniorFilterModel;

class HotelListPriceStarFilterCallback implements PriceStarFilterCallback {
	final HotelListFragment2 fragment;
	
	HotelListPriceStarFilterCallback(HotelListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onConfirm(HotelSeniorFilterModel model) {
		fragment.inquireCache.filterModel = model;
		fragment.sortButtonHelper.bindHotelList(fragment.listCache);
		fragment.requestState = HotelListFragment2.MODE_LIST_BY_EDITOR;
		fragment.listView.setSelection(0);
		fragment.requestData();
	}
}
