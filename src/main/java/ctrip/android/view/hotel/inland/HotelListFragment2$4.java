package ctrip.android.view.hotel.inland;

import android.view.View;

class HotelListFragment2$4 implements View.OnClickListener {
	final HotelListFragment2 this$0;
	
	HotelListFragment2$4(HotelListFragment2 this$0) {
		this.this$0 = this$0;
	}//构造函数

	@Override
	public void onClick(View v) {
		//收藏列表下重新请求收藏, 否则重新请求酒店列表
		if(this$0.requestState == 285212676){
			this$0.requestState = 16777224;
		}else{
			this$0.requestState = 268435463;
		}
		this$0.requestData();
	}
}//内部类
