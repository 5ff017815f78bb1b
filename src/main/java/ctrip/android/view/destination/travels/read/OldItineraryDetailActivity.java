/*
 * Shows an older travel journal inside the H5 web container: it loads the journal detail by id and
 * then offers share, favorite, like, comment and discount actions around the page. onCreate wires
 * the loading layout, inflates the bottom bar into the container's bottom slot, prepares the
 * hidden title buttons and calls loadDetail. loadDetail reads journalId from the launching Intent
 * and requests the detail. On success it stores the response in noteDetail, loads its url, fills
 * the bottom bar and reveals the title buttons. noteDetail is the shared state for every later
 * action; these return early while it is null, and the collect and like paths flip its
 * hasCollection and isLoved flags only after the server answers with code 0. Collect and like need
 * a member login; when the user is not logged in, they start the login screen and re-enter
 * themselves on RESULT_OK, with results routed back through ActivityStarter.dispatchResult in
 * onActivityResult.
 */
package ctrip.android.view.destination.travels.read;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ctrip.android.view.destination.common.ResponseCallback;
import ctrip.android.view.destination.external.FavoriteNotifier;
import ctrip.android.view.destination.external.OddsNavigator;
import ctrip.android.view.destination.poi.PoiType;
import ctrip.android.view.destination.support.ActivityStarter;
import ctrip.android.view.destination.support.DialogHelper;
import ctrip.android.view.destination.support.LoginHelper;
import ctrip.android.view.destination.support.share.ItineraryShareHelper;
import ctrip.android.view.destination.travels.CommentLabelFormatter;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.view.destination.util.AnimationHelper;
import ctrip.android.view.destination.util.TraceCode;
import ctrip.android.view.destination.widget.dialog.FavDialogHelper;
import ctrip.android.view.h5.activity.H5AdvContainer;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.district.DistrictNoteDetailSearchResponse;
import ctrip.business.districtEx.DistrictCollectionAddResponse;
import ctrip.business.districtEx.DistrictCollectionDeleteResponse;
import ctrip.business.districtEx.DistrictFavoriteAddResponse;
import ctrip.business.districtEx.model.DistrictJournalItemModel;
import ctrip.business.util.BusinessStringUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.NetworkUtil;
import ctrip.sender.destination.core.DataEvent;
import ctrip.sender.destination.inter.ModuleManager;

/**
 * 老游记详情
 */
public class OldItineraryDetailActivity extends H5AdvContainer implements View.OnClickListener {

    /**
     * 加载布局
     */
    CtripLoadingLayout loadingLayout;

    /**
     * 底部栏
     */
    protected ViewGroup contentView;

    /**
     * 底部栏中的评论、优惠按钮
     */

    private LinearLayout commentView, discountView;

    /**
     * 喜欢
     */
    LinearLayout loveView;
    /**
     * Starts as the default heart; it switches to the filled heart once the journal is liked,
     * either from the loaded isLoved flag or after a successful like. It is also the view the like
     * animation runs on.
     */
    ImageView loveIcon;
    /**
     * 喜欢
     */
    TextView loveText;

    /**
     * Label of the comment button; its text is always written through setCommentCount after the
     * initial plain label.
     */
    private TextView commentText;
    /**
     * 收藏和分享按钮
     */
    ImageView favoriteButton, shareButton;
    /**
     * 游记Id
     */
    int journalId;

    /**
     * 游记详情
     */
    DistrictNoteDetailSearchResponse noteDetail;

