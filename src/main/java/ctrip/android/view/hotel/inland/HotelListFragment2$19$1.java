package ctrip.android.view.hotel.inland;

import android.view.View;

class HotelListFragment2$19$1 implements View.OnClickListener 
{
	final HotelListFragment2$19 this$1;
	
	HotelListFragment2$19$1(HotelListFragment2$19 this$1) 
	{
		this.this$1 = this$1;
	}//构造函数

	@Override
	public void onClick(View arg0) {
		
		// 点击头部，不做操作
	}
}//内部类2
