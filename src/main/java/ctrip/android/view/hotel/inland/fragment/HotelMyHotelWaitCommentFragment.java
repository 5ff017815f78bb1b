/*
 * Shows the hotel orders that still await a guest review. It fetches them through MyHotelSender
 * into a shared MyHotelCacheBean and renders cacheBean.commentList through HotelWaitCommentAdapter
 * in a bottom-refresh list. onCreate resolves the cache bean before onCreateView builds the views,
 * wires the clicks and calls updateLoginState, which either shows login buttons or starts the
 * first load. The first load, the retry button, the load-more callback and a returned comment
 * result all end in updateCommentList, which reads what the sender stored in the cache bean.
 * Tapping an order opens the comment page, and error dialogs report back through the dialog button
 * callbacks keyed by FRAGMENT_TAG.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.view.hotel.inland.HotelOrderCommentActivity;
import ctrip.android.view.hotel.inland.HotelOrderDetailFragment;
import ctrip.android.view.myctrip.MyHotelView;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripBottomRefreshListView;
import ctrip.base.logical.component.widget.LoadMoreListener;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.DensityUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.MyHotelSender;
import ctrip.viewcache.hotel.MyHotelCacheBean;
import ctrip.viewcache.myctrip.HotelCommentsSubmitCacheBean;
import ctrip.viewcache.myctrip.orderInfo.viewmodel.HotelOrderListViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both dialog listener interfaces so that the error dialogs it shows, tagged with
 * FRAGMENT_TAG, deliver their button clicks to onNegtiveBtnClick and onPositiveBtnClick below.
 */
public class HotelMyHotelWaitCommentFragment extends CtripServiceFragment implements DialogButtonListener2, DialogButtonListener3 {
    /**
     * Tag passed to every error dialog this fragment opens; the button callbacks compare incoming
     * tags against it to decide whether to dial or close the activity.
     */
    public static String FRAGMENT_TAG = "mHotelMyHotelWaitCommentFragment";

    /**
     * Shared with the sender: each request fills it, and updateCommentList reads from it. onCreate
     * guarantees it is non-null before any view exists.
     */
    private MyHotelCacheBean cacheBean = null;

    /**
     * Starts as an empty list handed to the adapter in onCreate. From the first successful
     * response on, it is replaced by cacheBean.commentList.
     */
    List<HotelOrderListViewModel> commentList = new ArrayList<HotelOrderListViewModel>();

    Context context;
    private HotelWaitCommentAdapter adapter;
    private CtripBottomRefreshListView listView;
    MyHotelView hotelView;
    private View loginLayout = null;
    private Button memberLoginButton = null;
    private Button unmemberLoginButton = null;
    /**
     * Copied from the cache bean on each update; it decides whether the list footer is re-armed
     * for another page or shows its end state.
     */
    private boolean hasMoreComment = false;

    private TextView needCommentCount;
    CtripLoadingLayout loadingLayout;
    private TextView noDataTip;

    private int screenWidth;

    private final int listHeight = 480;

    public static HotelMyHotelWaitCommentFragment newInstance(Bundle bundle) {
        HotelMyHotelWaitCommentFragment instant = new HotelMyHotelWaitCommentFragment();
        instant.setArguments(bundle);
        return instant;
    }

    /**
     * Returns an empty string for ids of zero or below instead of asking Resources for an id that
     * cannot exist.
     */
    String getResourceString(int resourceId) {
        return (resourceId > 0 ? CtripBaseApplication.getInstance().getResources().getString(resourceId) : "");
    }