    /**
     * Shared by the share and favorite title buttons. It is attached only in showTitleButtons, so
     * taps before the detail loads reach nothing. Rapid repeat taps are dropped by ClickUtil
     * before any logging.
     */
    private View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            switch (v.getId()) {
                case R.id.common_titleview_btn_right2:// 分享
                    ActionLogger.log("c_share");
                    ActionLogger.log(TraceCode.fx_GS10505);
                    shareJournal();
                    break;
                case R.id.common_titleview_btn_right1:// 收藏（右边）
                    ActionLogger.log(TraceCode.sc_GS10503);
                    ActionLogger.log("c_collect");
                    onCollectClick();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Zero shows the bare label. Any other count prefixes the label with CommentLabelFormatter's
     * text, e.g. 12 becomes formatCount(12) followed by "评论". Called both when the detail loads
     * and when the comment list returns a new count.
     */
    private void setCommentCount(int commentCount) {
        if (commentCount == 0) {
            commentText.setText("评论");
        } else {
            String commentStr = CommentLabelFormatter.formatCount(commentCount);
            commentText.setText(commentStr + "评论");
        }
    }

    /**
     * 启动游记详情
     *
     * @param activity
     * @param journalId    游记id
     * @param districtName 游记标题
     */
    public static void start(Activity activity, int journalId, String districtName) {
        // A null caller launches nothing and fails silently.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, OldItineraryDetailActivity.class);
        // loadDetail reads this key back with a default of 0, and 0 means nothing is loaded.
        intent.putExtra("journalId", journalId);
        intent.putExtra("journalTitle", districtName);
        activity.startActivity(intent);
    }

    /**
     * The model is dereferenced directly, so callers must pass a non-null model.
     */
    public static void startFromModel(Activity activity, DistrictJournalItemModel model) {
        start(activity, model.journalId, model.journalTitle);
    }


    private void initTitleButtons() {

        // 分享
        shareButton = (ImageView) mTitleView.findViewById(R.id.common_titleview_btn_right2);
        shareButton.setImageResource(R.drawable.icon_title_share_selector);
        // Both buttons start invisible and without listeners; showTitleButtons makes them visible
        // and clickable once a detail with content arrives.
        shareButton.setVisibility(View.INVISIBLE);

        // 收藏（右边）
        favoriteButton = (ImageView) mTitleView.findViewById(R.id.common_titleview_btn_right1);
        favoriteButton.setImageResource(R.drawable.icon_title_favorite_selector);
        favoriteButton.setVisibility(View.INVISIBLE);
    }


    /**
     * Needs contentView to be inflated first (done in onCreate). The activity itself listens to
     * the like, comment and discount views, and its onClick routes them by view id.
     */
    private void initBottomViews() {
        loveView = (LinearLayout) contentView.findViewById(R.id.love_view);
        loveView.setOnClickListener(this);// 喜欢
        loveIcon = (ImageView) contentView.findViewById(R.id.love_iv);
        loveText = (TextView) contentView.findViewById(R.id.love_tv);
        commentView = (LinearLayout) contentView.findViewById(R.id.comment_view);
        commentView.setOnClickListener(this); // 评论
        commentText = (TextView) contentView.findViewById(R.id.comment_tv);
        commentText.setText("评论");
        discountView = (LinearLayout) contentView.findViewById(R.id.discount_view);
        discountView.setOnClickListener(this);// 优惠

    }

    /**
     * With no network, a dialog is shown whose button closes the activity, and no request is sent.
     * A missing or zero journalId also returns before the loading indicator shows. The retry
     * listener on the loading layout calls this method again.
     */
    final void loadDetail() {
        if (!NetworkUtil.isNetworkAvailable()) {
            DialogHelper.showNoNetwork(this, new View.OnClickListener() {
                public void onClick(View v) {
                    if (OldItineraryDetailActivity.this != null) {
                        OldItineraryDetailActivity.this.finish();
                    }
                }
            });
            return;
        }

        journalId = getIntent().getIntExtra("journalId", 0);
        if (journalId == 0) {
            return;
        }
        // The loading indicator is shown before the request, and each callback hides it, whether
        // the request succeeds or fails.
        loadingLayout.showLoading();
        ModuleManager.getDistrictJournalSender().sendGetNetFriendPlayDetail(new DataEvent() {
            @Override
            public void onSuccess(Object model) {
                DistrictNoteDetailSearchResponse response = (DistrictNoteDetailSearchResponse) model;
                onNoteLoaded(response);
            }

            // noteDetail is assigned before the content check. A response with null
            // districtNoteContent is therefore stored, but the page, bottom bar and title buttons
            // are left as they were.
            public void onNoteLoaded(DistrictNoteDetailSearchResponse model) {
                loadingLayout.hideLoading();
                noteDetail = model;
                if (model.districtNoteContent != null) {
                    OldItineraryDetailActivity.this.loadURLWithCustomHeaderIfCan(model.url);
                    updateBottomBar();
                    showTitleButtons();
                }
            }

            @Override
            public void onFail(int OnFail, ResponseModel model) {
                loadingLayout.hideLoading();
                // The error view is built from the failure model; its refresh button goes back
                // through loadingRetryListener.
                loadingLayout.showError(model);
            }
        }, journalId);
    }


    /**
     * Requires noteDetail to be non-null; it is only reached from onNoteLoaded after the
     * assignment. An already-collected journal gets the "done" icon; otherwise the default icon
     * from initTitleButtons stays.
     */
    final void showTitleButtons() {
        if (noteDetail.hasCollection == true) {
            favoriteButton.setImageResource(R.drawable.icon_title_favorite_done_selector);
        }
        favoriteButton.setOnClickListener(titleClickListener);
        favoriteButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(titleClickListener);
        shareButton.setVisibility(View.VISIBLE);
    }

    /**
     * A null detail hides the bar. Otherwise the bar is shown and the comment count is written.
     * The liked look is applied only when isLoved is true, and nothing here switches it back.
     */
    final void updateBottomBar() {
        if (OldItineraryDetailActivity.this == null) {
            return;
        }
        if (noteDetail == null) {
            contentView.setVisibility(View.INVISIBLE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            setCommentCount(noteDetail.commentCount);
            if (noteDetail.isLoved) {
                loveIcon.setImageResource(R.drawable.icon_dest_itinerary_hearts2);
                loveText.setText("已喜欢");
            }
        }
    }


    /**
     * “分享”按钮点击动作
     */
    final void shareJournal() {
        if (OldItineraryDetailActivity.this == null || noteDetail == null) {
            return;
        }
        // The share data comes straight from the loaded detail, with isOld set to true so the
        // helper treats it as an old-style journal.
        ItineraryShareHelper.ShareInfo info = new ItineraryShareHelper.ShareInfo();
        info.imgUrl = noteDetail.coverImg;
        info.nickName = noteDetail.districtNoteAuthor;
        info.title = noteDetail.districtNoteTitle;
        info.shareUrl = noteDetail.url;
        info.isOld = true;
        ItineraryShareHelper helper = new ItineraryShareHelper(info);
        helper.showShareDialog(this);
    }

    /**
     * 收藏按钮点击动作
     */
    final void onCollectClick() {
        if (noteDetail == null) {
            return;
        }
        // Members toggle right away. Anyone else goes to login, and on RESULT_OK this method runs
        // again, so the null check and login status are re-evaluated. Any other result code drops
        // the tap.
        if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin) {
            toggleCollection();
        } else {
            LoginHelper.startLogin(this, new ActivityStarter.OnActivityResultCallback() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        onCollectClick();
                    }
                }
            });
        }
    }


    /**
     * The favorite button is disabled for as long as a removal dialog or request is pending, so
     * two toggles cannot overlap. Every exit re-enables it: request failure, request success and
     * the dialog's cancel button.
     */
    private void toggleCollection() {
        if (noteDetail == null) {
            return;
        }
        if (noteDetail.hasCollection) {// 取消收藏
            favoriteButton.setEnabled(false);
            // Removal asks for confirmation first. The first listener sends the uncollect request,
            // and the second is the cancel path that only re-enables the button.
            DialogHelper.showDialog(this, "真的要删除吗？以后见不到我咯", "好的", "点错了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModuleManager.getDistrictLinkedSender().uncollectDistrict(
                            new ResponseCallback<DistrictCollectionDeleteResponse>(OldItineraryDetailActivity.this) {
                                @Override
                                public void onFailure(int errcode, String errmsg) {
                                    favoriteButton.setEnabled(true);
                                    Toast.makeText(OldItineraryDetailActivity.this, "取消收藏失败",
                                            Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onSuccess(DistrictCollectionDeleteResponse t) {
                                    favoriteButton.setEnabled(true);
                                    // Only code 0 counts as removed. Then the favorites
                                    // notification goes out, the icon resets and hasCollection
                                    // becomes false. Any other code leaves the flag and icon
                                    // unchanged.
                                    if (t.code == 0) {
                                        openJournalPoi();
                                        Toast.makeText(OldItineraryDetailActivity.this, "已取消收藏",

                                                Toast.LENGTH_SHORT).show();
                                        favoriteButton
                                                .setImageResource(R.drawable.icon_title_favorite_selector);
                                        noteDetail.hasCollection = false;
                                    } else {
                                        Toast.makeText(OldItineraryDetailActivity.this, "取消收藏失败",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, noteDetail.districtId, journalId, 2,
                            BusinessController.getAttribute(CacheKeyEnum.user_id));
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    favoriteButton.setEnabled(true);
                }
            });
        } else if (!noteDetail.hasCollection) {// 收藏
            // Adding skips the confirmation dialog and sends the request at once.
            favoriteButton.setEnabled(false);
            ModuleManager.getDistrictLinkedSender().collectDistrict(
                    new ResponseCallback<DistrictCollectionAddResponse>(OldItineraryDetailActivity.this) {
                        @Override
                        public void onFailure(int errcode, String errmsg) {
                            favoriteButton.setEnabled(true);
                            Toast.makeText(OldItineraryDetailActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(DistrictCollectionAddResponse t) {
                            favoriteButton.setEnabled(true);
                            if (t.code == 0) {
                                openJournalPoi();
                                // On code 0 the favorite dialog and a toast are both shown, then
                                // the flag and icon flip to collected.
                                FavDialogHelper.showFavDialog(OldItineraryDetailActivity.this);
                                Toast.makeText(OldItineraryDetailActivity.this, "收藏成功",
                                        Toast.LENGTH_SHORT).show();
                                favoriteButton
                                        .setImageResource(R.drawable.icon_title_favorite_done_selector);
                                noteDetail.hasCollection = true;
                            } else {
                                Toast.makeText(OldItineraryDetailActivity.this, "收藏失败",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, noteDetail.districtId, journalId, 2,
                    BusinessController.getAttribute(CacheKeyEnum.user_id));
        }
    }


    /**
     * 点击“喜欢”的时候，先看是否喜欢过，喜欢过给个提示，没有的话判断用户是否登录后执行
     */
    final void onLoveClick() {
        // An already-liked journal gets a toast and returns before any login check. Otherwise it
        // follows the same login then retry flow as onCollectClick.
        if (noteDetail == null) {
            return;
        }
        if (noteDetail.isLoved) {
            Toast.makeText(OldItineraryDetailActivity.this, "每天喜欢我一次就够了哦", Toast.LENGTH_LONG).show();
            return;
        }
        if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin) {
            loveJournal();// 执行点赞原子操作
        } else {
            LoginHelper.startLogin(this, new ActivityStarter.OnActivityResultCallback() {
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        onLoveClick();
                    }
                }
            });
        }
    }

    /**
     * 点赞原子操作，完成后设置一个已经点赞的标志，做个标记“已喜欢”
     *
     */
    private void loveJournal() {
        // Also refuses a non-positive journalId, since the request is keyed by it.
        if (noteDetail == null || journalId <= 0) {
            return;
        }
        if (!noteDetail.isLoved) {
            // The animation starts before the request. loveView is made unclickable so repeated
            // taps cannot send duplicate likes, and both callbacks make it clickable again. On
            // failure or a non-zero code the animation is cleared with setAnimation(null). On
            // success finishAnimation runs before the static filled heart is set.
            AnimationHelper.startAnimation(loveIcon);
            loveView.setClickable(false);
            ModuleManager
                    .getDistrictLinkedSender()
                    .sendDistrictFavoriteAddRequest(
                            new ResponseCallback<DistrictFavoriteAddResponse>(this) {
                                @Override
                                public void onFailure(int errcode, String errmsg) {
                                    loveView.setClickable(true);
                                    Toast.makeText(OldItineraryDetailActivity.this, "喜欢失败",
                                            Toast.LENGTH_SHORT).show();
                                    loveIcon.setAnimation(null);
                                }

                                @Override
                                public void onSuccess(DistrictFavoriteAddResponse t) {
                                    loveView.setClickable(true);
                                    if (t.code == 0) {
                                        Toast.makeText(OldItineraryDetailActivity.this, "喜欢成功",
                                                Toast.LENGTH_SHORT).show();
                                        AnimationHelper.finishAnimation(loveIcon);
                                        loveIcon.setImageResource(R.drawable.icon_dest_itinerary_hearts2);
                                        loveText.setText("已喜欢");
                                        noteDetail.isLoved = true;
                                    } else {
                                        Toast.makeText(OldItineraryDetailActivity.this, "喜欢失败",
                                                Toast.LENGTH_SHORT).show();
                                        loveIcon.setAnimation(null);
                                    }
                                }
                            }, noteDetail.districtId, journalId, 7,
                            BusinessController.getAttribute(CacheKeyEnum.user_id),
                            BusinessStringUtil.getRequestUUID());
        }
    }

    /**
     * Called after every successful collect or uncollect, announcing a favorite change of type
     * JOURNAL. It is protected, so subclasses can replace the notification.
     */
    protected void openJournalPoi() {
        FavoriteNotifier.notifyFavoriteChanged(this, PoiType.JOURNAL);
    }


    /**
     * Adds nothing; the container's web view setup is used as is.
     */
    @Override
    protected void initWebView() {
        super.initWebView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for screens started through ActivityStarter, such as the login flows above, are
        // consumed here and stop further handling.
        if (ActivityStarter.dispatchResult(requestCode, resultCode, data)) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Expects a non-null result Intent. A missing NEW_COMMENT_COUNT extra falls back
                // to 0, which setCommentCount renders as the bare label.
                case 1:// 从评论列表页面返回
                    setCommentCount(data.getIntExtra("NEW_COMMENT_COUNT", 0));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The container's click handling runs first, before the fast-double-click filter, so its
        // own views are not affected by that filter.
        super.onClick(v);

        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {

            case R.id.comment_view:// 评论
                ActionLogger.log(TraceCode.pl_GS10501);
                ActionLogger.log("c_comments");
                // Comment and discount do nothing until the detail has loaded; like does the same
                // check inside onLoveClick. The discount log is written only when the navigation
                // happens, while comment and like always log.
                if (noteDetail != null) {
                    ItineraryCommentListActivity.start(this, journalId, noteDetail.commentCount);
                }
                break;

            case R.id.love_view:// 喜欢
                ActionLogger.log(TraceCode.xh_GS10504);
                ActionLogger.log("c_like");
                onLoveClick();
                break;

            case R.id.discount_view:// 优惠
                if (noteDetail != null) {
                    OddsNavigator.open(this, journalId);
                    ActionLogger.log("c_odds");
                }
                break;
            default:
                break;
        }

    }

    /**
     * Attached to the loading layout's refresh button in onCreate; it repeats the whole load,
     * including the network check.
     */
    private View.OnClickListener loadingRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            if (OldItineraryDetailActivity.this == null) {
                return;
            }
            loadDetail();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // webview上面的加载
        loadingLayout = (CtripLoadingLayout) findViewById(R.id.promotion_loading_content);
        loadingLayout.setRefreashClickListener(loadingRetryListener);

        // The bar is inflated with no parent and then added to the container's bottom slot.
        contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.gs_itinerary_det_tab, null);
        ((ViewGroup) findViewById(R.id.h5_adv_bottom)).addView(contentView);


        // The title is fixed text; the journalTitle extra passed by start is not read here.
        mCenterTitle.setText("游记");
        initTitleButtons();
        initBottomViews();
        loadDetail();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
