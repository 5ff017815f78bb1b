/*
 * Shows the feed list for one school, taking the school name and id from the fragment arguments
 * and letting the user refresh, page, like, comment on, delete and publish feeds. Requests go
 * through SquareHomeSender or FeedDetailSender and ExchangeSender; their callbacks refill
 * feedModels from squareHomeCache through updateFeedList. UI events from the adapter, the image
 * loader, the root layout resize and this fragment are all posted to feedHandler, which acts as
 * the one dispatcher keyed by msg.what. The comment bar is driven by a small state machine in
 * commentState: 2340 after the bar is shown and the keyboard requested, 2338 once the layout
 * shrinks, 2339 once it grows back. Deletions and publications made on other screens come back
 * through flags on CtripBaseApplication that onResume reads and clears.
 */
package ctrip.android.youth.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.youth.R;
import ctrip.android.youth.adapter.FeedListAdapter2;
import ctrip.android.youth.imageloader.IdleListener;
import ctrip.android.youth.imageloader.ImageLoader2;
import ctrip.android.youth.pulltofresh.library.OnLastItemVisibleListener;
import ctrip.android.youth.pulltofresh.library.OnRefreshListener2;
import ctrip.android.youth.pulltofresh.library.PullToRefreshBase;
import ctrip.android.youth.pulltofresh.library.PullToRefreshListView;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.LogUtil2;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.android.youth.widget.OnResizeListener;
import ctrip.android.youth.widget.ResizeLayout;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel.LoginModelBuilder;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.SessionCache;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.youth.model.FeedInformationModel;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.square.FeedDetailSender;
import ctrip.sender.square.SquareHomeSender;
import ctrip.viewcache.mine.MyHomeCacheBean;
import ctrip.viewcache.square.FeedDetailCacheBean;
import ctrip.viewcache.square.SquareHomeCacheBean;

import java.util.ArrayList;

/**
 * 同校的人Fragment
 */
public class SchoolListFragment extends SquareBaseFragment implements DialogButtonListener2, View.OnClickListener {

    private FrameLayout footerContainer;
    private ImageLoader2 loadingController;
    private FrameLayout titleLeftContainer;
    private CtripTextView schoolNameText;
    private CtripLoadingLayout loadingLayout;
    private View loadMoreFooter;
    private TextView loadCompleteText;
    /**
     * Bottom comment bar; it is shown by message 2340 and hidden again by message 2339 once the
     * keyboard closes.
     */
    View bottomCommentLayout;
    EditText bottomCommentEdit;
    /**
     * Its tag holds a Pair of feed id and comment id, set in message 2340 and read by both the
     * click handler and the keyboard send action.
     */
    Button bottomCommentCommit;
    TextView newMsgTipText;
    /**
     * Made visible before another screen is opened and hidden again in onResume.
     */
    ImageView coverView;
    PullToRefreshListView refreshListView;
    ListView feedListView;
    /**
     * Index into feedModels of the feed opened for deletion through message 2311; -1 until one is
     * opened.
     */
    int deletePosition = -1;
    /**
     * Backing list handed to feedAdapter, so it is always changed in place and never replaced.
     */
    ArrayList<FeedInformationModel> feedModels;
    SquareHomeCacheBean squareHomeCache;
    FeedListAdapter2 feedAdapter;
    /**
     * True only while a pull-down refresh is running; it makes loadFeedList report to
     * refreshCallback instead of the loading layout.
     */
    boolean refreshing = false;
    ResizeLayout rootLayout;
    private Button publishButton;

    /**
     * Left at 0 when the arguments lack an "id" entry, because Bundle.getInt returns 0 for a
     * missing key.
     */
    private int schoolId = 0;

    LinearLayout loadingMoreLayout;
    FeedDetailCacheBean feedDetailCache;

    /**
     * Id of the feed awaiting confirmation in the CONFIRM_REMOVE_FEEDS dialog; set by message 2308
     * and read by onPositiveBtnClick.
     */
    int deleteFeedId = -1;

