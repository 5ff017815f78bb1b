/*
 * Holds one feed and, when its topic label is tapped, records the c_feed_topic action before
 * navigating by that feed's topicID.
 */
package ctrip.android.youth.adapter;

import android.view.View;

import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.business.youth.model.FeedInformationModel;

/**
 * Opens the detail page of the feed's topic and logs the tap.
 */
class PlazaFeedTopicClickListener implements View.OnClickListener {
    final FeedInformationModel feed;
    final PlazaFeedAdapter adapter;

    PlazaFeedTopicClickListener(PlazaFeedAdapter plazaFeedAdapter, FeedInformationModel feedInformationModel) {
        this.adapter = plazaFeedAdapter;
        this.feed = feedInformationModel;
    }

    @Override
    public void onClick(View view) {
        ActionLogUtil.logAction("c_feed_topic");
        // Only the fragment is passed, while the profile listeners also pass its activity. topicID
        // is read at click time from the feed bound at construction.
        YouthNavigator.openTopicDetail(adapter.fragment, feed.topicID);
    }
}
