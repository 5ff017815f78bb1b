/*
 * Handles a click by opening the login flow through LoginHelper2, using a login model built from
 * builder argument 1 and the host fragment's activity.
 */
package ctrip.android.view.hotel.inland;

import android.view.View;

import ctrip.android.activity.helper.LoginHelper2;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel$LoginModelBuilder;

class HotelListFragment2$1 implements View.OnClickListener {
	final HotelListFragment2 this$0;
	
	HotelListFragment2$1(HotelListFragment2 this$0) {
		this.this$0 = this$0;
	}//构造函数

	@Override
	public void onClick(View v) {
		LoginHelper2.goLogin(new CtripLoginModel$LoginModelBuilder(1).creat(), this$0.getActivity());
	}
}//内部类