    /**
     * Holds 0 until the first comment, then one of the message codes 2340, 2338 or 2339 to track
     * where the comment bar and keyboard stand.
     */
    int commentState;
    /**
     * Bottom of the clicked item, moved into the same frame as the comment bar's top; set by
     * message 2340.
     */
    int itemBottom;
    /**
     * Top of the comment bar, read only after the keyboard has opened, when the layout has already
     * shrunk.
     */
    int editTextTop;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mainView = inflater.inflate(R.layout.youth_school_list_layout, null);

        rootLayout = (ResizeLayout) mainView.findViewById(R.id.root);
        rootLayout.setOnResizeListener(new OnResizeListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {

                // A smaller height sends 2338, meaning the keyboard opened; anything else sends
                // 2339, meaning it closed.
                Message msg = new Message();
                // A smaller height after a resize is treated as the soft keyboard opening, and any
                // other resize as it closing. The work is posted to feedHandler instead of being done
                // inside the layout callback.
                if (h < oldHeight) {
                    msg.what = 2338;
                } else {
                    msg.what = 2339;
                }
                feedHandler.sendMessage(msg);
            }
        });

        coverView = (ImageView) mainView.findViewById(R.id.cover_view);

        loadMoreFooter = inflater.inflate(R.layout.youth_load_more_footer, null);
        loadingMoreLayout = (LinearLayout) loadMoreFooter
                .findViewById(R.id.loading_more_layout);
        loadCompleteText = (TextView) loadMoreFooter.findViewById(R.id.load_complete);

        // Empty footer that stays attached to the list; onScrollToEnd puts the load-more view into
        // it on demand.
        footerContainer = new FrameLayout(getActivity());

        titleLeftContainer = (FrameLayout) mainView.findViewById(R.id.common_titleview_btn_left);
        titleLeftContainer.setOnClickListener(this);

        schoolNameText = (CtripTextView) mainView.findViewById(R.id.school_name);

        Bundle data = getArguments();
        if (data != null) {
            // The title keeps its layout text when no name, or an empty one, is passed.
            String schoolName = data.getString("name");
            schoolId = data.getInt("id");
            if (!StringUtil.isEmpty(schoolName)){
                schoolNameText.setText(schoolName);
            }
        }

        loadingLayout = (CtripLoadingLayout) mainView.findViewById(R.id.loading_view);


        // The loading layout also acts as the ServerInterface for the first load and for
        // getServerInterfaces, and its retry and dial buttons come back to onClick.
        loadingLayout.setCallBackListener(loadingCallback);
        loadingLayout.setRefreashClickListener(this);
        loadingLayout.setDailClickListener(this);




        newMsgTipText = (TextView) mainView.findViewById(R.id.newMsgTip);

        refreshListView = (PullToRefreshListView) mainView
                .findViewById(R.id.pull_refresh_list);

        // Only pull-from-start is enabled; paging is done instead by onScrollToEnd when the last
        // item becomes visible.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        refreshListView
                .setOnRefreshListener(new OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Set before the request so that loadFeedList routes the result to
                        // refreshCallback, which ends the pull animation.
                        refreshing = true;
                        onPullRefresh(refreshView, false);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        onPullRefresh(refreshView, true);
                    }
                });
        refreshListView
                .setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
                    @Override
                    public void onLastItemVisible() {
                        onScrollToEnd();
                    }
                });

        bottomCommentLayout = mainView.findViewById(R.id.bottom_comment_layout);
        bottomCommentEdit = (EditText) mainView.findViewById(R.id.bottom_comment_et);
        bottomCommentCommit = (Button) mainView.findViewById(R.id.bottom_comment_commit);
        bottomCommentCommit.setOnClickListener(this);
        bottomCommentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView editText, int actionId, KeyEvent keyEvent) {
                // The keyboard's send action submits like the commit button, using the ids stored
                // on the button's tag; returning false lets the editor's default action handling
                // go on.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    Pair<Integer,Integer> ids = (Pair<Integer,Integer>) bottomCommentCommit.getTag();
                    if(ids!=null){
                        submitComment(true,ids.first, ids.second);
                    }
                }
                return false;
            }
        });


        feedListView = refreshListView.getRefreshableView();
        // Added with isSelectable false, so the footer cannot be picked as a list item.
        feedListView.addFooterView(footerContainer, null, false);
        registerForContextMenu(feedListView);

        feedModels = new ArrayList<>();
        // The adapter gets feedHandler and posts its item actions, such as like, delete and
        // comment, back to it.
        feedAdapter = new FeedListAdapter2(getActivity(),
                this, feedModels, feedHandler
                , sharePopup, false);
        feedListView.setAdapter(feedAdapter);

        loadingController = new ImageLoader2(
                R.drawable.youth_ico_loading, R.drawable.youth_ico_failure,
                refreshListView, feedHandler);

        loadingController = new ImageLoader2(
                R.drawable.youth_ico_loading, R.drawable.youth_ico_failure,
                refreshListView, feedHandler);
        // Each time the image loader reports idle, message 2341 is posted at once and the keyboard
        // is hidden.
        loadingController.setIdleListener(new IdleListener() {

            @Override
            public void onIdle() {
                feedHandler.sendEmptyMessageDelayed(2341, 0L);
            }
        });
        feedAdapter.setListener(loadingController);


        // The first load runs with refreshing false, so its result goes to loadingLayout, whose
        // loadingCallback calls updateFeedList.
        loadFeedList(
                SquareHomeCacheBean.eSquareType.SquareType_SameSchool, schoolId);

        return mainView;
    }

    /**
     * Runs on the main thread's looper and serves as the one dispatcher for the adapter's item
     * actions, keyboard events and delayed UI tasks.
     */
    Handler feedHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 键盘弹出
                case 2338:
                    // Scrolls only for the keyboard opening that follows a comment click (state
                    // 2340), not for other resizes.
                    if(commentState == 2340) {
                        commentState = 2338;
                        editTextTop = bottomCommentLayout.getTop();
                        // With itemBottom 900 and editTextTop 700, dy is 200 and the list scrolls
                        // up by 200 pixels, so the clicked item rests just above the comment bar.
                        int dy = itemBottom - editTextTop;
                        LogUtil2.logDebug("handleMessage：："+"editTextTop:"+editTextTop+" itemBottom:"+itemBottom);
                        LogUtil2.logDebug("handleMessage：："+"dy:"+dy);
                        // ListView.scrollListBy exists only from API 19, so older versions call
                        // the list's trackMotionScroll by name through invokeMethod, with the
                        // offset negated.
                        if (DensityUtil.getSdkVersion() < 19) {
                            invokeMethod(feedListView, "trackMotionScroll",
                                    new Object[]{-dy, -dy},
                                    new Class[]{int.class, int.class});
                        } else {
                            feedListView.scrollListBy(dy);
                        }
                    }
                    break;
                // 显示评论输入框
                case 2340:
                    // msg.arg1 is the clicked position; subtracting the first visible position,
                    // minus the header count, gives the child index of that row on screen.
                    int FirstVisible = feedListView.getFirstVisiblePosition()
                            - feedListView.getHeaderViewsCount();
                    int clickposition = msg.arg1;
                    View clickItem = feedListView.getChildAt(clickposition - FirstVisible);
                    // When the row is off screen, itemBottom keeps its previous value.
                    if(clickItem != null){
                        // The row's bottom, less 10dp, plus the title bar height, puts it in the
                        // same frame as the comment bar's top for the scroll in message 2338.
                        itemBottom = clickItem.getBottom() -DensityUtil.dipToPixel(10.0F)
                                + getResources().getDimensionPixelSize(R.dimen.titlePreferredHeightNoShadow);
                        LogUtil2.logDebug("handleMessage：："+"itemBottom:"+itemBottom);
                    }

                    LogUtil2.logDebug("handleMessage：："+"FirstVisible:"+FirstVisible+" clickpos:"+clickposition);

                    if(bottomCommentLayout.getVisibility() != View.VISIBLE){
                        bottomCommentLayout.setVisibility(View.VISIBLE);
                    }

                    Bundle commentData = msg.getData();
                    String comment = commentData.getString("HINTS_CONTENT_KEY");
                    // The ids travel on the commit button's tag, so a later send knows which feed
                    // and comment it replies to.
                    Pair<Integer,Integer> ids = new Pair<>(commentData.getInt("FEED_ID_KEY"),commentData.getInt("COMMENT_ID_KEY"));
                    bottomCommentCommit.setTag(ids);
                    bottomCommentEdit.setHint(comment);
                    bottomCommentEdit.setText("");
                    // When the keyboard is already open (state 2338), no new keyboard request is
                    // made and the state stays put, so message 2338 does not scroll again.
                    if(commentState != 2338) {
                        KeyboardHelper.showKeyboard(bottomCommentEdit);
                        commentState = 2340;
                    }
                    // With isReplyBtn false nothing is sent; this call only checks the profile and
                    // the mute status, prompting for profile completion or showing the mute toast
                    // up front.
                    submitComment(false, commentData.getInt("FEED_ID_KEY"), commentData.getInt("COMMENT_ID_KEY"));
                    break;

                // 键盘收起
                case 2339:
                    // Hides the bar only if the keyboard had opened for a comment, so closing the
                    // keyboard elsewhere leaves it alone.
                    if(commentState == 2338) {
                        commentState = 2339;
                        if(bottomCommentLayout.getVisibility() != View.GONE) {
                            bottomCommentLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
                // 刷新列表
                case 2326:
                    feedAdapter.notifyDataSetChanged();
                    break;
                case 2327:
                    coverView.setVisibility(View.VISIBLE);
                    YouthNavigator.openCommentList(
                            getActivity(), SchoolListFragment.this,
                            (String) msg.obj, msg.arg1, msg.arg2);
                    break;
                case 2312:
                    coverView.setVisibility(View.VISIBLE);
                    YouthNavigator.openFeedDetail(
                            (Integer) msg.obj, 0, SchoolListFragment.this);
                    break;
                case 2311:
                    // Remembers which row was opened so that onResume can drop it if the detail
                    // screen deletes the feed.
                    deletePosition = msg.arg1;
                    YouthNavigator.openFeedDetail(
                            (Integer) msg.obj, 1, SchoolListFragment.this);
                    break;
                // 确认删除Feed
                case 2308:
                    // msg.obj is the row index; the feed id is saved so that the confirm dialog's
                    // positive button can delete it.
                    FeedInformationModel feedModel = feedModels.get((Integer) msg.obj);
                    deleteFeedId = feedModel.feedID;
                    DialogHelper2.showDialogFragment(getFragmentManager(),
                            new CtripDialogExchangeModelBuilder(
                                    CtripDialogType.EXCUTE, "CONFIRM_REMOVE_FEEDS")
                                    .setDialogTitle("").setDialogContext("确定要删除吗？")
                                    .setPostiveText("删除").setNegativeText("取消")
                                    .setSpaceable(true).setBackable(true).creat(),
                            SchoolListFragment.this,
                            mCtripBaseActivityV2);
                    break;
                // 点赞
                case 2309:
                    SquareHomeSender.getInstance().sendAddPraise(squareHomeCache, (Integer) msg.obj);
                    break;
                // 取消点赞
                case 2310:
                    SquareHomeSender.getInstance().sendCancelPraise(squareHomeCache, (Integer) msg.obj);
                    break;
                // 发送评论
                case 2336:
                    sendComment(msg.arg1, msg.arg2, (String) msg.obj);
                    break;
                // 隐藏更新提示
                case 2320:
                    // Sent 3000 ms after updateFeedList shows the update tip.
                    newMsgTipText.startAnimation(slideOutAnimation);
                    newMsgTipText.setVisibility(View.GONE);
                    break;
                // 收起键盘
                case 2341:
                    KeyboardHelper.hideKeyboard(SchoolListFragment.this);
                    break;
                // 没有完成资料，弹出对话框
                case 2321:
                    showCompleteInfoDialog();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds the add-comment request into feedDetailCache, creating the cache the first time, and
     * sends it with a loading dialog that cannot be dismissed; commentCallback then updates the
     * adapter.
     */
    private void sendComment(int feedId, int comentId, String text) {
        if (feedDetailCache == null) {
            feedDetailCache = new FeedDetailCacheBean();
        }

        SenderResultModel senderResult = FeedDetailSender.getInstance()
                .sendAddComment(feedDetailCache, feedId, comentId,
                        text);

        BussinessSendModelBuilder senderBuilder = new BussinessSendModelBuilder(
                senderResult);
        senderBuilder
                .setShowErrorInfo(true)
                .setNeedRetry(true)
                .setServerInterface(commentCallback)
                .setBackable(false)
                .setShowLoading(true);
        senderBuilder.setProcessText(getString(R.string.loading));
        ExchangeSender.send(senderBuilder.create(), this, mCtripBaseActivityV2);
    }

    private void onPullRefresh(
            PullToRefreshBase<ListView> refreshView, boolean isMore) {
        // Sets the pull header's "last updated" label to the current date and time in abbreviated
        // form.
        String label = DateUtils.formatDateTime(getActivity()
                        .getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        if (isMore) {
            loadMoreFeeds();
        } else {
            loadFeedList(SquareHomeCacheBean.eSquareType.SquareType_SameSchool, schoolId);
        }
    }

    /**
     * 网络请求同校Feed列表
     */
    private void loadFeedList(SquareHomeCacheBean.eSquareType dataType, int cityId) {
        // Hides the "load complete" footer text, since a fresh list may have more pages again.
        loadCompleteText.setVisibility(View.GONE);
        if (squareHomeCache == null) {
            squareHomeCache = new SquareHomeCacheBean();
        }
        // Records the square type in the cache before the request, so that getCurrentFeedListModel
        // reads the same-school list afterwards.
        squareHomeCache.setCurrentSquareType(dataType);
        SenderResultModel senderResult = SquareHomeSender.getInstance()
                .sendGetSquareFeedList(squareHomeCache, dataType, cityId, "");
        BussinessSendModelBuilder senderBuilder = new BussinessSendModelBuilder(
                senderResult);
        // A pull refresh reports to refreshCallback to end the pull animation; the first load and
        // retries report to loadingLayout, which shows its own loading and error views.
        if (refreshing) {
            senderBuilder.setShowErrorInfo(true).setServerInterface(refreshCallback).setNeedRetry(true);
        } else {
            senderBuilder.setShowErrorInfo(true).setServerInterface(loadingLayout).setNeedRetry(true);
        }

        ExchangeSender.send(senderBuilder.create(), this, null);
    }

    /**
     * Checks the profile and the mute status first; only a button or keyboard send (isReplyBtn
     * true) goes on to read the text and post it.
     */
    private void submitComment(boolean isReplyBtn,int feedId, int commentId){
        MyHomeCacheBean  myHomeCacheBean = MyHomeCacheBean.getInstance();
        // A userStatus other than 0 is treated as muted.
        if (myHomeCacheBean.isProfileComplete) {
            if (myHomeCacheBean.userStatus == 0) {
                if(isReplyBtn) {
                    ActionLogUtil.logAction("c_feed_comment_send");
                    String comment = bottomCommentEdit.getText().toString().trim();
                    if (StringUtil.isEmpty(comment)) {
                        // On empty or whitespace-only text the button is re-enabled and a prompt
                        // is shown; nothing is sent.
                        bottomCommentCommit.setEnabled(true);
                        ToastUtil.show("请输入你想说的话吧");
                    } else {
                        // Both messages go to the same handler queue, so the keyboard hides before
                        // the comment request is sent.
                        feedHandler.sendEmptyMessage(2341);
                        Message msg = new Message();
                        msg.what = 2336;
                        msg.obj = comment;
                        msg.arg1 = feedId;
                        msg.arg2 = commentId;
                        feedHandler.sendMessage(msg);
                    }
                }
            }else{
                ToastUtil.show("您已被禁言，如需解禁请联系管理员");
            }
        } else {
            // 没有完成资料
            feedHandler.sendEmptyMessage(2321);
        }
    }


    /**
     * 当列表被滑动到底部时，获取下一页feeds
     */
    private void loadMoreFeeds() {
        // Asks for the next page using the paging state kept in squareHomeCache.
        SenderResultModel senderResult = SquareHomeSender.getInstance()
                .sendGetMoreFeeds(squareHomeCache);
        // Cancels other sessions under this fragment's tag, keeping the new page request's token.
        cancelOtherSession("SchoolListFragment",
                senderResult.getToken());
        // Skipped when the fragment is detached; setNeedCallBack(false) with refreshCallback lets
        // updateFeedList rebuild the list from the cache after the page arrives.
        if (getActivity() != null) {
            loadingLayout.hideLoading();
            BussinessSendModelBuilder senderBuilder = new BussinessSendModelBuilder(
                    senderResult);
            senderBuilder.setShowErrorInfo(true).setNeedCallBack(false)
                    .setServerInterface(refreshCallback).setNeedRetry(true);
            ExchangeSender.send(senderBuilder.create(), this, null);
        }
    }

    /**
     * 列表滑到最后一项时，有更多则加载下一页，否则显示加载完成
     */
    protected void onScrollToEnd() {
        loadCompleteText.setVisibility(View.GONE);
        // Puts the load-more footer into the list footer on each call, clearing whatever was
        // there.
        footerContainer.removeAllViews();
        footerContainer.addView(loadMoreFooter);
        // The hasMore flag of the current list decides between fetching another page and showing
        // the "load complete" text.
        if (squareHomeCache.getCurrentFeedListModel().hasMore) {
            loadingMoreLayout.setVisibility(View.VISIBLE);
            loadMoreFeeds();
        } else {
            loadingMoreLayout.setVisibility(View.GONE);
            loadCompleteText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Publishing needs a complete profile and userStatus 0; otherwise the user gets the profile
     * dialog or a mute toast.
     */
    private void checkAndPublish() {
        MyHomeCacheBean myHomeCacheBean = MyHomeCacheBean.getInstance();
        if (myHomeCacheBean.isProfileComplete) {
            if (myHomeCacheBean.userStatus == 0) {
                showFullActionMenu();
            } else {
                ToastUtil.show(getString(R.string.youth_forbidden_info_tip));
            }
        } else {
            // 没有完成资料，弹出对话框
            showCompleteInfoDialog();
        }
    }

    /**
     * Its positive button reaches onPositiveBtnClick with the GO_COMPLETE_INFO tag.
     */
    private void showCompleteInfoDialog() {
        DialogHelper2.showDialogFragment(getFragmentManager(),
                new CtripDialogExchangeModelBuilder(
                        CtripDialogType.EXCUTE,
                        "GO_COMPLETE_INFO")
                        .setBackable(true)
                        .setSpaceable(true)
                        .setPostiveText(getString(R.string.youth_go_complete))
                        .setNegativeText(getString(R.string.cancel))
                        .setDialogContext(getString(R.string.youth_complete_info_tip))
                        .creat(), this,
                (CtripBaseActivityV2) getActivity());
    }


    /**
     * 业务信息回调
     */
    ServerInterface refreshCallback = new ServerInterface() {
        @Override
        public void onCancel(String sender, ResponseModel response) {
        }

        @Override
        public void onFail(String sender, ResponseModel response, boolean local) {
            // Shows the error, stops the pull animation, hides the paging spinner and clears
            // refreshing, so the next load reports to loadingLayout again.
            ToastUtil.show(response.getErrorInfo());
            refreshListView.onRefreshComplete();
            loadingMoreLayout.setVisibility(View.GONE);
            refreshing = false;
        }

        @Override
        public void onSuccess(String sender, ResponseModel response, boolean cache) {
            updateFeedList();
        }

        @Override
        public void onStart(SenderResultModel senderResultModel) {

        }
    };

    /**
     * CtripLoadingLayout回调
     */
    private LoadingCallback loadingCallback = new LoadingCallback() {
        @Override
        public void onCancel(String sender, ResponseModel response) {
        }

        @Override
        public void onFail(String sender, ResponseModel response,
                      boolean dirty) {
        }

        @Override
        public void onSuccess(String url, ResponseModel response,
                      boolean cache) {
            updateFeedList();
        }
    };

    ServerInterface deleteCallback = new ServerInterface() {
        @Override
        public void onStart(SenderResultModel senderResultModel) {

        }

        @Override
        public void onCancel(String url, ResponseModel response) {

        }

        @Override
        public void onSuccess(String url, ResponseModel response, boolean cache) {
            // Rebuilds the list from squareHomeCache, which the delete request has updated.
            updateFeedList();
        }

        @Override
        public void onFail(String url, ResponseModel response, boolean cache) {
            ToastUtil.show(response.getErrorInfo());
        }
    };

    /**
     * 获取同校Feeds完成后，如果Feed列表为空则显示空页，否则显示feed列表
     */
    final void updateFeedList() {
        // Copies the cache's current list into feedModels in place, so the adapter keeps the same
        // list object.
        if (squareHomeCache != null) {
            ArrayList<FeedInformationModel> feeds = squareHomeCache
                    .getCurrentFeedListModel().feedList;
            feedModels.clear();
            if (feeds != null && feeds.size() > 0) {
                feedModels.addAll(feeds);
            } else {
                // An empty or missing list shows the no-data view, and its publish button is wired
                // to onClick each time.
                loadingLayout.showNoDataView();
                publishButton = (Button) loadingLayout.getNoDataView().findViewById(R.id.btn_publish);
                publishButton.setOnClickListener(this);
            }
            feedAdapter.notifyDataSetChanged();
            refreshListView.onRefreshComplete();

            if (refreshing) {
                refreshing = false;
            }

            // With updateCount 5 the tip reads "5条更新哦～"; message 2320 hides it after 3000 ms.
            if (squareHomeCache.updateCount > 0) {
                newMsgTipText.startAnimation(slideInAnimation);
                newMsgTipText.setVisibility(View.VISIBLE);
                newMsgTipText.setText(squareHomeCache.updateCount + "条更新哦～");
                feedHandler.sendEmptyMessageDelayed(2320, 3000L);
            }
        }
    }

    /***
     * 评论增加的回调
     */
    ServerInterface commentCallback = new ServerInterface() {
        @Override
        public void onStart(SenderResultModel senderResultModel) {
        }

        @Override
        public void onCancel(String url, ResponseModel response) {
        }

        @Override
        public void onFail(String url, ResponseModel response, boolean cache) {
            // Passes false and null so that the adapter can settle its pending comment without
            // adding one.
            feedAdapter.addComment(false, null);
            ToastUtil.show(response.getErrorInfo());
        }

        @Override
        public void onSuccess(String url, ResponseModel response, boolean cache) {
            // Takes the last entry of feedDetailCache.commentList as the newly added comment.
            feedAdapter
                    .addComment(true, feedDetailCache.commentList
                            .get(feedDetailCache.commentList.size() - 1));
        }
    };

    /**
     * 有新发布的Feed时插入列表顶部，否则重新加载列表
     */
    @Override
    public void onSendComplete() {
        // A feed can be put at the top only when a list is already shown and a published feed is
        // waiting; otherwise the whole list is reloaded.
        if (feedModels != null && feedModels.size() > 0
                && CtripBaseApplication.getInstance().publishedFeed != null) {
            // Inserted at index 0 in both the cache and feedModels so that they stay in the same
            // order.
            squareHomeCache.getCurrentFeedListModel().feedList
                    .add(0, CtripBaseApplication.getInstance().publishedFeed);
            feedModels.add(0, CtripBaseApplication.getInstance().publishedFeed);
            feedAdapter.notifyDataSetChanged();
            // Cleared so that the same feed is not inserted twice.
            CtripBaseApplication.getInstance().publishedFeed = null;

        } else {
            loadFeedList(
                    SquareHomeCacheBean.eSquareType.SquareType_SameSchool, schoolId);
        }

    }


    @Override
    public void onPositiveBtnClick(String dialogTag) {
        // Deletes the feed whose id message 2308 stored; deleteCallback then refreshes the list.
        if ("CONFIRM_REMOVE_FEEDS".equals(dialogTag)) {
            SenderResultModel senderResult = SquareHomeSender.getInstance()
                    .sendDeleteFeed(squareHomeCache, deleteFeedId);
            BussinessSendModelBuilder senderBuilder = new BussinessSendModelBuilder(
                    senderResult);
            senderBuilder
                    .setShowErrorInfo(true)
                    .setNeedRetry(true)
                    .setServerInterface(deleteCallback)
                    .setBackable(false)
                    .setShowLoading(true);
            senderBuilder.setProcessText(getString(R.string.loading));
            ExchangeSender.send(senderBuilder.create(), this, mCtripBaseActivityV2);
        } else if ("GO_COMPLETE_INFO".equals(dialogTag)) {
            // Opens the current user's personal info screen so the profile can be completed.
            YouthNavigator.openPersonalInfo(getActivity(), this,
                    SessionCache.getInstance().getUserInfoViewModel().userID, true);
        }
    }

    @Override
    public void onNegtiveBtnClick(String dialogTag) {
        // do nothing
    }

    @Override
    public ArrayList<ServerInterface> getServerInterfaces(String tag)
    {
        // Returns the loading layout for every tag.
        ArrayList<ServerInterface> serverList = new ArrayList<ServerInterface>();
        serverList.add(loadingLayout);
        return serverList;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.load_layout_dail_btn:
                ActionLogUtil.logAction("c_phonecall");
                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2) getActivity());
                break;
            case R.id.load_layout_refreash_btn:
                ActionLogUtil.logAction("c_retry");
                loadFeedList(
                        SquareHomeCacheBean.eSquareType.SquareType_SameSchool, schoolId);
                break;
            case R.id.common_titleview_btn_left:
                ActionLogUtil.logAction("c_back");
                goBack();
                break;
            case R.id.btn_publish:
                // A member login goes straight to the publish checks; otherwise login starts with
                // callback id 1 and tag LOGIN_BEFORE_PUBLISH, which handleLoginResult picks up
                // later.
                if (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin){
                    checkAndPublish();
                }else {
                    LoginHelper2.goLogin(new LoginModelBuilder(
                            1, "LOGIN_BEFORE_PUBLISH").creat(), mCtripBaseActivityV2);
                }
                break;
            case R.id.bottom_comment_commit:
                Pair<Integer,Integer> ids = (Pair<Integer,Integer>) v.getTag();
                if(ids!=null){
                    submitComment(true,ids.first, ids.second);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Resumes the publish flow after login when the result carries the LOGIN_BEFORE_PUBLISH tag.
     */
    public void handleLoginResult(Intent data) {
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            // Defaults to -1 when missing; only callback tags 1 to 3 continue to checkAndPublish.
            int loginCallbackTag = bundle.getInt("login callback tag",
                    -1);
            String loginDialogTag = bundle
                    .getString("login fragment tag");

            if ("LOGIN_BEFORE_PUBLISH".equals(loginDialogTag)) {
                switch (loginCallbackTag) {
                    case 1:
                    case 2:
                    case 3:
                        checkAndPublish();
                        break;

                    default:
                        break;
                }
            }
        }
    }


    @Override
    public void onResume() {
        // Removes the cover shown before the comment list or feed detail was opened.
        coverView.setVisibility(View.GONE);
        if (CtripBaseApplication.getInstance().feedDeleted) {
            if (deletePosition < 0) {
                deletePosition = 0;
            }
            // Removes the row from both the cache and feedModels so that a later updateFeedList
            // does not bring it back.
            squareHomeCache.getCurrentFeedListModel().feedList.remove(deletePosition);
            feedModels.remove(deletePosition);
            if (feedModels.size() == 0) {
                loadingLayout.showNoDataView();
                publishButton = (Button) loadingLayout.getNoDataView().findViewById(R.id.btn_publish);
                publishButton.setOnClickListener(this);
            }
            feedAdapter.notifyDataSetChanged();

            // Cleared after it is handled, so that each deletion is applied once.
            CtripBaseApplication.getInstance().feedDeleted = false;
        }
        if (CtripBaseApplication.getInstance().feedPublished) {
            // Cleared before onSendComplete runs, so that a reload started there cannot handle it
            // a second time.
            CtripBaseApplication.getInstance().feedPublished = false;
            onSendComplete();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Hides the keyboard when leaving, so that it does not stay over the next screen.
        KeyboardHelper.hideKeyboard(SchoolListFragment.this);
        super.onPause();
    }
}
