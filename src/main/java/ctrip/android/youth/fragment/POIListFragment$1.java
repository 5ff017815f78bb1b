/*
 * Relays the list's last-item-visible event to the owning POIListFragment, which runs loadMore()
 * to fetch more items.
 */
package ctrip.android.youth.fragment;

import ctrip.android.youth.pulltofresh.library.OnLastItemVisibleListener;

class POIListFragment$1 implements OnLastItemVisibleListener {
	final POIListFragment fragment;

	POIListFragment$1(final POIListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onLastItemVisible() {
		fragment.loadMore();
	}
}
