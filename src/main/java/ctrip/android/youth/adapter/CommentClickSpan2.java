package ctrip.android.youth.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.business.youth.model.BriefCommentModel;
import ctrip.business.youth.model.FeedInformationModel;

/**
 * A tappable part of a short comment on a feed page of PlazaFeedAdapter. Type 0 covers the
 * commenter's name and opens the commenter's page; type 1 covers the text and opens the page's
 * comment input as a reply to that comment (the comment button's checks come first, by handing
 * the tap on to it).
 */
class CommentClickSpan2 extends ClickableSpan {
    private final PlazaFeedAdapter adapter;
    private final int type;
    private final BriefCommentModel comment;
    private final FeedViewHolder holder;
    private final FeedInformationModel feed;
    private final int position;

    CommentClickSpan2(PlazaFeedAdapter adapter, int type, BriefCommentModel comment, FeedViewHolder holder,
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
            YouthNavigator.openPrivateHomepage(adapter.activity, adapter.fragment, comment.commentUid);
            return;
        }
        ActionLogUtil.logAction("c_feed_comment_reply");
        // The comment button runs the network, login and profile checks and opens the input for
        // this page; the reply target is then set to the tapped comment.
        holder.commentButton.performClick();
        if (adapter.commentHolder == holder && holder.commitLayout.getVisibility() == View.VISIBLE) {
            adapter.replyTargetId = comment.commentID;
            holder.commentInput.setHint("回复" + comment.commentBy);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(type == 0 ? 0xff2bb673 : 0xff333333);
        ds.setUnderlineText(false);
    }
}
