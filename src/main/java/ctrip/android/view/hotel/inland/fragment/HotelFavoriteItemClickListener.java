/*
 * Handles taps on the favorite-hotel list. It logs an action code, gets the tapped hotel from the
 * fragment's list adapter and opens its detail through the fragment.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.view.View;
import android.widget.AdapterView;

import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.viewcache.hotel.viewmodel.WiseHotelInfoViewModel;

class HotelFavoriteItemClickListener implements AdapterView.OnItemClickListener {

	final HotelMyHotelFavoriteListFragment fragment;

	HotelFavoriteItemClickListener(final HotelMyHotelFavoriteListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CtripActionLogUtil.logCode("c_myhotel_collect_item");
		// The item comes from the adapter's getItem, so the cast holds only while that adapter
		// returns WiseHotelInfoViewModel items.
		WiseHotelInfoViewModel item = (WiseHotelInfoViewModel) fragment.listAdapter.getItem(position);
		fragment.openHotelDetail(item);
	}
}
