/*
 * Routes taps on the list's entrance tiles. The tile is matched by identity against the fragment's
 * innovationItem or specialHotelItem, which opens the innovation H5 page or the wise list. Any
 * other tile is only logged.
 */
package ctrip.android.view.hotel.inland;

import android.view.View;

import ctrip.android.view.hotel.inland.list2.ItemClickListener;
import ctrip.android.view.hotel.inland.list2.TileInfo;

class HotelListEntranceClickListener implements ItemClickListener<TileInfo> {
	final HotelListFragment2 fragment;
	
	HotelListEntranceClickListener(HotelListFragment2 fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(TileInfo info, int i, View view) {
		fragment.logError("entrance is clicke");
		if(info == fragment.innovationItem)
			fragment.openInnovateH5();
		else if(info == fragment.specialHotelItem)
			fragment.openWiseList();
	}
}
