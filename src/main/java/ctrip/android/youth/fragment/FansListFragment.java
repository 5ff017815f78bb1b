/*
 * Shows a pull-to-refresh list of one user's fans or follows, chosen by the type argument, loaded
 * by FansFollowsSender into a shared FansFollowsCacheBean. A full load goes through loadFollows
 * and reports to the loading layout (first load, retry, login return) or to senderCallback
 * (pull-down); both success paths end in populateList, which copies the cached list into the
 * adapter's list or shows an empty-state tip. Paging starts when the last row shows: refreshFooter
 * reveals the footer and, while the cache reports more, calls loadMoreFollows. The adapter asks
 * for login or profile completion through listHandler.
 */
package ctrip.android.youth.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.youth.R;
import ctrip.android.youth.adapter.FansListAdapter;
import ctrip.android.youth.pulltofresh.library.OnLastItemVisibleListener;
import ctrip.android.youth.pulltofresh.library.OnRefreshListener2;
import ctrip.android.youth.pulltofresh.library.PullToRefreshBase;
import ctrip.android.youth.pulltofresh.library.PullToRefreshListView;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel.LoginModelBuilder;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.cache.SessionCache;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.youth.model.FansFollowInfoModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.mine.FansFollowsSender;
import ctrip.viewcache.mine.FansFollowsCacheBean;

import java.util.ArrayList;

/**
 * 粉丝列表
 */
