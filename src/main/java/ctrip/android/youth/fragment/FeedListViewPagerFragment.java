/*
 * Shows feeds in a pull-to-refresh view pager. The feeds come from the list passed in the
 * arguments or, when a feed id is given, from a single-feed request. Requests go out through
 * ExchangeSender, and their callbacks rewrite the shared feedList in place and then notify the
 * adapter, which holds that same list object. The adapter reports user actions as messages to the
 * handler, which starts requests, dialogs or navigation. topicId chooses between topic and POI
 * requests when paging, and string tags tie the dialogs and the login screen back to
 * onPositiveBtnClick and handleLoginResult.
 */
package ctrip.android.youth.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.youth.R;
import ctrip.android.youth.activity.SchoolListActivity;
import ctrip.android.youth.adapter.PlazaFeedAdapter;
import ctrip.android.youth.pulltofresh.library.OnRefreshListener;
import ctrip.android.youth.pulltofresh.library.PullToRefreshBase;
import ctrip.android.youth.pulltofresh.library.PullToRefreshViewPager;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.cache.SessionCache;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.youth.model.FeedInformationModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.square.FeedDetailSender;
import ctrip.sender.square.PoiDetailSender;
import ctrip.sender.square.SquareHomeSender;
import ctrip.sender.square.TopicDetailSender;
import ctrip.viewcache.square.FeedDetailCacheBean;
import ctrip.viewcache.square.PoiDetailCacheBean;
import ctrip.viewcache.square.SquareHomeCacheBean;
import ctrip.viewcache.square.TopicDetailCacheBean;

import java.util.ArrayList;

/**
 * 点击feed之后的页面是本页
 */
