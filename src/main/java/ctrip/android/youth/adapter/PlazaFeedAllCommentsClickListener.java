/*
 * Click listener that asks the adapter's handler to open a feed's comments. It sends message 2327
 * with the feed ID in arg1 and the comment count in arg2. Fast double clicks are ignored and log
 * nothing.
 */
package ctrip.android.youth.adapter;

import android.os.Message;
import android.view.View;

import ctrip.android.youth.util.ActionLogUtil;
import ctrip.base.core.util.ClickUtil;
import ctrip.business.youth.model.FeedInformationModel;

class PlazaFeedAllCommentsClickListener implements View.OnClickListener {
    final FeedInformationModel feed;
    final PlazaFeedAdapter adapter;

    PlazaFeedAllCommentsClickListener(PlazaFeedAdapter plazaFeedAdapter, FeedInformationModel feedInformationModel) {
        this.adapter = plazaFeedAdapter;
        this.feed = feedInformationModel;
    }

    @Override
    public void onClick(View view) {
        if (!ClickUtil.isFastDoubleClick()) {
            ActionLogUtil.logAction("c_feed_comment");
            Message message = new Message();
            message.what = 2327;
            // Both values are copied into the message when the click happens, so later changes to
            // the feed do not affect a message already sent.
            message.arg1 = feed.feedID;
            message.arg2 = feed.comments;
            adapter.handler.sendMessage(message);
        }
    }
}
