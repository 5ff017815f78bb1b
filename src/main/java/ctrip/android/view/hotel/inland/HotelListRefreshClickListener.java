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
		if(fragment.requestState == 285212676){
			fragment.requestState = 16777224;
		}else{
			fragment.requestState = 268435463;
		}
		fragment.requestData();
	}
}
