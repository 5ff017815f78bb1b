/*
 * Drives the international flight results page for a one-way trip and for each leg of a round
 * trip, choosing the leg from the type of cache bean it is handed. Searches, sort and filter
 * changes, paging and retries all go through ExchangeSender, and their responses return through
 * businessCallback, searchCallback or the loading layout's loadingCallback. Each of those ends in
 * refreshList, which redraws from the shared cacheBean. After a go-leg response that carries a
 * timeline and a token, checkLocalCache starts a follow-up search, and a timed progress bar can
 * cut that search off. On the round-trip go leg, tapping a flight expands it inline and then
 * starts the return-leg search; every other tap opens the detail page.
 */
package ctrip.android.view.flight.global.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.CalendarLauncher;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.helper.WebNavigator;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.list.GlobalSegmentAdapter;
import ctrip.android.view.flight.common.widget.flightfilter.FlightFilterFragment;
import ctrip.android.view.flight.common.widget.flightsort.FlightSortFragment;
import ctrip.android.view.flight.global.GlobalFlightTransitionActivity;
import ctrip.android.view.flight.global.GlobalListActivityForGo;
import ctrip.android.view.flight.global.GlobalListActivityForReturn;
import ctrip.android.view.flight.helper.FilterRefreshCallback;
import ctrip.android.view.flight.helper.FlightListHelper;
import ctrip.android.view.flight.helper.ListRefreshCallback;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripBottomRefreshListView;
import ctrip.base.logical.component.widget.CtripDateSwitchViewForFlight;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.DateClickListener;
import ctrip.base.logical.component.widget.LoadMoreListener;
import ctrip.base.logical.component.widget.PopUpDateClickListener;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripCalendarModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.enumclass.IntlFlightSortTypeEnum;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.model.FlightFilterModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.common.util.CommFlightUtil;
import ctrip.sender.flight.global.bean.IntFlightListBaseCacheBean;
import ctrip.sender.flight.global.bean.IntFlightListGoCacheBean;
import ctrip.sender.flight.global.bean.IntFlightListReturnCacheBean;
import ctrip.sender.flight.global.bean.IntlFlightDetailSearchCacheBean;
import ctrip.sender.flight.global.model.IntlFlightSegmentListViewModel;
import ctrip.sender.flight.global.sender.IntFlightListBaseSender;
import ctrip.sender.flight.global.sender.IntFlightListGoSender;
import ctrip.sender.flight.global.sender.IntFlightListReturnSender;
import ctrip.viewcache.PageTagConstant;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Also serves as the button listener for the error dialogs it opens; a dialog shown with the tag
 * TAG_FIAL_GLOBAL_LIST_FRAGMENT closes the page from either button.
 */
