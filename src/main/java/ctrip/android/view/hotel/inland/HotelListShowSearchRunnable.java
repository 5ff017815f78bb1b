/*
 * Runnable that shows the search layout again, but only while the list is not showing favourites.
 */
package ctrip.android.view.hotel.inland;

class HotelListShowSearchRunnable implements Runnable {
	final HotelListFragment2 fragment;
	
	HotelListShowSearchRunnable(HotelListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if(!fragment.listCache.isShowFavorite)
			fragment.showSearchLayout();
	}
}
