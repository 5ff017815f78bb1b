package ctrip.android.view.hotel.inland;

import android.view.View;

import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.model.HotelFilterConditionModel;

class HotelListFragment2$15 implements View.OnClickListener {
	final HotelListFragment2 this$0;
	
	HotelListFragment2$15(HotelListFragment2 this$0) {
		this.this$0 = this$0;
	}//构造函数

	@Override
	public void onClick(View v) {
		CtripActionLogUtil.logCode("c_delete_condition");
		Object object = v.getTag();
		if(object != null && object instanceof HotelFilterConditionModel){
			HotelFilterConditionModel model = (HotelFilterConditionModel)object;
			this$0.listCache.filterModel.clearRelate(model);
			this$0.inquireCache.filterModel = this$0.listCache.filterModel;
			this$0.requestState = 268435468;
			this$0.requestData();
		}
	}
}//内部类
