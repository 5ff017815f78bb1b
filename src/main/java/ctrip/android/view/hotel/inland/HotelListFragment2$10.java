package ctrip.android.view.hotel.inland;

class HotelListFragment2$10 implements Runnable {
	final HotelListFragment2 this$0;
	
	HotelListFragment2$10(HotelListFragment2 this$0) {
		this.this$0 = this$0;
	}//构造函数

	@Override
	public void run() {
		this$0.hideSearchLayout();
	}
}//内部类
