package ctrip.android.view.hotel.inland;

class HotelListFragment2$11 implements Runnable {
	final HotelListFragment2 this$0;
	
	HotelListFragment2$11(HotelListFragment2 this$0) {
		this.this$0 = this$0;
	}//构造函数

	@Override
	public void run() {
		if(!this$0.listCache.isShowFavorite)
			this$0.showSearchLayout();
	}
}//内部类
