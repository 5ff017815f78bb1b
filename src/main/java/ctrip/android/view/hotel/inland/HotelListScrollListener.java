/*
 * While the list is not showing favourites, keeps the search layout visible at either end of the
 * list and lets it move in between.
 */
package ctrip.android.view.hotel.inland;

import android.view.View;
import android.widget.AbsListView;

class HotelListScrollListener implements AbsListView.OnScrollListener {
	final HotelListFragment2 fragment;
	
	HotelListScrollListener(HotelListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int currentState, int totalCount, int i) {
		if(!fragment.listCache.isShowFavorite){
			// Under the AbsListView.OnScrollListener contract, currentState is the first visible
			// row, totalCount the visible count and i the item total. Example: 12 + 8 == 20 means
			// the bottom is reached.
			if(currentState == 0 || currentState + totalCount == i){
				// At an end, any pending scrollRunnable is cancelled, touch moving is turned off
				// and the search layout is shown.
				fragment.scrollHandler.removeCallbacks(fragment.scrollRunnable);
				fragment.touchMoveEnabled = false;
				if (fragment.searchLayout.getVisibility() != View.VISIBLE) 
					fragment.searchLayout.setVisibility(View.VISIBLE);
			}else{
				fragment.touchMoveEnabled = true;
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int i) {
		
	}
}
