/*
 * Like-button click handler that toggles the viewer's like on a feed optimistically. It updates
 * the like count, the like-head list and the button state locally, then sends the handler a
 * message with the feed ID. The guards run in this order: member login, network, complete profile,
 * and a zero userStatus. Each failed guard ends the click with a handler message or a toast. After
 * a toggle it sets the commentInProgress flag and shows loading, the same flag that
 * PlazaFeedAdapter$1 checks and clears before hiding loading.
 */
package ctrip.android.youth.adapter;

import android.os.Message;
import android.view.View;

import ctrip.android.youth.R;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.base.core.util.ToastUtil;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.viewmodel.UserInfoViewModel;
import ctrip.business.youth.model.FeedInformationModel;
import ctrip.business.youth.model.LikeHeadModel;
import ctrip.viewcache.mine.MyHomeCacheBean;

import java.util.ArrayList;
import java.util.Iterator;

class PlazaFeedAdapter$4 implements View.OnClickListener {
    final /* synthetic */ FeedInformationModel feed;
    final /* synthetic */ ArrayList likeHeads;
    final /* synthetic */ UserInfoViewModel currentUser;
    final /* synthetic */ PlazaFeedAdapter adapter;

    PlazaFeedAdapter$4(PlazaFeedAdapter plazaFeedAdapter, FeedInformationModel feedInformationModel,
            ArrayList arrayList, UserInfoViewModel userInfoViewModel) {
        this.adapter = plazaFeedAdapter;
        this.feed = feedInformationModel;
        this.likeHeads = arrayList;
        this.currentUser = userInfoViewModel;
    }

    @Override
    public void onClick(View view) {
        ActionLogUtil.logAction("c_feed_like");
        if (ApplicationCache.getInstance()
                .getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin) {
            if (YouthNavigator.isNetworkAvailable(adapter.activity)) {
                // The cache singleton is read again on every click and stored on the adapter, so
                // the profile check, the status check and the new like head all use current
                // values.
                adapter.myHomeCache = MyHomeCacheBean.getInstance();
                if (adapter.myHomeCache.isProfileComplete) {
                    // Any non-zero userStatus blocks the like with a toast and sends no message.
                    if (adapter.myHomeCache.userStatus != 0) {
                        ToastUtil.show(adapter.activity.getString(R.string.youth_forbidden_info_tip));
                        return;
                    }
                    Message message = new Message();
                    // The button's selected state decides the direction of the toggle, not
                    // feed.isLike.
                    if (adapter.currentHolder.likeButton.isSelected()) {
                        // The count and the heads change only while likes is above zero, so a
                        // count of 0 never goes negative. isLike and the button are cleared either
                        // way.
                        if (this.feed.likes > 0) {
                            FeedInformationModel feedInformationModel = this.feed;
                            feedInformationModel.likes--;
                            if (this.likeHeads.size() > 0) {
                                // Removes only the first head whose uID equals the viewer's userID
                                // and then stops. The heads are rebound even when no entry
                                // matched.
                                Iterator it = this.likeHeads.iterator();
                                while (it.hasNext()) {
                                    LikeHeadModel likeHeadModel = (LikeHeadModel) it.next();
                                    if (likeHeadModel.uID.equals(this.currentUser.userID)) {
                                        this.likeHeads.remove(likeHeadModel);
                                        break;
                                    }
                                }
                                adapter.bindLikeHeads(this.likeHeads, adapter.currentHolder);
                            }
                        }
                        this.feed.isLike = false;
                        adapter.currentHolder.likeButton.setSelected(false);
                        message.what = 2310;
                    } else {
                        // Example: likes 4 becomes 5, and the viewer's head is inserted at index
                        // 0, shifting the others right, so the first like-head slot shows the
                        // newest liker.
                        this.feed.likes++;
                        adapter.currentHolder.likeButton.setSelected(true);
                        this.feed.isLike = true;
                        LikeHeadModel likeHeadModel2 = new LikeHeadModel();
                        likeHeadModel2.uID = adapter.myHomeCache.userBasicInfo.uID;
                        likeHeadModel2.imageURL =
                                adapter.myHomeCache.portraitInfo.smallPortraitURL;
                        this.likeHeads.add(0, likeHeadModel2);
                        adapter.bindLikeHeads(this.likeHeads, adapter.currentHolder);
                        message.what = 2309;
                    }
                    // The message carries 2310 for an unlike or 2309 for a like, with the feed ID
                    // in obj.
                    message.obj = this.feed.feedID;
                    adapter.handler.sendMessage(message);
                    // Writing the edited list back to the feed means a later rebind of this row
                    // shows the same heads.
                    this.feed.likeHeadList = this.likeHeads;
                    adapter.commentInProgress = true;
                    adapter.showLoading();
                    adapter.notifyFeedChanged();
                    return;
                }
                // Reached when the profile is incomplete. The like state is left untouched.
                adapter.handler.sendEmptyMessage(2321);
                return;
            }
            ToastUtil.show("网络不给力，请重试");
            return;
        }
        // Non-members get handler message 2325, the same code the share and comment handlers send
        // in that case.
        adapter.handler.sendEmptyMessage(2325);
    }
}
