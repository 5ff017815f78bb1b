package ctrip.android.view.hotel.inland;

import ctrip.base.logical.component.widget.LoadMoreListener;

class HotelListFragment2$12 implements LoadMoreListener {
	final HotelListFragment2 this$0;
	
	HotelListFragment2$12(HotelListFragment2 this$0) {
		this.this$0 = this$0;
	}//构造函数

	@Override
	public void onLoadMore() {
		this$0.logDebug("onLoadMoreInvoked>>>>");
		//0x1000000 标记收藏列表
		if((this$0.requestState & 0x1000000) == 0x0){
			this$0.updateLoadMoreState();
		}else{
			this$0.updateFavoriteLoadMoreState();
		}
	}
}//内部类
