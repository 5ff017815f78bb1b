/*
 * Empty-state views for the nearby list: a header inflated from hotel_view_nearby_header with the
 * fragment's activity, and no footer. The text given to the constructor goes to EmptyViewProvider
 * unchanged.
 */
package ctrip.android.view.hotel.inland;

import android.view.View;

import ctrip.android.view.hotel.common.widget.EmptyViewProvider;
import ctrip.android.youth.R;

class HotelListNearbyEmptyViewProvider extends EmptyViewProvider{
	final HotelListFragment2 fragment;
	HotelListNearbyEmptyViewProvider(HotelListFragment2 fragment, CharSequence var2) {
		super(var2);
		this.fragment = fragment;
	}
	@Override
	public View createHeaderView() {

		return View.inflate(fragment.getActivity(), R.layout.hotel_view_nearby_header, null);
	}

	@Override
	public View createFooterView() {
		return null;
	}
}
