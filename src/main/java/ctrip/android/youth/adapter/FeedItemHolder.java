/*
 * Groups the three photo views of one feed row with their owning FeedListAdapter.
 */
package ctrip.android.youth.adapter;

import android.widget.ImageView;

class FeedItemHolder {
	final FeedListAdapter adapter;
	ImageView photo1;
	ImageView photo2;
	ImageView photo3;
	
	FeedItemHolder(FeedListAdapter adapter) {
		this.adapter = adapter;
	}
}
