/*
 * Applies a chosen sort item: stores its sort type in listCache, refreshes the sort buttons, then
 * sets a fixed requestState and requests data again.
 */
package ctrip.android.view.hotel.inland;

import ctrip.android.view.hotel.common.view.SortItem;
import ctrip.android.view.hotel.common.view.SortItemSelectListener;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean$SortTypeOfHotel;

class HotelListFragment2$8 implements SortItemSelectListener {
	final HotelListFragment2 this$0;
	
	HotelListFragment2$8(HotelListFragment2 this$0) {
		this.this$0 = this$0;
	}//构造函数

	@Override
	public void onSortItemSelected(SortItem sortItem) {
		// isSelectSortType is only set to true here, for the CTRIP type; other types leave its
		// earlier value unchanged.
		if(sortItem.getSortType() == HotelInquireMainCacheBean$SortTypeOfHotel.CTRIP){
			this$0.listCache.isSelectSortType = true;
		}
		this$0.listCache.sortType = sortItem.getSortType();
		this$0.sortButtonHelper.updateButtons(this$0.listCache);
		this$0.requestState = 268435468;
		this$0.requestData();
	}
}//内部类
