/*
 * Handles a tap on the second photo of a feed row. It logs the action, replaces the adapter's
 * shared selectedFeeds content with the feed at position*3+1, and opens the pager at that index;
 * for example, row 2 opens feed 7.
 */
package ctrip.android.youth.adapter;

import android.view.View;

import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.YouthNavigator;

class FeedPhotoClickListener2 implements View.OnClickListener {
	final FeedListAdapter adapter;
	final int position;

	FeedPhotoClickListener2(FeedListAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		ActionLogUtil.logAction("c_poi_feed");
		
		adapter.selectedFeeds.clear();
		adapter.selectedFeeds.add(adapter.feeds.get(position * 3 + 1));
		YouthNavigator.openPoiFeedPager(adapter.groupId, adapter.topicName, position * 3 + 1, adapter.fragment, adapter.selectedFeeds, adapter.hasMore);
	}
}