public class GlobalListFragment extends CtripServiceFragment
        implements View.OnClickListener, DialogButtonListener2 {

    /**
     * Assigned in onActivityCreated and read only by handleBackPress.
     */
    private Context context;

    boolean isRoundTrip = false;  // 是否是往返
    boolean isReturnTrip = false; // 是否是返程

    String voiceText = "";        // 语音检索显示的文本
    boolean isFromVoice = false;  // 是否从语音跳转而来,在onResume中重置为false

    private View rootView;
    private RelativeLayout firstOrderContent;
    RelativeLayout rlFlightInfoForGo;
    RelativeLayout rlTip2;
    TextView tvTip2Close;
    TextView tvSelectTripType;
    TextView tvSelectCity;
    TextView textDate;
    View divider1Bottom;
    View divider2Bottom;
    TextView tvFlightCount;
    TextView tvWords;
    ViewGroup bottomBar;
    FrameLayout flGiftTip;
    TextView tvGiftTip;
    ProgressBar progressBar; // 进度条

    private View sortContainer; // 排序
    private View filterContainer; // 筛选
    private View priceContainer; // 含税总价

    CtripLoadingLayout loadingLayout;
    private IntlFlightDetailSearchCacheBean detailCacheBean;

    CtripBottomRefreshListView listView;
    GlobalSegmentAdapter listAdapter;
    private CtripDateSwitchViewForFlight dateSwitchView;

    /**
     * Taken from mViewData in initData; it holds the results, cities, dates, sort and filter that
     * every search reads and refreshList draws. Its concrete class decides which leg this page
     * shows.
     */
    IntFlightListBaseCacheBean cacheBean;
    private String departDateText;
    private String returnDateText;
    private FlightFilterModel filterModel;

    /**
     * Shared singleton that runs the inline expand on the go leg and tells the return leg, through
     * isReady and setNeedRefresh, whether it may draw yet.
     */
    FlightListHelper listHelper = FlightListHelper.getInstance();

    /**
     * The product the adapter highlights after an inline expand; refreshList clears it on every
     * redraw.
     */
    String productId = "";

    /**
     * Set from outside through setPendingSearch and consumed once in onResume, so the search runs
     * when the page comes back to the front.
     */
    private boolean pendingSearch = false;
    private boolean pendingDateSearch = false;

    private boolean pendingFlag = false;

    /**
     * Also used as the group key for cancelOtherSession, so a new request cancels only this page's
     * other sessions.
     */
    String activityName; // 当前所属Activity类名
    String giftUrl;
    /**
     * Set when progressRunnable gives up on a follow-up search; while it is true, searchCallback
     * ignores late results.
     */
    boolean isTimedOut; // 是否超时
    boolean isSearching;        // 是否在加载

    /**
     * Kind of the last search sent: 1 for date, 2 for filter, 3 for sort. The value -1 means
     * nothing has been sent yet, and refreshSearch turns it into 1.
     */
    int searchType = -1;
    /**
     * Raw adapter position, counting the header view; it is logged and traced plus one.
     */
    int selectedIndex = 0; // 选中的航班位置

    public static GlobalListFragment newInstance(Bundle bundle) {
        GlobalListFragment mFragment = new GlobalListFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    /**
     * Handles a tap on a flight row, either expanding it inline (round-trip go leg) or opening the
     * detail page.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position and the log are recorded before the double-click check, so even a tap
            // that is ignored as too fast still sends the trace.
            selectedIndex = position;
            CtripActionLogUtil.logCode("c_item");
            logSearchTrace();

            // Prevents a second tap from starting a second expand or detail request while the
            // first is running.
            if (ClickUtil.isFastDoubleClick()) return;
            IntlFlightSegmentListViewModel item = (IntlFlightSegmentListViewModel) parent
                    .getItemAtPosition(position);

            // The tapped flight becomes the go flight for startReturnSearch, or the flight that
            // sendDetailSearch queries.
            cacheBean.selectFlightModel = item; // 记录当前选择

            int index = position;
            if (listView.getHeaderViewsCount() == 1) {
                index = position - 1;
            }

            // The return leg of a round trip and one-way trips go straight to details; only the go
            // leg expands first.
            if (isRoundTrip) {
                if (isReturnTrip) {
                    openDetail(); // 返程直接打开详情页
                } else {
                    // prepare must come before canExpand; the product id is saved only when the
                    // row can actually expand.
                    listHelper.prepare();
                    if (listHelper.canExpand(view)) {
                        listHelper.expand();
                        productId = item.productID; // 记录当前选中productId
                        listAdapter.setSelectedProductId(productId);
                    }
                }
            } else {
                openDetail();
            }
        }
    };

    /**
     * Called by listHelper once the inline expand finishes: the return-leg search starts and the
     * list is redrawn to show the highlight.
     */
    private ListRefreshCallback listRefreshCallback = new ListRefreshCallback() {
        @Override
        public void onRefresh() {
            startReturnSearch();
            listAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Lets the return leg draw only once listHelper is ready; otherwise needRefresh is raised so
     * the draw happens later.
     */
    private FilterRefreshCallback filterRefreshCallback = new FilterRefreshCallback() {
        @Override
        public void onRefresh() {
            rlFlightInfoForGo.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            // If the helper is not ready, loadingLayout stays visible with its loading view until
            // this callback runs again.
            if (listHelper.isReady()) {
                refreshList(checkLocalCache());
                loadingLayout.hideLoading();
            } else {
                listHelper.setNeedRefresh(true);
            }
        }
    };

    /**
     * Sends a fresh search for the current leg with the current sort, filter, cities and dates;
     * the answer comes back to businessCallback.
     */
    private void searchFlights(int searchType, String methodName, boolean showDialog) {
        loadingLayout.hideLoading();
        loadingLayout.showLoading();

        // The bottom bar is hidden during the search except after a voice launch and on the return
        // leg, matching the state set up in onCreateView.
        if (showDialog && !isFromVoice && !(isRoundTrip && isReturnTrip)) {
            bottomBar.setVisibility(View.GONE);
            listView.setBottomBarHidden(true);
        }

        this.searchType = searchType;

        // With either city missing, nothing is sent.
        if (cacheBean.departCity != null && cacheBean.arriveCity != null) {

            SenderResultModel senderResultModel;
            if (!isReturnTrip) {
                senderResultModel = IntFlightListGoSender.getInstance().sendIntlFlightSearchGoTrip(
                        (IntFlightListGoCacheBean) cacheBean,
                        cacheBean.flightSortType,
                        cacheBean.intFlightFilterModel,
                        cacheBean.departCity.cityCode,
                        cacheBean.arriveCity.cityCode,
                        this.departDateText,
                        this.returnDateText,
                        cacheBean.tripType,
                        cacheBean.intlPassengerType,
                        searchType,
                        "",
                        methodName);
            } else {
                senderResultModel = IntFlightListReturnSender.getInstance().sendIntlFlightSearchReturnTrip(
                        (IntFlightListReturnCacheBean) cacheBean,
                        cacheBean.flightSortType,
                        cacheBean.intFlightFilterModel,
                        cacheBean.departCity.cityCode,
                        cacheBean.arriveCity.cityCode,
                        this.departDateText,
                        this.returnDateText,
                        cacheBean.intlPassengerType,
                        ((IntFlightListReturnCacheBean) cacheBean).selectFlightModelOfGo
                );
            }

            // Cancels this page's other sessions but keeps the new one, so an older search cannot
            // overwrite the results of the new one.
            cancelOtherSession(activityName, senderResultModel.getToken());
            // Sort, filter and price controls stay disabled until refreshList turns them on again.
            setHeaderEnabled(false);
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
            builder.setServerInterface(businessCallback);
            ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());
        }
    }

    /**
     * Handles responses to paging, refresh and fresh searches, telling pages from full results by
     * the method name.
     */
    private ServerInterface businessCallback = new ServerInterface(){

        @Override
        public void onSuccess(String s, ResponseModel responseModel, boolean hasNext) {
            if (s != null) {
                // A response to a next-page request only appends, so the loading view and the
                // scroll position are left alone.
                if (s.contains("sendSearchIntFlightListMoreReturn") || s.contains("sendSearchIntFlightListMore")) {
                    refreshList(true);
                } else {
                    // For a full result the list scrolls back to the top, and checkLocalCache
                    // decides whether a follow-up search is needed.
                    loadingLayout.hideLoading();
                    refreshList(checkLocalCache());
                    listView.setSelection(0);
                }
            }
        }

        @Override
        public void onFail(String s, ResponseModel responseModel, boolean isHandled) {
            if (s != null) {
                if (s.contains("sendSearchIntFlightListMoreReturn") || s.contains("sendSearchIntFlightListMore")) {
                    tvFlightCount.setVisibility(View.GONE);
                    // When isHandled is true, the dialog gets the tag that makes its buttons close
                    // the page.
                    if (isHandled){
                        DialogHelper2.showErrorDialog(responseModel, GlobalListFragment.this, (CtripBaseActivityV2) getActivity(), false, "TAG_FIAL_GLOBAL_LIST_FRAGMENT");
                    } else {
                        DialogHelper2.showErrorDialog(responseModel, GlobalListFragment.this, (CtripBaseActivityV2) getActivity(), false);
                    }
                } else {
                    // A failed full search shows the error in the loading layout and also in a
                    // dialog without a tag, so the page stays open.
                    loadingLayout.hideLoading();
                    loadingLayout.showError(responseModel);
                    tvFlightCount.setVisibility(View.GONE);
                    DialogHelper2.showErrorDialog(responseModel, GlobalListFragment.this, (CtripBaseActivityV2) getActivity(), false);
                }
            }
        }
    };

    /**
     * Handles the follow-up search from requestGoList; the progress bar and the bottom bar are
     * reset only if progressRunnable has not already timed out.
     */
    ServerInterface searchCallback = new ServerInterface() {
        @Override
        public void onSuccess(String methodName, ResponseModel responseModel, boolean hasNext) {
            isSearching = false;
            // isSearching is cleared first, so the next progressRunnable tick hides the bar even
            // when the result is ignored.
            if (!isTimedOut) {
                stopProgress();
                refreshList(true);
                listView.setSelection(0);
                bottomBar.setVisibility(View.VISIBLE);
                listView.setBottomBarHidden(false);
            }
        }

        @Override
        public void onFail(String methodName, ResponseModel responseModel, boolean isHandled) {
            isSearching = false;
            if (!isTimedOut) {
                stopProgress();
                bottomBar.setVisibility(View.VISIBLE);
                listView.setBottomBarHidden(false);
            }
        }
    };

    /**
     * Receives the loading layout's own load result, the first one the page shows.
     */
    private LoadingCallback loadingCallback = new LoadingCallback() {

        public void onProcess(String methodName, ResponseModel responseModel) {
        }

        @Override
        public void onSuccess(String methodName, ResponseModel responseModel, boolean isReload) {
            // Later refreshes after this first load count as date searches.
            searchType = 1;
            // On the round-trip return leg, drawing waits for listHelper: the loading view is
            // shown and needRefresh is raised so filterRefreshCallback draws it later.
            if (isRoundTrip && isReturnTrip && !listHelper.isReady()) {
                loadingLayout.showLoading();
                listHelper.setNeedRefresh(true);
            } else {
                refreshList(checkLocalCache());
            }
        }

        @Override
        public void onFail(String methodName, ResponseModel responseModel, boolean isHandled) {
            tvFlightCount.setVisibility(View.GONE);
            if (isHandled) {
                DialogHelper2.showErrorDialog(responseModel, GlobalListFragment.this, (CtripBaseActivityV2) getActivity(), false, "TAG_FIAL_GLOBAL_LIST_FRAGMENT");
            } else {
                DialogHelper2.showErrorDialog(responseModel, GlobalListFragment.this, (CtripBaseActivityV2) getActivity(), false);
            }
        }
    };

    private DateClickListener calendarSelectListener = new DateClickListener() {
        @Override
        public void onDateClick() {
            // The calendar runs from today to the strip's last bookable day, both end months
            // shown, on the date the strip shows.
            Calendar minDate = DateUtil.getCurrentCalendar();
            Calendar maxDate = dateSwitchView.getEndDate();
            int totalMonth = DateUtil.getMonthCount(minDate, maxDate) + 1;
            // Opens on the return date on the return leg and on the departure date otherwise.
            Calendar selectedDate = DateUtil.getCalendarByDateStr(isReturnTrip ? returnDateText : departDateText);
            openCalendar(minDate, maxDate, totalMonth, selectedDate, isReturnTrip ? "返程日期" : "出发日期");
        }
    };

    /**
     * The pop-up date picker returns both dates at once and starts a date search from them.
     */
    private PopUpDateClickListener dateSwitchListener = new PopUpDateClickListener() {
        @Override
        public void onPopUpDateClick(String departDate, String returnDate) {
            setDates(departDate, returnDate);
            // Clearing isSearching ends any follow-up search's progress bar on its next tick and
            // lets load-more run again.
            isSearching = false;
            tvFlightCount.setVisibility(View.GONE);
            searchFlights(1, "sendIntlFlightSearchGoTripDate", true);
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Kept so that handleBackPress can pass a key event to the hosting activity.
        context = getActivity();
    }

    @Override
    public void onClick(final View view) {
        // One double-click guard covers every button routed through this listener.
        if (ClickUtil.isFastDoubleClick()) return;

        switch (view.getId()) {

            // 左侧按钮
            case R.id.common_titleview_btn_left: {
                CtripActionLogUtil.logCode("c_back");
                handleBackPress();
                break;
            }

            // 右侧按钮
            case R.id.common_titleview_btn_right2: {
                CtripActionLogUtil.logCode("c_back_home");
                goHome(0);
                break;
            }

            // Header
            case R.id.flight_filter_container:
            case R.id.depart_time_container:
            case R.id.flight_price_container:
                onSortFilterClick(view);
                break;

            // 返程切换
            case R.id.rlFlightInfoForGo:
                CtripActionLogUtil.logCode("c_selected_departure");
                // The go-flight summary can only be tapped on the return leg, and tapping it
                // closes that page to go back to the go list.
                if (isReturnTrip) { // 回到去程
                    finishActivity(); // 直接finish返程页面
                }
                break;

            case R.id.tvTip2Close:
                CtripActionLogUtil.logCode("c_close");
                rlTip2.setVisibility(View.GONE);
                divider2Bottom.setVisibility(View.GONE);
                break;

            // 首单立减
            case R.id.first_order_content:
                CtripActionLogUtil.logCode("c_firstorder_tip");
                WebNavigator.openUrl(getActivity(),
                        "http://m.travelapp.example/webapp/fpage/content/cut10/index.html",
                        "首单立减");
                break;

            // The retry button on the loading layout sends the last search again rather than a new
            // one.
            case R.id.load_layout_refreash_btn:
                CtripActionLogUtil.logCode("c_retry");
                refreshSearch();
                break;

            case R.id.load_layout_dail_btn:
                CtripActionLogUtil.logCode("c_contact_ctrip");
                if (getActivity() != null) {
                    PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
                            (CtripBaseActivityV2) getActivity());
                }
                break;
        }
    }

    View.OnClickListener giftClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CtripActionLogUtil.logCode("c_giftcard");
            if (getActivity() != null) {
                WebNavigator.openUrl(getActivity(), giftUrl, null);
            }
        }
    };

    /**
     * Sends a refresh request for the current leg and search type, for the retry button; the
     * answer goes to businessCallback like any full search.
     */
    private void refreshSearch() {
        loadingLayout.hideLoading();
        loadingLayout.showLoading();
        // Before any search has run, a retry counts as a date search.
        if (searchType == -1) {
            searchType = 1;
        }

        SenderResultModel resultModel;
        // The return leg has its own refresh request; every other case uses the go sender with
        // searchType.
        if (isRoundTrip && isReturnTrip) {
            resultModel = IntFlightListReturnSender.getInstance().sendIntFlightListRefreshReturn((IntFlightListReturnCacheBean) cacheBean);
        } else {
            resultModel = IntFlightListGoSender.getInstance().sendIntFlightListRefresh((IntFlightListGoCacheBean) cacheBean, searchType);
        }

        setHeaderEnabled(false);
        cancelOtherSession(activityName, resultModel.getToken());
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel);
        builder.setServerInterface(businessCallback);
        ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Load-more requests are ignored while a follow-up search is running, so two requests never
     * write into the list at the same time.
     */
    private LoadMoreListener loadMoreListener = new LoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (!isSearching) {
                loadMore();
            }
        }
    };

    /**
     * Asks for the next page only if the cache says more flights exist; otherwise the list shows
     * its footer that says there are no more results.
     */
    final void loadMore() {
        if (cacheBean.hasMoreFlight) {

            SenderResultModel senderResultModel;
            if (!isReturnTrip) {
                senderResultModel = IntFlightListGoSender.getInstance().sendSearchIntFlightListMore((IntFlightListGoCacheBean) cacheBean);
            } else {
                senderResultModel = IntFlightListReturnSender.getInstance().sendSearchIntFlightListMoreReturn((IntFlightListReturnCacheBean) cacheBean);
            }

            setHeaderEnabled(false);
            cancelOtherSession(activityName, senderResultModel.getToken());
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
            builder.setServerInterface(businessCallback);
            ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());
        } else {
            listView.showNoMore();
        }
    }

    /**
     * Copies the page dates into the cache, records trace values for the detail page, stores the
     * detail bean under the right page tag for the leg, then sends the detail request.
     */
    final void openDetail() {
        cacheBean.departDate = this.departDateText;
        cacheBean.returnDate = this.returnDateText;

        detailCacheBean = new IntlFlightDetailSearchCacheBean();
        // The sort display name and the one-based tap position go to the detail page for tracing;
        // for example, raw position 3 is stored as 4.
        detailCacheBean.traceMapFromListCacheBean.put("arrangement", cacheBean.flightSortType.getDis());
        detailCacheBean.traceMapFromListCacheBean.put("airlinernumber", selectedIndex + 1);

        if (isReturnTrip) {
            cacheBean.saveViewData(PageTagConstant.intlFlightListReturn_intlFlightDetail_intlFlightListReturnToDetail, detailCacheBean);
        } else {
            cacheBean.saveViewData(PageTagConstant.intlFlightListGo_intlFlightDetail_intlFlightListGoToDetail, detailCacheBean);
        }

        // detailCacheBean is kept in a field so that resendDetail can send the same request again.
        sendDetailSearch(detailCacheBean);
    }

    /**
     * Casts the host activity by leg, so the go leg must run inside GlobalListActivityForGo and
     * the return leg inside GlobalListActivityForReturn.
     */
    private void finishActivity() {
        if (!isReturnTrip) {
            ((GlobalListActivityForGo) getActivity()).finishCurrentActivity();
        } else {
            ((GlobalListActivityForReturn) getActivity()).finishCurrentActivity();
        }
    }

    /**
     * Keeps the page fields and the cache dates equal; on a round trip the header date shows the
     * new departure date.
     */
    final void setDates(String departDate, String returnDate) {
        departDateText = departDate;
        returnDateText = returnDate;
        cacheBean.departDate = departDate;
        cacheBean.returnDate = returnDate;

        if (isRoundTrip) {
            textDate.setVisibility(View.VISIBLE);
            Calendar calendar = DateUtil.getCalendarByDateStr(departDateText);
            textDate.setText(DateUtil.getMonthDayString(departDateText) + " " + DateUtil.getWeekName(calendar));
        }
    }

    /**
     * Reads the leg, the dates, the filter and the voice text from mViewData, and picks the page
     * code; initViews relies on the flags set here.
     */
    private void initData() {
        cacheBean = (IntFlightListBaseCacheBean) mViewData;

        // Only a return cache bean marks the return leg; the voice flag is read from the intent on
        // the go leg only.
        if (cacheBean instanceof IntFlightListReturnCacheBean) {
            isReturnTrip = true;
            activityName = "GlobalListActivityForReturn";
        } else {
            if (getActivity().getIntent() != null)
                isFromVoice = getActivity().getIntent().getBooleanExtra("key_is_from_voice", false);
            activityName = "GlobalListActivityForGo";
        }

        filterModel = cacheBean.intFlightFilterModel;

        departDateText = cacheBean.departDate;
        returnDateText = cacheBean.returnDate;
        // The adapter starts on the cached item list; refreshList later passes the updated list
        // through setSegments.
        listAdapter = new GlobalSegmentAdapter(cacheBean.intFlightInforItemList, cacheBean.tripType);
        listAdapter.isShowFromSuffix = isReturnTrip;

        // The voice query is shown in quotation marks in tvWords.
        if (!StringUtil.isEmpty(cacheBean.textFromVoice)) {
            voiceText = "\"" + cacheBean.textFromVoice + "\"";
        }

        if (TripTypeEnum.RT == cacheBean.tripType) {
            isRoundTrip = true;
        }

        // The page code has three cases: round-trip go leg, round-trip return leg, and one-way.
        if (isRoundTrip) {
            if (isReturnTrip) {
                PageCode = " flight_int_backlist";
            } else {
                PageCode = " flight_int_tolist";
            }
        } else {
            PageCode = "flight_int_singlelist";
        }
    }

    /**
     * Finds the views, sets their first visibility by leg, adds the gift header, fills the title
     * and loading text, and connects listHelper for round trips.
     */
    private void initViews(View root) {
        firstOrderContent = (RelativeLayout) root.findViewById(R.id.first_order_content);
        rlFlightInfoForGo = (RelativeLayout) root.findViewById(R.id.rlFlightInfoForGo);
        rlTip2 = (RelativeLayout) root.findViewById(R.id.rlTip2);

        // On the return leg the go-flight summary is filled here but stays hidden until
        // filterRefreshCallback shows it.
        if (isRoundTrip && isReturnTrip) {
            rlFlightInfoForGo.setVisibility(View.GONE);
            rlTip2.setVisibility(View.GONE);
            showGoFlightInfo(rlFlightInfoForGo);
        } else {
            rlFlightInfoForGo.setVisibility(View.GONE);
        }

        divider1Bottom = root.findViewById(R.id.divider_tip1_bottom);
        divider2Bottom = root.findViewById(R.id.divider_tip2_bottom);
        tvTip2Close = (TextView) rlTip2.findViewById(R.id.tvTip2Close);

        dateSwitchView = (CtripDateSwitchViewForFlight) root.findViewById(R.id.cdsvBottom);

        View dateLayout = root.findViewById(R.id.date_layout);

        // The return leg of a round trip has no date switch; the other cases initialise it with
        // both cached dates.
        if (isRoundTrip && isReturnTrip) {
            dateLayout.setVisibility(View.GONE);
        } else {
            dateLayout.setVisibility(View.VISIBLE);
            dateSwitchView.initView(isReturnTrip, isRoundTrip, cacheBean.departDate, cacheBean.returnDate, false);
        }

        listView = (CtripBottomRefreshListView) root.findViewById(R.id.global_bottom_refresh_list);
        bottomBar = (ViewGroup) root.findViewById(R.id.bottombar);
        listView.setFloatView(bottomBar, 44);

        listView.setPromptText(getString(R.string.gflight_no_result));
        listView.setLoadingText(getString(R.string.gflight_loading));

        // Gift tip
        View headerView = LayoutInflater.from(CtripBaseApplication.getInstance().getApplicationContext())
                .inflate(R.layout.global_list_gift_tip, null);
        // The gift tip stays hidden at this point; this code never makes it visible.
        flGiftTip = (FrameLayout) headerView.findViewById(R.id.flGiftTip);
        View giftTipLayout = headerView.findViewById(R.id.rlGiftTip);
        tvGiftTip = (TextView) headerView.findViewById(R.id.tvGiftTip);
        flGiftTip.setVisibility(View.GONE);
        giftTipLayout.setOnClickListener(giftClickListener);

        // Added as a header that cannot be selected, which moves every list position up by one.
        listView.addHeaderView(headerView, null, false);
        listView.setAdapter(listAdapter);

        // 排序、筛选按钮
        View includeView = root.findViewById(R.id.global_list_include_sort_layout);
        sortContainer = includeView.findViewById(R.id.depart_time_container);
        filterContainer = includeView.findViewById(R.id.flight_filter_container);
        priceContainer = includeView.findViewById(R.id.flight_price_container);

        loadingLayout = (CtripLoadingLayout) root.findViewById(R.id.global_list_loading_content);
        tvSelectTripType = (TextView) root.findViewById(R.id.tvSelectTripType);
        tvSelectCity = (TextView) root.findViewById(R.id.tvSelectCity);
        textDate = (TextView) root.findViewById(R.id.text_date);
        tvFlightCount = (TextView) root.findViewById(R.id.tvFlightCount);
        tvFlightCount.setVisibility(View.GONE);
        tvWords = (TextView) root.findViewById(R.id.tvWords);
        tvWords.setVisibility(View.GONE);

        if (!StringUtil.isEmpty(voiceText)) {
            tvWords.setText(voiceText);
            tvWords.setVisibility(View.VISIBLE);
        }

        String departName = "";
        String arriveName = "";

        // Each city name is cut with StringUtil.cutString at 9, and a missing city gives an empty
        // name.
        if (cacheBean.departCity != null && !StringUtil.isEmpty(cacheBean.departCity.cityName)) {
            departName = StringUtil.cutString(cacheBean.departCity.cityName, 9);
        }
        if (cacheBean.arriveCity != null && !StringUtil.isEmpty(cacheBean.arriveCity.cityName)) {
            arriveName = StringUtil.cutString(cacheBean.arriveCity.cityName, 9);
        }

        updateHeader(departName, arriveName, 0, false);

        if (getActivity() != null) {
            // The return leg flies back, so the loading text names the arrival city first and the
            // departure city second.
            if (isReturnTrip) {
                String loadingInfo = getString(R.string.gflight_loading_info, arriveName, departName);
                loadingLayout.setLoadingText(loadingInfo);
            } else {
                String loadingInfo = getString(R.string.gflight_loading_info, departName, arriveName);
                loadingLayout.setLoadingText(loadingInfo);
            }
        }

        resetSortSelection();

        // Only the round-trip go leg binds the list to listHelper for inline expansion, with the
        // anchor view and listRefreshCallback.
        if (isRoundTrip && !isReturnTrip) {
            View anchorView = root.findViewById(R.id.anchor_id);
            listHelper.bindGoList(getActivity(), listView, anchorView, listRefreshCallback);
        }

        // The return leg hides the loading layout until filterRefreshCallback or loadingCallback
        // decides it may draw.
        if (isRoundTrip && isReturnTrip) {
            listHelper.setFilterRefreshCallback(filterRefreshCallback);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after initViews because every view it uses, rootView included, is found there.
     */
    private void bindListeners() {
        rlFlightInfoForGo.setOnClickListener(this);
        tvTip2Close.setOnClickListener(this);
        firstOrderContent.setOnClickListener(this);

        dateSwitchView.setOnDateClickListener(calendarSelectListener);
        dateSwitchView.setOnPopUpDateClickListener(dateSwitchListener);

        filterContainer.setOnClickListener(this);
        sortContainer.setOnClickListener(this);
        priceContainer.setOnClickListener(this);

        listView.setOnLoadMoreListener(loadMoreListener);

        listView.setOnItemClickListener(itemClickListener);
        loadingLayout.setCallBackListener(loadingCallback);
        loadingLayout.setRefreashClickListener(this);
        loadingLayout.setDailClickListener(this);

        rootView.findViewById(R.id.common_titleview_btn_left).setOnClickListener(this);
    }

    private void resetSortSelection() {
        sortContainer.setSelected(false);
        priceContainer.setSelected(false);
        filterContainer.setSelected(false);
    }

    /**
     * Order matters: initData sets the flags that initViews reads, and bindListeners needs the
     * views that initViews finds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A default only; initData replaces it with the page code for the leg.
        PageCode = "flight_int_singlelist";
        rootView = inflater.inflate(R.layout.global_list_layout, null);

        initData();
        initViews(rootView);
        bindListeners();

        updateSortLabel("推荐排序");

        updateFilterCount(filterModel);

        // When the price mode is carried over from the go leg, the return leg shows the matching
        // label from the start.
        if (isRoundTrip && isReturnTrip && cacheBean.isRemenberSort) {
            TextView filter = (TextView) priceContainer.findViewById(R.id.flight_price_button);
            filter.setText("含税总价");
        }

        // The header controls stay disabled until the first refreshList.
        setHeaderEnabled(false);

        progressBar = (ProgressBar) rootView.findViewById(R.id.flight_progressbar);
        progressBar.setVisibility(View.GONE);

        // Matches the rule in searchFlights: the bottom bar starts hidden except after a voice
        // launch and on the return leg.
        if (!isFromVoice && !(isRoundTrip && isReturnTrip)) {
            bottomBar.setVisibility(View.GONE);
            listView.setBottomBarHidden(true);
        }

        return rootView;
    }

    /**
     * Called with the choice from the sort or price dialog; mainIndex 0 is the sort list and any
     * other value is the price-mode list.
     */
    public void onSortSelected(int mainIndex, int subIndex, String subItem) {
        if (mainIndex == 0) { // 排序
            HashMap<String, Object> data = new HashMap<>();
            data.put("content", subItem);
            CtripActionLogUtil.logCode("c_sort_item", data);

            IntlFlightSortTypeEnum sortType = null;
            // Positions 0 to 7 map to sort types; any other position leaves sortType null and
            // changes nothing.
            switch (subIndex) {
                case 0:
                    sortType = IntlFlightSortTypeEnum.INTFLIGHT_NONSTOP_PRICE_UP;
                    break;
                case 1:
                    sortType = IntlFlightSortTypeEnum.INTFLIGHT_PRICE_UP;
                    break;
                case 2:
                    sortType = IntlFlightSortTypeEnum.INTFLIGHT_DEPART_TIME_UP;
                    break;
                case 3:
                    sortType = IntlFlightSortTypeEnum.INTFLIGHT_DEPART_TIME_DOWN;
                    break;
                case 4:
                    sortType = IntlFlightSortTypeEnum.INTFLIGHT_ARRIVE_TIME_UP;
                    break;
                case 5:
                    sortType = IntlFlightSortTypeEnum.INTFLIGHT_ARRIVE_TIME_DOWN;
                    break;
                case 6:
                    sortType = IntlFlightSortTypeEnum.INTFLIGHT_JOURNEY_TIME_UP;
                    break;
                case 7:
                    sortType = IntlFlightSortTypeEnum.INTFLIGHT_JOURNEY_TIME_DOWN;
                    break;
            }

            // Picking the sort already in use sends no search; for example, choosing position 0
            // while NONSTOP_PRICE_UP is active does nothing.
            if (sortType != null && cacheBean.flightSortType != sortType) {
                cacheBean.flightSortType = sortType;
                updateSortLabel(subItem);
                searchFlights(3, "sendIntlFlightSearchGoTripSort", false);
            }
        } else { // 含税总价、原价
            HashMap<String, Object> data = new HashMap<>();
            data.put("content", subItem);
            CtripActionLogUtil.logCode("c_pricetype_item", data);

            // Position 0 applies only while isRemenberSort is false, and position 1 only while it
            // is true, both only when no search is running; any other position always applies.
            if ((subIndex != 1 || cacheBean.isRemenberSort && !isSearching)
                    && (subIndex != 0 || !cacheBean.isRemenberSort && !isSearching)) {
                TextView label = (TextView) priceContainer.findViewById(R.id.flight_price_button);
                label.setText(subItem);
                // The mode flips on each applied choice, so choosing 0 sets isRemenberSort to true
                // and choosing 1 sets it back to false.
                cacheBean.isRemenberSort = !cacheBean.isRemenberSort;
                searchFlights(3, "sendIntlFlightSearchGoTripSort", false);
            }
        }
    }

    /**
     * Applies a filter chosen in the filter fragment; a null model is ignored.
     */
    public void onFilterApplied(FlightFilterModel filterModel) {
        if (filterModel == null) return;

        // The cabin class is saved as the last choice only when it differs from the one in the
        // cache.
        if (!cacheBean.intFlightFilterModel.selectIntFlightClass.dataValue.equals(filterModel.selectIntFlightClass.dataValue)) {
            CommFlightUtil.saveLastFilterClassToRecord(filterModel.selectIntFlightClass, CityModel.CountryEnum.Global);
        }

        cacheBean.intFlightFilterModel = filterModel;
        this.filterModel = filterModel;

        updateFilterCount(filterModel);
        searchFlights(2, "sendIntlFlightSearchGoTripFilter", true);
    }

    private void showFilterDialog() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_FILTER_MODEL", filterModel);
        bundle.putSerializable("KEY_FLIGHT_FILTER_WIDGET_DATA_MODEL", cacheBean.flightFilterWidgetDataModel);
        bundle.putSerializable("KEY_FLIGHT_FILTER_WIDGET_IS_INRETURNPATE", isReturnTrip);
        bundle.putSerializable("KEY_FLIGHT_FILTER_WIDGET_IS_GLOBAL", true);
        FlightFilterFragment fragment = FlightFilterFragment.newInstance(bundle);
        // The target fragment lets the filter fragment reach this page when the user confirms.
        fragment.setTargetFragment(this, 0);
        if (getFragmentManager() != null) {
            FragmentHelper.addFragment(getFragmentManager(), fragment, fragment.getTagName());
        }
    }

    private void onSortFilterClick(View view) {
        if (view == sortContainer) { // 排序
            CtripActionLogUtil.logCode("c_sort");
            showSortDialog();
        } else if (view == filterContainer) { // 筛选
            CtripActionLogUtil.logCode("c_filter");
            showFilterDialog();
        } else if (view == priceContainer) { // 含税总价、原价
            CtripActionLogUtil.logCode("c_pricetype");
            showPriceSortDialog();
        }
    }

    /**
     * The current label goes to the dialog as its value, and index 0 marks this as the sort list,
     * not the price list.
     */
    private void showSortDialog() {
        TextView label = (TextView) sortContainer.findViewById(R.id.depart_time_button);
        Bundle bundle = new Bundle();
        bundle.putString("value", label.getText().toString());
        bundle.putInt("index", 0);
        FlightSortFragment fragment = FlightSortFragment.newInstance(bundle);
        fragment.setTargetFragment(this, 0);
        if (getFragmentManager() != null) {
            FragmentHelper.addFragment(getFragmentManager(), fragment, fragment.getTagName());
        }
    }

    /**
     * Same dialog as showSortDialog, with index 1 for the price-mode list.
     */
    private void showPriceSortDialog() {
        TextView label = (TextView) priceContainer.findViewById(R.id.flight_price_button);
        Bundle bundle = new Bundle();
        bundle.putString("value", label.getText().toString());
        bundle.putInt("index", 1);
        FlightSortFragment fragment = FlightSortFragment.newInstance(bundle);
        fragment.setTargetFragment(this, 0);
        if (getFragmentManager() != null) {
            FragmentHelper.addFragment(getFragmentManager(), fragment, fragment.getTagName());
        }
    }

    /**
     * Sets the label and an arrow icon: up for the ascending types, down for the descending ones,
     * default for everything else.
     */
    private void updateSortLabel(String text) {
        CtripTextView mSortTv = (CtripTextView) sortContainer.findViewById(R.id.depart_time_button);
        mSortTv.setText(text);
        // NONSTOP_PRICE_UP is in neither list, so the recommended sort shows the default icon.
        if (cacheBean.flightSortType == IntlFlightSortTypeEnum.INTFLIGHT_ARRIVE_TIME_UP
                || cacheBean.flightSortType == IntlFlightSortTypeEnum.INTFLIGHT_DEPART_TIME_UP
                || cacheBean.flightSortType == IntlFlightSortTypeEnum.INTFLIGHT_PRICE_UP
                || cacheBean.flightSortType == IntlFlightSortTypeEnum.INTFLIGHT_JOURNEY_TIME_UP) {
            Drawable drawable = getResources().getDrawable(R.drawable.ft_list_sort_up_selector);
            mSortTv.setCompoundDrawable(drawable, 1,
                    DensityUtil.dipToPixel(21.0F),
                    DensityUtil.dipToPixel(21.0F));
        } else if (cacheBean.flightSortType == IntlFlightSortTypeEnum.INTFLIGHT_ARRIVE_TIME_DOWN
                || cacheBean.flightSortType == IntlFlightSortTypeEnum.INTFLIGHT_DEPART_TIME_DOWN
                || cacheBean.flightSortType == IntlFlightSortTypeEnum.INTFLIGHT_PRICE_DOWN
                || cacheBean.flightSortType == IntlFlightSortTypeEnum.INTFLIGHT_JOURNEY_TIME_DOWN) {
            Drawable drawable = getResources().getDrawable(R.drawable.ft_list_sort_down_selector);
            mSortTv.setCompoundDrawable(drawable, 1,
                    DensityUtil.dipToPixel(21.0F),
                    DensityUtil.dipToPixel(21.0F));
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.ft_list_sort_default_selector);
            mSortTv.setCompoundDrawable(drawable, 1,
                    DensityUtil.dipToPixel(21.0F),
                    DensityUtil.dipToPixel(21.0F));
        }
    }

    /**
     * Shows the filter badge when any go or return condition is set; the count is only 0 or 1, so
     * it controls visibility and nothing else.
     */
    private void updateFilterCount(FlightFilterModel filterModel) {
        int count = 0;
        if (filterModel != null) {
            if (isReturnTrip) {
                count = filterModel.getGlobalReturnFilterConditionNum() > 0 ? 1 : 0;
            } else {
                count = filterModel.getGlobalGoFilterConditionNum() > 0 ? 1 : 0;
            }
        }
        TextView label = (TextView) filterContainer.findViewById(R.id.flight_filter_count);
        if (count != 0) {
            label.setVisibility(View.VISIBLE);
        } else {
            label.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the follow-up search bar at 20% and lets progressRunnable fill it in steps of 2.
     */
    private void startProgress() {
        progressBar.setVisibility(View.VISIBLE);
        // With timeline 10: 10*1000/10*2*10/8 = 2500 as max and 500 as start. The 2000 left take
        // 1000 ticks of at least 10 ms, so roughly timeline seconds.
        int max = cacheBean.timeline * 1000 / 10 * 2 * 10 / 8;
        progressBar.setMax(max);
        progressBar.setProgress((max * 2) / 10);
        // Runs the first tick at once; every later tick schedules itself again.
        progressBar.postDelayed(progressRunnable, 0);
    }

    /**
     * Fills the bar and hides it 500 ms later; a bar that is already full after a timeout is left
     * as it is.
     */
    final void stopProgress() {
        if (progressBar.getProgress() < progressBar.getMax()) {
            progressBar.setProgress(progressBar.getMax());
            progressBar.removeCallbacks(progressRunnable);
            progressBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                }
            }, 500);
        }
    }

    /**
     * Each tick either times out the follow-up search, hides the bar after the search has ended,
     * or moves the bar forward.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // A full bar while the search is still running counts as a timeout: sessions are
            // cancelled, isTimedOut stops searchCallback from drawing, and the bottom bar comes
            // back.
            if (isSearching && progressBar.getProgress() >= progressBar.getMax()) {
                progressBar.removeCallbacks(this);
                isTimedOut = true;
                cancelOtherSession(activityName, "");
                isSearching = false;
                progressBar.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
                listView.setBottomBarHidden(false);
                if (tvFlightCount != null) {
                    tvFlightCount.setText("共" + tvFlightCount.getText());
                }
            } else if (!isSearching) {
                // The search already ended, so searchCallback has handled the result and the bar
                // only needs to stop.
                progressBar.removeCallbacks(this);
                progressBar.setVisibility(View.GONE);
            } else {
                // Adds 2 and schedules itself again in 10 ms, the step that startProgress's max is
                // based on.
                progressBar.incrementProgressBy(2);
                progressBar.postDelayed(this, 10);
            }
        }
    };

    // 刷新
    final void refreshList(boolean hasFlight) {
        // Draws from cacheBean; hasFlight is false while a follow-up search may still add flights,
        // which prevents an early empty-result view.
        productId = "";
        setHeaderEnabled(true);

        tvFlightCount.setVisibility(View.VISIBLE);
        // While a follow-up search runs, the count is written as a plain number followed by 条;
        // after it ends, the total-count string resource is used.
        tvFlightCount.setText(isSearching ?
                cacheBean.totalCount + "条" :
                getString(R.string.gflight_total_num, cacheBean.totalCount));
        // An empty list shows the no-data view only when hasFlight is true; otherwise the current
        // view stays while the search goes on.
        if (cacheBean.intFlightInforItemList.isEmpty()) {
            if (hasFlight) {
                listView.setVisibility(View.GONE);
                loadingLayout.showNoDataView();
            }
        } else {
            loadingLayout.hideLoading();
            listView.setVisibility(View.VISIBLE);
            listAdapter.setSegments(cacheBean.intFlightInforItemList);
        }

        // The load-more footer is reset for the next page, or it shows the end prompt, which is
        // empty when hasFlight is false.
        if (cacheBean.hasMoreFlight) {
            listView.finishLoadMore();
            listView.resetLoadMore();
        } else {
            listView.setPromptText(hasFlight ? getString(R.string.gflight_no_result) : "");
            listView.showNoMore();
        }
    }

    private void setHeaderEnabled(boolean enabled) {
        priceContainer.setEnabled(enabled);
        sortContainer.setEnabled(enabled);
        filterContainer.setEnabled(enabled);
    }

    /**
     * Runs a date search that another page asked for while this one was covered; if both flags are
     * set, one search covers both, and only pendingSearch is cleared.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (pendingSearch) {
            pendingSearch = false;
            searchFlights(1, "sendIntlFlightSearchGoTripDate", true);
        } else if (pendingDateSearch) {
            pendingDateSearch = false;
            searchFlights(1, "sendIntlFlightSearchGoTripDate", true);
        }

        // After the first resume, searches hide the bottom bar again like a normal launch.
        isFromVoice = false;
        listHelper.setNeedRefresh(false);
    }

    public void setPendingSearch(boolean pendingSearch) {
        this.pendingSearch = pendingSearch;
    }

    /**
     * The loading layout is the one listener returned for every method name.
     */
    @Override
    public ArrayList<ServerInterface> getServerInterfaces(String methodName) {
        ArrayList<ServerInterface> serverInterfaces = new ArrayList<ServerInterface>();
        serverInterfaces.add(loadingLayout);
        return serverInterfaces;
    }

    /**
     * Returns false and starts a follow-up go search when the response carries a timeline and a
     * token, and the page is not the return leg. Otherwise it shows the bottom bar and returns
     * true, the hasFlight value for refreshList.
     */
    final boolean checkLocalCache() {
        boolean bottomBarState = false;
        if (!(isRoundTrip && isReturnTrip)
                && cacheBean.timeline != 0
                && !StringUtil.isEmpty(cacheBean.tokenNumber)) {
            requestGoList();
        } else {
            bottomBarState = true;
            bottomBar.setVisibility(View.VISIBLE);
            listView.setBottomBarHidden(false);
        }

        return bottomBarState;
    }

    /**
     * Sends the follow-up go search with the cached token to searchCallback, sets the searching
     * flags, and starts the progress bar.
     */
    private void requestGoList() {
        if (cacheBean.departCity != null && cacheBean.arriveCity != null) {
            // Set before sending, so loadMore and sendDetailSearch hold back while the follow-up
            // runs.
            isSearching = true;
            isTimedOut = false;
            SenderResultModel senderResultModel = IntFlightListGoSender.getInstance()
                    .sendIntlFlightSearchGoTrip((IntFlightListGoCacheBean) cacheBean,
                            cacheBean.flightSortType,
                            cacheBean.intFlightFilterModel,
                            cacheBean.departCity.cityCode,
                            cacheBean.arriveCity.cityCode,
                            departDateText,
                            returnDateText,
                            cacheBean.tripType,
                            cacheBean.intlPassengerType,
                            searchType,
                            cacheBean.tokenNumber,
                            "");
            cancelOtherSession(activityName, senderResultModel.getToken());
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
            // Covered and not cancelable, with no error display of its own; searchCallback ignores
            // failures apart from resetting the bar.
            builder.setShowCover(true).setCancelable(false).setJumpFirst(false).setShowErrorInfo(false).setProcessText("");
            CtripBussinessExchangeModel ctripBussinessExchangeModel = builder.create();
            ctripBussinessExchangeModel.setServerInterface(searchCallback);
            ExchangeSender.send(ctripBussinessExchangeModel, this, (CtripBaseActivityV2) getActivity());
        }
        // The bar starts whether or not a request was sent; when isSearching was never set, the
        // first tick hides it.
        startProgress();
    }

    /**
     * Fills the go-flight summary on the return leg as cities with airline, then date, weekday and
     * times of the chosen go flight.
     */
    private void showGoFlightInfo(RelativeLayout rlFlightInfoForGo) {
        if (cacheBean instanceof IntFlightListReturnCacheBean) {
            IntFlightListReturnCacheBean cacheBean = (IntFlightListReturnCacheBean) this.cacheBean;
            IntlFlightSegmentListViewModel intFlight = cacheBean.selectFlightModelOfGo;
            if (intFlight != null) {
                TextView textInfo = (TextView) rootView.findViewById(R.id.text_info_flight_go);
                TextView textTime = (TextView) rootView.findViewById(R.id.text_time_flight_go);
                String info = cacheBean.departCity.cityName + "-" + cacheBean.arriveCity.cityName
                        + " (" + intFlight.airline4Display + ")";
                textInfo.setText(info);

                Calendar date = DateUtil.getCalendarByDateStr(this.cacheBean.departDate);
                String time = DateUtil.formatDateStr(this.cacheBean.departDate, 17)
                        + " " + DateUtil.getWeekName(date)
                        + " " + intFlight.departTime4Display + "-" + intFlight.arriveTime4Display;
                textTime.setText(time);
            }
        }
    }

    /**
     * Requests details for the selected flight and jumps to the transition page on success, with
     * the detail bean as its data.
     */
    private void sendDetailSearch(IntlFlightDetailSearchCacheBean cacheBean) {
        SenderResultModel senderResultModel;
        if (isReturnTrip) {
            senderResultModel = IntFlightListBaseSender.getInstance()
                    .sendIntFlightDetail(cacheBean, this.cacheBean.selectFlightModel);
        } else {
            senderResultModel = IntFlightListBaseSender.getInstance()
                    .sendIntFlightDetail(cacheBean, this.cacheBean.selectFlightModel);
        }

        // While a follow-up search is running, other sessions are left alone so that search is not
        // cancelled.
        if (!isSearching) {
            cancelOtherSession(activityName, senderResultModel.getToken());
        }

        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
        String className = ActivityRouter.getInstance().getUrl(GlobalFlightTransitionActivity.class);
        // Unlike the searches, this request can be cancelled, and it moves to the next page only
        // on success.
        builder.setShowCover(true).setCancelable(true).setJumpFirst(true).setShowErrorInfo(false)
                .setJumpUrl(className).
                setCacheBean(cacheBean).
                setJumpOnSuccess(true);
        ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Opens the shared calendar only from a CtripBaseActivityV2 host, with the range, month count
     * and start date from calendarSelectListener.
     */
    final void openCalendar(Calendar minDate, Calendar maxDate, int totalMonth, Calendar selectedDate, String departText) {
        if (getActivity() != null && getActivity() instanceof CtripBaseActivityV2) {
            CtripCalendarModel builder = new CtripCalendarModel.CalendarSelectExchangeModelBuilder(8198)
                    .setmMinDate(minDate)
                    .setmMaxDate(maxDate)
                    .setbIsLeft(true)
                    .setbCanChooseSameDay(true)
                    .setnTotalMonth(totalMonth)
                    .setmSelectedDate(selectedDate)
                    .setmDepartText(departText).creat();
            CalendarLauncher.goCalendar((CtripBaseActivityV2) getActivity(), builder);
        }
    }

    /**
     * Sends a back key-down to the activity, so the title back button takes the same path as the
     * hardware back key.
     */
    private void handleBackPress() {
        if (context instanceof CtripBaseActivityV2) {
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            ((CtripBaseActivityV2) context).onKeyDown(KeyEvent.KEYCODE_BACK, event);
        }
    }

    /**
     * Builds the return-leg cache bean, sends its search with the chosen go flight, and on success
     * jumps to the return list page, which then reads that bean.
     */
    final void startReturnSearch() {
        IntFlightListReturnCacheBean returnCacheBean = new IntFlightListReturnCacheBean();
        // Carries the go leg's price mode over, which onCreateView uses for the return leg's price
        // label.
        returnCacheBean.isRemenberSort = cacheBean.isRemenberSort;
        cacheBean.saveViewData(PageTagConstant.intlFlightListGo_intlFlightListReturn_intlFlightListGoToListReturn, returnCacheBean);

        // The return leg always starts on the recommended sort, whatever sort the go leg used.
        returnCacheBean.flightSortType = IntlFlightSortTypeEnum.INTFLIGHT_NONSTOP_PRICE_UP;

        CityModel departCity = cacheBean.departCity;
        CityModel arriveCity = cacheBean.arriveCity;

        // Without both cities and a chosen go flight, nothing is sent.
        if (departCity != null && arriveCity != null && cacheBean.selectFlightModel != null) {
            SenderResultModel senderResultModel = IntFlightListReturnSender.getInstance()
                    .sendIntlFlightSearchReturnTrip(
                            returnCacheBean,
                            returnCacheBean.flightSortType,
                            returnCacheBean.intFlightFilterModel,
                            departCity.cityCode,
                            arriveCity.cityCode,
                            departDateText,
                            returnDateText,
                            cacheBean.intlPassengerType,
                            cacheBean.selectFlightModel);
            cancelOtherSession(activityName, senderResultModel.getToken());
            CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
            String className = ActivityRouter.getInstance().getUrl(GlobalListActivityForReturn.class);
            // Not cancelable, so the user stays on the go list until the return results arrive or
            // the request fails.
            builder.setShowCover(true).setCancelable(false).setJumpFirst(true).setShowErrorInfo(false)
                    .setJumpUrl(className).
                    setCacheBean(returnCacheBean).
                    setJumpOnSuccess(true);
            ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());
        }
    }

    /**
     * Applies a date chosen in the calendar to the current leg, then starts a date search.
     */
    public void onDateSelected(Calendar calendar) {
        dateSwitchView.setSelectedDate(calendar);

        if (!isReturnTrip) {
            departDateText = DateUtil.formatCalendar(calendar, 6);
            cacheBean.departDate = departDateText;

            // Example: departure changed to the 10th with return on the 8th gives the 13th, or the
            // strip's end date if that comes first, such as the 12th.
            if (isRoundTrip && DateUtil.compareDateStr(departDateText, returnDateText, 2) >= 0) {
                // 返程日期设为去程三天之后
                Calendar destReturnCalendar = DateUtil.addToCalendar(calendar, Calendar.DAY_OF_MONTH, 3);
                Calendar maxCalendar = dateSwitchView.getEndDate();

                // 大于最大可选日期,设置为最大可选日
                if (DateUtil.compareCalendar(destReturnCalendar, maxCalendar, 2) > 0) {
                    returnDateText = DateUtil.formatCalendar(maxCalendar, 6);
                } else {
                    returnDateText = DateUtil.formatCalendar(destReturnCalendar, 6);
                }

                cacheBean.returnDate = returnDateText;
            }
            setDates(departDateText, returnDateText);
        } else {
            // On the return leg only the return date changes; the header date is not redrawn here.
            returnDateText = DateUtil.formatCalendar(calendar, 6);
            cacheBean.returnDate = returnDateText;
        }

        // Same reset as dateSwitchListener before a date search.
        isSearching = false;
        tvFlightCount.setVisibility(View.GONE);
        searchFlights(1, "sendIntlFlightSearchGoTripDate", true);
    }

    /**
     * Round trips show the leg label and that leg's date in place of the city pair; one-way trips
     * show the departure and arrival cities.
     */
    private void updateHeader(String departName, String arriveName, int count, boolean isShow) {
        if (isRoundTrip) {
            tvSelectTripType.setVisibility(View.VISIBLE);

            if (isReturnTrip) {
                tvSelectTripType.setText("选返程");
            } else {
                tvSelectTripType.setText("选去程");
            }

            tvSelectCity.setVisibility(View.GONE);
            textDate.setVisibility(View.VISIBLE);

            if (isReturnTrip) {
                Calendar returnDate = DateUtil.getCalendarByDateStr(returnDateText);
                textDate.setText(DateUtil.getMonthDayString(returnDateText) + " " + DateUtil.getWeekName(returnDate));
            } else {
                Calendar departDate = DateUtil.getCalendarByDateStr(departDateText);
                textDate.setText(DateUtil.getMonthDayString(departDateText) + " " + DateUtil.getWeekName(departDate));
            }
        } else {
            tvSelectTripType.setVisibility(View.GONE);
            String city = departName + "-" + arriveName;
            tvSelectCity.setText(city);
        }

        // initViews passes false, so the count stays hidden until refreshList shows it.
        if (isShow) {
            tvFlightCount.setText(getString(R.string.gflight_total_num, count));
            tvFlightCount.setVisibility(View.VISIBLE);
        } else {
            tvFlightCount.setVisibility(View.GONE);
        }
    }

    public void setPendingDateSearch(boolean pendingDateSearch) {
        this.pendingDateSearch = pendingDateSearch;
    }

    /**
     * Sends the last detail request again with the bean that openDetail stored; openDetail must
     * have run first.
     */
    public void resendDetail() {
        sendDetailSearch(detailCacheBean);
    }

    /**
     * Only the tagged error dialog reacts to this button, by closing the page.
     */
    @Override
    public void onNegtiveBtnClick(String tag) {
        if (!StringUtil.isEmpty(tag)) {
            if ("TAG_FIAL_GLOBAL_LIST_FRAGMENT".equals(tag)) {
                finishActivity();
            }
        }
    }

    /**
     * The call-service dialog dials support; the tagged error dialog dials support and then closes
     * the page.
     */
    @Override
    public void onPositiveBtnClick(String tag) {
        if (!StringUtil.isEmpty(tag)) {
            if ("error dialog with call".equals(tag)) {
                if (getActivity() != null)
                    PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
                            (CtripBaseActivityV2) getActivity());
            } else if ("TAG_FIAL_GLOBAL_LIST_FRAGMENT".equals(tag)) {
                if (getActivity() != null) {
                    PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
                            (CtripBaseActivityV2) getActivity());
                    finishActivity();
                }
            }
        }
    }

    /**
     * Builds a trace of the search and filter behind the tapped flight.
     */
    public void logSearchTrace() {
        // Any exception while reading the cache or filter is dropped, so the tap goes on without
        // the trace.
        try {
            HashMap<String, Object> data = new HashMap<>();
            data.put("departcity", cacheBean.departCity.cityCode);
            data.put("arrivecity", cacheBean.arriveCity.cityCode);
            data.put("departdate", DateUtil.formatDateStr(cacheBean.departDate, 7));
            data.put("class", cacheBean.intFlightFilterModel.selectIntFlightClass.dataName);
            data.put("stoptype", isRoundTrip ? TripTypeEnum.RT : TripTypeEnum.OW);
            data.put("gotype", isReturnTrip ? "BW" : "GW");

            String departTime = cacheBean.intFlightFilterModel.departMinTime + "-" + cacheBean.intFlightFilterModel.departMaxTime;
            String arriveTime = cacheBean.intFlightFilterModel.arriveMinTime + "-" + cacheBean.intFlightFilterModel.arriveMaxTime;
            data.put("screentakeofftime", departTime + "/" + arriveTime);

            // The airport pair is logged under a different key for each leg.
            if (!isReturnTrip) {
                String departAirport = cacheBean.intFlightFilterModel.selectDepartAirport.dataValue + "-"
                        + cacheBean.intFlightFilterModel.selectArriveAirport.dataValue;
                data.put("screendepartairport", departAirport);
            } else {
                String returnAirport = cacheBean.intFlightFilterModel.selectDepartAirport.dataValue + "-"
                        + cacheBean.intFlightFilterModel.selectArriveAirport.dataValue;
                data.put("screencomebackairport", returnAirport);
            }

            data.put("screenairmodel", cacheBean.intFlightFilterModel.selectCraftType.dataName);
            data.put("screenclass", cacheBean.intFlightFilterModel.selectIntFlightClass.dataName);
            data.put("screenairlines", cacheBean.intFlightFilterModel.selectAirlineList.toString());
            data.put("isnonlight", cacheBean.intFlightFilterModel.isOnlySearchDirectFlight);
            data.put("choiceairlinernumber", selectedIndex + 1);

            CtripActionLogUtil.logTrace("o_fltintl_list", data);
        } catch (Exception e) {
            // do nothing
        }
    }
}
