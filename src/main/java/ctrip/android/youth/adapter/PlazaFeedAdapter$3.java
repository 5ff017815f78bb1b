/*
 * Share-button click handler for one feed. It logs the action, closes the comment box and
 * keyboard, then writes the share title, content, URL and image fields into the application-wide
 * CtripBaseApplication instance. A logged-in member then sees the adapter's callback popup at the
 * bottom of the root view, with delete mode on only for their own post. Any other login status
 * sends handler message 2325 instead, after the share fields have already been written.
 */
package ctrip.android.youth.adapter;

import android.view.View;

import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.youth.R;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.viewmodel.UserInfoViewModel;
import ctrip.business.youth.model.FeedInformationModel;
import ctrip.business.youth.model.ImageInformationModel;
import ctrip.business.youth.model.UserInfoModel;
import ctrip.foundation.util.StringUtil;

import java.util.List;

class PlazaFeedAdapter$3 implements View.OnClickListener {
    final /* synthetic */ FeedInformationModel feed;
    final /* synthetic */ UserInfoViewModel currentUser;
    final /* synthetic */ UserInfoModel postUser;
    final /* synthetic */ PlazaFeedAdapter adapter;

    PlazaFeedAdapter$3(PlazaFeedAdapter plazaFeedAdapter, FeedInformationModel feedInformationModel,
            UserInfoViewModel userInfoViewModel, UserInfoModel userInfoModel) {
        this.adapter = plazaFeedAdapter;
        this.feed = feedInformationModel;
        this.currentUser = userInfoViewModel;
        this.postUser = userInfoModel;
    }

    @Override
    public void onClick(View view) {
        ActionLogUtil.logAction("c_feed_share");
        adapter.currentHolder.commentLayout.setVisibility(8);
        KeyboardHelper.hideKeyboard(adapter.currentHolder.commentEdit);
        List imageList = this.feed.imageList;
        // The title embeds the poster's nickname, and the URL appends feed.feedID as its query
        // value.
        CtripBaseApplication.getInstance().shareTitle =
                "刚在悦途青春版上看到了" + this.feed.postUserInfoModel.nickName + "的分享，很赞！";
        CtripBaseApplication.getInstance().shareContent = this.feed.content;
        CtripBaseApplication.getInstance().shareUrl =
                "http://m.travel.example/webapp/youth/index.html#share.feed?feedid=" +
                        this.feed.feedID;
        // The image fields are reset before the image check. Because these fields live on the
        // shared application instance, skipping the reset would let a feed with no images keep the
        // image of the previously shared feed.
        CtripBaseApplication.getInstance().shareLocalImage = false;
        CtripBaseApplication.getInstance().shareImageUrl = null;
        CtripBaseApplication.getInstance().shareImageId = 0;
        // Image share fields are written only when the feed has at least one image. The first
        // image is the one shared.
        if (imageList != null && imageList.size() > 0) {
            ImageInformationModel imageInformationModel =
                    (ImageInformationModel) imageList.get(0);
            CtripBaseApplication.getInstance().shareImageUrl = imageInformationModel.imageURL;
            CtripBaseApplication.getInstance().shareImageId = imageInformationModel.imageID;
        }
        if (ApplicationCache.getInstance()
                .getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin) {
            // shareFeedId is written only on the member path, so for non-members it keeps whatever
            // value an earlier share left.
            CtripBaseApplication.getInstance().shareFeedId = this.feed.feedID;
            // the delete option is only offered on the viewer's own posts
            if (this.currentUser != null && !StringUtil.isEmpty(this.currentUser.userID) &&
                    this.currentUser.userID.equals(this.postUser.uID)) {
                adapter.callback.setDeleteMode(true);
            } else {
                adapter.callback.setDeleteMode(false);
            }
            // Gravity 81 is BOTTOM combined with CENTER_HORIZONTAL, so the popup sits at the
            // bottom centre of the root view.
            adapter.callback.showAtLocation((View) adapter.activity.findViewById(R.id.root), 81, 0, 0);
            return;
        }
        adapter.handler.sendEmptyMessage(2325);
    }
}
