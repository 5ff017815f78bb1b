/*
 * Watches the owning fragment's back stack: each change logs the current entry count, and once the
 * count reaches zero the fragment's onBackStackEmpty is called.
 */
package ctrip.android.view.hotel.inland;

import android.support.v4.app.FragmentManager;

class HotelListFragment2$3 implements FragmentManager.OnBackStackChangedListener {
	final HotelListFragment2 this$0;
	
	HotelListFragment2$3(HotelListFragment2 this$0) {
		this.this$0 = this$0;
	}//构造函数

	@Override
	public void onBackStackChanged() {
		int stackNum = this$0.getFragmentManager().getBackStackEntryCount();
		this$0.logInfo("onBackStackChanged:"+stackNum);
		if(stackNum == 0)
			this$0.onBackStackEmpty();
	}
}//内部类
