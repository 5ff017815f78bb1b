/*
 * Runs one tab of a feed square (hot, same school, same city, attention or latest) as a
 * pull-to-refresh list. The tab comes from the "clickIndex" argument. loadCurrentTabFeeds routes
 * it to loadFeeds, which sends a request that fills SquareHomeCacheBean. A callback then calls
 * onFeedListLoaded, which copies the cache bean's current list into feedList, the list the adapter
 * shows. Row actions from FeedListAdapter2 arrive as messages on feedHandler, and dialog and login
 * results come back through onPositiveBtnClick and handleLoginResult. Deletes and publishes made
 * on other screens are picked up in onResume through flags on CtripBaseApplication.
 */
package ctrip.android.youth.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ctrip.android.asyncimageloader.core.DisplayImageOptions;
import com.ctrip.android.asyncimageloader.core.ImageLoader;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.youth.R;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.android.youth.activity.SchoolListActivity;
import ctrip.android.youth.adapter.FeedListAdapter2;
import ctrip.android.youth.imageloader.ImageLoader2;
import ctrip.android.youth.pulltofresh.library.PullToRefreshBase;
import ctrip.android.youth.pulltofresh.library.PullToRefreshListView;
import ctrip.android.youth.pulltofresh.library.OnLastItemVisibleListener;
import ctrip.android.youth.pulltofresh.library.OnRefreshListener2;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.PhoneUtil;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.cache.SessionCache;
import ctrip.foundation.util.StringUtil;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.youth.model.FeedInformationModel;
import ctrip.business.youth.model.NewNotificationSummaryModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.mine.MyHomeSender;
import ctrip.sender.square.FeedDetailSender;
import ctrip.sender.square.SquareHomeSender;
import ctrip.viewcache.mine.MyHomeCacheBean;
import ctrip.viewcache.mine.MyMessageCacheBean;
import ctrip.viewcache.square.SquareHomeCacheBean;

import java.util.ArrayList;

