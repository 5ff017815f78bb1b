/*
 * Routes clicks from the title bar's back, map, hotel list and favorite buttons of the owning
 * fragment, matching the clicked view by identity. The hotel list and favorite branches flip
 * listCache.isShowFavorite and swap requestState with fieldIndex. Entering favorites saves
 * requestState into fieldIndex, and returning to the list restores it, so the two branches must
 * stay paired.
 */
package ctrip.android.view.hotel.inland;

import android.view.View;

import ctrip.base.logical.util.CtripActionLogUtil;

class HotelListFragment2$13 implements View.OnClickListener {
	final HotelListFragment2 this$0;
	
	HotelListFragment2$13(HotelListFragment2 this$0) {
		this.this$0 = this$0;
	}//构造函数

	@Override
	public void onClick(View v) {
		// A view matching none of the four buttons does nothing.
		if(this$0.titleBarHelper.backButton == v){
			this$0.pressBack();
		}else if(this$0.titleBarHelper.mapButton == v){
			CtripActionLogUtil.logCode("c_map");
			this$0.logKeywordCheck("HO11003", "HO21002");
			this$0.openMap();
		}else if(this$0.titleBarHelper.hotelListButton == v){
			//单击“酒店列表”按钮， 从我的收藏列表返回酒店列表
			this$0.listCache.isShowFavorite = false;
			this$0.titleBarHelper.updateState(this$0.listCache);
			this$0.sortButtonHelper.setButtonsEnabled(true);//筛选排序按钮状态
			this$0.listView.setLoadMoreHidden(false);//酒店列表 上拉加载更多
			this$0.requestState = this$0.fieldIndex;
			
			this$0.locationHelper.locationBar.setVisibility(View.VISIBLE);
			if (this$0.searchWidgetShown && this$0.searchLayout.getVisibility() != View.VISIBLE) {
				this$0.searchLayout.setVisibility(View.VISIBLE);
			}

			this$0.hideLoading();
			// With no hotels cached, the list is fetched again under a fixed request state instead
			// of being redrawn from the cache.
			if(this$0.listCache.hotelTotal == 0){
				this$0.showNetworkError();
				this$0.requestState = 268435456;
				this$0.requestData();//加载最新的酒店
			}else{
				this$0.showLoading();
				this$0.loadData();
				this$0.listView.setSelection(0);
			}
		}else if(this$0.titleBarHelper.favoriteButton == v){
			// City id 0 ends the click before any state changes.
			if (this$0.getCityId() == 0) 
				return;
			this$0.hideLoading();//隐藏酒店列表网络超时错误提示
			this$0.showLoading();//显示酒店列表正在加载
			this$0.locationHelper.locationBar.setVisibility(View.GONE);
			this$0.sortButtonHelper.setButtonsEnabled(false);
			this$0.listView.setLoadMoreHidden(true);
			this$0.listCache.isShowFavorite = true;
			this$0.titleBarHelper.updateState(this$0.listCache);
			
			this$0.fieldIndex = this$0.requestState;
			//收藏列表请求状态
			this$0.requestState = 285212676;
			// Logged-in members request favorites from the server; others get loadData with the
			// state set just above.
			if (this$0.isMemberLoggedIn()) {
				this$0.favoriteLoaded = true;
				this$0.requestData();
				this$0.listView.setSelection(0);//跳转到列表第一行
			}else{
				this$0.loadData();
				this$0.listView.setSelection(0);
			}
			if (this$0.searchWidgetShown) 
				this$0.searchLayout.setVisibility(View.GONE);
		}
	}
}//内部类
