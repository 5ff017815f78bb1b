/*
 * Turns a tap on one part of a brief comment into either navigation to the commenter or a reply
 * request sent through the adapter's handler. Reply taps first write the tapped feed, row holder
 * and comment id into the adapter, before the network and login checks, so those fields change
 * even when a check stops the tap. Only a tap that passes both checks sets commenting and
 * commentPosition and sends message 2340.
 */
package ctrip.android.youth.adapter;

import android.os.Bundle;
import android.os.Message;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.base.core.util.ToastUtil;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.youth.model.BriefCommentModel;
import ctrip.business.youth.model.FeedInformationModel;

/**
 * A tappable part of a short comment under a feed row. Type 0 covers the commenter's name and
 * opens the commenter's page; type 1 covers the text and opens the comment input as a reply to
 * that comment, the way the row's comment button does for a new comment.
 */
class CommentClickSpan extends ClickableSpan {
    private final FeedListAdapter2 adapter;
    private final int type;
    private final BriefCommentModel comment;
    private final FeedItemHolder2 holder;
    private final FeedInformationModel feed;
    private final int position;

    CommentClickSpan(FeedListAdapter2 adapter, int type, BriefCommentModel comment, FeedItemHolder2 holder,
                     FeedInformationModel feed, int position) {
        this.adapter = adapter;
        this.type = type;
        this.comment = comment;
        this.holder = holder;
        this.feed = feed;
        this.position = position;
    }

    @Override
    public void onClick(View widget) {
        if (type == 0) {
            YouthNavigator.openPrivateHomepage(adapter.fragment.getActivity(), adapter.fragment, comment.commentUid);
            return;
        }
        ActionLogUtil.logAction("c_feed_comment");
        adapter.currentFeed = feed;
        adapter.commentHolder = holder;
        adapter.commentId = comment.commentID;
        if (!YouthNavigator.isNetworkAvailable(adapter.activity)) {
            ToastUtil.show("网络不给力，请重试");
            return;
        }
        // Without a member login, message 2325 goes to the handler and the tap stops before
        // commenting is set.
        if (ApplicationCache.getInstance().getLoginStatus() != ApplicationCache.LoginStatusEnum.MemberLogin) {
            adapter.eventHandler.sendEmptyMessage(2325);
            return;
        }
        adapter.commenting = true;
        adapter.commentPosition = position;
        // Message 2340 carries the row position in arg1, and its bundle carries the feed id, the
        // id of the comment being answered and the input hint built from the commenter's name.
        Message msg = new Message();
        msg.what = 2340;
        msg.arg1 = position;
        Bundle bundle = new Bundle();
        bundle.putInt("FEED_ID_KEY", feed.feedID);
        bundle.putInt("COMMENT_ID_KEY", comment.commentID);
        bundle.putString("HINTS_CONTENT_KEY", "回复" + comment.commentBy);
        msg.setData(bundle);
        adapter.eventHandler.sendMessage(msg);
        // The tab line and the tab host are hidden only when the adapter holds them; either one
        // may be null.
        if (adapter.tabLine != null) {
            adapter.tabLine.setVisibility(View.GONE);
        }
        if (adapter.tabHostIndex != null) {
            adapter.tabHostIndex.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Names and text get two different solid colors and no underline, which replaces the
        // default link look.
        ds.setColor(type == 0 ? 0xff2bb673 : 0xff333333);
        ds.setUnderlineText(false);
    }
}
