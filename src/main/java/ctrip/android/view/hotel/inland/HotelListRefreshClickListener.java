/*
 * Repeats the current kind of request when the refresh view is tapped.
 */
package ctrip.android.view.hotel.inland;

import android.view.View;

class HotelListRefreshClickListener implements View.OnClickListener {
	final HotelListFragment2 fragment;
	
	HotelListRefreshClickListener(HotelListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		//收藏列表下重新请求收藏, 否则重新请求酒店列表
		if(fragment.requestState == HotelListFragment2.REQ_MEMBER_FAVORITE_LIST){
			fragment.requestState = HotelListFragment2.MODE_REFRESH_FAVORITE_LIST;
		}else{
			fragment.requestState = HotelListFragment2.REQ_REFRESH_HOTEL_LIST;
		}
		fragment.requestData();
	}
}
