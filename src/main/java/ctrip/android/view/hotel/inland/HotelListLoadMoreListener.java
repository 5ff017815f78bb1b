/*
 * Chooses which list to page further when the list asks for more rows, either the hotel results or
 * the favourites, using a flag bit in requestState.
 */
package ctrip.android.view.hotel.inland;

import ctrip.base.logical.component.widget.LoadMoreListener;

class HotelListLoadMoreListener implements LoadMoreListener {
	final HotelListFragment2 fragment;
	
	HotelListLoadMoreListener(HotelListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		fragment.logDebug("onLoadMoreInvoked>>>>");
		//0x1000000 标记收藏列表
		if((fragment.requestState & 0x1000000) == 0x0){
			fragment.updateLoadMoreState();
		}else{
			fragment.updateFavoriteLoadMoreState();
		}
	}
}
