package ctrip.android.view.hotel.inland;

import android.view.View;
import android.widget.AbsListView;

class HotelListFragment2$9 implements AbsListView.OnScrollListener {
	final HotelListFragment2 this$0;
	
	HotelListFragment2$9(HotelListFragment2 this$0) {
		this.this$0 = this$0;
	}//构造函数

	@Override
	public void onScroll(AbsListView view, int currentState, int totalCount, int i) {
		if(!this$0.listCache.isShowFavorite){
			if(currentState == 0 || currentState + totalCount == i){
				this$0.scrollHandler.removeCallbacks(this$0.scrollRunnable);
				this$0.touchMoveEnabled = false;
				if (this$0.searchLayout.getVisibility() != View.VISIBLE) 
					this$0.searchLayout.setVisibility(View.VISIBLE);
			}else{
				this$0.touchMoveEnabled = true;
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int i) {
		
	}
}//内部类