public class NewSquareListFragment extends SquareBaseFragment implements View.OnClickListener,
        DialogButtonListener2 {

    /**
     * Tab requested by the fragment arguments; currentTab only takes this value once
     * loadCurrentTabFeeds or refreshIfExpired actually switches to it, and the button handlers and
     * empty view decide by currentTab.
     */
    public int tabIndex = 0;
    public int currentTab = 0;
    private FrameLayout titleLeftButton;
    private FrameLayout addButton;
    PullToRefreshListView pullRefreshListView;
    private ListView listView;
    private TextView loadCompleteText;
    private TextView emptyText;
    private Button publishButton;
    private View footerView;
    private FrameLayout footerContainer;
    private Bundle loginExtras;
    /**
     * The list object handed to the adapter in onCreateView; it is only cleared and refilled,
     * never replaced, so the adapter keeps seeing the same rows.
     */
    ArrayList<FeedInformationModel> feedList;
    /**
     * Cached list for tabIndex looked up by refreshIfExpired; it keeps its last value when
     * cacheBean is null.
     */
    ArrayList<FeedInformationModel> currentFeeds;
    FeedListAdapter2 adapter;
    private ImageLoader2 imageLoader;
    private CtripTextView titleText;
    private CityModel cityModel;
    /**
     * Holds one feed list per square type; loadFeeds creates it on first use and sets which type
     * is current, so getCurrentFeedListModel follows the last tab loaded.
     */
    SquareHomeCacheBean cacheBean;
    LinearLayout loadingMoreLayout;
    /**
     * Feed id taken from the row in message 2308 and used by onPositiveBtnClick for the delete
     * request; -1 until a row is chosen.
     */
    int pendingDeleteFeedId = -1;
    int pendingDeletePosition = -1;
    /**
     * True only during a pull-down refresh; it makes loadFeeds use feedListCallback instead of the
     * full-page loading layout, and success or failure sets it back to false.
     */
    boolean isPullRefresh = false;
    TextView newMsgTip;
    private SharedPreferences preferences;
    /**
     * Host-supplied hook that checkPublishPermission calls on tabs 0 and 3 instead of opening the
     * action menu.
     */
    private OnDoneListener listActionListener;
    private RelativeLayout titleBar;
    private ImageView titleLine;
    private Button completeButton;
    private ImageView emptyIcon;
    private LinearLayout schoolLessInfoLayout;
    private LinearLayout msgTipLayout;
    private ImageView tipIcon;
    private TextView tipMsg;
    private DisplayImageOptions displayOptions;
    private CtripLoadingLayout loadingLayout;

    /**
     * Receives messages from FeedListAdapter2 and ImageLoader2, which are both given
     * this handler in onCreateView.
     */
    private Handler feedHandler = new Handler() {
        // Created without a Looper, so it runs on the looper of the thread that builds the
        // fragment. msg.obj carries a boxed int or a String, depending on the code.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 2309: praise a feed
                case 2309:
                    // msg.obj is the feed id, and the cache bean is passed along so the request
                    // can update the cached feed.
                    SquareHomeSender.getInstance().sendAddPraise(cacheBean,
                            (int) msg.obj);
                    break;
                // 2310: cancel a praise
                case 2310:
                    SquareHomeSender.getInstance().sendCancelPraise(cacheBean,
                            (int) msg.obj);
                    break;
                // 2313: open the school list
                case 2313:
                    // obj is the school name and arg1 its id, passed to SchoolListActivity under
                    // the keys "name" and "id".
                    Intent intent2 = new Intent();
                    intent2.setClass(getActivity(),
                            SchoolListActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("name", (String) msg.obj);
                    bundle2.putInt("id", msg.arg1);
                    intent2.putExtras(bundle2);
                    startActivity(intent2);
                    break;
                // Only redraws the rows from feedList as they stand.
                case 2326:
                    adapter.notifyDataSetChanged();
                    break;
                // 2311: open a feed's detail at its comments, remembering its position
                case 2311:
                    // Remembered so removeDeletedFeed can drop this row if the feed is deleted
                    // from its detail page. Case 2312 finds the position from the feed id.
                    pendingDeletePosition = msg.arg1;
                    // obj is the feed id, and the remembered arg1 must index feedList, since
                    // removeDeletedFeed removes by that index.
                    YouthNavigator.openFeedDetail((int) msg.obj, 1, NewSquareListFragment.this);
                    break;
                case 2312:
                    // Reset first so a feed that is no longer in the list leaves no stale position
                    // behind; if the id appears twice, the last match wins.
                    pendingDeletePosition = -1;
                    for (int i = 0; i < feedList.size(); i++) {
                        if (feedList.get(i).feedID == (int) msg.obj) {
                            pendingDeletePosition = i;
                        }
                    }
                    YouthNavigator.openFeedDetail((int) msg.obj, 0, NewSquareListFragment.this);
                    break;
                // 2327: all comments of a feed (obj poster uid, arg1 feed id, arg2 comment count)
                case 2327:
                    YouthNavigator.openCommentList(getActivity(), NewSquareListFragment.this,
                            (String) msg.obj, msg.arg1, msg.arg2);
                    break;
                // 2340: comment on a row; this list has no comment bar of its own, so the feed's
                // detail opens at its comments, and the tabs the adapter hid show again
                case 2340:
                    // arg1 is kept as the position to remove if the feed is deleted from its
                    // detail page, as in 2311; here the feed id comes from the message's data
                    // bundle under "FEED_ID_KEY", not from obj.
                    pendingDeletePosition = msg.arg1;
                    for (int id : new int[]{R.id.tab_line, R.id.tab_host_index}) {
                        // The tab views belong to the host activity's layout, so each one is
                        // null-checked before it is shown.
                        View tabView = getActivity().findViewById(id);
                        if (tabView != null) {
                            tabView.setVisibility(View.VISIBLE);
                        }
                    }
                    YouthNavigator.openFeedDetail(msg.getData().getInt("FEED_ID_KEY"), 1, NewSquareListFragment.this);
                    break;
                // 2308: ask before removing a feed
                case 2308:
                    // obj is an index into feedList, not a feed id. The dialog key
                    // "CONFIRM_REMOVE_FEEDS" sends the positive answer to onPositiveBtnClick, and
                    // cancelling leaves pendingDeleteFeedId to be overwritten by the next delete.
                    FeedInformationModel f = feedList.get((int) msg.obj);
                    pendingDeleteFeedId = f.feedID;
                    CtripDialogExchangeModelBuilder builder2 = new CtripDialogExchangeModelBuilder(
                            CtripDialogType.EXCUTE, "CONFIRM_REMOVE_FEEDS");
                    builder2.setDialogTitle("");
                    builder2.setDialogContext("确定要删除吗？");
                    builder2.setPostiveText("删除");
                    builder2.setNegativeText("取消");
                    builder2.setSpaceable(true);
                    builder2.setBackable(true);
                    CtripDialogExchangeModel dialogExchangeModel2 = builder2
                            .creat();
                    DialogHelper2.showDialogFragment(getFragmentManager(),
                            dialogExchangeModel2, NewSquareListFragment.this,
                            mCtripBaseActivityV2);
                    break;
                // 2320: hide the "new updates" tip
                case 2320:
                    // Sent by onFeedListLoaded with a 3000 ms delay, so the tip slides out three
                    // seconds after it appears.
                    newMsgTip.startAnimation(slideOutAnimation);
                    newMsgTip.setVisibility(View.GONE);
                    break;
                case 2325:
                    // The "LOGIN_BEFORE_OPER" tag brings the login result back to
                    // handleLoginResult, which only sets loginBeforeOperDone and reloads nothing.
                    CtripLoginModel loginModel2 = new CtripLoginModel.LoginModelBuilder(
                            1,
                            "LOGIN_BEFORE_OPER").creat();
                    LoginHelper2.goLogin(loginModel2, getActivity());
                    break;
                case 2321:
                    // Shows the same complete-your-profile dialog as checkPublishPermission; its
                    // positive button opens personal info in onPositiveBtnClick.
                    CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(
                            CtripDialogType.EXCUTE, "GO_COMPLETE_INFO");
                    builder.setBackable(true)
                            .setSpaceable(true)
                            .setPostiveText(getString(R.string.youth_go_complete))
                            .setNegativeText(getString(R.string.cancel))
                            .setDialogContext(getString(R.string.youth_complete_info_tip));
                    CtripDialogExchangeModel dialogExchangeModel = builder.creat();
                    DialogHelper2.showDialogFragment(getFragmentManager(), dialogExchangeModel,
                            NewSquareListFragment.this, (CtripBaseActivityV2) getActivity());
                    break;
                default:
                    // Any other code only ends the pull-to-refresh animation.
                    pullRefreshListView.onRefreshComplete();
                    break;
            }
        }

    };



    /**
     * Stamps the header's last-updated label with the current date and time, then reloads the tab
     * from the top when pulled from the start, or fetches the next page when fromEnd is true.
     */
    private void refreshFeeds(PullToRefreshBase<ListView> refreshView, boolean fromEnd) {
        String label = DateUtils.formatDateTime(getActivity().getApplicationContext(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        if (!fromEnd) {
            loadCurrentTabFeeds();
        } else {
            loadMoreFeeds();
        }
    }

    /**
     * Requires loadCompleteText and loadingLayout, so it may only run after onCreateView.
     */
    private void loadFeeds(SquareHomeCacheBean.eSquareType type, int cityId,
                           String cityName) {
        loadCompleteText.setVisibility(View.GONE);
        if (cacheBean == null) {
            cacheBean = new SquareHomeCacheBean();
        }
        cacheBean.setCurrentSquareType(type);
        SenderResultModel result = SquareHomeSender.getInstance()
                .sendGetSquareFeedList(cacheBean, type, cityId, cityName);
        // The new request's token is handed to cancelOtherSession under this fragment's tag before
        // the request is sent.
        cancelOtherSession("NewSquareListFragment",
                result.getToken());
        BussinessSendModelBuilder sendModelBuilder = new BussinessSendModelBuilder(
                result);
        // A pull refresh reports to feedListCallback, so the rows stay visible under the refresh
        // header. Any other load reports to loadingLayout, whose loadingCallback ends in
        // onFeedListLoaded or clears the list on failure.
        if (isPullRefresh) {
            sendModelBuilder.setShowLoading(true).setServerInterface(feedListCallback)
                    .setCancelable(true);
        } else {
            sendModelBuilder.setShowLoading(true)
                    .setServerInterface(loadingLayout).setCancelable(true);

        }
        ExchangeSender.send(sendModelBuilder.create(), this, null);
    }

    /**
     * Only needs the cache bean, since the sender works out the next page from the cached list;
     * cacheBean must already exist from an earlier loadFeeds.
     */
    private void loadMoreFeeds() {
        SenderResultModel result = SquareHomeSender.getInstance().sendGetMoreFeeds(
                cacheBean);
        cancelOtherSession("NewSquareListFragment",
                result.getToken());
        // The request is built either way, but it is only sent while the fragment is attached,
        // because ExchangeSender needs the fragment's activity context.
        if (getActivity() != null) {
            // Hides the full-page loading state so paging shows only the footer spinner.
            loadingLayout.hideLoading();
            BussinessSendModelBuilder sendModelBuilder = new BussinessSendModelBuilder(
                    result);
            sendModelBuilder.setNeedCallBack(false).setServerInterface(feedListCallback)
                    .setCancelable(true);
            ExchangeSender.send(sendModelBuilder.create(), this, null);
        }
    }

    /**
     * Used for pull refreshes and for more-pages requests. A failure toasts the server's error
     * text, stops the header and footer spinners and ends pull mode, leaving the rows already
     * shown.
     */
    ServerInterface feedListCallback = new ServerInterface() {
        @Override
        public void onFail(String arg0, ResponseModel arg1, boolean arg2) {
            ToastUtil.show(arg1.getErrorInfo());
            pullRefreshListView.onRefreshComplete();
            loadingMoreLayout.setVisibility(View.GONE);
            isPullRefresh = false;
        }

        @Override
        public void onCancel(String arg0, ResponseModel arg1) {

        }

        @Override
        public void onStart(SenderResultModel arg0) {

        }

        @Override
        public void onSuccess(String arg0, ResponseModel arg1, boolean arg2) {
            onFeedListLoaded();
        }
    };

    /**
     * Always rebuilds feedList from the whole cached list, so a more-pages response that the
     * sender appends to the cache redraws all rows. Example: a cached list of 20 after a page of
     * 10 more clears feedList and adds all 20.
     */
    final void onFeedListLoaded() {
        if (cacheBean != null) {
            ArrayList<FeedInformationModel> list;
            list = cacheBean.getCurrentFeedListModel().feedList;
            feedList.clear();
            // An empty or missing list leaves feedList cleared and switches the loading layout to
            // its no-data view.
            if (list != null && list.size() > 0) {
                feedList.addAll(list);
            } else {
                showEmptyView();
            }
            adapter.setPosition(tabIndex);
            adapter.notifyDataSetChanged();
            pullRefreshListView.onRefreshComplete();
            if (isPullRefresh) {
                isPullRefresh = false;
            }
            // Example: an updateCount of 5 shows "5条更新哦～" and queues message 2320 to hide it after
            // 3000 ms.
            if (cacheBean.updateCount > 0) {
                newMsgTip.startAnimation(slideInAnimation);
                newMsgTip.setVisibility(View.VISIBLE);
                newMsgTip.setText(cacheBean.updateCount + "条更新哦～");
                feedHandler.sendEmptyMessageDelayed(2320, 3000L);
            }

            // Only the hot and attention tabs record a load time; refreshIfExpired compares these
            // two keys against a five-minute limit.
            if (tabIndex == 0) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putLong("hotRefreshTime", System.currentTimeMillis());
                editor.commit();
            }

            if (tabIndex == 3) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putLong("attentionRefreshTime", System.currentTimeMillis());
                editor.commit();
            }
        }
    }


    /**
     * Registered with loadingLayout in onCreateView; it handles full-page loads, where a failure
     * empties the shown list instead of keeping old rows.
     */
    private LoadingCallback loadingCallback = new LoadingCallback() {
        @Override
        public void onFail(String arg0, ResponseModel arg1,
                                    boolean arg2) {
            feedList.clear();
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onSuccess(String arg0, ResponseModel arg1,
                                     boolean arg2) {
            onFeedListLoaded();
        }

    };

    /**
     * Publishing needs a complete profile and a userStatus of 0. Any other status only shows the
     * forbidden toast. An incomplete profile asks the user to complete it, through the
     * "GO_COMPLETE_INFO" dialog key handled in onPositiveBtnClick.
     */
    private void checkPublishPermission() {
        MyHomeCacheBean homeCache = MyHomeCacheBean.getInstance();
        if (homeCache.isProfileComplete) {
            if (homeCache.userStatus == 0) {
                // On the hot and attention tabs the host decides through listActionListener, and
                // does nothing if none is set; every other tab opens the base class's action menu.
                switch (currentTab) {
                    case 0:
                    case 3:
                        if (listActionListener != null) {
                            listActionListener.onDone();
                        }
                        break;
                    default:
                        showFullActionMenu();
                }
            } else {
                ToastUtil.show(getString(R.string.youth_forbidden_info_tip));
            }
        } else {
            if (currentTab == 1) {
                ActionLogUtil.logAction("c_school_go_complete");
            }
            CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(
                    CtripDialogType.EXCUTE, "GO_COMPLETE_INFO");
            builder.setBackable(true)
                    .setSpaceable(true)
                    .setPostiveText(getString(R.string.youth_go_complete))
                    .setNegativeText(getString(R.string.cancel))
                    .setDialogContext(getString(R.string.youth_complete_info_tip));
            CtripDialogExchangeModel dialogExchangeModel = builder.creat();
            DialogHelper2.showDialogFragment(getFragmentManager(), dialogExchangeModel,
                    this, (CtripBaseActivityV2) getActivity());
        }
    }

    /**
     * Used only for the confirmed delete. On success it rebuilds the rows from the cache bean's
     * current list, which is the bean the delete request was given.
     */
    ServerInterface deleteCallback = new ServerInterface() {
        @Override
        public void onFail(String arg0, ResponseModel arg1, boolean arg2) {
            ToastUtil.show(arg1.getErrorInfo());
        }

        @Override
        public void onCancel(String arg0, ResponseModel arg1) {

        }

        @Override
        public void onStart(SenderResultModel arg0) {

        }

        @Override
        public void onSuccess(String arg0, ResponseModel arg1, boolean arg2) {
            onFeedListLoaded();
        }
    };

    /**
     * The no-data view's children are looked up again on each call, so publishButton and emptyText
     * always point into the view being shown. Clicks on the button go to onClick as
     * R.id.btn_publish.
     */
    private void showEmptyView() {
        loadingLayout.showNoDataView();
        publishButton = (Button) loadingLayout.getNoDataView().findViewById(R.id.btn_publish);
        publishButton.setOnClickListener(this);
        emptyText = (TextView) loadingLayout.getNoDataView().findViewById(R.id.text_empty);
        emptyIcon = (ImageView) loadingLayout.getNoDataView().findViewById(R.id.ico_sorry);
        if (currentTab == 3) {
            // On the attention tab the text depends on whether the user already follows anyone
            // (follows above 0), and the button stays hidden there.
            if (MyHomeCacheBean.getInstance().userExtendInfo.follows > 0) {
                emptyText.setText(getString(R.string.youth_attention_empty_info_tip2));
            } else {
                emptyText.setText(getString(R.string.youth_attention_empty_info_tip));
            }
            publishButton.setText(getString(R.string.youth_attention_empty_btn_text));
            emptyIcon.setImageDrawable(getResources().getDrawable(R.drawable.youth_ico_follow_expression01));
            publishButton.setVisibility(View.GONE);
        } else {
            emptyText.setText(getString(R.string.youth_empty_info_tip));
            publishButton.setText(getString(R.string.youth_empty_btn_text));
            emptyIcon.setImageDrawable(getResources().getDrawable(R.drawable.youth_ico_sorry));
            publishButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Routes a login result by the module tag it was started with, and acts only on status values
     * 1, 2 and 3. A missing status reads as -1 and is ignored, like any other value.
     */
    public void handleLoginResult(Intent data) {
        loginExtras = data.getExtras();
        if (loginExtras != null) {
            int loginStatus = loginExtras.getInt("login callback tag", -1);
            String loginFromModule = loginExtras.getString("login fragment tag");
            // "LOGIN_BEFORE_QUERY" comes from loadCurrentTabFeeds for a guest on a members-only
            // tab, so a successful login retries that load.
            if ("LOGIN_BEFORE_QUERY".equals(loginFromModule)) {
                switch (loginStatus) {
                    case 1:
                    case 2:
                    case 3:
                        loadCurrentTabFeeds();
                        break;
                    default:
                        break;
                }
            } else if ("LOGIN_BEFORE_PUBLISH".equals(loginFromModule)) {
                switch (loginStatus) {
                    case 1:
                    case 2:
                    case 3:
                        checkPublishPermission();
                        break;
                    default:
                        break;
                }
            } else if ("LOGIN_BEFORE_OPER".equals(loginFromModule)) {
                switch (loginStatus) {
                    case 1:
                    case 2:
                    case 3:
                        CtripBaseApplication.getInstance().loginBeforeOperDone = true;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public void setListActionListener(OnDoneListener l) {
        listActionListener = l;
    }

    @Override
    public ArrayList<ServerInterface> getServerInterfaces(String key) {
        ArrayList<ServerInterface> callbacks = new ArrayList<ServerInterface>();
        callbacks.add(loadingLayout);
        return callbacks;
    }

    /**
     * footerContainer is emptied before footerView is added, because a view that already has a
     * parent cannot be added again. The footer then shows either the paging spinner or the
     * all-loaded text, depending on the current list's hasMore.
     */
    protected void loadNextPage() {
        footerContainer.removeAllViews();
        footerContainer.addView(footerView);
        if (cacheBean.getCurrentFeedListModel().hasMore) {
            loadingMoreLayout.setVisibility(View.VISIBLE);
            loadMoreFeeds();
        } else {
            loadingMoreLayout.setVisibility(View.GONE);
            loadCompleteText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSendComplete() {
        // The same-city tab (tabIndex 2) ignores new publishes.
        if (tabIndex != 2) {
            // A feed published while rows are shown is put at index 0 of both the cached list and
            // feedList, which keeps the two aligned for removeDeletedFeed. The application's
            // publishedFeed is then cleared so it is inserted only once. Without rows or a stored
            // feed the whole tab is reloaded instead.
            if (feedList != null && feedList.size() > 0
                    && CtripBaseApplication.getInstance().publishedFeed != null) {
                cacheBean.getCurrentFeedListModel().feedList.add(0, CtripBaseApplication
                        .getInstance().publishedFeed);
                feedList.add(0, CtripBaseApplication
                        .getInstance().publishedFeed);
                adapter.notifyDataSetChanged();
                CtripBaseApplication.getInstance().publishedFeed = null;
            } else {
                loadCurrentTabFeeds();
            }
        }
    }

    /**
     * Also asks MyHomeSender for the user's details on every call, which keeps profile
     * completeness and status current for the checks here and in checkPublishPermission.
     */
    public void loadCurrentTabFeeds() {
        msgTipLayout.setVisibility(View.GONE);
        MyHomeSender.getInstance().sendGetUserDetailInformation();
        // A pull refresh with currentTab at 0 just resends the hot query, without scrolling to the
        // top or retitling, since the list is already on that tab.
        if (isPullRefresh && currentTab == 0) {
            loadingLayout.removeView(loadingLayout.getNoDataView());
            loadFeeds(SquareHomeCacheBean.eSquareType.SquareType_Hot, 0, "");
        } else {
            if (tabIndex == 0) {
                loadingLayout.removeView(loadingLayout.getNoDataView());
                listView.setSelection(0);
                currentTab = tabIndex;
                titleText.setText("热门");
                loadFeeds(SquareHomeCacheBean.eSquareType.SquareType_Hot, 0, "");
            } else if (tabIndex == 2) {
                loadingLayout.removeView(loadingLayout.getNoDataView());
                listView.setSelection(0);
                currentTab = tabIndex;
                titleText.setText("同城");
                // Falls back to city id 0 with the name "上海" when no city was passed in the
                // arguments or its id is 0.
                if (cityModel != null && cityModel.cityID != 0) {
                    loadFeeds(
                            SquareHomeCacheBean.eSquareType.SquareType_SameCity,
                            cityModel.cityID, cityModel.cityName);
                } else {
                    loadFeeds(SquareHomeCacheBean.eSquareType.SquareType_SameCity, 0, "上海");
                }
            } else if (tabIndex == 4) {
                loadingLayout.removeView(loadingLayout.getNoDataView());
                listView.setSelection(0);
                currentTab = tabIndex;
                titleText.setText("最新");
                loadFeeds(SquareHomeCacheBean.eSquareType.SquareType_Latest, 0, "");
            } else {
                // Tabs 1 and 3 need a member login. A guest is sent to login with
                // "LOGIN_BEFORE_QUERY", and a success calls this method again through
                // handleLoginResult.
                if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin) {
                    loadingLayout.removeView(loadingLayout.getNoDataView());
                    listView.setSelection(0);
                    currentTab = tabIndex;
                    switch (currentTab) {
                        case 1:
                            titleText.setText("同校");
                            // Without a complete profile the same-school tab sends no request: it
                            // shows the prompt layout and empties the rows; refreshIfExpired hides
                            // that prompt again.
                            if (!MyHomeCacheBean.getInstance().isProfileComplete) {
                                loadingLayout.hideLoading();
                                schoolLessInfoLayout.setVisibility(View.VISIBLE);
                                feedList.clear();
                                adapter.notifyDataSetChanged();
                            } else {
                                loadingLayout.setVisibility(View.VISIBLE);
                                schoolLessInfoLayout.setVisibility(View.GONE);
                                loadFeeds(SquareHomeCacheBean.eSquareType.SquareType_SameSchool, 0, "");
                            }
                            break;
                        case 3:
                            titleText.setText("关注");
                            loadFeeds(SquareHomeCacheBean.eSquareType.SquareType_Attention, 0, "");
                            break;
                        default:
                            break;
                    }
                } else {
                    CtripLoginModel loginModel = new CtripLoginModel.LoginModelBuilder(
                            1,
                            "LOGIN_BEFORE_QUERY").creat();
                    LoginHelper2.goLogin(loginModel, mCtripBaseActivityV2);
                }
            }
        }
    }

    /**
     * Chooses whose avatar to show in the unread tip. If either timestamp string is empty, it uses
     * the comment summary when its count is above 0, else the praise summary. Otherwise the
     * strictly later timestamp wins and a tie goes to praise, so both strings must then be numeric
     * for Long.valueOf.
     */
    public void updateNotificationBar() {
        msgTipLayout.setVisibility(View.VISIBLE);
        NewNotificationSummaryModel model1 = MyHomeCacheBean.getInstance().noReadComment;
        NewNotificationSummaryModel model2 = MyHomeCacheBean.getInstance().noReadPriase;
        if (StringUtil.isEmpty(model1.lastNotificationTime) || StringUtil.isEmpty(model2.lastNotificationTime)) {
            if (model1.notificationCount > 0) {
                ImageLoader.getInstance().displayImage(model1.headImageURL, tipIcon, displayOptions);
            } else {
                ImageLoader.getInstance().displayImage(model2.headImageURL, tipIcon, displayOptions);
            }
        } else {
            if (Long.valueOf(model1.lastNotificationTime) > Long.valueOf(model2.lastNotificationTime)) {
                ImageLoader.getInstance().displayImage(model1.headImageURL, tipIcon, displayOptions);
            } else {
                ImageLoader.getInstance().displayImage(model2.headImageURL, tipIcon, displayOptions);
            }
        }
        // The count is the sum of both summaries, shown in green. Example: 2 unread comments and 3
        // praises give "5 条新消息".
        tipMsg.setText(Html.fromHtml("<font color='#39b54a'>" + (model1.notificationCount + model2.notificationCount) + "</font> 条新消息"));
    }

    /**
     * Same flow as the btn_add click without its per-tab logging.
     */
    public void onPublishButtonClick() {
        ActionLogUtil.logAction("c_send");
        if (ApplicationCache.getInstance().getLoginStatus() ==
                LoginStatusEnum.MemberLogin) {
            checkPublishPermission();
        } else {
            CtripLoginModel loginModel = new CtripLoginModel.LoginModelBuilder(
                    1,
                    "LOGIN_BEFORE_PUBLISH").creat();
            LoginHelper2.goLogin(loginModel, mCtripBaseActivityV2);
        }
    }


    /**
     * Reloads only the hot or attention tab, and only when its stored time is over 300000 ms (5 *
     * 60 * 1000) old; a missing stamp reads as 0, so the first call always reloads. The attention
     * tab also reloads on every call for a guest. Example: a stamp at 10:00:00 checked at 10:04:59
     * is 299000 ms old and does nothing.
     */
    public void refreshIfExpired() {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        }
        if ((tabIndex == 0 &&
                System.currentTimeMillis() - preferences.getLong("hotRefreshTime", 0) > 5 * 60 * 1000)
                || ((tabIndex == 3 &&
                (ApplicationCache.getInstance().getLoginStatus() != LoginStatusEnum.MemberLogin ||
                        System.currentTimeMillis() - preferences.getLong("attentionRefreshTime", 0) > 5 * 60 * 1000)))) {
            if (cacheBean != null) {
                switch (tabIndex) {
                    case 0:
                        currentFeeds = cacheBean.hotFeedModel.feedList;
                        break;
                    case 1:
                        currentFeeds = cacheBean.sameSchoolFeedModel.feedList;
                        break;
                    case 2:
                        currentFeeds = cacheBean.sameCityFeedModel.feedList;
                        break;
                    case 3:
                        currentFeeds = cacheBean.attentionFeedModel.feedList;
                        break;
                    case 4:
                        currentFeeds = cacheBean.latestFeedModel.feedList;
                        break;
                }
            }
            if (schoolLessInfoLayout.getVisibility() == View.VISIBLE) {
                schoolLessInfoLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
            }
            // With cached rows the list stays visible and only enters its pull-refresh state.
            // Without rows it goes through loadCurrentTabFeeds, which also covers the login prompt
            // for a guest on tab 3.
            if (currentFeeds != null && currentFeeds.size() > 0) {
                loadingLayout.removeView(loadingLayout.getNoDataView());
                currentTab = tabIndex;
                listView.setSelection(0);
                pullRefreshListView.setRefreshing(true);
            } else {
                loadCurrentTabFeeds();
            }
        }
    }

    /**
     * Emptying the cached attention list makes the next refreshIfExpired on tab 3 find no rows and
     * load through loadCurrentTabFeeds.
     */
    public void clearAttentionFeeds() {
        if (cacheBean != null) {
            cacheBean.attentionFeedModel.feedList.clear();
        }
    }

    /**
     * Removes the same index from the cache bean's current list and from feedList, so both lists
     * must stay aligned and hold that index. A negative position (none pending) removes nothing.
     * Clearing feedDeleted afterwards stops onResume from removing a second row.
     */
    public void removeDeletedFeed() {
        if (pendingDeletePosition < 0) {
            CtripBaseApplication.getInstance().feedDeleted = false;
            return;
        }
        cacheBean.getCurrentFeedListModel().feedList.remove(pendingDeletePosition);
        feedList.remove(pendingDeletePosition);
        pendingDeletePosition = -1;
        // When the last row goes, the empty view replaces the list, as after an empty load.
        if (feedList.size() == 0) {
            showEmptyView();
        }
        adapter.notifyDataSetChanged();
        CtripBaseApplication.getInstance().feedDeleted = false;
    }

    @Override
    public void onClick(View v) {
        // Clicks from the title bar, the add button, the loading layout's retry and dial buttons,
        // the unread tip and the complete-profile button all arrive here.
        switch (v.getId()) {
            case R.id.common_titleview_btn_left:
                CtripActionLogUtil.logCode("c_back");
                goBack();
                break;
            case R.id.btn_publish:
                // On the attention tab the empty view's button opens the friends screen; the break
                // leaves the switch before the publish code.
                if (currentTab == 3) {
                    YouthNavigator.openMyFriends(getActivity(), this);
                    break;
                }
                // outside the attention tab the empty view's button publishes like btn_add
            case R.id.btn_add:
                switch (currentTab) {
                    case 1:
                        ActionLogUtil.logAction("c_school_send");
                        break;
                    case 2:
                        ActionLogUtil.logAction("c_city_send");
                        break;
                }
                // A guest is sent to login with "LOGIN_BEFORE_PUBLISH", and handleLoginResult
                // resumes with checkPublishPermission.
                if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin) {
                    checkPublishPermission();
                } else{
                    CtripLoginModel loginModel = new CtripLoginModel.LoginModelBuilder(
                            1,
                            "LOGIN_BEFORE_PUBLISH").creat();
                    LoginHelper2.goLogin(loginModel, mCtripBaseActivityV2);
                }
                break;
            case R.id.load_layout_refreash_btn:
                CtripActionLogUtil.logCode("c_retry");
                loadCurrentTabFeeds();
                break;
            case R.id.load_layout_dail_btn:
                CtripActionLogUtil.logCode("c_phonecall");
                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2)getActivity());
                break;
            case R.id.msg_tip_layout:
                ActionLogUtil.logAction("c_new_msg_tip");
                // The tip is hidden before the message list opens at the comment type; onResume
                // keeps it hidden while both unread counts are 0.
                msgTipLayout.setVisibility(View.GONE);
                YouthNavigator.openMyMessages(getActivity(), this, MyMessageCacheBean.eMessageType.MessageType_Comment, 1, false);
                break;
            case R.id.btn_complete:
                ActionLogUtil.logAction("c_school_go_complete");
                YouthNavigator.openPersonalInfo(getActivity(), this, MyHomeCacheBean.getInstance().userBasicInfo
                        .uID, true);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds every view reference before anything loads, because the loaders and callbacks use
        // them without null checks. It then reads the tab and city from the arguments and starts
        // the first load.
        PageCode = "youth_go_square";
        View view = inflater.inflate(
                R.layout.youth_new_square_list_layout, null);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        footerView = inflater.inflate(R.layout.youth_load_more_footer, null);
        loadingMoreLayout = (LinearLayout) footerView.findViewById(R.id.loading_more_layout);
        loadCompleteText = (TextView) footerView.findViewById(R.id.load_complete);
        footerContainer = new FrameLayout(getActivity());
        schoolLessInfoLayout = (LinearLayout) view.findViewById(R.id.school_less_info_layout);
        msgTipLayout = (LinearLayout) view.findViewById(R.id.msg_tip_layout);
        tipIcon = (ImageView) msgTipLayout.findViewById(R.id.tip_icon);
        tipMsg = (TextView) msgTipLayout.findViewById(R.id.tip_msg);
        // The same placeholder drawable covers loading, an empty URL and failure. RGB_565 stores 2
        // bytes per pixel instead of the 4 of ARGB_8888.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.youth_ico_plaza_toux)
                .showImageForEmptyUri(R.drawable.youth_ico_plaza_toux)
                .showImageOnFail(R.drawable.youth_ico_plaza_toux)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        completeButton = (Button) schoolLessInfoLayout.findViewById(R.id.btn_complete);
        completeButton.setOnClickListener(this);
        msgTipLayout.setOnClickListener(this);
        titleBar = (RelativeLayout) view.findViewById(R.id.btn_title_bar);
        titleLine = (ImageView) view.findViewById(R.id.line);
        newMsgTip = (TextView) view.findViewById(R.id.newMsgTip);
        titleText = (CtripTextView) view.findViewById(R.id.btn_title);
        loadingLayout = (CtripLoadingLayout) view.findViewById(R.id.loading_view);
        loadingLayout.setCallBackListener(loadingCallback);
        loadingLayout.setRefreashClickListener(this);
        loadingLayout.setDailClickListener(this);
        titleLeftButton = (FrameLayout) view.findViewById(R.id.common_titleview_btn_left);
        titleLeftButton.setOnClickListener(this);
        addButton = (FrameLayout) view.findViewById(R.id.btn_add);
        addButton.setOnClickListener(this);
        pullRefreshListView = (PullToRefreshListView) view.findViewById(R
                .id.pull_refresh_list);
        // Only pulling from the start is enabled; further pages are requested by loadNextPage when
        // the last row becomes visible.
        pullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullRefreshListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Set before the reload so loadFeeds picks feedListCallback and
                // loadCurrentTabFeeds skips the scroll and title change on the hot tab.
                isPullRefresh = true;
                refreshFeeds(refreshView, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshFeeds(refreshView, true);
            }
        });
        pullRefreshListView.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                loadNextPage();
            }
        });
        listView = pullRefreshListView.getRefreshableView();
        registerForContextMenu(listView);
        feedList = new ArrayList<FeedInformationModel>();
        // The adapter receives feedHandler, and row actions come back to it as the message codes
        // handled above.
        adapter = new FeedListAdapter2(getActivity(),
                NewSquareListFragment.this, feedList, feedHandler,
                sharePopup, false);
        listView.setAdapter(adapter);
        // The container is a non-selectable footer; it stays empty until loadNextPage puts
        // footerView into it.
        listView.addFooterView(footerContainer, null, false);
        // The image loader shares feedHandler and the list view with the adapter, which it is then
        // attached to as a listener.
        imageLoader = new ImageLoader2(
                R.drawable.youth_ico_loading,
                R.drawable.youth_ico_failure,
                pullRefreshListView, feedHandler);
        adapter.setListener(imageLoader);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Without arguments tabIndex stays 0 (hot) and cityModel stays null, so the same-city
            // tab would use the fallback city.
            tabIndex = bundle.getInt("clickIndex", 0);
            switch (tabIndex) {
                case 1:
                case 2:
                case 4:
                    // Only the same-school, same-city and latest tabs show this fragment's own
                    // title bar and line.
                    titleBar.setVisibility(View.VISIBLE);
                    titleLine.setVisibility(View.VISIBLE);
                    break;
            }
            cityModel = (CityModel) bundle.getSerializable("cityModel");
        }
        // The current tab starts loading as soon as the view is built; a guest is asked to log in
        // for the attention page once it is chosen (refreshIfExpired), not when the pager builds
        // it beside hot.
        if (tabIndex != 3 || ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin) {
            loadCurrentTabFeeds();
        }
        return view;
    }

    /** 删除 on an own row's share sheet: the same confirmation as the row's delete. */
    @Override
    public void onDelete() {
        // Finds the row whose id matches the share sheet's feed id and sends its index as message
        // 2308. If no row matches, no message is sent and no dialog appears.
        Message msg = new Message();
        msg.what = 2308;
        for (int i = 0; i < feedList.size(); i++) {
            if (feedList.get(i).feedID == CtripBaseApplication.getInstance().shareFeedId) {
                msg.obj = i;
                feedHandler.sendMessage(msg);
                return;
            }
        }
    }

    /** 举报 on another user's row's share sheet. */
    @Override
    public void onReport() {
        // The toast is shown before the report is sent and does not wait for its result; no cache
        // bean is passed to the sender.
        ToastUtil.show("您的举报已提交");
        FeedDetailSender.getInstance().sendReportFeed(null, CtripBaseApplication.getInstance().shareFeedId);
    }

    @Override
    public void onNegtiveBtnClick(String key) {

    }

    @Override
    public void onPositiveBtnClick(String key) {
        if ("CONFIRM_REMOVE_FEEDS".equals(key)) {
            // Deletes the feed id chosen in message 2308; the result reaches deleteCallback, and
            // the loading cover blocks the screen until it arrives.
            SenderResultModel result = SquareHomeSender.getInstance()
                    .sendDeleteFeed(cacheBean, pendingDeleteFeedId);
            BussinessSendModelBuilder builder = new BussinessSendModelBuilder(
                    result);
            builder.setShowLoading(true).setCancelable(true)
                    .setServerInterface(deleteCallback).setShowErrorInfo(false).setShowCover(true);
            builder.setProcessText(getString(R.string.loading));
            ExchangeSender.send(builder.create(), NewSquareListFragment.this,
                    mCtripBaseActivityV2);

        } else if ("GO_COMPLETE_INFO".equals(key)) {
            // Opens personal info for the session's user id, while the btn_complete click uses the
            // cached user's uID.
            YouthNavigator.openPersonalInfo(getActivity(), this, SessionCache.getInstance().getUserInfoViewModel().userID, true);
        }
    }

    @Override
    public void onResume() {
        // Acts on a delete flagged by a detail page only when the flag's source is 0;
        // removeDeletedFeed clears the flag in both of its branches.
        if (CtripBaseApplication.getInstance().feedDeleted
                && CtripBaseApplication.getInstance().feedDeleteSource == 0) {
            removeDeletedFeed();
        }
        NewNotificationSummaryModel model1 = MyHomeCacheBean.getInstance().noReadComment;
        NewNotificationSummaryModel model2 = MyHomeCacheBean.getInstance().noReadPriase;
        // The unread tip is hidden here only when both counts are 0; showing it again is left to
        // updateNotificationBar.
        if (model1.notificationCount == 0 && model2.notificationCount == 0) {
            msgTipLayout.setVisibility(View.GONE);
        }
        // The flag is cleared before onSendComplete, so one publish is handled once even if onResume
        // runs again.
        if (CtripBaseApplication.getInstance().feedPublished) {
            CtripBaseApplication.getInstance().feedPublished = false;
            onSendComplete();
        }
        Log.d("tag", "SquareListFragment onResume");
        // The base class's onResume runs only after the deleted and published feeds have been
        // applied.
        super.onResume();
    }
}