    /**
     * Must run after initViews, because every target here is assigned there; all four views share
     * one listener that switches on the view id.
     */
    private void setClickListeners() {
        loadingLayout.setRefreashClickListener(clickListener);
        loadingLayout.setDailClickListener(clickListener);
        memberLoginButton.setOnClickListener(clickListener);
        unmemberLoginButton.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.member_login_btn: {
                    // Member login opens the login flow with builder type 1.
                    CtripLoginModel.LoginModelBuilder builder = new CtripLoginModel.LoginModelBuilder(1);
                    LoginHelper2.goLogin(builder.creat(),
                            HotelMyHotelWaitCommentFragment.this.getActivity());
                    break;
                }
                case R.id.unmember_login_btn: {
                    // Non-member login uses builder type 3 and asks the login page to show the
                    // member option as well.
                    CtripLoginModel.LoginModelBuilder builder = new CtripLoginModel.LoginModelBuilder(3);
                    builder.setShowMemberOrNot(true);
                    LoginHelper2.goLogin(builder.creat(),
                            HotelMyHotelWaitCommentFragment.this.getActivity());
                    break;
                }
                // Retry button of the loading layout's error state; it reruns the full refresh
                // rather than the initial tab load.
                case R.id.load_layout_refreash_btn: {
                    refreshCommentList();
                    break;
                }
                // Dial button of the error state; the cast requires the host activity to be a
                // CtripBaseActivityV2.
                case R.id.load_layout_dail_btn: {
                    PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(),
                            true,
                            (CtripBaseActivityV2) HotelMyHotelWaitCommentFragment.this.getActivity());
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Finds the views in the inflated layout, except needCommentCount, which is looked up in the
     * host activity. That means the activity's own layout must contain hotel_need_comment_count
     * before updateCommentList runs.
     */
    private void initViews(View view) {
        loginLayout = view.findViewById(R.id.include_userlogin_layout);

        memberLoginButton = (Button) loginLayout.findViewById(R.id.member_login_btn);
        unmemberLoginButton = (Button) loginLayout.findViewById(R.id.unmember_login_btn);

        loadingLayout = (CtripLoadingLayout) view.findViewById(R.id.normal_list_loading_content);
        listView = (CtripBottomRefreshListView) view.findViewById(R.id.myhotel_waitcomment_list);

        // Nothing is loading yet and no result exists, so the spinner and the empty-state tip both
        // start hidden.
        loadingLayout.hideLoading();

        noDataTip = (TextView) view.findViewById(R.id.nodata_tip);
        noDataTip.setVisibility(View.GONE);

        // 设置加载更多显示的文字
        listView.setLoadingText(getResources().getString(R.string.hotel_loading));
        listView.setOnLoadMoreListener(loadMoreListener);

        listView.setOnItemClickListener(new HotelWaitCommentItemClickListener(this));
        // The adapter was created in onCreate, so onCreate has to precede this call, which
        // Fragment ordering ensures.
        listView.setAdapter(adapter);

        hotelView = new MyHotelView(context);

        needCommentCount = (TextView) getActivity().findViewById(R.id.hotel_need_comment_count);
    }

    /**
     * Invoked by the list view when the user scrolls to its bottom; it just delegates to
     * loadMoreComments.
     */
    private LoadMoreListener loadMoreListener = new LoadMoreListener() {

        @Override
        public void onLoadMore() {
            loadMoreComments();
        }
    };

    /**
     * Stores the tapped order as cacheBean.selectViewModel, saves the view data into a fresh
     * submit bean under a fixed key, and opens the comment page. The request code
     * commentRequestCode is what onActivityResult later matches to trigger a refresh.
     */
    void openCommentPage(HotelOrderListViewModel orderListViewModel) {
        HotelCommentsSubmitCacheBean bean = new HotelCommentsSubmitCacheBean();
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder();
        builder.setRequestCode(HotelOrderDetailFragment.commentRequestCode);
        cacheBean.selectViewModel = orderListViewModel;
        cacheBean.saveViewData("hotel_myhotel_list#hotel_inland_comment#hotel_myhotel_list", bean);
        CtripBussinessExchangeModel model = builder.create();
        ExchangeSender.goToPage(ActivityRouter.getInstance()
                        .getUrl(HotelOrderCommentActivity.class), bean, model, this,
                (CtripBaseActivityV2) getActivity());
    }

    private boolean isMemberLogin() {
        return ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin;
    }

    private boolean isNonMemberLogin() {
        return ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.NonMemberLogin;
    }

    /**
     * Members and non-members both hide the login prompt, show the loading layout and fetch the
     * list. Any other status hides the loading layout and shows only the login buttons, so no
     * request is sent.
     */
    private void updateLoginState() {
        if (isMemberLogin()) {
            loginLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadCommentList();
        } else if (isNonMemberLogin()) {
            loginLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadCommentList();
        } else {
            loadingLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Initial fetch for the comment tab. The builder turns off the exchange layer's own cover,
     * loading view and error info, because this fragment drives loadingLayout and the error dialog
     * itself.
     */
    private void loadCommentList() {
        MyHotelSender.MyHotelTabEnum dataType = MyHotelSender.MyHotelTabEnum.commentHotelType;
        SenderResultModel model = MyHotelSender.getInstance().sendGetMyHotelData(cacheBean, dataType);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
        builder.setShowCover(false).setCancelable(true).setShowLoading(false).setShowErrorInfo(false);
        CtripBussinessExchangeModel ctripModel = builder.create();
        ctripModel.setServerInterface(new ServerInterface() {
            @Override
            public void onStart(SenderResultModel response) {
                // Runs the interface's default onStart first, then shows the fragment's own
                // spinner.
                ServerInterface.super.onStart(response);
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String tag, ResponseModel response, boolean fromCache) {
                loadingLayout.hideLoading();
                updateCommentList();
            }

            // On failure the error is shown twice: inside the loading layout, which offers retry
            // and dial, and as a dialog tagged FRAGMENT_TAG whose buttons are handled at the end
            // of this class.
            @Override
            public void onFail(String tag, ResponseModel response, boolean fromCache) {
                loadingLayout.hideLoading();
                loadingLayout.showError(response);
                DialogHelper2.showErrorDialog(response,
                        HotelMyHotelWaitCommentFragment.this,
                        (CtripBaseActivityV2) getActivity(),
                        false,
                        FRAGMENT_TAG);
            }
        });
        ExchangeSender.send(ctripModel,
                HotelMyHotelWaitCommentFragment.this,
                (CtripBaseActivityV2) getActivity());
    }

    /**
     * Same flow as loadCommentList, but it uses the sender's refresh request and also handles
     * onCancel. Because the request is cancelable, a cancelled refresh would otherwise leave the
     * spinner showing. It is called by the retry button and after a comment is submitted.
     */
    final void refreshCommentList() {
        SenderResultModel model = MyHotelSender.getInstance().sendRefreshCommentList(cacheBean);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
        builder.setShowCover(false).setCancelable(true).setShowLoading(false).setShowErrorInfo(false);
        CtripBussinessExchangeModel ctripModel = builder.create();
        ctripModel.setServerInterface(new ServerInterface() {
            @Override
            public void onStart(SenderResultModel response) {
                loadingLayout.showLoading();
            }

            @Override
            public void onCancel(String tag, ResponseModel response) {
                loadingLayout.hideLoading();
            }

            @Override
            public void onSuccess(String tag, ResponseModel response, boolean fromCache) {
                loadingLayout.hideLoading();
                updateCommentList();
            }

            @Override
            public void onFail(String tag, ResponseModel response, boolean fromCache) {
                loadingLayout.hideLoading();
                loadingLayout.showError(response);
                DialogHelper2.showErrorDialog(response,
                        HotelMyHotelWaitCommentFragment.this,
                        (CtripBaseActivityV2) getActivity(), false, FRAGMENT_TAG);
            }
        });
        ExchangeSender.send(ctripModel,
                HotelMyHotelWaitCommentFragment.this,
                (CtripBaseActivityV2) getActivity());
    }

    /**
     * The next-page request is built first, and its token is passed to cancelOtherSession under
     * this fragment's tag before sending. The method stops if the fragment is detached, since the
     * sends and dialogs below cast getActivity().
     */
    final void loadMoreComments() {
        SenderResultModel model = MyHotelSender.getInstance().sendSearchCommentListMore(cacheBean);
        cancelOtherSession(getTagName(), model.getToken());
        if (getActivity() == null) {
            return;
        }

        // Progress for a further page is shown by the list footer text set in initViews, not by
        // the loading layout. The loading/error flags are left at the builder defaults here.
        loadingLayout.hideLoading();
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(model);
        builder.setShowCover(false).setCancelable(true);
        CtripBussinessExchangeModel ctripModel = builder.create();

        ctripModel.setServerInterface(new ServerInterface() {
            // No onStart override: the list keeps its footer state until updateCommentList resets
            // it.
            @Override
            public void onSuccess(String tag, ResponseModel response, boolean fromCache) {
                updateCommentList();
            }

            @Override
            public void onFail(String tag, ResponseModel response, boolean fromCache) {
                loadingLayout.hideLoading();
                loadingLayout.showError(response);
                DialogHelper2.showErrorDialog(response,
                        HotelMyHotelWaitCommentFragment.this, (CtripBaseActivityV2) getActivity(),
                        false, FRAGMENT_TAG);
            }
        });
        ExchangeSender.send(ctripModel,
                HotelMyHotelWaitCommentFragment.this,
                (CtripBaseActivityV2) getActivity());
    }

    /**
     * Rebuilds every dependent view from cacheBean: the adapter rows, the empty tip, the pending
     * count badge and the footer. The badge uses commentTotal, not the loaded size. For example, a
     * total of 25 with 10 rows loaded shows "25", and a total of 0 hides the badge.
     */
    final void updateCommentList() {
        commentList = cacheBean.commentList;

        this.adapter.setOrders(commentList);
        this.adapter.refresh();
        hasMoreComment = cacheBean.hasMoreComment;
        if (commentList.isEmpty() == true) {
            noDataTip.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            noDataTip.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

        if (cacheBean.commentTotal > 0) {
            needCommentCount.setVisibility(View.VISIBLE);
            needCommentCount.setText("" + cacheBean.commentTotal);
        } else {
            needCommentCount.setVisibility(View.GONE);
        }

        // With more pages, resetLoadMore followed by finishLoadMore re-arms the footer so the next
        // scroll to the bottom fires onLoadMore again.
        if (hasMoreComment == true) {
            listView.resetLoadMore();
            listView.finishLoadMore();
        } else {
            listView.showNoMore();
            // The end-of-list prompt appears only under a non-empty list; an empty list is already
            // covered by noDataTip, so the prompt is blank.
            if (commentList.size() > 0) {
                listView.setPromptText(getActivity()
                        .getResources().getString(R.string.myhotel_no_orders_tip));
            } else {
                listView.setPromptText("");
            }
        }
    }

    private void initScreenWidth() {
        // Index 0 of the size array returned by getScreenSize is taken as the width.
        int[] screenInfos = DensityUtil.getScreenSize(CtripBaseApplication.getInstance().getResources().getDisplayMetrics());
        screenWidth = screenInfos[0];
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /** a comment handed back by the comment page: the orders waiting for one are asked for again */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must equal commentRequestCode. Any other
        // result, such as the page being left without submitting, keeps the current list.
        if (requestCode == HotelOrderDetailFragment.commentRequestCode && resultCode == HotelOrderDetailFragment.commentRequestCode) {
            refreshCommentList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application context, not the activity, feeds the adapter and the inflater in
        // onCreateView.
        context = CtripBaseApplication.getInstance();
        adapter = new HotelWaitCommentAdapter(this, context, commentList);

        // The arguments bundle given to newInstance must hold a CtripPageExchangeModel under
        // "myhotel". If that model carries no cache bean, a new empty bean is created so later
        // code never sees null.
        CtripPageExchangeModel pageModel = (CtripPageExchangeModel) getArguments().getParcelable("myhotel");
        if (pageModel.getCacheBean() != null) {
            cacheBean = (MyHotelCacheBean) pageModel.getCacheBean();
        }

        if (cacheBean == null) {
            cacheBean = new MyHotelCacheBean();
        }

        initScreenWidth();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are ignored and attaching the
        // view is left to the fragment manager.
        View view = LayoutInflater.from(context).inflate(R.layout
                .hotel_myhotel_waitcomment_list_fragment, null);

        initViews(view);
        setClickListeners();

        // Called last, because it may start a request whose callbacks touch views and listeners
        // set up just above.
        updateLoginState();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSingleBtnClick(String tag) {

    }

    @Override
    public void onNegtiveBtnClick(String tag) {
        // Negative button of this fragment's error dialog closes the host activity; the null check
        // covers a fragment that is already detached.
        if (FRAGMENT_TAG.equals(tag)) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onPositiveBtnClick(String tag) {
        // A dialog tagged "error dialog with call" only dials the service phone. This fragment's
        // own error dialog dials and then closes the host activity.
        if ("error dialog with call".equals(tag)) {
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(),
                    true, (CtripBaseActivityV2) getActivity());
        } else if (FRAGMENT_TAG.equals(tag)) {
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(),
                    true, (CtripBaseActivityV2) getActivity());
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }
}
