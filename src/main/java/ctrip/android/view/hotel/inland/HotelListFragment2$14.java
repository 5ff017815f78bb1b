/*
 * Dispatches clicks on the filter, more-filter, price/star and sort buttons of the owning
 * fragment, matching the view by identity. Each branch opens its panel, and three of the four log
 * an action code. Each branch then refreshes the buttons from listCache so they show the current
 * state.
 */
package ctrip.android.view.hotel.inland;

import android.view.View;

import ctrip.base.logical.util.CtripActionLogUtil;

class HotelListFragment2$14 implements View.OnClickListener {
	final HotelListFragment2 this$0;
	
	HotelListFragment2$14(HotelListFragment2 this$0) {
		this.this$0 = this$0;
	}//构造函数

	@Override
	public void onClick(View v) {
		if(this$0.sortButtonHelper.filterButton == v){
			CtripActionLogUtil.logCode("c_filter");
			this$0.showFilterPanel();
			this$0.sortButtonHelper.updateButtons(this$0.listCache);
		}else if(this$0.sortButtonHelper.moreFilterButton == v){
			this$0.showFilterFragment();
			this$0.sortButtonHelper.updateButtons(this$0.listCache);
		}else if(this$0.sortButtonHelper.priceStarButton == v){
			this$0.showPriceStarFilter();
			CtripActionLogUtil.logCode("c_price_star");
			this$0.sortButtonHelper.updateButtons(this$0.listCache);
		}else if(this$0.sortButtonHelper.sortButton == v){
			HotelListFragment2.access$4500(this$0, v);
			CtripActionLogUtil.logCode("c_sort");
			this$0.sortButtonHelper.updateButtons(this$0.listCache);
		}
	}//重写的方法
}//内部类
