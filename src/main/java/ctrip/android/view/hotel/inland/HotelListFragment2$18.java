package ctrip.android.view.hotel.inland;

import android.view.View;

import ctrip.android.view.hotel.inland.list2.ItemClickListener;
import ctrip.android.view.hotel.inland.list2.TileInfo;

class HotelListFragment2$18 implements ItemClickListener<TileInfo> {
	final HotelListFragment2 this$0;
	
	HotelListFragment2$18(HotelListFragment2 this$0) {
		this.this$0 = this$0;
	}//构造函数
	
	@Override
	public void onItemClick(TileInfo info, int i, View view) {
		this$0.logError("entrance is clicke");
		if(info == this$0.innovationItem)
			this$0.openInnovateH5();
		else if(info == this$0.specialHotelItem)
			this$0.openWiseList();
	}
}//内部类
