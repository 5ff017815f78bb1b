/*
 * Click listener for a feed's like count. Unless the click is a fast double click, it logs the
 * action and sends handler message 2312 with the feed ID.
 */
package ctrip.android.youth.adapter;

import android.os.Message;
import android.view.View;

import ctrip.android.youth.util.ActionLogUtil;
import ctrip.base.core.util.ClickUtil;
import ctrip.business.youth.model.FeedInformationModel;

class PlazaFeedLikeCountClickListener implements View.OnClickListener {
    final FeedInformationModel feed;
    final PlazaFeedAdapter adapter;

    PlazaFeedLikeCountClickListener(PlazaFeedAdapter plazaFeedAdapter, FeedInformationModel feedInformationModel) {
        this.adapter = plazaFeedAdapter;
        this.feed = feedInformationModel;
    }

    @Override
    public void onClick(View view) {
        if (!ClickUtil.isFastDoubleClick()) {
            ActionLogUtil.logAction("c_feed_like_number");
            Message message = new Message();
            message.what = 2312;
            // The feed ID is boxed into obj, as in the like toggle of PlazaFeedAdapter$4, rather
            // than placed in arg1 as the all-comments listener does.
            message.obj = feed.feedID;
            adapter.handler.sendMessage(message);
        }
    }
}
