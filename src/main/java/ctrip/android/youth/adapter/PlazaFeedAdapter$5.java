/*
 * Comment-button click handler that prepares the adapter for a new comment on a feed. It stores
 * the feed, the current holder and a replyTargetId of -1 on the adapter, then resets the edit text
 * and hint. A member with network then sees the comment layout, and submitComment is called with
 * false. Without network the user gets a toast, and a non-member triggers handler message 2325. In
 * both of those cases the send button is re-enabled.
 */
package ctrip.android.youth.adapter;

import android.view.View;

import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.base.core.util.ToastUtil;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.youth.model.FeedInformationModel;

class PlazaFeedAdapter$5 implements View.OnClickListener {
    final /* synthetic */ FeedInformationModel feed;
    final /* synthetic */ PlazaFeedAdapter adapter;

    PlazaFeedAdapter$5(PlazaFeedAdapter plazaFeedAdapter, FeedInformationModel feedInformationModel) {
        this.adapter = plazaFeedAdapter;
        this.feed = feedInformationModel;
    }

    @Override
    public void onClick(View view) {
        ActionLogUtil.logAction("c_feed_comment");
        // pendingFocus is set before any check, so it stays true even when the network or login
        // check fails.
        adapter.pendingFocus = true;
        adapter.feedModel = this.feed;
        adapter.commentHolder = adapter.currentHolder;
        adapter.replyTargetId = -1;
        adapter.commentHolder.commentEdit.setText("");
        adapter.commentHolder.commentEdit.setHint("添加评论");
        if (YouthNavigator.isNetworkAvailable(adapter.activity)) {
            if (ApplicationCache.getInstance()
                    .getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin) {
                adapter.currentHolder.commentLayout.setVisibility(0);
                // The false flag sets this call apart from the send paths in PlazaFeedAdapter$6
                // and $7, which both pass true.
                adapter.submitComment(false, this.feed.feedID);
                return;
            }
            adapter.commentHolder.sendButton.setEnabled(true);
            adapter.handler.sendEmptyMessage(2325);
            return;
        }
        adapter.commentHolder.sendButton.setEnabled(true);
        ToastUtil.show("网络不给力，请重试");
    }
}
