/*
 * Runs the hotel list request again in the distance filter mode when its view is tapped;
 * requestState is set before requestData is called.
 */
package ctrip.android.view.hotel.inland;

import android.view.View;

class HotelListDistanceFilterClickListener implements View.OnClickListener {
	final HotelListFragment2 fragment;
	
	HotelListDistanceFilterClickListener(HotelListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.requestState = HotelListFragment2.REQ_DISTANCE_LIST_FILTER;
		fragment.requestData();
	}
}