public class FansListFragment extends SquareBaseFragment implements
        View.OnClickListener, DialogButtonListener2 {

    /**
     * Backing list given to the adapter at creation; populateList clears and refills this same
     * instance and then notifies the adapter, so it is never reassigned after onCreateView.
     */
    private ArrayList<FansFollowInfoModel> fansList;
    private FansListAdapter adapter;
    private FrameLayout titleBackButton;
    private TextView titleView;
    private CtripLoadingLayout loadingLayout;
    PullToRefreshListView pullToRefreshList;
    private ListView listView;
    private View footerView;
    private TextView loadCompleteView;

    LinearLayout loadingMoreLayout;
    private FrameLayout footerContainer;
    /**
     * Set by pull-down refresh so that loadFollows reports to senderCallback instead of the
     * loading layout; populateList and senderCallback.onFail reset it to false.
     */
    boolean loadingMore = false;
    private String uid = "";
    /**
     * Shared between requests and the UI: populateList adopts mViewData into it when unset,
     * loadFollows creates an empty one when still unset, and refreshFooter reads its hasMore flag,
     * so it must be set before the last row becomes visible.
     */
    private FansFollowsCacheBean fansFollowsCache;
    /**
     * 0 picks the fans title, log codes and empty-state tips; any other value picks the
     * follow-list ones. It is also sent as the request type.
     */
    private int type = 0;
    /**
     * When false, viewing is logged with guest codes and the empty-state icon keeps the visibility
     * the layout gives it.
     */
    private boolean isMasterPage = true;

    public static FansListFragment newInstance(Bundle extraData) {
        FansListFragment fragment = new FansListFragment();
        fragment.setArguments(extraData);
        return fragment;
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A missing key yields 0 for type and false for isMasterPage, and getString yields null
        // for uid, replacing its empty default.
        if (mExtraData != null) {
            type = mExtraData.getInt("type");
            uid = mExtraData.getString("uid");
            isMasterPage = mExtraData.getBoolean("isMasterPage");
        }
        String name = "";
        if (type == 0) {
            name = new String(getString(R.string.youth_me_fans));
        } else {
            name = new String(getString(R.string.youth_me_attention));
        }
        View v = inflater.inflate(R.layout.youth_fans_list_layout, null);
        titleBackButton = (FrameLayout) v.findViewById(R.id.common_titleview_btn_left);
        titleBackButton.setOnClickListener(this);
        titleView = (TextView) v.findViewById(R.id.common_titleview_text);
        titleView.setText(name);

        // The footer is inflated here but only placed into the empty footerContainer by
        // refreshFooter, so nothing shows below the list until its last row is visible.
        footerView = inflater.inflate(R.layout.youth_load_more_footer, null);
        loadingMoreLayout = (LinearLayout) footerView.findViewById(R.id.loading_more_layout);
        loadCompleteView = (TextView) footerView.findViewById(R.id.load_complete);
        footerContainer = new FrameLayout(getActivity());

        loadingLayout = (CtripLoadingLayout) v.findViewById(R.id.loading_view);
        // The loading layout reports request outcomes to loadingCallback and routes its retry and
        // call buttons to onClick.
        loadingLayout.setCallBackListener(loadingCallback);
        loadingLayout.setRefreashClickListener(this);
        loadingLayout.setDailClickListener(this);

        pullToRefreshList = (PullToRefreshListView) v.findViewById(R.id.pull_refresh_list);
        pullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshList.setOnRefreshListener(new OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Marks the reload as user-started so its result comes through senderCallback,
                // which ends the pull animation on failure, instead of through the full-screen
                // loading layout.
                loadingMore = true;
                refreshList(refreshView, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshList(refreshView, true);
            }
        });

        pullToRefreshList.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                refreshFooter();
            }
        });
        fansList = new ArrayList<FansFollowInfoModel>();
        listView = pullToRefreshList.getRefreshableView();
        // Added before setAdapter, as older ListView versions require, and as non-selectable so
        // the footer row can't be clicked.
        listView.addFooterView(footerContainer, null, false);
        // fansFollowsCache is passed with its value at this point, which is null unless it was set
        // earlier.
        adapter = new FansListAdapter(getActivity(), fansList, this, listHandler,fansFollowsCache);
        listView.setAdapter(adapter);
        return v;
    }

    /**
     * Runs after every successful load. With 5 cached entries the list becomes those 5; with none
     * or a null list it is emptied and the no-data view gets a tip chosen by isMasterPage and
     * type. While no cache exists nothing happens, which also leaves the pull animation and
     * loadingMore untouched.
     */
    final void populateList() {
        if (fansFollowsCache == null) {
            fansFollowsCache = (FansFollowsCacheBean) mViewData;
        }
        if (fansFollowsCache != null) {
            if (!isMasterPage) {
                if (type == 0) {
                    ActionLogUtil.logAction("c_guest_follower_on_view");
                } else {
                    ActionLogUtil.logAction("c_guest_follow_on_view");
                }
            }
            ArrayList<FansFollowInfoModel> list = fansFollowsCache.fansFollowsList;
            // Clearing first means each call shows exactly the cache's current list, never entries
            // left from the previous call.
            fansList.clear();
            if (list != null && list.size() > 0) {
                fansList.addAll(list);
            } else {
                loadingLayout.showNoDataView();
                TextView tipInfo = (TextView) loadingLayout.getNoDataView().findViewById(R.id.tip_info);
                ImageView safaImg = (ImageView) loadingLayout.getNoDataView().findViewById(R.id.tip_safa);
                if (isMasterPage) {
                    if (type == 0) {
                        tipInfo.setText(getString(R.string.youth_fans_me_empty_info_tip));
                        safaImg.setVisibility(View.VISIBLE);
                        safaImg.setImageDrawable(getResources().getDrawable(R.drawable.youth_ico_follow_expression02));
                    } else {
                        tipInfo.setText(getString(R.string.youth_attention_me_empty_info_tip));
                        safaImg.setVisibility(View.VISIBLE);
                        safaImg.setImageDrawable(getResources().getDrawable(R.drawable.youth_ico_follow_expression01));
                    }
                } else {
                    if (type == 0) {
                        tipInfo.setText(getString(R.string.youth_fans_he_empty_info_tip));
                        safaImg.setImageDrawable(getResources().getDrawable(R.drawable.youth_ico_follow_expression02));
                    } else {
                        tipInfo.setText(getString(R.string.youth_attention_he_empty_info_tip));
                        safaImg.setImageDrawable(getResources().getDrawable(R.drawable.youth_ico_follow_expression01));
                    }
                }
            }
            adapter.notifyDataSetChanged();
            pullToRefreshList.onRefreshComplete();
            loadingMore = false;
        }
    }

    /**
     * Stamps the pull header with the current date and time in abbreviated form, then loads the
     * next page when footer is true or reloads from the start otherwise.
     */
    private void refreshList(PullToRefreshBase<ListView> refreshView,
                             boolean footer) {
        String label = DateUtils.formatDateTime(getActivity().getApplicationContext(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        if (footer) {
            loadMoreFollows();
        } else {
            loadFollows();
        }
    }

    /**
     * Fresh load, passing false as the sender's last argument where paging passes true; shows a
     * cancelable loading indicator, and whichever interface is set here receives the result.
     */
    private void loadFollows() {
        // Hides the end-of-list text that an earlier refreshFooter may have shown.
        loadCompleteView.setVisibility(View.GONE);
        if (fansFollowsCache == null) {
            fansFollowsCache = new FansFollowsCacheBean();
        }
        SenderResultModel resultModel = FansFollowsSender.getInstance()
                .sendGetFansFollows(fansFollowsCache, uid, type, false);
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(resultModel);
        if (loadingMore) {
            builder.setShowLoading(true).setServerInterface(senderCallback).setCancelable(true);
        } else {
            builder.setShowLoading(true).setServerInterface(loadingLayout).setCancelable(true);
        }
        ExchangeSender.send(builder.create(), this, null);
    }

    /**
     * Requests the next page into the same cache with no loading view and callback turned off,
     * reporting through senderCallback; the send is skipped when the fragment is no longer
     * attached to an activity.
     */
    private void loadMoreFollows() {
        SenderResultModel resultModel = FansFollowsSender.getInstance()
                .sendGetFansFollows(fansFollowsCache, uid, type, true);
        cancelOtherSession("FansListFragment",resultModel.getToken());
        if (getActivity() != null) {
            loadingLayout.hideLoading();
            BussinessSendModelBuilder builder = new BussinessSendModelBuilder(resultModel);
            builder.setNeedCallBack(false).setServerInterface(senderCallback).setCancelable(true);
            ExchangeSender.send(builder.create(), this, null);
        }
    }

    /**
     * Called each time the last row becomes visible. Clearing the container first keeps footerView
     * from being added twice, which addView would reject because the view would already have a
     * parent. With hasMore the spinner shows and another page is requested; otherwise the
     * end-of-list text shows.
     */
    final void refreshFooter() {
        footerContainer.removeAllViews();
        footerContainer.addView(footerView);
        if (fansFollowsCache.hasMore) {
            loadingMoreLayout.setVisibility(View.VISIBLE);
            loadMoreFollows();
        } else {
            loadingMoreLayout.setVisibility(View.GONE);
            loadCompleteView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back logs a type-specific code and leaves; the loading layout's retry button reloads through
     * the loading layout, and its dial button calls the service phone.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_titleview_btn_left:
                if (type == 0) {
                    ActionLogUtil.logAction("c_follower_back");
                } else {
                    ActionLogUtil.logAction("c_follow_back");
                }
                goBack();
                break;
            case R.id.load_layout_refreash_btn:
                ActionLogUtil.logAction("c_retry");
                loadFollows();
                break;
            case R.id.load_layout_dail_btn:
                ActionLogUtil.logAction("c_phonecall");
                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
                        (CtripBaseActivityV2) getActivity());
                break;
        }
    }

    /**
     * Returns the loading layout for any sender name.
     */
    @Override
    public ArrayList<ServerInterface> getServerInterfaces(String sender) {
        ArrayList<ServerInterface> serverInterfaces = new ArrayList<ServerInterface>();
        serverInterfaces.add(loadingLayout);
        return serverInterfaces;
    }

    private Bundle pendingExtras;

    /**
     * Only the "LOGIN_BEFORE_OPER" flow with tags 1 to 3 reloads the list. Message 2325 in
     * listHandler starts exactly that login with tag 1.
     */
    public void handleLoginCallback(Intent intent) {
        // Kept in a field as well as read here. A missing tag reads as -1, which matches no case,
        // and any other fragment tag leaves the list unchanged.
        pendingExtras = intent.getExtras();
        if (pendingExtras != null) {
            int loginTag = pendingExtras.getInt("login callback tag", -1);
            String loginFragTag = pendingExtras.getString("login fragment tag");
            if (!TextUtils.isEmpty(loginFragTag)) {
                if ("LOGIN_BEFORE_OPER".equals(loginFragTag)) {
                    switch (loginTag) {
                        case 1:
                        case 2:
                        case 3:
                            loadFollows();
                            break;
                    }
                }
            }
        }
    }

    /**
     * Given to the adapter at creation, which posts message codes to it; 2321 opens a dialog
     * tagged GO_COMPLETE_INFO whose positive button is handled by onPositiveBtnClick, and other
     * codes are ignored.
     */
    private Handler listHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2325:
                    LoginHelper2.goLogin(
                            new LoginModelBuilder(
                                    1, "LOGIN_BEFORE_OPER")
                                    .creat(), getActivity());
                    break;
                case 2321:
                    CtripDialogExchangeModelBuilder dialogBuilder = new CtripDialogExchangeModelBuilder(
                            CtripDialogType.EXCUTE, "GO_COMPLETE_INFO");
                    dialogBuilder.setBackable(true).setSpaceable(true)
                            .setPostiveText(getString(R.string.youth_go_complete))
                            .setNegativeText(getString(R.string.cancel))
                            .setDialogContext(getString(R.string.youth_complete_info_tip));
                    DialogHelper2.showDialogFragment(getFragmentManager(), dialogBuilder.creat(), FansListFragment.this,
                            (CtripBaseActivityV2) getActivity());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reached through the loading layout for first loads, retries and login returns: success fills
     * the list, failure goes to the shared error handler, and cancel does nothing.
     */
    private LoadingCallback loadingCallback = new LoadingCallback() {

        @Override
        public void onCancel(String sender, ResponseModel responseModel) {

        }

        @Override
        public void onSuccess(String sender, ResponseModel responseModel, boolean isDone) {
            populateList();
        }

        @Override
        public void onFail(String sender, ResponseModel responseModel, boolean isDone) {
            YouthNavigator.handleErrorResponse(getActivity(), responseModel);
        }
    };

    /**
     * Receives the results of pull-down reloads and page requests.
     */
    ServerInterface senderCallback = new ServerInterface() {

        @Override
        public void onStart(SenderResultModel senderResultModel) {

        }

        @Override
        public void onCancel(String sender, ResponseModel responseModel) {
        }

        @Override
        public void onSuccess(String sender, ResponseModel responseModel, boolean isDone) {
            populateList();
        }

        // Shows the server's error, stops the pull animation, hides the paging spinner and clears
        // loadingMore so a later retry reports to the loading layout again.
        @Override
        public void onFail(String sender, ResponseModel responseModel, boolean isDone) {
            ToastUtil.show(responseModel.getErrorInfo());
            pullToRefreshList.onRefreshComplete();
            loadingMoreLayout.setVisibility(View.GONE);
            loadingMore = false;
        }
    };

    @Override
    public void onPositiveBtnClick(String fragmentTag) {
        if ("GO_COMPLETE_INFO".equals(fragmentTag)) {
            // Opens the profile page of the logged-in user taken from the session, not the user
            // whose list is shown.
            YouthNavigator.openPersonalInfo(getActivity(), this, SessionCache.getInstance().getUserInfoViewModel().userID, true);
        }
    }

    @Override
    public void onNegtiveBtnClick(String fragmentTag) {
    }

}
