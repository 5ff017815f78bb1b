package ctrip.android.view.hotel.inland;

import android.view.View;

class HotelListFragment2$6 implements View.OnClickListener {
	final HotelListFragment2 this$0;
	
	HotelListFragment2$6(HotelListFragment2 this$0) {
		this.this$0 = this$0;
	}//构造函数

	@Override
	public void onClick(View v) {
		this$0.requestState = 268435467;
		this$0.requestData();
	}
}//内部类
