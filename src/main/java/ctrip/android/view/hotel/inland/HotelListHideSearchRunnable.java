/*
 * Runnable that asks the fragment to hide its search layout; it holds no state except the
 * fragment.
 */
package ctrip.android.view.hotel.inland;

class HotelListHideSearchRunnable implements Runnable {
	final HotelListFragment2 fragment;
	
	HotelListHideSearchRunnable(HotelListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.hideSearchLayout();
	}
}