public class FeedListViewPagerFragment extends SquareBaseFragment
        implements View.OnClickListener, DialogButtonListener2, OnRefreshListener<ViewPager> {

    private FrameLayout titleLeftButton;
    private CtripLoadingLayout loadingLayout;

    PullToRefreshViewPager refreshView;
    /**
     * Made visible just before the likes or comment list is opened, and hidden again in onResume
     * when this fragment comes back.
     */
    ImageView coverView;

    /**
     * Any value above -1 makes onCreateView fetch one feed from the server instead of showing the
     * passed list as it is.
     */
    private int feedId = -1;
    /**
     * Index of the selected page, updated by the page-change listener; onRefresh treats 0 as the
     * first page and any other value as a later one.
     */
    int pageIndex = -1;
    /**
     * Stays -1 when the argument is missing, which selects the POI requests; any other value
     * selects the topic requests, both in onRefresh and in feedListInterface.
     */
    int topicId = -1;
    private long poiId = -1;
    private String poiType = "";
    /**
     * Copied from the last loaded cache; when false, a refresh from any page but the first only
     * shows a toast.
     */
    private boolean hasMore = true;
    /**
     * The adapter is built on this same list object. The list is only cleared and refilled after
     * onCreateView, never reassigned, so notifyDataSetChanged reflects every change.
     */
    ArrayList<FeedInformationModel> feedList;
    PlazaFeedAdapter adapter;
    TopicDetailCacheBean topicCache;
    PoiDetailCacheBean poiCache;
    SquareHomeCacheBean homeCache;
    /**
     * When set, showSingleFeed also opens the comment list as soon as the single feed has arrived.
     */
    private boolean isComment = false;
    FeedDetailCacheBean feedCache;
    /**
     * Receives events from the adapter: msg.what picks the action, and arg1, arg2 and obj carry
     * its values. Any what not listed below only ends the refresh animation.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2313:
                    // 点击学校的行为
                    if (msg.arg1 > 0) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), SchoolListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("name", (String) msg.obj);
                        bundle.putInt("id", msg.arg1);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    break;
                case 2309:
                    // obj must hold an Integer or the cast throws; the returned result is
                    // discarded and no callback is attached.
                    SquareHomeSender.getInstance().sendAddPraise(null, (Integer) msg.obj);
                    break;
                case 2310:
                    SquareHomeSender.getInstance().sendCancelPraise(null, (Integer) msg.obj);
                    break;
                case 2312:
                    // Shown before navigating so that it covers the pager until onResume hides it
                    // again.
                    coverView.setVisibility(View.VISIBLE);
                    YouthNavigator.openLikesList(getActivity(),
                            FeedListViewPagerFragment.this, ((Integer) msg.obj).intValue());
                    break;
                case 2336:
                    // arg1 and arg2 become the comment id and the feed position, and obj becomes
                    // the text, in the order addComment expects.
                    addComment(msg.arg1, msg.arg2, (String) msg.obj);
                    break;
                case 2339:
                    KeyboardHelper.hideKeyboard(FeedListViewPagerFragment.this);
                    break;
                case 2325:
                    // Uses the same tag that handleLoginResult checks when the login result comes
                    // back.
                    LoginHelper2.goLogin(new CtripLoginModel.LoginModelBuilder(1, "LOGIN_BEFORE_OPER").creat(),
                            getActivity());
                    break;
                case 2327:
                    coverView.setVisibility(View.VISIBLE);
                    YouthNavigator.openCommentList(getActivity(),
                            FeedListViewPagerFragment.this,
                            (String) msg.obj, msg.arg1, msg.arg2);
                    break;
                case 2321: {
                    // 用户资料不完整，提示去完善
                    CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder =
                            new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE,
                                    "GO_COMPLETE_INFO");
                    builder.setBackable(true).setSpaceable(true)
                            .setPostiveText(getString(R.string.youth_go_complete))
                            .setNegativeText(getString(R.string.cancel))
                            .setDialogContext(getString(R.string.youth_complete_info_tip));
                    DialogHelper2.showDialogFragment(getFragmentManager(), builder.creat(),
                            FeedListViewPagerFragment.this,
                            (CtripBaseActivityV2) getActivity());
                    break;
                }
                case 2326:
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    refreshView.onRefreshComplete();
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Page code for this screen, set before the layout is inflated.
        PageCode = "YOUTH_GO_SQUARE_TOPIC_DETAIL";
        View view = inflater.inflate(R.layout.youth_feed_list_view_pager_layout, null);

        coverView = (ImageView) view.findViewById(R.id.cover_view);
        titleLeftButton = (FrameLayout) view.findViewById(R.id.common_titleview_btn_left);
        titleLeftButton.setOnClickListener(this);
        loadingLayout = (CtripLoadingLayout) view.findViewById(R.id.loading_view);
        // The loading layout also serves as the server interface for the single-feed request, so
        // loadingCallback receives that result.
        loadingLayout.setCallBackListener(loadingCallback);
        loadingLayout.setRefreashClickListener(this);
        loadingLayout.setDailClickListener(this);
        refreshView = (PullToRefreshViewPager) view.findViewById(R.id.pull_refresh_viewpager);
        refreshView.setOnRefreshListener(this);
        // Pulling is off here, and nothing in this class turns it back on.
        refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        ViewPager viewPager = refreshView.getRefreshableView();
        Bundle bundle = getArguments();
        // Missing keys give the Bundle defaults, not the field defaults. For example, an absent
        // poiId becomes 0 rather than -1, an absent index becomes 0, an absent poiType becomes
        // null, and an absent hasMore becomes false.
        if (bundle != null) {
            poiId = bundle.getLong("poiId");
            poiType = bundle.getString("poiType");
            topicId = bundle.getInt("topicID", -1);
            feedId = bundle.getInt("feedId", -1);
            pageIndex = bundle.getInt("index");
            feedList = (ArrayList<FeedInformationModel>) bundle.getSerializable("feedList");
            hasMore = bundle.getBoolean("hasMore");
            isComment = bundle.getBoolean("isComment");
        }

        // Without a serialized list the adapter still gets an empty list to show and to refill
        // later.
        if (feedList == null) {
            feedList = new ArrayList<FeedInformationModel>();
        }

        adapter = new PlazaFeedAdapter(getActivity(), this, feedList, handler, sharePopup, false);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                pageIndex = i;
            }

            @Override
            public void onPageScrolled(int arg, float arg1, int arg2) {
                // Runs on every scroll callback, so any half-typed comment is reset as soon as the
                // pager moves.
                adapter.resetCommentInput();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // For example, feedId 42 starts loadSingleFeed and leaves the loading layout visible. With
        // the default -1 the passed list is shown directly and the loading view is hidden.
        if (feedId > -1) {
            loadSingleFeed();
        } else {
            ActionLogUtil.logAction("c_topic_detail_on_view");
            loadingLayout.hideLoading();
        }
        return view;
    }

    /**
     * Shared by the topic and POI paths: on success the current topicId decides which cache is
     * copied into feedList.
     */
    ServerInterface feedListInterface = new ServerInterface() {
        @Override
        public void onStart(SenderResultModel senderResultModel) {

        }

        @Override
        public void onSuccess(String key, ResponseModel responseModel, boolean isCache) {
            if (topicId == -1)
                onPoiLoaded();
            else
                onTopicLoaded();
        }

        @Override
        public void onFail(String key, ResponseModel responseModel, boolean isCache) {
            ToastUtil.show(responseModel.getErrorInfo());
            // Ends the refresh animation on failure too, so the pager never stays in the
            // refreshing state.
            refreshView.onRefreshComplete();
        }

        @Override
        public void onCancel(String key, ResponseModel responseModel) {

        }
    };

    ServerInterface deleteFeedInterface = new ServerInterface() {
        @Override
        public void onStart(SenderResultModel senderResultModel) {

        }

        @Override
        public void onSuccess(String key, ResponseModel responseModel, boolean isCache) {
            // Removes only the first model whose id matches the application-wide selectedFeedId,
            // then breaks out, so the loop never continues over the changed list.
            for (FeedInformationModel model : feedList) {
                if (model.feedID == CtripBaseApplication.getInstance().selectedFeedId) {
                    feedList.remove(model);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
            // Flags the application so that another screen can reload its feed list; goBack then
            // closes this page.
            CtripBaseApplication.getInstance().needRefreshFeedList = true;
            goBack();
        }

        @Override
        public void onFail(String key, ResponseModel responseModel, boolean isCache) {
            ToastUtil.show(responseModel.getErrorInfo());
        }

        @Override
        public void onCancel(String key, ResponseModel responseModel) {

        }
    };

    ServerInterface addCommentInterface = new ServerInterface() {
        @Override
        public void onStart(SenderResultModel senderResultModel) {

        }

        @Override
        public void onSuccess(String key, ResponseModel responseModel, boolean isCache) {
            // Assumes feedCache.commentList is not empty after the request; if it were empty,
            // get(size - 1) would throw.
            adapter.addLocalComment(true, feedCache.commentList.get(feedCache.commentList.size() - 1));
        }

        @Override
        public void onFail(String key, ResponseModel responseModel, boolean isCache) {
            // Tells the adapter the local comment failed, passing no comment.
            adapter.addLocalComment(false, null);
            ToastUtil.show(responseModel.getErrorInfo());
        }

        @Override
        public void onCancel(String key, ResponseModel responseModel) {
        }
    };

    private LoadingCallback loadingCallback = new LoadingCallback() {
        @Override
        public void onCancel(String key, ResponseModel responseModel) {
        }

        @Override
        public void onSuccess(String key, ResponseModel responseModel, boolean isCache) {
            // Success here means the single-feed request finished, so homeCache.singleFeed is
            // read.
            showSingleFeed();
        }

        @Override
        public void onFail(String key, ResponseModel responseModel, boolean isCache) {
            ToastUtil.show(responseModel.getErrorInfo());
        }
    };

    /**
     * Returns only the loading layout, whatever requestKey is.
     */
    @Override
    public ArrayList<ServerInterface> getServerInterfaces(String requestKey) {
        ArrayList<ServerInterface> list = new ArrayList<>();
        list.add(loadingLayout);
        return list;
    }

    /**
     * Creates feedCache on first use so that addCommentInterface can read its comment list. The
     * request shows a loading dialog and cannot be dismissed with back.
     */
    final void addComment(int commentId, int feedPosition, String content) {
        if (feedCache == null)
            feedCache = new FeedDetailCacheBean();
        SenderResultModel resultModel =
                FeedDetailSender.getInstance().sendAddComment(feedCache,
                        commentId, feedPosition, content);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder =
                new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel);
        builder.setShowErrorInfo(true).setNeedCallBack(false)
                .setCancelable(true)
                .setServerInterface(addCommentInterface)
                .setBackable(false)
                .setShowLoading(true);
        builder.setProcessText(getString(R.string.loading));
        ExchangeSender.send(builder.create(), this, mCtripBaseActivityV2);
    }

    /**
     * On first use the topic cache is seeded with the feeds already shown, so they are in the list
     * that onTopicLoaded copies back into feedList.
     */
    private void loadTopicFeeds() {
        if (topicCache == null) {
            topicCache = new TopicDetailCacheBean();
            topicCache.feedListModel.feedList.addAll(feedList);
        }

        SenderResultModel senderResultModel = TopicDetailSender.getInstance()
                .sendGetTopicFeedList(topicCache, topicId, true);
        // Called with this fragment's tag and the new request's token before the activity check,
        // so it runs even when the send is skipped.
        cancelOtherSession("FeedListViewPagerFragment", senderResultModel.getToken());

        // Skips sending when the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            BussinessSendModelBuilder builder =
                    new BussinessSendModelBuilder(senderResultModel);
            builder.setShowErrorInfo(true)
                    .setServerInterface(feedListInterface)
                    .setCancelable(true);
            ExchangeSender.send(builder.create(), this, mCtripBaseActivityV2);
        }
    }

    /**
     * Example: on page 0 with topicId 5, refresh() runs; on page 0 with topicId -1, loadMorePoi
     * runs; on page 3 with hasMore false, only a toast appears and the animation stops.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ViewPager> refreshView) {
        if (pageIndex == 0) {
            if (topicId == -1)
                loadMorePoi();
            else
                refresh();
        } else {
            if (hasMore) {
                if (topicId == -1)
                    loadPoiFeeds();
                else
                    loadTopicFeeds();
            } else {
                ToastUtil.show(getString(R.string.loading_end));
                this.refreshView.onRefreshComplete();
            }
        }
    }

    /**
     * Unlike loadTopicFeeds, it creates an unseeded cache, passes false, and neither cancels other
     * sessions nor checks for an activity.
     */
    public void refresh() {
        if (topicCache == null) {
            topicCache = new TopicDetailCacheBean();
        }

        SenderResultModel senderResultModel = TopicDetailSender.getInstance()
                .sendGetTopicFeedList(topicCache, topicId, false);
        BussinessSendModelBuilder builder =
                new BussinessSendModelBuilder(senderResultModel);
        builder.setShowErrorInfo(true)
                .setServerInterface(feedListInterface)
                .setCancelable(true);
        ExchangeSender.send(builder.create(), this, mCtripBaseActivityV2);
    }

    /**
     * The POI counterpart of loadTopicFeeds: it seeds the cache once with the shown feeds and
     * sends with true.
     */
    private void loadPoiFeeds() {
        if (poiCache == null) {
            poiCache = new PoiDetailCacheBean();
            poiCache.feedListModel.feedList.addAll(feedList);
        }

        SenderResultModel senderResultModel = PoiDetailSender
                .getInstance().sendGetPoiDetail(poiCache, poiType, poiId, true);
        cancelOtherSession("FeedListViewPagerFragment", senderResultModel.getToken());

        if (getActivity() != null) {
            BussinessSendModelBuilder builder =
                    new BussinessSendModelBuilder(senderResultModel);
            builder.setShowErrorInfo(true)
                    .setServerInterface(feedListInterface)
                    .setCancelable(true);
            ExchangeSender.send(builder.create(), this, mCtripBaseActivityV2);
        }
    }

    /**
     * The POI counterpart of refresh(): it creates an unseeded cache and sends with false, without
     * the session or activity checks.
     */
    public void loadMorePoi() {
        if (poiCache == null) {
            poiCache = new PoiDetailCacheBean();
        }

        SenderResultModel senderResultModel = PoiDetailSender
                .getInstance().sendGetPoiDetail(poiCache, poiType, poiId, false);
        BussinessSendModelBuilder builder =
                new BussinessSendModelBuilder(senderResultModel);
        builder.setShowErrorInfo(true)
                .setServerInterface(feedListInterface)
                .setCancelable(true);
        ExchangeSender.send(builder.create(), this, mCtripBaseActivityV2);
    }

    /**
     * Requires topicCache to be non-null, which holds because only topic requests reach here. It
     * replaces the whole list with the cache contents, so pages shift when items change.
     */
    final void onTopicLoaded() {
        hasMore = topicCache.feedListModel.hasMore;
        feedList.clear();
        feedList.addAll(topicCache.feedListModel.feedList);
        adapter.notifyDataSetChanged();
        refreshView.onRefreshComplete();
    }

    /**
     * Reached whenever topicId is -1, and requires poiCache to have been created by loadPoiFeeds
     * or loadMorePoi.
     */
    final void onPoiLoaded() {
        hasMore = poiCache.feedListModel.hasMore;
        feedList.clear();
        feedList.addAll(poiCache.feedListModel.feedList);
        adapter.notifyDataSetChanged();
        refreshView.onRefreshComplete();
    }

    /**
     * Replaces everything with exactly one feed. If homeCache.singleFeed were null, the list would
     * hold a null entry, and the comment branch would fail on it.
     */
    final void showSingleFeed() {
        feedList.clear();
        feedList.add(homeCache.singleFeed);
        adapter.notifyDataSetChanged();

        if (isComment) {
            coverView.setVisibility(View.VISIBLE);
            YouthNavigator.openCommentList(
                    getActivity(), this, homeCache.singleFeed.postUserInfoModel.uID,
                    feedId, homeCache.singleFeed.comments);
        }
    }

    /**
     * Reuses homeCache across calls. The loading layout is the callback, so the result reaches
     * loadingCallback and then showSingleFeed.
     */
    public void loadSingleFeed() {
        if (homeCache == null) {
            homeCache = new SquareHomeCacheBean();
        }

        SenderResultModel senderResultModel = SquareHomeSender
                .getInstance().sendGetSingleFeed(homeCache, feedId);
        BussinessSendModelBuilder builder =
                new BussinessSendModelBuilder(senderResultModel);
        builder.setShowErrorInfo(true)
                .setServerInterface(loadingLayout)
                .setCancelable(true);
        ExchangeSender.send(builder.create(), this, mCtripBaseActivityV2);
    }

    /**
     * Only logins started with the LOGIN_BEFORE_OPER tag count. For example, result 2 sets
     * needRefreshAfterLogin, while a missing result (read as -1) or any value outside 1 to 3
     * changes nothing.
     */
    public void handleLoginResult(Intent data) {
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            int loginResult = bundle.getInt("login callback tag", -1);
            String fragmentTag = bundle.getString("login fragment tag");
            if ("LOGIN_BEFORE_OPER".equals(fragmentTag)) {
                switch (loginResult) {
                    case 1:
                    case 2:
                    case 3:
                        CtripBaseApplication.getInstance().needRefreshAfterLogin = true;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Checks the network first, then the login status. A member sees the confirmation toast before
     * the report for selectedFeedId is sent, and its result is not awaited. Anyone else is sent to
     * login with the shared tag.
     */
    @Override
    public void onReport() {
        ActionLogUtil.logAction("c_option_report");
        if (YouthNavigator.isNetworkAvailable(getActivity())) {
            if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin) {
                ToastUtil.show("您的举报已提交");
                FeedDetailSender.getInstance().sendReportFeed(null, CtripBaseApplication.getInstance().selectedFeedId);
            } else {
                LoginHelper2.goLogin(new CtripLoginModel.LoginModelBuilder(1, "LOGIN_BEFORE_OPER").creat(),
                        mCtripBaseActivityV2);
            }
        } else {
            ToastUtil.show("网络不给力，请重试");
        }

    }

    /**
     * Only asks for confirmation; the delete itself starts in onPositiveBtnClick when the
     * CONFIRM_REMOVE_FEEDS dialog is confirmed.
     */
    @Override
    public void onDelete() {
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder =
                new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE,
                        "CONFIRM_REMOVE_FEEDS");
        builder.setDialogTitle("");
        builder.setDialogContext("确定要删除吗？");
        builder.setPostiveText("删除");
        builder.setNegativeText("取消");
        builder.setSpaceable(true);
        builder.setBackable(true);
        DialogHelper2.showDialogFragment(getFragmentManager(), builder.creat(), FeedListViewPagerFragment.this,
                mCtripBaseActivityV2);
    }

    /**
     * Tells the dialogs apart by tag. Confirming a delete sends it for selectedFeedId with a
     * loading dialog, and deleteFeedInterface handles the result. The profile prompt opens
     * personal info for the current session user.
     */
    @Override
    public void onPositiveBtnClick(String s) {
        if ("CONFIRM_REMOVE_FEEDS".equals(s)) {
            SenderResultModel resultModel =
                    SquareHomeSender.getInstance().sendDeleteFeed(null, CtripBaseApplication.getInstance().selectedFeedId);
            BussinessSendModelBuilder builder = new BussinessSendModelBuilder(resultModel);
            builder.setShowErrorInfo(true)
                    .setCancelable(true)
                    .setServerInterface(deleteFeedInterface)
                    .setBackable(false)
                    .setShowLoading(true);
            builder.setProcessText(getString(R.string.loading));
            ExchangeSender.send(builder.create(), this, mCtripBaseActivityV2);
        } else if ("GO_COMPLETE_INFO".equals(s)) {
            YouthNavigator.openPersonalInfo(getActivity(),
                    this,
                    SessionCache.getInstance().getUserInfoViewModel().userID, true);
        }
    }

    @Override
    public void onNegtiveBtnClick(String s) {

    }

    /**
     * The title bar's back button logs the action and leaves; any other view id does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_titleview_btn_left:
                ActionLogUtil.logAction("c_back");
                goBack();
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        // Clears the comment input before the fragment pauses, so typed text is not kept while it
        // is hidden.
        adapter.resetCommentInput();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the cover that was shown before the likes or comment list opened.
        coverView.setVisibility(View.GONE);
    }
}
