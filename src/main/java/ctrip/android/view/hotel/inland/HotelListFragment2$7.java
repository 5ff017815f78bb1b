package ctrip.android.view.hotel.inland;

import ctrip.android.view.hotel.common.view.PriceStarFilterCallback;
import ctrip.model.HotelSeniorFilterModel;

class HotelListFragment2$7 implements PriceStarFilterCallback {
	final HotelListFragment2 this$0;
	
	HotelListFragment2$7(HotelListFragment2 this$0) {
		this.this$0 = this$0;
	}//构造函数

	@Override
	public void onConfirm(HotelSeniorFilterModel model) {
		this$0.inquireCache.filterModel = model;
		this$0.sortButtonHelper.bindHotelList(this$0.listCache);
		this$0.requestState = 268435468;
		this$0.listView.setSelection(0);
		this$0.requestData();
	}
}//内部类
