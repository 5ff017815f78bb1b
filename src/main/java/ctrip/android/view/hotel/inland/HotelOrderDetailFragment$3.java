/*
 * Tab listener for the recommend tabs. It records the chosen index on the fragment, shows that tab
 * in a new transaction from the fragment's own manager and then logs the switch.
 */
package ctrip.android.view.hotel.inland;

import android.view.View;

import ctrip.base.logical.component.widget.TabItemSelectedListener;

// anonymous class
class HotelOrderDetailFragment$3 implements TabItemSelectedListener {

	final HotelOrderDetailFragment fragment;

	HotelOrderDetailFragment$3(final HotelOrderDetailFragment fragment) {
		this.fragment = fragment;
		
	}

	/**
	 * 切换标签时的事件 index：第n个标签（从0开始） view：点击的标签
	 */
	@Override
	public void onTabSelected(int index, View view) {
		fragment.selectedTab = index;
		fragment.showRecommendTab(fragment.fragmentManager.beginTransaction(),
				index);
		fragment.logRecommendTab();
	}
}
