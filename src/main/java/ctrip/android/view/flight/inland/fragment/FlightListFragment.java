/*
 * Shows the results of a domestic flight search in one of three modes on one screen: a per-flight
 * list for a one-way trip or for either leg of a round trip, a combined round-trip group list, and
 * an itinerary list. Each search is sent through ExchangeSender from a sender's SenderResultModel,
 * and the answer is written into the shared cacheBean. The answer then comes back through
 * goLoadingLayout or combinatLoadingLayout, whose loadingCallback redraws the mode shown, or
 * through one of the ServerInterface fields, which read the cache bean back into the adapters.
 * listType, isReturnTrip and cacheBean.tripType together decide which container, sort bar, filter
 * model and loading layout a method touches. onCreateView has to run before the other methods,
 * because it reads mViewData into cacheBean and looks up every view they dereference.
 */
package ctrip.android.view.flight.inland.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.android.activity.helper.CalendarLauncher;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.helper.WebNavigator;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.anim.ViewSlideAnimation;
import ctrip.android.view.flight.common.fragment.FlightADFragmentV2;
import ctrip.android.view.flight.common.util.FlightUrlBuilder;
import ctrip.android.view.flight.common.widget.flightfilter.FlightFilterFragment;
import ctrip.android.view.flight.inland.FlightBackTransitionActivityV2;
import ctrip.android.view.flight.inland.FlightGoTransitionActivityV2;
import ctrip.android.view.flight.inland.FlightHxOrderActivity;
import ctrip.android.view.flight.inland.FlightRecommendListActivity;
import ctrip.android.view.flight.inland.FlightRecommendView;
import ctrip.android.view.flight.inland.FlightSingleTransitionActivityV2;
import ctrip.android.view.flight.inland.RecommendListener;
import ctrip.android.view.flight.list.FlightGroupCallback;
import ctrip.android.view.flight.list.FlightGroupListAdapter;
import ctrip.android.view.flight.list.FlightItemSelectListener;
import ctrip.android.view.flight.list.FlightItineraryAdapter;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripBottomFloatListView;
import ctrip.base.logical.component.widget.CtripBottomRefreshListView;
import ctrip.base.logical.component.widget.CtripDateSwitchViewForFlight;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.DateClickListener;
import ctrip.base.logical.component.widget.LoadMoreListener;
import ctrip.base.logical.component.widget.PopUpDateClickListener;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripCalendarModel;
import ctrip.base.logical.model.exchangeModel.CtripCalendarModel.CalendarSelectExchangeModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripLoginModel.LoginModelBuilder;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.flight.model.FlightGroupInformationModel;
import ctrip.business.flight.model.FlightInlandInforItemModel;
import ctrip.business.flight.model.FlightSubClassItemModel;
import ctrip.business.flight.model.LowestPriceModel;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModel.CountryEnum;
import ctrip.enumclass.FlightSortTypeEnum;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.model.FlightFilterModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.common.model.FlightFilterSimpleDataModel;
import ctrip.sender.flight.common.util.CommFlightUtil;
import ctrip.sender.flight.inland.bean.FlightDetailBaseCacheBean;
import ctrip.sender.flight.inland.bean.FlightDetailGoCacheBean;
import ctrip.sender.flight.inland.bean.FlightDetailReturnCacheBean;
import ctrip.sender.flight.inland.bean.FlightListBaseCacheBean;
import ctrip.sender.flight.inland.bean.FlightListCombinatCacheBean;
import ctrip.sender.flight.inland.bean.FlightListGoCacheBean;
import ctrip.sender.flight.inland.bean.FlightListReturnCacheBean;
import ctrip.sender.flight.inland.model.FlightDetailViewModel;
import ctrip.sender.flight.inland.model.FlightListItemViewModel;
import ctrip.sender.flight.inland.model.FlightSegmentDetailViewModel;
import ctrip.sender.flight.inland.sender.FlightDetailBaseSender;
import ctrip.sender.flight.inland.sender.FlightInquireSender;
import ctrip.sender.flight.inland.sender.FlightListBaseSender;
import ctrip.sender.flight.inland.sender.FlightListGoSender;
import ctrip.sender.flight.inland.sender.FlightListReturnSender;
import ctrip.viewcache.PageTagConstant;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment is its own click listener for the title buttons, the single-list sort bar and
 * filter, the selected-outbound summary and the retry and dial buttons of the loading layouts. The
 * combined list's bottom bar and date texts use the separate clickListener field instead. The two
 * dialog listener interfaces receive the tagged dialog buttons handled in onNegtiveBtnClick and
 * onPositiveBtnClick.
 */
public class FlightListFragment extends FlightADFragmentV2 implements
        View.OnClickListener, DialogButtonListener, DialogButtonListener2 {

    // 航班列表类型
    public enum FlightListType {
        /**
         * listType starts as FLIGHTLIST. onCreate replaces it with the "flight_list_type"
         * argument, onCreateView forces COMBINATFLIGHTLIST when the cache bean is a
         * FlightListCombinatCacheBean, and showItineraryMode, goSearchCallback and
         * toggleCombinatMode switch it at runtime.
         */
        FLIGHTLIST, COMBINATFLIGHTLIST, ITINERARYFLIGHTLIST
    }

    /**
     * These load states are stored in loadState by setLoadState and setCombinatLoadState. The back
     * and right title buttons in onClick read loadState only to pick which event codes to pass to
     * logFlightEvent.
     */
    private static final int LAYOUT_LOADING = 1;
    private static final int LAYOUT_RETRY = 2;
    private static final int LAYOUT_NORESULT = 3;
    private static final int LAYOUT_PROCESS = 4;

    /**
     * The login tags go to the login screen through showLogin and come back as the action string
     * in onLoginResult. That method compares the string against each constant to decide whether to
     * open the detail page or the subscription flow.
     */
    private static final String LOGIN_FOR_ATTENTION = "LOGIN_FOR_ATTENTION";// 为低价订阅进行登录
    private static final String LOGIN_FOR_ORDER_CREATE = "LOGIN_FOR_ORDER_CREATE";
    private static final String LOGIN_FOR_HUIXUAN = "LOGIN_FOR_HUIXUAN";

    // 返回后在onResume时关闭该activity
    private static boolean shouldFinishOnResume = false;

    /**
     * This is the single shared model for the page. onCreateView sets it from mViewData. Its
     * concrete subtype fixes the mode: a FlightListReturnCacheBean means the return leg, and a
     * FlightListCombinatCacheBean means the combined list. Several sender calls cast it to
     * FlightListGoCacheBean or FlightListReturnCacheBean, so they only work when the subtype
     * matches isReturnTrip.
     */
    FlightListBaseCacheBean cacheBean;
    /**
     * The combined list's depart-date and return-date texts set this flag before opening the
     * calendar. onDatePicked then reads it to decide which of the two dates the picked day
     * replaces.
     */
    boolean isSelectingDepartDate;
    /**
     * When this flag is true, onResume reruns the current mode's search once and clears it.
     * handleSearchResult and loadItineraryList also clear it through setNeedResearch(false) after
     * they draw a result.
     */
    boolean needResearch;
    /**
     * In onResume this flag chooses searchReturnFlights over searchOrRefreshGoFlights for the
     * rerun. onResume resets it to false after that choice in every non-combined, non-itinerary
     * rerun.
     */
    private boolean returnSearchPending;
    /**
     * When set, the next onResume restores the last saved cabin class and sort type through
     * restoreFilterAndSort and then clears the flag, so the restore runs once per request.
     */
    private boolean needRestoreFilter;

    // 当前正在展示的航班列表
    private FlightListAdapter goListAdapter;
    /**
     * These are the rows the single-list adapter shows. A filter or a new result sets them to
     * cacheBean.flightInforItemListForDisplay, a sort tap replaces them with the sorter's returned
     * list, and a date change sets them to null until the next answer arrives.
     */
    ArrayList<FlightInlandInforItemModel> displayedFlightList;
    /**
     * This starts as an empty list so the size checks in toggleCombinatMode work before any
     * combined search. After the first search it is the same list object as
     * cacheBean.flightGroupInformationModels, not a copy.
     */
    private ArrayList<FlightGroupInformationModel> combinatGroupList = new ArrayList<FlightGroupInformationModel>();
    private ArrayList<FlightListItemViewModel> itineraryList = new ArrayList<FlightListItemViewModel>();
    private FlightItineraryAdapter itineraryAdapter;
    private FlightGroupListAdapter combinatAdapter;
    /**
     * This holds the last lowest-fare list taken from the cache bean. updateLowestPrice reads it
     * only to decide whether the date strip gets new prices.
     */
    private ArrayList<LowestPriceModel> lowestPriceList;

    /**
     * This is true only when the cache bean is a FlightListReturnCacheBean. It picks the return
     * senders, the "_return" fragment tag, the return date in the calendars and the return title
     * layout.
     */
    boolean isReturnTrip;
    FlightListType listType = FlightListType.FLIGHTLIST;
    /**
     * This becomes true the first time a filter result arrives in combined mode, and nothing here
     * sets it back to false. From then on, an empty combined result shows the no-result state
     * instead of the retry state.
     */
    private boolean combinatFilterApplied = false;
    /**
     * The first non-empty result on the single list resets the sort labels to price and sets the
     * filter badge. Later results skip that step, so a sort the user picked is not overwritten.
     */
    private boolean isFirstLoad = true;

    private View rootView;
    // 列表头占位
    private FrameLayout headerView;
    /**
     * This parent view holds both list containers, and switchToCombinatMode runs the slide
     * animation on it when the list mode changes.
     */
    private View allListParent;
    /**
     * This button is looked up again on every setupTitleBar call. Its text depends on the mode and
     * is set by updateRightButton: it is the mode toggle on a round-trip outbound list with the
     * combined mode open, and the low-price subscription button in every other case.
     */
    private TextView rightTitleButton;
    /**
     * showVoiceWords sets this flag when the cache bean carries text from a voice search. onStart
     * then redraws the already cached result once and clears the flag.
     */
    private boolean hasVoiceText;
    /**
     * showLowestPriceCalendar sets this flag. The next handleSearchResult then forces a
     * price-ascending local sort instead of its normal path and clears the flag.
     */
    private boolean isLowestPriceSearching = false;
    /**
     * checkAttentionDiscount sets this flag when the cache bean carries a subscribed price or
     * rate. It enables the delayed highlight of the matching flight in handleSearchResult.
     */
    private boolean hasAttentionDiscount;
    String pendingRequestId = "-1";
    // 用于记录上一次的加载状态
    private int loadState = LAYOUT_PROCESS;

    // 广告高度
    private int headerOffset;
    /**
     * The inflated "HUIXUAN" dialog view is kept here so that onAdHeightChanged can push its top
     * margin down while that dialog is showing.
     */
    private View customerDialogView;
    // 提示视图
    View tipContentView;

    /**
     * The go-list and combined-list containers are shown one at a time. switchToCombinatMode reads
     * the go container's visibility to choose the slide direction, so their visibility has to
     * match listType.
     */
    View goListContainer;
    View combinatListContainer;
    private CtripTextView departDateText;
    private CtripTextView returnDateText;
    /**
     * The recommend container replaces both lists when showRecommend draws a recommendation or
     * empty page. The date change and retry paths of one-way searches hide it again.
     */
    View recommendContainer;
    private View recommendLayout;
    private View titleView;
    private RelativeLayout filterSortContainer;
    private LinearLayout bottomLayout;
    private LinearLayout departTimeContainer;
    private LinearLayout priceLevelContainer;
    private LinearLayout comfortLevelContainer;
    private LinearLayout combinatDepartTimeContainer;
    private LinearLayout combinatPriceContainer;
    private RelativeLayout combinatFilterContainer;
    /**
     * The same list view hosts either the flight adapter or the itinerary adapter, whichever was
     * set on it last. It also floats bottomLayout, and addListHeaderPlaceholder gives it one empty
     * header.
     */
    CtripBottomFloatListView flightListView;
    private CtripBottomRefreshListView combinatListView;
    private CtripDateSwitchViewForFlight dateSwitchView;
    /**
     * Besides showing loading, error and no-data states, this layout is passed as the
     * ServerInterface of the single-list, return and itinerary searches. Their answers therefore
     * reach loadingCallback through it.
     */
    private CtripLoadingLayout goLoadingLayout;
    private CtripLoadingLayout combinatLoadingLayout;
    private CtripLoadingLayout recommendLoadingLayout;
    private TextView selectedFlightInfoView;
    private TextView saleRemarkView;

    /**
     * Both goLoadingLayout and combinatLoadingLayout use this callback, so onSuccess branches on
     * listType rather than on which layout heard the answer.
     */
    private LoadingCallback loadingCallback = new LoadingCallback() {

        // The layouts' retry button is handled by onClick (setRefreashClickListener(this));
        // LoadingCallback itself has no retry hook.
        public void afterClickRetry() {
            // A retry from the layout always runs a full outbound search, not a pull refresh and
            // not a return-leg search.
            searchOrRefreshGoFlights(false);
        }

        public void afterFamiliarSearch() {
        }

        // A search's answer reaches the list through its loading layout: the rows of the mode shown
        // (the lowest fares of the date strip, which the layout hears too, have their own callback).
        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
            // If this returned later, a lowest-fare answer heard by the layout would run
            // handleSearchResult, and that method ends by sending yet another lowest-price
            // request.
            if (token.startsWith("sendSearch90DaysLowestPrice")) {
                return;
            }
            if (listType == FlightListType.COMBINATFLIGHTLIST) {
                showCombinatList();
            } else if (listType == FlightListType.ITINERARYFLIGHTLIST) {
                loadItineraryList();
            } else {
                handleSearchResult();
            }
        }

    };

    /**
     * Only the mode-switching searches use this callback: searchGoFlights and
     * searchCombinatFlights(true). listType still holds the old mode when the answer arrives, so
     * it is flipped to the other mode here before the new list is drawn. For example, a go search
     * sent from combined mode sets FLIGHTLIST and draws the go list.
     */
    private ServerInterface goSearchCallback = new ServerInterface() {

        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
            // 切换模式的搜索成功后再切换列表
            if (listType == FlightListType.COMBINATFLIGHTLIST) {
                listType = FlightListType.FLIGHTLIST;
                switchToCombinatMode();
                handleSearchResult();
            } else {
                listType = FlightListType.COMBINATFLIGHTLIST;
                switchToCombinatMode();
                showCombinatList();
            }
        }

        @Override
        public void onFail(String token, ResponseModel responseModel, boolean isCache) {
            // On failure listType is left as it was, so the page stays in the old mode. Only the
            // controls that the search disabled are enabled again.
            setControlsEnabled(true);
        }

    };

    /**
     * This callback serves the load-more requests of the combined list. A success redraws from the
     * cache bean, which now holds the extra groups.
     */
    private ServerInterface combinatLoadMoreCallback = new ServerInterface() {

        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
            refreshCombinatList();
        }

        @Override
        public void onFail(String token, ResponseModel responseModel, boolean isCache) {
            // Resetting the footer after a failure lets the user scroll to it again and send the
            // load-more request once more.
            combinatListView.resetLoadMore();
        }

    };

    /**
     * The lowest-fare answer only feeds the date strip, and a failure leaves the strip's current
     * prices in place.
     */
    private ServerInterface lowestPriceCallback = new ServerInterface() {

        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
            updateLowestPrice(true);
        }

        @Override
        public void onFail(String token, ResponseModel responseModel, boolean isCache) {
        }

    };

    /**
     * The calendar runs from today to the date strip's end date. monthCount counts both end
     * months: from January to April of the same year, monthsBetween gives 3, so the calendar shows
     * 4 months.
     */
    private DateClickListener dateClickListener = new DateClickListener() {

        @Override
        public void onDateClick() {
            Calendar minDate = DateUtil.getCurrentCalendar();
            Calendar maxDate = dateSwitchView.getEndDate();
            int monthCount = monthsBetween(minDate, maxDate) + 1;
            // On the return leg the calendar opens on the return date, otherwise on the depart
            // date. The title text follows the same choice.
            Calendar selectedDate = DateUtil.getCalendarByDateStr(isReturnTrip ? cacheBean.returnDate
                    : cacheBean.departDate);
            showLowestPriceCalendar(minDate, maxDate, monthCount, selectedDate,
                    isReturnTrip ? "返程日期" : "出发日期");
        }

    };

    /**
     * A date picked in the date strip's pop-up passes both dates at once to changeDates, which
     * reruns the current mode's search.
     */
    PopUpDateClickListener popUpDateClickListener = new PopUpDateClickListener() {

        @Override
        public void onPopUpDateClick(String departDate, String returnDate) {
            changeDates(departDate, returnDate);
        }

    };

    /**
     * This listener receives the recommend page's choices. A date or a city pair each starts a
     * fresh one-way search that opens the recommend list activity.
     */
    private RecommendListener recommendListener = new RecommendListener() {

        @Override
        public void onDateSelected(String date, boolean toSelectDate) {
            // With toSelectDate the list offers its own date choice, the calendar.
            if (toSelectDate) {
                dateClickListener.onDateClick();
            } else {
                // A plain date keeps the current cities, because searchRecommendFlights falls back
                // to the cache bean's cities when both are null.
                searchRecommendFlights(null, null, date);
            }
        }

        @Override
        public void onCitiesSelected(CityModel departCity, CityModel arriveCity) {
            // The empty date makes searchRecommendFlights keep cacheBean.departDate for the new
            // city pair.
            searchRecommendFlights(departCity, arriveCity, "");
        }

    };

    // 组合列表底部按钮和日期的点击
    private View.OnClickListener clickListener = new View.OnClickListener() {

        // This handler serves only views of the combined list. It sorts by asking the server
        // again, whereas the single list sorts locally in onClick.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.f1_text_depart_date:
                    isSelectingDepartDate = true;
                    showDateSelect(true);
                    break;
                case R.id.f1_text_return_date:
                    isSelectingDepartDate = false;
                    showDateSelect(false);
                    break;
                case R.id.depart_time_contain:
                    // Time sort toggles UP to DOWN, and any other current type, including a price
                    // sort, becomes UP. So the first tap after a price sort always gives
                    // earliest-first.
                    if (FlightSortTypeEnum.FLIGHT_TIME_UP.equals(cacheBean.flightSortCombinatType)) {
                        cacheBean.flightSortCombinatType = FlightSortTypeEnum.FLIGHT_TIME_DOWN;
                    } else {
                        cacheBean.flightSortCombinatType = FlightSortTypeEnum.FLIGHT_TIME_UP;
                    }
                    updateDepartTimeButton(true, cacheBean.flightSortCombinatType);
                    // The price button falls back to its plain label, so only one sort button on
                    // the combined bar looks selected.
                    updatePriceButton(false, FlightSortTypeEnum.FLIGHT_PRICE_UP);
                    // The combined sort is applied by the server, so the whole list is reloaded
                    // through combinatLoadingLayout with the new type in the cache bean.
                    searchCombinatFlights(false);
                    break;
                case R.id.flight_price_level_container:
                    if (FlightSortTypeEnum.FLIGHT_PRICE_UP.equals(cacheBean.flightSortCombinatType)) {
                        cacheBean.flightSortCombinatType = FlightSortTypeEnum.FLIGHT_PRICE_DOWN;
                    } else {
                        cacheBean.flightSortCombinatType = FlightSortTypeEnum.FLIGHT_PRICE_UP;
                    }
                    updatePriceButton(true, cacheBean.flightSortCombinatType);
                    updateDepartTimeButton(false, FlightSortTypeEnum.FLIGHT_TIME_UP);
                    searchCombinatFlights(false);
                    break;
                case R.id.flight_filter_sort_container:
                    // The filter screen gets the combined filter model and its option data.
                    // Setting this fragment as its target gives it a way back to this fragment.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("KEY_FILTER_MODEL", cacheBean.flightFilterCombinatModel);
                    bundle.putSerializable("KEY_FLIGHT_FILTER_WIDGET_DATA_MODEL", cacheBean.flightFilterWidgetDataModel);
                    FlightFilterFragment filterFragment = FlightFilterFragment.newInstance(bundle);
                    filterFragment.setTargetFragment(FlightListFragment.this, 0);
                    // getFragmentManager can be null while the fragment is detached, and the
                    // filter screen is then simply not opened.
                    if (getFragmentManager() != null) {
                        FragmentHelper.addFragment(getFragmentManager(), filterFragment, filterFragment.getTagName());
                    }
                    break;
                default:
                    break;
            }
        }

    };

    private LoadMoreListener loadMoreListener = new LoadMoreListener() {

        @Override
        public void onLoadMore() {
            loadMoreCombinatFlights();
        }

    };

    private FlightGroupCallback combinatItemListener = new FlightGroupCallback() {

        @Override
        public void onGroupSelected(FlightGroupInformationModel itemModel) {
            startCombinatDetailPage(itemModel);
        }

    };

    private FlightItemSelectListener itineraryItemListener = new FlightItemSelectListener() {

        @Override
        public void onItemSelected(FlightListItemViewModel itemModel) {
            startItineraryDetailPage(itemModel);
        }

    };

    /**
     * 自选和组合列表切换，没有数据时先请求
     */
    private void toggleCombinatMode() {
        // The mode toggle reuses the other mode's data when there already is some and only slides
        // the containers. Otherwise it sends a search, and goSearchCallback flips listType after
        // that search succeeds.
        if (listType == FlightListType.COMBINATFLIGHTLIST) {
            if (displayedFlightList != null && displayedFlightList.size() > 0) {
                listType = FlightListType.FLIGHTLIST;
                switchToCombinatMode();
            } else {
                searchGoFlights();
            }
        } else {
            if (combinatGroupList != null && combinatGroupList.size() > 0) {
                listType = FlightListType.COMBINATFLIGHTLIST;
                switchToCombinatMode();
            } else {
                searchCombinatFlights(true);
            }
        }
    }

    /**
     * The request continues from cacheBean.lastCombinatRequest. It sets no cover or loading flags,
     * and its answer goes to combinatLoadMoreCallback, which appends by redrawing from the cache
     * bean.
     */
    final void loadMoreCombinatFlights() {
        SenderResultModel sender = FlightListGoSender.getInstance()
                .sendFlightGetMoreCombinatTrip(cacheBean, cacheBean.lastCombinatRequest);
        BussinessSendModelBuilder bombuilder = new BussinessSendModelBuilder(sender);
        bombuilder.setServerInterface(combinatLoadMoreCallback);
        ExchangeSender.send(bombuilder.create(), this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * This is the go search of the mode toggle. Unlike searchOrRefreshGoFlights, its answer goes
     * to goSearchCallback, which flips the list mode, and it shows error info when the search
     * fails.
     */
    private void searchGoFlights() {
        SenderResultModel goResult = FlightListGoSender.getInstance().sendFlightSearchGoTrip(
                (FlightListGoCacheBean) cacheBean, cacheBean.tripType, cacheBean.departCity.cityCode,
                cacheBean.arriveCity.cityCode, cacheBean.departDate, false);
        // cancelOtherSession receives the non-return fragment tag and this request's token before
        // the send, and the controls stay disabled until a callback enables them again.
        cancelOtherSession(FlightListFragment.getFragmentTag(false), goResult.getToken());
        setControlsEnabled(false);
        BussinessSendModelBuilder bombuilder = new BussinessSendModelBuilder(goResult);
        bombuilder.setShowCover(true).setCancelable(false).setShowErrorInfo(true).setServerInterface(goSearchCallback);
        ExchangeSender.send(bombuilder.create(), this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * The itinerary answer travels through goLoadingLayout to loadingCallback. Since listType is
     * ITINERARYFLIGHTLIST there, it ends in loadItineraryList.
     */
    private void searchItineraryFlights() {
        SenderResultModel itineraryModel = FlightListBaseSender.getInstance()
                .sendFlightItineraryListSearch(cacheBean);
        cancelOtherSession(FlightListFragment.getFragmentTag(false), itineraryModel.getToken());
        setControlsEnabled(false);
        BussinessSendModelBuilder bombuilder = new BussinessSendModelBuilder(itineraryModel);
        bombuilder.setShowCover(true).setCancelable(false).setShowErrorInfo(false).setServerInterface(goLoadingLayout);
        ExchangeSender.send(bombuilder.create(), this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * The combined list keeps its own sort type, flightSortCombinatType, so the sort buttons are
     * restored from whichever field matches the current mode.
     */
    private void applySortType() {
        FlightSortTypeEnum sortType = cacheBean.flightSortType;
        updateSortButtons(listType == FlightListType.COMBINATFLIGHTLIST ? cacheBean.flightSortCombinatType : sortType);
    }

    /**
     * This redraws after a load-more. It reads the cache bean's group list again because the extra
     * groups are stored there, and it shows the load-more footer only while hasMoreCombinat is
     * true.
     */
    final void refreshCombinatList() {
        combinatGroupList = cacheBean.flightGroupInformationModels;
        if (combinatAdapter == null) {
            combinatAdapter = new FlightGroupListAdapter(this.getActivity(), combinatGroupList);
            combinatListView.setAdapter(combinatAdapter);
        }
        combinatAdapter.cartridgeList = cacheBean.cartridgeCombinatList;
        combinatAdapter.setGroups(combinatGroupList);
        combinatAdapter.notifyDataSetChanged();
        updateFlightTotal();
        if (cacheBean.hasMoreCombinat) {
            combinatListView.setLoadMoreHidden(false);
            combinatListView.resetLoadMore();
        } else {
            combinatListView.setLoadMoreHidden(true);
        }
    }

    /**
     * This is reached from showRecommend when the recommendation page type is an itinerary list.
     * The go container is reused to host the itinerary adapter, so the combined and recommend
     * containers are hidden.
     */
    private void showItineraryMode() {
        // 切换到行程列表模式
        listType = FlightListType.ITINERARYFLIGHTLIST;
        goListContainer.setVisibility(View.VISIBLE);
        combinatListContainer.setVisibility(View.INVISIBLE);
        recommendContainer.setVisibility(View.INVISIBLE);

        // The last argument is true here because listType was set to the itinerary mode just
        // above, so the date strip is set up for itinerary use.
        dateSwitchView.initView(isReturnTrip, cacheBean.tripType.equals(TripTypeEnum.RT),
                cacheBean.departDate, cacheBean.returnDate,
                listType == FlightListType.ITINERARYFLIGHTLIST);
        if (!StringUtil.isEmpty(cacheBean.recommendViewModel.saleReamrk)) {
            saleRemarkView.setVisibility(View.VISIBLE);
            saleRemarkView.setText(cacheBean.recommendViewModel.saleReamrk);
        } else {
            saleRemarkView.setVisibility(View.GONE);
        }

        if (listType == FlightListType.ITINERARYFLIGHTLIST) {
            comfortLevelContainer.setVisibility(View.GONE);
        }

        updateRightButton();
        updateFlightTotal();
        loadItineraryList();
        if (itineraryAdapter != null) {
            itineraryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Callers set listType to the target mode before calling this. The method then animates the
     * slide, resets the sort labels of the bar that now applies, refreshes the total and the right
     * button, and rebuilds the title, because the combined mode uses a centred title without the
     * trip label.
     */
    final void switchToCombinatMode() {
        View goContainer = this.goListContainer;
        View combinatContainer = combinatListContainer;
        ViewSlideAnimation anim = new ViewSlideAnimation(goContainer, combinatContainer);
        if (this.goListContainer.getVisibility() == View.GONE
                || this.goListContainer.getVisibility() == View.INVISIBLE) {
            // If the go container is hidden, the slide is heading back to the go list, so the
            // animation runs the other way.
            anim.reverse();
        }
        allListParent.startAnimation(anim);
        // updateSortButtons picks the combined or single bar for the time and price labels from
        // listType, which is already the new mode at this point.
        updateSortButtons(FlightSortTypeEnum.FLIGHT_PRICE_UP);
        updateFlightTotal();
        updateRightButton();
        setupTitleBar(titleView);
    }

    /**
     * ListView添加列表头占位View
     */
    private void addListHeaderPlaceholder() {
        // A new FrameLayout is built on every call, but it is added only when the list has no
        // header yet. Repeated calls from handleSearchResult therefore leave exactly one header
        // row, which getCustomerView skips when it looks for the first flight row.
        headerView = new FrameLayout(this.getActivity());

        if (this.flightListView.getHeaderViewsCount() == 0) {
            this.flightListView.addHeaderView(headerView);
            this.flightListView.setHeaderDividersEnabled(false);
        }
    }

    /**
     * The dialog uses the CUSTOMER type with the "HUIXUAN" tag. getCustomerView builds the view
     * for that tag, and onAdHeightChanged looks the dialog up by the same tag.
     */
    final void showHuixuanDialog() {
        CtripDialogExchangeModel exchangeDialogModel = new CtripDialogExchangeModelBuilder(
                CtripDialogType.CUSTOMER, "HUIXUAN").creat();
        DialogHelper2.showDialogFragment(this.getFragmentManager(), exchangeDialogModel, this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Unlike the other searches, this one shows the loading view instead of a cover. Its answer
     * still goes through goLoadingLayout to loadingCallback.
     */
    final void searchRecommendList() {
        SenderResultModel sender = FlightListBaseSender.getInstance().sendFlightRecommendListSearch(cacheBean);
        BussinessSendModelBuilder bombuilder = new BussinessSendModelBuilder(sender);
        setControlsEnabled(false);
        bombuilder.setShowCover(false).setShowErrorInfo(false).setShowLoading(true).setServerInterface(goLoadingLayout);
        ExchangeSender.send(bombuilder.create(), this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * 计算两个日期之间相差的月份
     */
    private int monthsBetween(Calendar date1, Calendar date2) {
        // Only year and month count and the day is ignored. Calendar months are zero-based: from
        // November (10) of one year to February (1) of the next gives 12 + (1 − 10) = 3. Either
        // argument being null gives 0.
        return date1 != null && date2 != null
                ? (date2.get(Calendar.YEAR) - date1.get(Calendar.YEAR)) * 12
                + (date2.get(Calendar.MONTH) - date1.get(Calendar.MONTH)) : 0;
    }

    /**
     * 去掉机场名里的“国际”和“机场”，并按长度截取
     */
    String trimAirportName(String name, int maxLength) {
        // Both substrings are removed wherever they appear, and then the text is cut. For example,
        // "虹桥国际机场" with maxLength 2 becomes "虹桥". maxLength 0 means no cut, a maxLength larger
        // than the text keeps it whole, and any negative maxLength gives "". Null or empty input
        // gives "".
        String result;
        if (StringUtil.isEmpty(name)) {
            result = "";
        } else {
            if (name.contains("国际")) {
                name = name.replace("国际", "");
            }
            if (name.contains("机场")) {
                result = name.replace("机场", "");
            } else {
                result = name;
            }
            // The cut only happens when maxLength is non-zero and not greater than the trimmed
            // length, so substring never runs past the end of the text.
            if (maxLength != 0 && maxLength <= result.length()) {
                if (maxLength < 0) {
                    result = "";
                } else {
                    result = result.substring(0, maxLength);
                }
            }
        }
        return result;
    }

    /**
     * 初始化标题栏
     */
    private void setupTitleBar(View view) {
        // This runs from onCreateView, switchToCombinatMode and showCombinatList, and it binds the
        // click listeners again on each run. In every branch the city pair is shortened to 11
        // characters by StringUtil.cutString.
        if (view != null) {
            View leftButton = view.findViewById(R.id.common_titleview_btn_left);
            rightTitleButton = (TextView) view.findViewById(R.id.common_titleview_btn_right);
            leftButton.setOnClickListener(this);
            rightTitleButton.setOnClickListener(this);
            LinearLayout titleLayout = (LinearLayout) view.findViewById(R.id.titleview_r1_layout);
            TextView countText = (TextView) view.findViewById(R.id.common_titleview_text_r2);
            // Round trips have three layouts. The combined list gets a centred city pair, the
            // outbound list a left-aligned "select outbound" label, and the return leg the
            // reversed city pair plus a summary of the chosen outbound flight.
            if (TripTypeEnum.RT.equals(cacheBean.tripType)) {
                if (listType == FlightListType.COMBINATFLIGHTLIST) {
                    ((TextView) view.findViewById(R.id.common_titleview_text_r1_1)).setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.common_titleview_text_r1_2))
                            .setText(StringUtil.cutString(cacheBean.departCity.cityName + "-"
                                    + cacheBean.arriveCity.cityName, 11, ""));
                    countText.setGravity(Gravity.CENTER);
                    titleLayout.setGravity(Gravity.CENTER);
                } else {
                    countText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    titleLayout.setGravity(Gravity.LEFT);
                    if (!isReturnTrip) {
                        TextView tripText = (TextView) view.findViewById(R.id.common_titleview_text_r1_1);
                        tripText.setVisibility(View.VISIBLE);
                        tripText.setText(CtripBaseApplication.getInstance()
                                .getString(R.string.freetrip_select_go_flight));
                        ((TextView) view.findViewById(R.id.common_titleview_text_r1_2))
                                .setText(StringUtil.cutString(cacheBean.departCity.cityName + "-"
                                        + cacheBean.arriveCity.cityName, 11, ""));
                    } else {
                        // The return-leg title reads the first segment of the chosen outbound
                        // flight, so a FlightListReturnCacheBean must already hold that flight
                        // with at least one segment.
                        FlightDetailViewModel goViewModel = ((FlightListReturnCacheBean) cacheBean).flightDetailGoViewModel;
                        FlightSegmentDetailViewModel segmentModel = goViewModel.flightSegmentList.get(0);
                        TextView tripText = (TextView) view.findViewById(R.id.common_titleview_text_r1_1);
                        tripText.setVisibility(View.VISIBLE);
                        tripText.setText(CtripBaseApplication.getInstance()
                                .getString(R.string.freetrip_select_back_flight));
                        ((TextView) view.findViewById(R.id.common_titleview_text_r1_2))
                                .setText(StringUtil.cutString(cacheBean.arriveCity.cityName + "-"
                                        + cacheBean.departCity.cityName, 11, ""));
                        // 已选去程航班信息
                        selectedFlightInfoView = (TextView) rootView.findViewById(R.id.selected_flight_info);
                        // The summary joins the outbound flight's formatted departure date, its
                        // departure–arrival times, its flight number and its adult ticket price
                        // after the RMB sign, with two spaces between the parts.
                        String departDate = DateUtil.formatCalendar(
                                DateUtil.parseCalendar(segmentModel.departDateTime), 7);
                        String flightTime = DateUtil.getTimeStr(segmentModel.departDateTime) + "-"
                                + DateUtil.getTimeStr(segmentModel.arriveDateTime);
                        String flightNo = segmentModel.flightNo;
                        String price = goViewModel.selectedPolicyModel.flightPolicyPriceModel.adultPriceModel.ticketPrice
                                .getPriceValueForDisplay();
                        selectedFlightInfoView.setVisibility(View.VISIBLE);
                        String info = CtripBaseApplication.getInstance().getApplicationContext()
                                .getString(R.string.freetrip_has_select_go_flight) + departDate + "  " + flightTime
                                + "  " + flightNo + "  "
                                + CtripBaseApplication.getInstance().getString(R.string.RMB)
                                + price;
                        selectedFlightInfoView.setText(info);
                        // Tapping the summary reaches onClick as selected_flight_info, which sends
                        // a back key so the user returns to the outbound list.
                        selectedFlightInfoView.setOnClickListener(this);
                    }
                }
            } else {
                ((TextView) view.findViewById(R.id.common_titleview_text_r1_1)).setVisibility(View.GONE);
                ((TextView) view.findViewById(R.id.common_titleview_text_r1_2))
                        .setText(StringUtil.cutString(cacheBean.departCity.cityName + "-"
                                + cacheBean.arriveCity.cityName, 11, ""));
                countText.setGravity(Gravity.CENTER);
                titleLayout.setGravity(Gravity.CENTER);
            }
        }
    }

    /**
     * 日期文字，后面追加节日、相对日或星期
     */
    private void setDateText(CtripTextView view, String date) {
        // The suffix after the date is, in order of preference, the holiday name, then the
        // relative day name, then the week name. A date string that does not parse leaves the view
        // unchanged.
        if (view != null) {
            Calendar calendar = DateUtil.getCalendarByDateStr(date);
            if (calendar != null) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(DateUtil.formatCalendar(calendar, 17));
                String dayName = DateUtil.getHolidayName(date);
                if (TextUtils.isEmpty(dayName)) {
                    dayName = DateUtil.getRelativeDayName(date);
                    if (TextUtils.isEmpty(dayName)) {
                        dayName = DateUtil.getWeekName(calendar);
                    }
                }
                builder.append(" ").append(dayName);
                // The small-text style covers only the suffix. For a 6-character date and a
                // 2-character day name, the builder is 9 long and the span runs from 7 to 9,
                // leaving the date and the space in the normal style.
                builder.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance(),
                        R.style.flight_table_small_text_style), builder.length() - dayName.length(),
                        builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.setText(builder);
            }
        }
    }

    /**
     * A combined group holds both legs. The segments for position 1 fill the go view model and
     * those for position 2 fill the return view model, and the request jumps to the return
     * transition activity once it succeeds.
     */
    private void startCombinatDetailPage(FlightGroupInformationModel itemModel) {
        FlightDetailReturnCacheBean detailCacheBean = new FlightDetailReturnCacheBean();
        cacheBean.saveViewData(PageTagConstant.flightListReturn_flightDetailReturn_flightListReturnToDetailReturn,
                detailCacheBean);
        detailCacheBean.flightDetailGoViewModel.flightSegmentList = FlightDetailBaseSender
                .getFlightSegmentListFromCombinatMode(itemModel, 1);
        detailCacheBean.flightDetailReturnViewModel.flightSegmentList = FlightDetailBaseSender
                .getFlightSegmentListFromCombinatMode(itemModel, 2);
        detailCacheBean.isCombineRound = true;
        logChoiceTrace(detailCacheBean);
        SenderResultModel senderModel = FlightDetailBaseSender.getInstance()
                .sendFlightDetailFromCombinatList(detailCacheBean, itemModel);
        BussinessSendModelBuilder bombuilder = new BussinessSendModelBuilder(senderModel);
        bombuilder.setJumpUrl(ActivityRouter.getInstance().getUrl(FlightBackTransitionActivityV2.class))
                .setJumpOnSuccess(true).setCacheBean(detailCacheBean).setCancelable(true).setJumpFirst(true);
        ExchangeSender.send(bombuilder.create(), this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * The selection is stored in the cache bean before any login, so onLoginResult can open the
     * same flight afterwards. Items with bit 0x04 of flag set need a member login first, and
     * without it showLogin is called with LOGIN_FOR_HUIXUAN.
     */
    private void selectFlightItem(FlightInlandInforItemModel itemModel) {
        cacheBean.selectedInforItemModel = itemModel;
        if (itemModel != null && (itemModel.flag & 0x04) == 0x04 && !isMemberLogin()) {
            showLogin(LOGIN_FOR_HUIXUAN);
        } else {
            startDetailPage(itemModel);
        }
    }

    /**
     * A second tap that ClickUtil treats as a fast double click is dropped, so one tap sends only
     * one detail request.
     */
    void onFlightItemClick(FlightInlandInforItemModel itemModel, boolean isFromSubClass) {
        if (!ClickUtil.isFastDoubleClick()) {
            selectFlightItem(itemModel);
        }
    }

    /**
     * 按推荐城市和日期搜索单程航班
     */
    private void searchRecommendFlights(CityModel departCity, CityModel arriveCity, String departDate) {
        // A fresh go cache bean is built for the recommend search. It has price-ascending sort and
        // the current cabin class, and it copies filterClassSimpleModel only when the current bean
        // is a go bean, since only that subtype has the field.
        FlightListGoCacheBean goCacheBean = new FlightListGoCacheBean();
        goCacheBean.flightSortType = FlightSortTypeEnum.FLIGHT_PRICE_UP;
        goCacheBean.flightFilterModel.selectFlightClass = cacheBean.flightFilterModel.selectFlightClass;
        if (cacheBean instanceof FlightListGoCacheBean) {
            goCacheBean.filterClassSimpleModel = ((FlightListGoCacheBean) cacheBean).filterClassSimpleModel;
        }
        goCacheBean.textFromVoice = "";
        // keepCities is true only when neither city was passed in, which is the date-only choice.
        // Only then does the request carry request code 4178.
        boolean keepCities = departCity == null && arriveCity == null;
        // The cities are cloned, so changing the new bean's cities cannot change this page's
        // cacheBean. A passed-in city is cloned too.
        if (departCity == null) {
            departCity = cacheBean.departCity.clone();
            goCacheBean.departCity = cacheBean.departCity.clone();
        } else {
            goCacheBean.departCity = departCity.clone();
        }
        if (arriveCity == null) {
            arriveCity = cacheBean.arriveCity.clone();
            goCacheBean.arriveCity = cacheBean.arriveCity.clone();
        } else {
            goCacheBean.arriveCity = arriveCity.clone();
        }
        String searchDate;
        // A null or empty date falls back to the page's depart date. This is how onCitiesSelected
        // keeps the current day.
        if (StringUtil.isEmpty(departDate)) {
            searchDate = cacheBean.departDate;
        } else {
            searchDate = departDate;
        }
        goCacheBean.departDate = searchDate;
        SenderResultModel sender = FlightInquireSender.getInstance()
                .sendFlightSearchGoTrip(goCacheBean, cacheBean.tripType, "" + departCity.cityCode,
                        "" + arriveCity.cityCode, searchDate, goCacheBean.filterClassSimpleModel, "", "");
        BussinessSendModelBuilder bombuilder = new BussinessSendModelBuilder(sender);
        bombuilder.setJumpUrl(ActivityRouter.getInstance().getUrl(FlightRecommendListActivity.class))
                .setJumpOnSuccess(true).setShowCover(true).setCancelable(true).setShowErrorInfo(false)
                .setCacheBean(goCacheBean).setJumpFirst(true);
        if (keepCities) {
            bombuilder.setRequestCode(4178);
        }
        ExchangeSender.send(bombuilder.create(), this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * 根据排序类型更新底部排序按钮
     */
    private void updateSortButtons(FlightSortTypeEnum sortType) {
        // Exactly one of the three sort buttons ends up selected. A type outside the six handled
        // ones falls to the default, which marks time ascending. A null sortType throws a
        // NullPointerException, because switch on an enum dereferences it.
        switch (sortType) {
            case FLIGHT_TIME_UP:
            case FLIGHT_TIME_DOWN:
                updateDepartTimeButton(true, sortType);
                updatePriceButton(false, FlightSortTypeEnum.FLIGHT_PRICE_UP);
                updateComfortButton(false, FlightSortTypeEnum.FLIGHT_COMFORT_UP);
                break;
            case FLIGHT_PRICE_UP:
            case FLIGHT_PRICE_DOWN:
                updatePriceButton(true, sortType);
                updateDepartTimeButton(false, FlightSortTypeEnum.FLIGHT_TIME_UP);
                updateComfortButton(false, FlightSortTypeEnum.FLIGHT_COMFORT_UP);
                break;
            case FLIGHT_COMFORT_UP:
            case FLIGHT_COMFORT_DOWN:
                updateComfortButton(true, sortType);
                updatePriceButton(false, FlightSortTypeEnum.FLIGHT_PRICE_UP);
                updateDepartTimeButton(false, FlightSortTypeEnum.FLIGHT_TIME_UP);
                break;
            default:
                updateDepartTimeButton(true, FlightSortTypeEnum.FLIGHT_TIME_UP);
                updatePriceButton(false, FlightSortTypeEnum.FLIGHT_PRICE_UP);
                updateComfortButton(false, FlightSortTypeEnum.FLIGHT_COMFORT_UP);
                break;
        }
    }

    /**
     * 打开行程详情
     */
    private void startItineraryDetailPage(FlightListItemViewModel itemModel) {
        // The itinerary detail uses the single-trip page tag and transition activity, with request
        // code 4168. It also copies the itinerary's stop city into the detail bean.
        FlightDetailGoCacheBean detailCacheBean = new FlightDetailGoCacheBean();
        cacheBean.saveViewData(PageTagConstant.flightListSingle_flightDetailSingle_flightListSingleToDetailSingle,
                detailCacheBean);
        detailCacheBean.flightDetailGoViewModel.flightSegmentList = FlightDetailBaseSender
                .getFlightSegmentListFromItineraryMode(itemModel);
        detailCacheBean.stopCity = itemModel.stopCity;
        detailCacheBean.isItineraryMode = true;
        SenderResultModel senderModel = FlightDetailBaseSender.getInstance()
                .sendFlightDetailFromIteneraryList(detailCacheBean, itemModel);
        BussinessSendModelBuilder bombuilder = new BussinessSendModelBuilder(senderModel);
        bombuilder.setJumpUrl(ActivityRouter.getInstance().getUrl(FlightSingleTransitionActivityV2.class))
                .setJumpOnSuccess(true).setRequestCode(4168).setCacheBean(detailCacheBean).setCancelable(true).setJumpFirst(true);
        ExchangeSender.send(bombuilder.create(), this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * 修改出发、返回日期后重新搜索
     */
    private void changeDates(String departDate, String returnDate) {
        // The strip is moved to the date of the leg being shown, and both cache bean dates are
        // then overwritten before the search that matches the mode.
        dateSwitchView.setSelectedDate(DateUtil.getCalendarByDateStr(isReturnTrip ? returnDate : departDate));
        if (listType == FlightListType.ITINERARYFLIGHTLIST) {
            setLoadState(LAYOUT_PROCESS);
            if (itineraryAdapter != null) {
                // The old itinerary rows are dropped and any sale remark is cleared and hidden, so
                // nothing from the previous day stays on screen while the new search runs.
                itineraryList = null;
                itineraryAdapter.clear();
            }
            if (!StringUtil.isEmpty(cacheBean.recommendViewModel.saleReamrk)) {
                cacheBean.recommendViewModel.saleReamrk = "";
            }
            saleRemarkView.setVisibility(View.GONE);
            cacheBean.returnDate = returnDate;
            cacheBean.departDate = departDate;
            searchItineraryFlights();
        } else {
            setLoadState(LAYOUT_PROCESS);
            if (goListAdapter != null) {
                displayedFlightList = null;
                goListAdapter.clearItems();
            }
            cacheBean.returnDate = returnDate;
            cacheBean.departDate = departDate;
            // On the return leg only the return list is searched again. Otherwise a full, non-pull
            // go search runs.
            if (isReturnTrip) {
                searchReturnFlights(false);
            } else {
                searchOrRefreshGoFlights(false);
            }
        }
    }

    /**
     * A null tag becomes "", and the dialog reports its buttons back to this fragment through the
     * dialog listener interfaces.
     */
    private void showSingleButtonDialog(String title, String content, String buttonText, boolean cancelable,
                                        boolean backable, String tag) {
        String dialogTag = tag == null ? "" : tag;
        CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE,
                dialogTag);
        builder.setDialogContext(content);
        CtripDialogExchangeModel exchangeDialogModel = builder.creat();
        DialogHelper2.showDialogFragment(getFragmentManager(), exchangeDialogModel, this, null);
    }

    private void logFlightEvent(String oneWayCode, String goCode, String returnCode, String... extraCodes) {
        if (cacheBean != null && TripTypeEnum.OW.equals(cacheBean.tripType) || isReturnTrip) {
        }
    }

    /**
     * 打开带最低价的日历
     */
    private void showLowestPriceCalendar(Calendar minDate, Calendar maxDate, int monthCount,
                                         Calendar selectedDate, String title) {
        // The 90-day lowest-fare request is not sent here. It is wrapped into an exchange model
        // and handed to the calendar along with request code 8228, and the flag set first makes
        // the next list result sort by price.
        isLowestPriceSearching = true;
        SenderResultModel sender = isReturnTrip
                ? FlightListReturnSender.getInstance().sendSearch90DaysLowestPriceReturn(
                (FlightListReturnCacheBean) cacheBean, cacheBean.departCity.cityCode, cacheBean.arriveCity.cityCode)
                : FlightListGoSender.getInstance().sendSearch90DaysLowestPrice(
                (FlightListGoCacheBean) cacheBean, cacheBean.departCity.cityCode, cacheBean.arriveCity.cityCode);
        CtripBussinessExchangeModel exchangeBussinessModel = new BussinessSendModelBuilder(sender)
                .setCacheBean(cacheBean).create();
        // The calendar opens only when the host activity is a CtripBaseActivityV2, since
        // CalendarLauncher is given that type.
        if (getActivity() != null && getActivity() instanceof CtripBaseActivityV2) {
            CtripCalendarModel calendarModel = new CalendarSelectExchangeModelBuilder(8228)
                    .setBussinessSendExchangeModel(exchangeBussinessModel).setmMinDate(minDate)
                    .setmMaxDate(maxDate).setbIsLeft(true).setbCanChooseSameDay(true)
                    .setmSelectedDate(selectedDate).setnTotalMonth(monthCount).setmTitleText(title).creat();
            CalendarLauncher.goCalendar((CtripBaseActivityV2) getActivity(), calendarModel);
        }
    }

    /**
     * 设置过滤条目的角标
     */
    private void updateFilterBadge(boolean isSelected, int badge) {
        // A badge of 1 shows the count view and 0 hides it. Any other value leaves it hidden,
        // because the view is hidden before the checks.
        TextView filterText = (TextView) filterSortContainer.findViewById(R.id.flight_filter_count);
        filterText.setVisibility(View.GONE);
        if (badge == 0) {
            filterText.setVisibility(View.GONE);
        } else if (badge == 1) {
            filterText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置出发时间排序按钮
     */
    private void updateDepartTimeButton(boolean selected, FlightSortTypeEnum timeSortType) {
        // The time button is looked up in the combined bar in combined mode and in the single bar
        // otherwise. An unselected button always shows the plain "时间" label whatever type is
        // passed.
        TextView timeText = (TextView) departTimeContainer.findViewById(R.id.depart_time_button);
        if (listType == FlightListType.COMBINATFLIGHTLIST) {
            timeText = (TextView) combinatDepartTimeContainer.findViewById(R.id.depart_time_button);
        }
        if (selected) {
            if (timeSortType == FlightSortTypeEnum.FLIGHT_TIME_UP) {
                timeText.setText("从早到晚");
            } else if (timeSortType == FlightSortTypeEnum.FLIGHT_TIME_DOWN) {
                timeText.setText("从晚到早");
            }
        } else {
            timeText.setText("时间");
        }
    }

    /**
     * 取第一个舱位，需要时把与首个舱位同价的舱位提到最前
     */
    FlightSubClassItemModel getDisplaySubClass(FlightInlandInforItemModel itemModel, boolean moveSamePrice) {
        // The method returns the sub-class shown for a flight, and it may reorder the flight's own
        // list in place. With moveSamePrice, the first later sub-class with the same price as the
        // first one and a non-empty numeric classForDisplay moves to the front. For example,
        // prices [500, 500, 600] with that number set on the second entry become [second, first,
        // 600]. A null item or an empty list gives a new empty model.
        FlightSubClassItemModel result = new FlightSubClassItemModel();
        if (itemModel != null) {
            ArrayList<FlightSubClassItemModel> subClassList = itemModel.flightSubClassItemList;
            if (subClassList != null && subClassList.size() > 0) {
                int size = subClassList.size();
                int index = -1;
                if (size > 1 && moveSamePrice) {
                    FlightSubClassItemModel first = subClassList.get(0);
                    for (int i = 1; i < size; i++) {
                        FlightSubClassItemModel item = subClassList.get(i);
                        if (first != null && item != null
                                && !StringUtil.isEmptyNumber(StringUtil.toInt(item.classForDisplay))
                                && first.price != null && first.price.equals(item.price)) {
                            index = i;
                            break;
                        }
                    }
                }
                // The search starts at position 1, so a found index is always greater than 0. The
                // remove-then-insert moves that element to the front and keeps the order of the
                // rest.
                if (index > 0) {
                    subClassList.add(0, subClassList.remove(index));
                    itemModel.flightSubClassItemList = subClassList;
                }
                result = subClassList.get(0);
            }
        }
        return result;
    }

    /**
     * 根据是否返程获取不同的TAG
     */
    public static String getFragmentTag(boolean isReturnTrip) {
        // The two tags keep the outbound and return list pages apart. The same tags go to
        // cancelOtherSession in the search methods and come back from getTagName.
        return isReturnTrip ? "FlightListFragment_return" : "FlightListFragment";
    }

    /**
     * 根据状态，更新加载视图和按钮
     */
    private void setLoadState(int state) {
        // The state is remembered for the click logging in onClick. Retry disables every control
        // but gives the mode toggle back when the combined mode is available, so the user can
        // still switch lists.
        loadState = state;
        switch (state) {
            case LAYOUT_RETRY: // 请求数据失败，加载重试页面
                goLoadingLayout.showError();
                setControlsEnabled(false);
                if (isCombinatAvailable()) {
                    rightTitleButton.setEnabled(true);
                }
                break;
            case LAYOUT_NORESULT: // 筛选无数据
                goLoadingLayout.showNoDataView();
                goLoadingLayout.setErrorText("筛选结果为空，请更改筛选条件");
                // A no-result state disables only the sort buttons. The filter stays usable
                // because the message asks the user to change the filter.
                priceLevelContainer.setEnabled(false);
                departTimeContainer.setEnabled(false);
                comfortLevelContainer.setEnabled(false);
                break;
            case LAYOUT_PROCESS: // 显示成功
                goLoadingLayout.hideLoading();
                flightListView.setVisibility(View.VISIBLE);
                setControlsEnabled(true);
                break;
            default:
                break;
        }
    }

    /**
     * These lookups must happen before onCreateView calls
     * flightListView.setFloatView(bottomLayout, 49), which floats the bar assigned here.
     */
    private void setupBottomBar(View view) {
        bottomLayout = (LinearLayout) view.findViewById(R.id.bottom_layout);

        departTimeContainer = (LinearLayout) bottomLayout.findViewById(R.id.depart_time_contain);

        priceLevelContainer = (LinearLayout) bottomLayout.findViewById(R.id.flight_price_level_container);

        comfortLevelContainer = (LinearLayout) bottomLayout.findViewById(R.id.flight_comfort_level_container);

        if (listType == FlightListType.ITINERARYFLIGHTLIST) {
            comfortLevelContainer.setVisibility(View.GONE);
        }

        filterSortContainer = (RelativeLayout) bottomLayout.findViewById(R.id.flight_filter_sort_container);
        updateFilterBadge(false, 0);
        filterSortContainer.setOnClickListener(this);
        priceLevelContainer.setOnClickListener(this);
        departTimeContainer.setOnClickListener(this);
        comfortLevelContainer.setOnClickListener(this);

        // The bar starts labelled for price ascending. The empty tag on the time container is its
        // initial tag value.
        updateSortButtons(FlightSortTypeEnum.FLIGHT_PRICE_UP);
        departTimeContainer.setTag("");
    }

    /**
     * 跳转到航班详情
     */
    private void startDetailPage(FlightInlandInforItemModel inforItemModel) {
        // The detail request is chosen in this order: a selected item with bit 0x04 of flag opens
        // the HuiXuan order page, a one-way trip opens the single-trip page, a round-trip outbound
        // opens the go transition page, and anything else opens the return-leg page. Each branch
        // saves the list state into a new detail cache bean and logs the choice before sending.
        BussinessSendModelBuilder bombuilder;
        SenderResultModel sender;

        if (cacheBean.selectedInforItemModel != null && (cacheBean.selectedInforItemModel.flag & 0x04) == 0x04) {
            FlightDetailGoCacheBean goCacheBean = new FlightDetailGoCacheBean();
            goCacheBean.flightDetailGoViewModel.flightSortType = cacheBean.flightSortType;
            // The HuiXuan branch saves the view data under an empty tag, while the other branches
            // use the page tag constant for their route.
            cacheBean.saveViewData("", goCacheBean);
            logChoiceTrace(goCacheBean);
            sender = FlightListGoSender.getInstance().sendHuiXuanDetailSearchWithFlightDetailGoCacheBean(
                    goCacheBean, cacheBean.selectedInforItemModel);
            bombuilder = new BussinessSendModelBuilder(sender);
            bombuilder.setJumpUrl(ActivityRouter.getInstance().getUrl(FlightHxOrderActivity.class))
                    .setJumpOnSuccess(true).setCacheBean(goCacheBean).setCancelable(true).setShowCover(true)
                    .setShowErrorInfo(false).setJumpFirst(true);
        } else if (TripTypeEnum.OW.equals(cacheBean.tripType)) {
            FlightDetailGoCacheBean goCacheBean = new FlightDetailGoCacheBean();
            goCacheBean.flightDetailGoViewModel.flightSortType = cacheBean.flightSortType;
            cacheBean.saveViewData(
                    PageTagConstant.flightListSingle_flightDetailSingle_flightListSingleToDetailSingle, goCacheBean);
            logChoiceTrace(goCacheBean);
            sender = FlightListGoSender.getInstance().sendFlightDetailSearchGoWithFlightDetailGoCacheBean(
                    goCacheBean, cacheBean.selectedInforItemModel, TripTypeEnum.OW);
            bombuilder = new BussinessSendModelBuilder(sender);
            bombuilder.setJumpUrl(ActivityRouter.getInstance().getUrl(FlightSingleTransitionActivityV2.class))
                    .setJumpOnSuccess(true).setCacheBean(goCacheBean).setCancelable(true).setJumpFirst(true);
        } else if (!isReturnTrip) {
            FlightDetailGoCacheBean goCacheBean = new FlightDetailGoCacheBean();
            goCacheBean.flightDetailGoViewModel.flightSortType = cacheBean.flightSortType;
            cacheBean.saveViewData(PageTagConstant.flightListGo_flightDetailGo_flightListGoToDetailGo,
                    goCacheBean);
            logChoiceTrace(goCacheBean);
            sender = FlightListGoSender.getInstance().sendFlightDetailSearchGoWithFlightDetailGoCacheBean(
                    goCacheBean, cacheBean.selectedInforItemModel, TripTypeEnum.RT);
            bombuilder = new BussinessSendModelBuilder(sender);
            bombuilder.setShowCover(true).setCancelable(true).setShowErrorInfo(false).setCacheBean(goCacheBean)
                    .setJumpOnSuccess(true)
                    .setJumpUrl(ActivityRouter.getInstance().getUrl(FlightGoTransitionActivityV2.class))
                    .setJumpFirst(true);
        } else {
            FlightDetailReturnCacheBean returnCacheBean = new FlightDetailReturnCacheBean();
            if (cacheBean.isOpenCombinatMode) {
                // With the combined mode open, the return detail gets the combined sort type, so
                // its sort matches the list the user came from.
                returnCacheBean.flightDetailReturnViewModel.flightSortType = cacheBean.flightSortCombinatType;
            } else {
                returnCacheBean.flightDetailReturnViewModel.flightSortType = cacheBean.flightSortType;
            }
            cacheBean.saveViewData(PageTagConstant.flightListReturn_flightDetailReturn_flightListReturnToDetailReturn,
                    returnCacheBean);
            logChoiceTrace(returnCacheBean);
            sender = FlightListReturnSender.getInstance()
                    .sendFlightDetailSearchReturnWithFlightDetailReturnCacheBean(returnCacheBean,
                            cacheBean.selectedInforItemModel);
            bombuilder = new BussinessSendModelBuilder(sender);
            bombuilder.setJumpUrl(ActivityRouter.getInstance().getUrl(FlightBackTransitionActivityV2.class))
                    .setJumpOnSuccess(true).setCacheBean(returnCacheBean).setCancelable(true).setJumpFirst(true);
        }

        ExchangeSender.send(bombuilder.create(), this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * The tag passed in comes back as the action of onLoginResult.
     */
    private void showLogin(String tag) {
        LoginHelper2.goLogin(new LoginModelBuilder(2, tag).creat(), (CtripBaseActivityV2) getActivity());
    }

    /**
     * 显示日期选择
     */
    final void showDatePicker(Calendar minDate, Calendar maxDate, int monNum,
                              Calendar selectedDate, String title) {
        // This uses the same request code 8198 as showDateSelect.
        if (this.getActivity() != null
                && this.getActivity() instanceof CtripBaseActivityV2) {
            CtripCalendarModel mCallModel = new CalendarSelectExchangeModelBuilder(8198)
                    .setmMinDate(minDate).setmMaxDate(maxDate)
                    .setbIsLeft(true).setbCanChooseSameDay(true)
                    .setmSelectedDate(selectedDate).setnTotalMonth(monNum)
                    .setmTitleText("选择日期").creat();

            CalendarLauncher.goCalendar((CtripBaseActivityV2) getActivity(), mCallModel);
        }
    }

    /**
     * 设置组合列表过滤条目的角标
     */
    private void updateCombinatFilterBadge(boolean isSelected, int badge) {
        TextView combinatFilterText = (TextView) combinatFilterContainer.findViewById(R.id.flight_filter_count);
        combinatFilterText.setVisibility(View.GONE);

        if (badge == 0) {
            combinatFilterText.setVisibility(View.GONE);
        } else if (badge == 1) {
            combinatFilterText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置价格排序按钮
     *
     * @param selected       排序按钮是否被选中
     * @param priceSortTypes 排序类型
     */
    private void updatePriceButton(boolean selected,
                                   FlightSortTypeEnum priceSortTypes) {
        // The price button is looked up in the bar of the current mode, the same way as the time
        // button.
        TextView priceText = (TextView) priceLevelContainer.findViewById(R.id.flight_price_button);
        if (listType == FlightListType.COMBINATFLIGHTLIST) {
            priceText = (TextView) combinatPriceContainer.findViewById(R.id.flight_price_button);
        }

        if (selected) {
            if (priceSortTypes == FlightSortTypeEnum.FLIGHT_PRICE_UP) {
                priceText.setText("从低到高");
            } else if (priceSortTypes == FlightSortTypeEnum.FLIGHT_PRICE_DOWN) {
                priceText.setText("从高到低");
            }
        } else {
            priceText.setText("价格");
        }
    }

    /**
     * 根据状态更新组合列表的加载视图和按钮
     */
    private void setCombinatLoadState(int state) {
        // The combined states share loadState with the single list. Retry re-enables the filter
        // when a combined filter is active, so the user can loosen it, and the toggle when the
        // combined mode is available.
        loadState = state;
        switch (state) {
            case LAYOUT_RETRY:
                combinatLoadingLayout.showError();
                setControlsEnabled(false);
                if (hasCombinatFilter()) {
                    combinatFilterContainer.setEnabled(true);
                }
                if (isCombinatAvailable()) {
                    rightTitleButton.setEnabled(true);
                }
                break;
            case LAYOUT_NORESULT:
                // For the combined list, no result shows the same error view as retry and only
                // disables its two sort buttons.
                combinatLoadingLayout.showError();
                combinatPriceContainer.setEnabled(false);
                combinatDepartTimeContainer.setEnabled(false);
                break;
            case LAYOUT_PROCESS:
                combinatLoadingLayout.hideLoading();
                combinatListView.setVisibility(View.VISIBLE);
                setControlsEnabled(true);
                break;
            default:
                break;
        }
    }

    /**
     * The combined bar's containers use the same ids as the single bar. They are wired to
     * clickListener instead of this fragment, so the same id leads to a server-side sort or the
     * combined filter.
     */
    private void setupCombinatBottomBar(View view) {
        View combinatBottomLayout = view.findViewById(R.id.combinat_bottom_layout);

        combinatDepartTimeContainer = (LinearLayout) combinatBottomLayout.findViewById(R.id.depart_time_contain);

        combinatPriceContainer = (LinearLayout) combinatBottomLayout.findViewById(R.id.flight_price_level_container);

        // 组合列表没有舒适度排序
        combinatBottomLayout.findViewById(R.id.flight_comfort_level_container).setVisibility(View.GONE);

        combinatFilterContainer = (RelativeLayout) combinatBottomLayout.findViewById(R.id.flight_filter_sort_container);
        updateCombinatFilterBadge(false, 0);
        combinatFilterContainer.setOnClickListener(clickListener);
        combinatDepartTimeContainer.setOnClickListener(clickListener);
        combinatPriceContainer.setOnClickListener(clickListener);
    }

    /**
     * 设置舒适度排序按钮
     *
     * @param selected         排序按钮是否被选中
     * @param comfortSortTypes 排序类型
     */
    private void updateComfortButton(boolean selected,
                                     FlightSortTypeEnum comfortSortTypes) {
        // Only the single bar has a comfort button. Ascending comfort shows the high-to-low label
        // and descending shows low-to-high.
        TextView comfortText = (TextView) comfortLevelContainer.findViewById(R.id.flight_comfort_button);
        if (selected) {
            if (comfortSortTypes == FlightSortTypeEnum.FLIGHT_COMFORT_UP) {
                comfortText.setText("从高到低");
            } else if (comfortSortTypes == FlightSortTypeEnum.FLIGHT_COMFORT_DOWN) {
                comfortText.setText("从低到高");
            }
        } else {
            comfortText.setText("舒适度");
        }
    }

    /**
     * This sets both bars and the title together. All nine views must already have been found by
     * onCreateView and the two setup methods, or the calls throw.
     */
    private void setControlsEnabled(boolean enabled) {
        titleView.setEnabled(enabled);
        rightTitleButton.setEnabled(enabled);
        priceLevelContainer.setEnabled(enabled);
        departTimeContainer.setEnabled(enabled);
        comfortLevelContainer.setEnabled(enabled);
        filterSortContainer.setEnabled(enabled);
        combinatDepartTimeContainer.setEnabled(enabled);
        combinatPriceContainer.setEnabled(enabled);
        combinatFilterContainer.setEnabled(enabled);
    }

    /**
     * The combined list floats the single list's bottomLayout with the same value 49 that
     * onCreateView uses and reports load-more to loadMoreListener.
     */
    private void setupCombinatList() {
        combinatListView.setFloatView(bottomLayout, 49);
        combinatListView.setPromptText(getString(R.string.gflight_no_result));
        combinatListView.setLoadingText(getString(R.string.gflight_loading));
        combinatListView.setOnLoadMoreListener(loadMoreListener);
    }

    /**
     * 打开出发或返程日期的日历
     *
     * @param isLeftCalendar 是否选择出发日期
     */
    final void showDateSelect(boolean isLeftCalendar) {
        // The range starts today for the depart date and on the current depart date for the return
        // date. It spans the number of months returned by FlightDBUtils.getSearchDate(1), and 12
        // months are used when that text is not a number.
        Calendar minCalendar = DateUtil.getCurrentCalendar();
        if (!isLeftCalendar) {
            minCalendar = DateUtil.getCalendarByDateStr(cacheBean.departDate);
        }
        Calendar maxCalendar = (Calendar) minCalendar.clone();
        String allowBookingMonths = FlightDBUtils.getSearchDate(1);
        LogUtil.d("增量服务下发日期=" + allowBookingMonths);
        int maxMonth;
        try {
            maxMonth = Integer.parseInt(allowBookingMonths);
        } catch (NumberFormatException e) {
            LogUtil.e(e.getMessage());
            maxMonth = 12;
        }

        // One day is taken off before the months are added. Starting on the 31st of a month with a
        // span of 1 month, this gives the 30th, then the 30th of the next month.
        maxCalendar.add(Calendar.DAY_OF_MONTH, -1);
        maxCalendar.add(Calendar.MONTH, maxMonth);
        // Adding one counts both end months, the same way as in the date strip's calendar.
        int listMonth = DateUtil.getMonthCount(minCalendar, maxCalendar) + 1;

        Calendar selectedLeftCalendar = DateUtil.getCalendarByDateStr(cacheBean.departDate);
        Calendar selectedRightCalendar = DateUtil.getCalendarByDateStr(cacheBean.returnDate);

        CalendarSelectExchangeModelBuilder builder = new CalendarSelectExchangeModelBuilder(8198);
        builder.setmDepartText(isLeftCalendar ? "出发" : "返回");
        builder.setmMinDate(minCalendar);
        builder.setmMaxDate(maxCalendar);
        builder.setmSelectedDate(isLeftCalendar ? selectedLeftCalendar
                : selectedRightCalendar);
        builder.setmTitleText(isLeftCalendar ? "出发日期" : "返程日期");
        builder.setnTotalMonth(listMonth);

        if (this.getActivity() != null
                && this.getActivity() instanceof CtripBaseActivityV2) {
            CtripCalendarModel mCallModel = builder.creat();
            CalendarLauncher.goCalendar(this.getActivity(), mCallModel);
        }
    }

    /**
     * The stored cabin class key is matched against each class option by dataValue, and the first
     * match becomes the selected class. With no match, the current class stays. onFilterResult
     * then refilters the current mode before the sort buttons are updated.
     */
    private void restoreFilterAndSort() {
        // 恢复上一次选中的舱位和排序方式
        String filterKey = CommFlightUtil.getLastFilterClassFromRecord(CountryEnum.Domestic);
        for (FlightFilterSimpleDataModel classModel : cacheBean.flightFilterWidgetDataModel.flightClassList) {
            if (classModel.dataValue.equals(filterKey)) {
                cacheBean.flightFilterModel.selectFlightClass = classModel;
                break;
            }
        }

        cacheBean.flightSortType = CommFlightUtil.getLastInlandSortType();
        onFilterResult(cacheBean.flightFilterModel);
        applySortType();
    }

    /**
     * The outbound flight's first segment is read before the request, so the cache bean must
     * already hold the chosen outbound flight. Its arrival time goes to the full return search,
     * while a pull refresh only passes the cache bean.
     */
    private void searchReturnFlights(boolean isPullRefresh) {
        SenderResultModel sender;
        FlightSegmentDetailViewModel goArrivedSegmentModel = ((FlightListReturnCacheBean) cacheBean)
                .flightDetailGoViewModel.flightSegmentList.get(0);

        if (isPullRefresh) {
            sender = FlightListReturnSender.getInstance().sendFlightListRefreshReturnTrip(
                    (FlightListReturnCacheBean) cacheBean);
        } else {
            sender = FlightListReturnSender.getInstance().sendFlightSearchReturnTrip(
                    (FlightListReturnCacheBean) cacheBean, cacheBean.departCity.cityCode,
                    cacheBean.arriveCity.cityCode, cacheBean.departDate, cacheBean.returnDate,
                    goArrivedSegmentModel.arriveDateTime);
        }

        cancelOtherSession(FlightListFragment.getFragmentTag(true), sender.getToken());
        setControlsEnabled(false);
        BussinessSendModelBuilder bombuilder = new BussinessSendModelBuilder(sender);
        bombuilder.setShowCover(true).setCancelable(false).setShowErrorInfo(false).setServerInterface(goLoadingLayout);
        ExchangeSender.send(bombuilder.create(), this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * With isnewSearch the answer goes to goSearchCallback, which switches into combined mode.
     * Otherwise the combined list is reloaded where it is, through combinatLoadingLayout and then
     * loadingCallback.
     */
    final void searchCombinatFlights(boolean isnewSearch) {
        SenderResultModel findCombinatSender = FlightListGoSender.getInstance()
                .sendFlightSearchCombinatTrip(cacheBean,
                        cacheBean.departCity.cityCode,
                        cacheBean.arriveCity.cityCode,
                        cacheBean.departDate, cacheBean.returnDate, true);
        BussinessSendModelBuilder bombuilder = new BussinessSendModelBuilder(findCombinatSender);
        setControlsEnabled(false);
        if (isnewSearch) {
            bombuilder.setShowCover(false).setShowErrorInfo(true).setShowLoading(true)
                    .setServerInterface(goSearchCallback);
        } else {
            bombuilder.setServerInterface(combinatLoadingLayout);
        }
        ExchangeSender.send(bombuilder.create(), this, (CtripBaseActivityV2) getActivity());
    }

    private boolean isNeedResearch() {
        return needResearch;
    }

    /**
     * A pull refresh asks the sender to refresh from the cache bean. Otherwise a full search runs
     * with the bean's trip type, cities and depart date. Either answer reaches handleSearchResult
     * through goLoadingLayout.
     */
    private void searchOrRefreshGoFlights(boolean isPullRefresh) {
        SenderResultModel sender;
        if (isPullRefresh) {
            sender = FlightListGoSender.getInstance().sendFlightListRefreshGoTrip((FlightListGoCacheBean) cacheBean);
        } else {
            sender = FlightListGoSender.getInstance().sendFlightSearchGoTrip((FlightListGoCacheBean) cacheBean,
                    cacheBean.tripType, cacheBean.departCity.cityCode, cacheBean.arriveCity.cityCode,
                    cacheBean.departDate, false);
        }

        cancelOtherSession(FlightListFragment.getFragmentTag(false), sender.getToken());
        setControlsEnabled(false);
        BussinessSendModelBuilder bombuilder = new BussinessSendModelBuilder(sender);
        bombuilder.setShowCover(true).setCancelable(false).setShowErrorInfo(false).setServerInterface(goLoadingLayout);
        ExchangeSender.send(bombuilder.create(), this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * 往返去程且开放组合模式
     */
    private boolean isCombinatAvailable() {
        // The combined mode is offered only on the outbound list of a round trip whose cache bean
        // has isOpenCombinatMode set.
        return cacheBean.tripType == TripTypeEnum.RT && !isReturnTrip
                && cacheBean.isOpenCombinatMode;
    }

    /**
     * 单程或往返列表搜索结果展示
     */
    final void handleSearchResult() {
        // Nothing is drawn when the fragment has no activity. The lowest-price path only re-sorts
        // by price, while the normal path rebuilds the adapter, highlights a subscribed fare, sets
        // the load state and asks for the lowest fares.
        if (getActivity() != null) {
            updateRightButton();

            // When FlightPackageHelper.hasCartridgeSwitchOn returns false for the cache bean's
            // cartridge list, the comfort sort button is hidden.
            if (!FlightPackageHelper.hasCartridgeSwitchOn(cacheBean.cartridgeList,
                    listType == FlightListType.COMBINATFLIGHTLIST)) {
                comfortLevelContainer.setVisibility(View.GONE);
            }

            checkAttentionDiscount();
            addListHeaderPlaceholder();

            displayedFlightList = cacheBean.flightInforItemListForDisplay;
            // This path runs after the lowest-price calendar. It sorts the display list locally by
            // price and passes success when the unfiltered list is non-empty. It does not send
            // another lowest-price request and does not clear needResearch.
            if (isLowestPriceSearching) {
                cacheBean.flightSortType = FlightSortTypeEnum.FLIGHT_PRICE_UP;
                updateSortButtons(cacheBean.flightSortType);
                logFlightEvent("FL11343", "FL12344", "FL12386");
                displayedFlightList = FlightListGoSender.getInstance().sortFlightList(displayedFlightList,
                        cacheBean.flightSortType);
                updateGoList(cacheBean.flightInforItemList.size() > 0);
                isLowestPriceSearching = false;
            } else {
                if (goListAdapter == null) {
                    goListAdapter = new FlightListAdapter(FlightListFragment.this);
                    flightListView.setAdapter(goListAdapter);
                } else {
                    goListAdapter.setSelectedPosition(-1);
                }
                goListAdapter.setItems(displayedFlightList);
                goListAdapter.notifyDataSetChanged();

                if (hasAttentionDiscount()) {
                    // 高亮订阅的折扣航班
                    if (goListAdapter.getCount() > 0) {
                        // The matching flight is highlighted 500 ms later through DelayHighLight.
                        // findDiscountIndex returns 0 when there is no match, so position 0 is
                        // never highlighted.
                        int pos = findDiscountIndex();
                        if (pos > 0) {
                            new Handler().postDelayed(new DelayHighLight(pos), 500L);
                        }
                    }
                    // Clearing the subscribed rate and price means the next result does not look
                    // for the same flight again.
                    cacheBean.attentionDiscountRate = "";
                    cacheBean.attentionDiscountPrice = "";
                }

                setControlsEnabled(true);
                if (displayedFlightList != null && displayedFlightList.size() >= 1) {
                    // Only the first non-empty result resets the price label, and only when the
                    // price container is not already selected, so a later result keeps the user's
                    // sort.
                    if (isFirstLoad) {
                        isFirstLoad = false;
                        if (!priceLevelContainer.isSelected()) {
                            updateSortButtons(FlightSortTypeEnum.FLIGHT_PRICE_UP);
                        }
                        if (cacheBean.flightFilterModel != null) {
                            updateFilterBadge(
                                    cacheBean.flightFilterModel.getFilterConditionNum() > 0,
                                    cacheBean.flightFilterModel.getFilterConditionNum() <= 0 ? 0 : 1);
                        }
                    }
                    setLoadState(LAYOUT_PROCESS);
                } else {
                    // A non-empty unfiltered list with an empty display list means the filters
                    // removed every flight, which is the no-result state. An empty unfiltered list
                    // shows retry.
                    setLoadState(cacheBean.flightInforItemList.size() > 0 ? LAYOUT_NORESULT
                            : LAYOUT_RETRY);
                    if (cacheBean.flightFilterModel != null) {
                        updateFilterBadge(
                                cacheBean.flightFilterModel.getFilterConditionNum() > 0,
                                cacheBean.flightFilterModel.getFilterConditionNum() <= 0 ? 0 : 1);
                    }
                }
                updateFlightTotal();

                // 请求最低价
                searchLowestPrice(isReturnTrip);
                // Once the result is drawn, a pending rerun is no longer needed, so onResume will
                // not search again.
                setNeedResearch(false);
            }
        }
    }

    /**
     * 搜索90天最低价
     *
     * @param isReturn 是否返程
     */
    private void searchLowestPrice(boolean isReturn) {
        // The lowest-fare request matches the leg shown. Its answer goes to lowestPriceCallback,
        // which updates only the date strip.
        SenderResultModel result = isReturn
                ? FlightListReturnSender.getInstance().sendSearch90DaysLowestPriceReturn(
                (FlightListReturnCacheBean) cacheBean, cacheBean.departCity.cityCode, cacheBean.arriveCity.cityCode)
                : FlightListGoSender.getInstance().sendSearch90DaysLowestPrice(
                (FlightListGoCacheBean) cacheBean, cacheBean.departCity.cityCode, cacheBean.arriveCity.cityCode);
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(result);
        builder.setShowCover(true).setCancelable(false).setShowErrorInfo(false).setServerInterface(lowestPriceCallback);
        ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * 展示推荐页面
     */
    final void showRecommend() {
        // The recommend and empty-list pages replace both lists. The right button stays enabled
        // only when there are near dates and bit 1 of recommendFlag is set, and otherwise it is
        // made invisible. An itinerary page switches into itinerary mode instead.
        switch (cacheBean.recommendViewModel.recommendPage) {
            case RECOMMEND_FLGIHTLIST:
            case EMPTY_FLIGHTLIST: {
                goListContainer.setVisibility(View.INVISIBLE);
                combinatListContainer.setVisibility(View.INVISIBLE);
                recommendContainer.setVisibility(View.VISIBLE);
                FlightRecommendView recommendView = new FlightRecommendView();
                updateFlightTotal();
                updateRightButton();
                if (cacheBean.recommendViewModel != null && cacheBean.recommendViewModel.nearDates.size() > 0
                        && (cacheBean.recommendViewModel.recommendFlag & 1L) == 1L) {
                    rightTitleButton.setEnabled(true);
                } else {
                    rightTitleButton.setVisibility(View.INVISIBLE);
                }
                recommendView.setRecommendListener(recommendListener);
                recommendView.bind(getActivity(), recommendLayout, cacheBean);
                // The recommend page always asks for outbound lowest fares.
                searchLowestPrice(false);
                break;
            }
            case ITINERARY_FLIGHTLIST:
                showItineraryMode();
                break;
            default:
                break;
        }
    }

    /**
     * The filter path passes true and takes the cache bean's display list. The sort taps pass
     * false and keep the list they just sorted, so an empty result after sorting shows retry
     * rather than no-result.
     */
    private void updateGoList(boolean isSuccess) {
        if (isSuccess) {
            displayedFlightList = cacheBean.flightInforItemListForDisplay;
            updateFlightTotal();
        }

        if (displayedFlightList != null && displayedFlightList.size() >= 1) {
            setLoadState(LAYOUT_PROCESS);
        } else {
            setLoadState(isSuccess ? LAYOUT_NORESULT : LAYOUT_RETRY);
            priceLevelContainer.setEnabled(false);
            departTimeContainer.setEnabled(false);
            comfortLevelContainer.setEnabled(false);
        }

        if (goListAdapter == null) {
            goListAdapter = new FlightListAdapter(FlightListFragment.this);
            flightListView.setAdapter(goListAdapter);
        }

        goListAdapter.setSelectedPosition(-1);
        goListAdapter.setItems(displayedFlightList);
        // notifyDataSetInvalidated is called rather than notifyDataSetChanged, so the list
        // rebuilds its rows instead of keeping their positions.
        goListAdapter.notifyDataSetInvalidated();
    }

    /**
     * Itinerary rows come from recommendViewModel.itineraryFlightLists. Without the activity
     * nothing is drawn. An empty list shows retry and hides the floating bottom bar, and a
     * non-empty list shows the bar again.
     */
    final void loadItineraryList() {
        if (getActivity() != null) {
            goLoadingLayout.hideLoading();
            updateRightButton();
            checkAttentionDiscount();

            itineraryList = cacheBean.recommendViewModel.itineraryFlightLists;
            if (itineraryAdapter == null) {
                itineraryAdapter = new FlightItineraryAdapter(itineraryList);
                flightListView.setAdapter(itineraryAdapter);
                // The item listener is attached only when the adapter is first created, and the
                // adapter is reused afterwards.
                itineraryAdapter.setListener(itineraryItemListener);
            }
            itineraryAdapter.setComfortEnabled(true);
            itineraryAdapter.setItems(itineraryList);
            itineraryAdapter.notifyDataSetChanged();
            setControlsEnabled(true);

            if (itineraryList != null && itineraryList.size() >= 1) {
                flightListView.setFloatViewHidden(false);
                flightListView.showFloatView();
            } else {
                setLoadState(LAYOUT_RETRY);
                flightListView.setFloatViewHidden(true);
                flightListView.hideFloatView();
            }

            updateFlightTotal();
            setNeedResearch(false);
        }
    }

    /**
     * On success this reads the filtered itineraryFlightListsForDisplay. The sort taps pass false
     * and keep their own sorted list. The sale remark is shown only while there are rows.
     */
    private void updateItineraryList(boolean isSuccess) {
        if (isSuccess) {
            itineraryList = cacheBean.recommendViewModel.itineraryFlightListsForDisplay;
            updateFlightTotal();
        }
        if (itineraryList != null && itineraryList.size() >= 1) {
            setLoadState(LAYOUT_PROCESS);
            if (!StringUtil.isEmpty(cacheBean.recommendViewModel.saleReamrk)) {
                saleRemarkView.setVisibility(View.VISIBLE);
                saleRemarkView.setText(cacheBean.recommendViewModel.saleReamrk);
            }
        } else {
            setLoadState(LAYOUT_NORESULT);
            saleRemarkView.setVisibility(View.GONE);
        }
        if (itineraryAdapter == null) {
            itineraryAdapter = new FlightItineraryAdapter(itineraryList);
            flightListView.setAdapter(itineraryAdapter);
        }
        itineraryAdapter.setItems(itineraryList);
        itineraryAdapter.notifyDataSetInvalidated();
    }

    /**
     * 组合列表搜索结果展示
     */
    final void showCombinatList() {
        // The group adapter gets combinatItemListener only when it is created here. Both change
        // notifications run, so the list rebuilds its rows.
        if (getActivity() != null) {
            combinatGroupList = cacheBean.flightGroupInformationModels;
            if (combinatAdapter == null) {
                combinatAdapter = new FlightGroupListAdapter(getActivity(), combinatGroupList);
                combinatAdapter.setCallback(combinatItemListener);
                combinatListView.setAdapter(combinatAdapter);
            }
            combinatAdapter.cartridgeList = cacheBean.cartridgeCombinatList;
            combinatAdapter.setGroups(combinatGroupList);
            combinatAdapter.notifyDataSetChanged();
            combinatAdapter.notifyDataSetInvalidated();
            setControlsEnabled(true);
            if (cacheBean.flightFilterCombinatModel != null) {
                updateCombinatFilterBadge(cacheBean.flightFilterCombinatModel.getInlandCombFilterConditionNum() > 0,
                        cacheBean.flightFilterCombinatModel.getInlandCombFilterConditionNum() <= 0 ? 0 : 1);
            }
            // An empty combined list shows no-result once a combined filter has been applied and
            // retry otherwise.
            if (combinatGroupList.size() == 0) {
                if (combinatFilterApplied) {
                    setCombinatLoadState(LAYOUT_NORESULT);
                } else {
                    setCombinatLoadState(LAYOUT_RETRY);
                }
            } else {
                setCombinatLoadState(LAYOUT_PROCESS);
            }
            updateFlightTotal();
            updateRightButton();
            setupTitleBar(titleView);
            // The load-more footer stays reachable only while the server reports more combined
            // groups.
            if (cacheBean.hasMoreCombinat) {
                combinatListView.setLoadMoreHidden(false);
                combinatListView.resetLoadMore();
            } else {
                combinatListView.setLoadMoreHidden(true);
            }
        }
    }

    private boolean hasCombinatFilter() {
        return cacheBean.flightFilterCombinatModel.getInlandCombFilterConditionNum() > 0;
    }

    /**
     * 更新标题的航班总数
     */
    private void updateFlightTotal() {
        // The count in the title comes from cacheBean.flightTotal in combined mode and from the
        // itinerary list size in itinerary mode. In single-list mode it is 0 when cacheBean.result
        // is non-zero, and otherwise the size of the display list, so it falls when filters hide
        // flights.
        if (cacheBean != null) {
            int flightTotal;
            if (listType == FlightListType.COMBINATFLIGHTLIST) {
                flightTotal = cacheBean.flightTotal;
            } else if (listType == FlightListType.ITINERARYFLIGHTLIST) {
                if (cacheBean.recommendViewModel != null && cacheBean.recommendViewModel.itineraryFlightLists != null) {
                    flightTotal = cacheBean.recommendViewModel.itineraryFlightLists.size();
                } else {
                    flightTotal = 0;
                }
            } else if (cacheBean.result != 0) {
                flightTotal = 0;
            } else if (cacheBean.flightInforItemListForDisplay != null) {
                flightTotal = cacheBean.flightInforItemListForDisplay.size();
            } else {
                flightTotal = 0;
            }
            ((TextView) titleView.findViewById(R.id.common_titleview_text_r2))
                    .setText(CtripBaseApplication.getInstance().getApplicationContext()
                            .getString(R.string.freetrip_inall_xxx_num, Integer.valueOf(flightTotal)));
        }
    }

    /**
     * 更新标题右侧按钮：组合模式切换或低价订阅
     */
    private void updateRightButton() {
        // The itinerary mode hides the button. For the outbound list of a round trip with the
        // combined mode open, the button shows the mode it would switch to. In every other case it
        // shows whether the route is already subscribed.
        if (listType == FlightListType.ITINERARYFLIGHTLIST) {
            rightTitleButton.setVisibility(View.GONE);
        } else {
            rightTitleButton.setVisibility(View.VISIBLE);
            if (cacheBean.tripType == TripTypeEnum.RT && !isReturnTrip && cacheBean.isOpenCombinatMode) {
                if (listType == FlightListType.COMBINATFLIGHTLIST) {
                    rightTitleButton.setText("自选模式");
                } else {
                    rightTitleButton.setText("组合模式");
                }
            } else if (hasLowPriceSubscription()) {
                rightTitleButton.setText("已订阅");
            } else {
                rightTitleButton.setText("低价订阅");
            }
        }
    }

    /**
     * The voice text is quoted into the view and then cleared in the cache bean, so it appears
     * once. The flag set here makes onStart draw the cached result.
     */
    private void showVoiceWords() {
        TextView voiceWordsText = (TextView) rootView.findViewById(R.id.f2_voice_words);
        if (!StringUtil.isEmpty(cacheBean.textFromVoice)) {
            hasVoiceText = true;
            ((View) voiceWordsText.getParent()).setVisibility(View.VISIBLE);
            voiceWordsText.setVisibility(View.VISIBLE);
            voiceWordsText.setText("\"" + cacheBean.textFromVoice + "\"");
            cacheBean.textFromVoice = "";
        } else {
            voiceWordsText.setVisibility(View.GONE);
            ((View) voiceWordsText.getParent()).setVisibility(View.GONE);
        }
    }

    /**
     * A null cache bean counts as not subscribed.
     */
    private boolean hasLowPriceSubscription() {
        return cacheBean != null ? cacheBean.isFollowed : false;
    }

    /**
     * 查找与订阅价格和折扣相同的航班位置
     */
    private int findDiscountIndex() {
        // A flight matches when the price of its first sub-class equals the subscribed price. The
        // first match is kept, and a later match whose trimmed and normalised discount rate also
        // equals the subscribed rate, ignoring case, is returned at once. For example, with price
        // 500 and rate "7.5", first prices [600, 500 at "8", 500 at "7.5"] give firstMatch 1, and
        // then 2 is returned. Without a rate match the first match is returned, and 0 if there was
        // none.
        int firstMatch;
        if (displayedFlightList != null && displayedFlightList.size() > 0) {
            int size = displayedFlightList.size();
            int targetPrice = StringUtil.toInt(cacheBean.attentionDiscountPrice);
            String targetRate = cacheBean.attentionDiscountRate;
            firstMatch = 0;
            for (int i = 0; i < size; i++) {
                FlightInlandInforItemModel itemModel = displayedFlightList.get(i);
                if (itemModel != null && itemModel.flightSubClassItemList != null
                        && itemModel.flightSubClassItemList.size() > 0) {
                    FlightSubClassItemModel subClassModel = itemModel.flightSubClassItemList.get(0);
                    if (StringUtil.toInt(subClassModel.price) == targetPrice) {
                        if (firstMatch > 0) {
                            String discountRate = subClassModel.discoundRate;
                            if (discountRate != null) {
                                discountRate = discountRate.trim();
                            }
                            String normalizedRate = StringUtil.normalizeNumber(discountRate);
                            targetRate = StringUtil.normalizeNumber(targetRate.trim());
                            if (normalizedRate != null && normalizedRate.equalsIgnoreCase(targetRate)) {
                                return i;
                            }
                        } else {
                            firstMatch = i;
                        }
                    }
                }
            }
        } else {
            firstMatch = 0;
        }
        return firstMatch;
    }

    /**
     * This enables the button only on the outbound list of a round trip, and only after the title
     * has set rightTitleButton.
     */
    final void enableCombinatButton() {
        if (cacheBean.tripType == TripTypeEnum.RT && !isReturnTrip && rightTitleButton != null) {
            rightTitleButton.setEnabled(true);
        }
    }

    private boolean isMemberLogin() {
        return ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin;
    }

    /**
     * 低价订阅点击
     */
    private void handleAttentionClick() {
        // An existing subscription always opens the subscription page. Otherwise, two or more
        // followed routes show the limit dialog instead of opening it.
        if (hasLowPriceSubscription()) {
            openSubscriptionPage();
        } else if (getAttentionAirlineCount() >= 2) {
            // 关注航线达到两条，不再添加
            if (getResources() != null) {
                showSingleButtonDialog(CtripBaseApplication.getInstance().getString(R.string.title_alert),
                        getResources().getString(R.string.add_low_price_remarks), "", true,
                        true, null);
            }
        } else {
            openSubscriptionPage();
        }
    }

    /**
     * 打开低价订阅页面
     */
    private void openSubscriptionPage() {
        // The page is built with type 1 in most cases, and with type 2 on the return leg of a
        // round trip.
        String uri = FlightUrlBuilder.buildLowPriceUrl(1, cacheBean);
        if (cacheBean.tripType == TripTypeEnum.OW) {
            uri = FlightUrlBuilder.buildLowPriceUrl(1, cacheBean);
        } else if (cacheBean.tripType == TripTypeEnum.RT && isReturnTrip) {
            uri = FlightUrlBuilder.buildLowPriceUrl(2, cacheBean);
        }
        WebNavigator.openUrl(getActivity(), uri);
    }

    /**
     * 已关注航线数量
     */
    private int getAttentionAirlineCount() {
        // A null result from getAllFocusFlights counts as zero followed routes. Otherwise the size
        // of the attention route list is used.
        return FlightDBUtils.getAllFocusFlights() != null ? FlightDBUtils.getAttentionAirLineList().size() : 0;
    }

    /**
     * 广告高度变化时调整提示框的位置
     */
    @Override
    protected void onAdHeightChanged(int adHeight) {
        // The offset is always stored for getCustomerView. The open "HUIXUAN" dialog's top margin
        // grows by adHeight on each call, and only while that dialog exists and its view uses
        // LinearLayout parameters.
        headerOffset = adHeight;
        if (getFragmentManager().findFragmentByTag("HUIXUAN") != null
                && customerDialogView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) customerDialogView.getLayoutParams()).topMargin += adHeight;
        }
    }

    /**
     * 筛选结果回调
     */
    public void onFilterResult(FlightFilterModel flightFilterModel) {
        // The filter result is stored in the model of the current mode. The combined list asks the
        // server again, while the itinerary and single lists are refiltered through the sender and
        // redrawn from the cache bean. Each path then updates its own badge.
        if (listType == FlightListType.COMBINATFLIGHTLIST) {
            cacheBean.flightFilterCombinatModel = flightFilterModel;
            searchCombinatFlights(false);
            combinatFilterApplied = true;
            if (cacheBean.flightFilterCombinatModel != null) {
                updateCombinatFilterBadge(cacheBean.flightFilterCombinatModel.getInlandCombFilterConditionNum() > 0,
                        cacheBean.flightFilterCombinatModel.getInlandCombFilterConditionNum() <= 0 ? 0 : 1);
            }
        } else if (listType == FlightListType.ITINERARYFLIGHTLIST) {
            cacheBean.flightFilterItinerary = flightFilterModel;
            FlightListBaseSender.getInstance().sendItineraryFlightListFilterAndSortWithListCacheBean(cacheBean,
                    cacheBean.flightFilterItinerary, cacheBean.flightSortType);
            updateItineraryList(true);
            if (cacheBean.flightFilterItinerary != null) {
                updateFilterBadge(cacheBean.flightFilterItinerary.getInlandItineraryFilterConditionNum() > 0,
                        cacheBean.flightFilterItinerary.getInlandItineraryFilterConditionNum() <= 0 ? 0 : 1);
            }
        } else {
            cacheBean.flightFilterModel = flightFilterModel;
            FlightListGoSender.getInstance().sendFlightInfoListFilterAndSortWithListCacheBean(cacheBean,
                    cacheBean.flightFilterModel, cacheBean.flightSortType);
            updateGoList(true);
            if (cacheBean.flightFilterModel != null) {
                updateFilterBadge(
                        cacheBean.flightFilterModel.getFilterConditionNum() > 0,
                        cacheBean.flightFilterModel.getFilterConditionNum() <= 0 ? 0 : 1);
            }
        }
    }

    /**
     * 日志：进入详情页时选择的航班
     */
    public void logChoiceTrace(FlightDetailBaseCacheBean detailCacheBean) {
        // The whole trace is wrapped in a catch of Exception, so a missing city, selection or
        // filter field only prints a stack trace and never stops the navigation that calls it.
        try {
            HashMap<String, String> eventMap = new HashMap<String, String>();

            String departCity = "";
            String arriveCity = "";
            String departDate = "";
            String tripType = "";
            String flightWay = "";
            String airlineNum = "";

            FlightFilterModel filterModel = null;

            if (detailCacheBean != null
                    && detailCacheBean instanceof FlightDetailGoCacheBean) {
                FlightDetailGoCacheBean goDetailCacheBean = (FlightDetailGoCacheBean) detailCacheBean;
                tripType = cacheBean.tripType == TripTypeEnum.RT ? "RT" : "OW";
                departDate = DateUtil.formatDateStr(cacheBean.departDate, 7);
                departCity = cacheBean.departCity.cityCode;
                arriveCity = cacheBean.arriveCity.cityCode;
                filterModel = cacheBean.flightFilterModel;
                airlineNum = cacheBean.selectedInforItemModel.flightNo;

                if (listType == FlightListType.ITINERARYFLIGHTLIST) {
                    for (FlightSegmentDetailViewModel detailModel : goDetailCacheBean.flightDetailGoViewModel.flightSegmentList) {
                        // Each segment's flight number loses its first two characters and the
                        // results are joined with commas. For example, segments "AB1234" and
                        // "CD56" give "1234,56". Numbers of two characters or fewer are skipped.
                        if (detailModel.flightNo.length() > 2) {
                            airlineNum += airlineNum.length() > 0 ? "," : "";
                            airlineNum += detailModel.flightNo.substring(2);
                        }
                    }
                } else {
                    airlineNum = (airlineNum != null && airlineNum.length() > 2) ? airlineNum
                            .substring(2) : airlineNum;
                }

                flightWay = "GW";
            } else if (detailCacheBean != null
                    && detailCacheBean instanceof FlightDetailReturnCacheBean) {
                if (listType == FlightListType.COMBINATFLIGHTLIST) {
                    FlightDetailReturnCacheBean returnDetailCacheBean = (FlightDetailReturnCacheBean) detailCacheBean;
                    // The combined detail covers both legs, so cities and dates are logged as
                    // comma-joined outbound and return values, with the go and back flight numbers
                    // in that order.
                    departCity = cacheBean.departCity.cityCode + ","
                            + cacheBean.arriveCity.cityCode;
                    arriveCity = cacheBean.arriveCity.cityCode + ","
                            + cacheBean.departCity.cityCode;
                    filterModel = cacheBean.flightFilterCombinatModel;
                    departDate = DateUtil.formatDateStr(cacheBean.departDate, 7)
                            + ","
                            + DateUtil.formatDateStr(cacheBean.returnDate, 7);
                    List<FlightSegmentDetailViewModel> listGo = returnDetailCacheBean.flightDetailGoViewModel.flightSegmentList;
                    List<FlightSegmentDetailViewModel> listBack = returnDetailCacheBean.flightDetailReturnViewModel.flightSegmentList;
                    for (FlightSegmentDetailViewModel detailModel : listGo) {
                        if (detailModel.flightNo.length() > 2) {
                            airlineNum += airlineNum.length() > 0 ? "," : "";
                            airlineNum += detailModel.flightNo.substring(2);
                        }
                    }
                    for (FlightSegmentDetailViewModel detailModel : listBack) {
                        if (detailModel.flightNo.length() > 2) {
                            airlineNum += airlineNum.length() > 0 ? "," : "";
                            airlineNum += detailModel.flightNo.substring(2);
                        }
                    }
                    flightWay = "BW,GW";
                } else {
                    flightWay = "GW";
                    departCity = cacheBean.arriveCity.cityCode;
                    arriveCity = cacheBean.departCity.cityCode;
                    filterModel = cacheBean.flightFilterModel;
                    airlineNum = cacheBean.selectedInforItemModel.flightNo;
                    departDate = DateUtil.formatDateStr(cacheBean.returnDate, 7);

                    airlineNum = (airlineNum != null && airlineNum.length() > 2) ? airlineNum
                            .substring(2) : airlineNum;
                }
                tripType = "RT";
            }

            eventMap.put("departcity", departCity);
            eventMap.put("arrivecity", arriveCity);
            eventMap.put("departdate", departDate);
            eventMap.put("stoptype", tripType);
            eventMap.put("gotype", flightWay);
            eventMap.put("choiceairlinernumber", airlineNum);
            // The return airport field is filled from selectDepartAirport, the same value as the
            // depart airport field.
            if (filterModel != null) {
                eventMap.put("screentakeofftime",
                        filterModel.selectTime.dataValue);
                eventMap.put("screendepartairport",
                        filterModel.selectDepartAirport.dataValue);
                eventMap.put("screencomebackairport",
                        filterModel.selectDepartAirport.dataValue);
                eventMap.put("screenairmodel",
                        filterModel.selectCraftType.dataName);
                eventMap.put("screenclass",
                        filterModel.selectFlightClass.dataName);
                eventMap.put("screenairlines",
                        filterModel.selectAirline.dataName);
                eventMap.put("isnonlight",
                        filterModel.isOnlySearchDirectFlight ? "true" : "false");
            }

            CtripActionLogUtil.logTrace("choiceairlinernumber", eventMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The title button is refreshed first, since the login may have changed the subscription
     * state. The order-create and HuiXuan tags both reopen the stored selection.
     */
    public void onLoginResult(String action) {
        refreshOnVisible();
        if (LOGIN_FOR_ORDER_CREATE.equals(action)) {
            startDetailPage(cacheBean.selectedInforItemModel);
        } else if (LOGIN_FOR_ATTENTION.equals(action)) {
            handleAttentionClick();
        } else if (LOGIN_FOR_HUIXUAN.equals(action)) {
            startDetailPage(cacheBean.selectedInforItemModel);
        }
    }

    /**
     * 日历选择日期后的处理
     */
    public void onDatePicked(Calendar cld) {
        // The branches are checked in this order: itinerary mode, a one-way search with a non-zero
        // result (which turns into a recommend search for the new day), combined mode, and finally
        // the single list.
        if (listType == FlightListType.ITINERARYFLIGHTLIST) {
            dateSwitchView.setSelectedDate(cld);
            cacheBean.departDate = DateUtil.formatCalendar(cld, 6);
            cacheBean.flightSortType = FlightSortTypeEnum.FLIGHT_PRICE_UP;
            CommFlightUtil.saveLastInlandSortTypeToRecord(cacheBean.flightSortType);
            searchItineraryFlights();
        } else if (cacheBean.result != 0 && cacheBean.tripType == TripTypeEnum.OW) {
            searchRecommendFlights(null, null, DateUtil.formatCalendar(cld, 6));
        } else if (listType == FlightListType.COMBINATFLIGHTLIST) {
            // In combined mode only the dates change and the combined list is searched again in
            // place. The strip and the load state are left alone.
            if (isSelectingDepartDate) {
                cacheBean.departDate = DateUtil.formatCalendar(cld, 6);
                setDateText(departDateText, cacheBean.departDate);
                // Changing the depart date in combined mode moves the return date to depart + 2
                // days when it is earlier than the depart date. Changing the return date
                // triggers no such adjustment.
                if (DateUtil.compareDateStr(cacheBean.returnDate, cacheBean.departDate, 2) < 0) {
                    cacheBean.returnDate = DateUtil.getDateByStep(cacheBean.departDate, 2);
                    setDateText(returnDateText, cacheBean.returnDate);
                }
                searchCombinatFlights(false);
            } else {
                cacheBean.returnDate = DateUtil.formatCalendar(cld, 6);
                setDateText(returnDateText, cacheBean.returnDate);
                searchCombinatFlights(false);
            }
        } else {
            dateSwitchView.setSelectedDate(cld);
            setLoadState(LAYOUT_PROCESS);
            if (goListAdapter != null) {
                displayedFlightList = null;
                goListAdapter.clearItems();
            }
            // On the outbound leg the sort goes back to price ascending and is saved as the last
            // inland sort. Only the return leg skips saving it.
            if (!isReturnTrip) {
                cacheBean.departDate = DateUtil.formatCalendar(cld, 6);
                cacheBean.flightSortType = FlightSortTypeEnum.FLIGHT_PRICE_UP;
                CommFlightUtil.saveLastInlandSortTypeToRecord(cacheBean.flightSortType);
                // 出发日期不早于返程日期时，返程日期顺延，超过可选范围则取最后一天
                if (TripTypeEnum.RT.equals(cacheBean.tripType)
                        && DateUtil.compareDateStr(cacheBean.departDate, cacheBean.returnDate, 2) >= 0) {
                    // If the new depart date is not before the return date, the return date moves
                    // to two days after the picked day, but no later than the last day of the date
                    // strip.
                    Calendar newReturnDate = DateUtil.addToCalendar(cld, Calendar.DAY_OF_MONTH, 2);
                    Calendar endDateTime = dateSwitchView.getEndDate();
                    if (DateUtil.isAfter(newReturnDate, endDateTime, 2)) {
                        cacheBean.returnDate = DateUtil.formatCalendar(endDateTime, 6);
                    } else {
                        cacheBean.returnDate = DateUtil.formatCalendar(newReturnDate, 6);
                    }
                }
                // A one-way search may have left the recommend page showing, so the go container
                // is brought back before the search.
                if (TripTypeEnum.OW.equals(cacheBean.tripType)) {
                    goListContainer.setVisibility(View.VISIBLE);
                    combinatListContainer.setVisibility(View.INVISIBLE);
                    recommendContainer.setVisibility(View.INVISIBLE);
                }
                searchOrRefreshGoFlights(false);
            } else {
                cacheBean.returnDate = DateUtil.formatCalendar(cld, 6);
                cacheBean.flightSortType = FlightSortTypeEnum.FLIGHT_PRICE_UP;
                searchReturnFlights(false);
            }

            // Both legs reset the labels to price ascending, matching the sort type set above.
            updateSortButtons(FlightSortTypeEnum.FLIGHT_PRICE_UP);
        }
    }

    /**
     * This updates the subscription flag and then the button text that depends on it.
     */
    public void setFollowed(boolean followed) {
        if (cacheBean != null) {
            cacheBean.isFollowed = followed;
        }
        updateRightButton();
    }

    public boolean hasAttentionDiscount() {
        return hasAttentionDiscount;
    }

    /**
     * The flag only turns on here. Clearing the rate and price in handleSearchResult does not turn
     * it off.
     */
    public void checkAttentionDiscount() {
        if (!StringUtil.isEmpty(cacheBean.attentionDiscountRate)
                || !StringUtil.isEmpty(cacheBean.attentionDiscountPrice)) {
            hasAttentionDiscount = true;
        }
    }

    /**
     * This refreshes the right title button whenever the fragment becomes visible again.
     */
    public void refreshOnVisible() {
        updateRightButton();
        isHidden();
    }

    public void setNeedResearch(boolean needResearch) {
        this.needResearch = needResearch;
    }

    public void setReturnSearchPending(boolean returnSearchPending) {
        this.returnSearchPending = returnSearchPending;
    }

    public boolean isFollowed() {
        return cacheBean.isFollowed;
    }

    /**
     * 日志：列表页信息
     */
    public void logListTrace() {
        // Round trips log both dates joined with a comma. In combined mode the city codes are
        // joined with no separator. As in logChoiceTrace, any exception, such as a null filter
        // model, is caught and printed.
        try {
            HashMap<String, String> eventMap = new HashMap<String, String>();
            String departDate;
            String tripType;
            if (cacheBean.tripType == TripTypeEnum.RT) {
                departDate = DateUtil.formatDateStr(cacheBean.departDate, 7)
                        + ","
                        + DateUtil.formatDateStr(cacheBean.returnDate, 7);
                tripType = "RT";
            } else {
                departDate = DateUtil.formatDateStr(cacheBean.departDate, 7);
                tripType = "OW";
            }

            String flightWay;
            String departCity;
            String arriveCity;
            if (listType == FlightListType.COMBINATFLIGHTLIST) {
                flightWay = "BW,GW";
                departCity = cacheBean.departCity.cityCode
                        + cacheBean.arriveCity.cityCode;
                arriveCity = cacheBean.arriveCity.cityCode
                        + cacheBean.departCity.cityCode;
            } else if (isReturnTrip) {
                flightWay = "BW";
                departCity = cacheBean.arriveCity.cityCode;
                arriveCity = cacheBean.departCity.cityCode;
            } else {
                flightWay = "GW";
                departCity = cacheBean.departCity.cityCode;
                arriveCity = cacheBean.arriveCity.cityCode;
            }

            eventMap.put("departcity", departCity);
            eventMap.put("arrivecity", arriveCity);
            eventMap.put("departdate", departDate);
            eventMap.put("stoptype", tripType);
            eventMap.put("gotype", flightWay);

            // The combined mode logs its own filter model, and the other modes log the single-list
            // model.
            FlightFilterModel filterModel = cacheBean.flightFilterModel;
            if (listType == FlightListType.COMBINATFLIGHTLIST) {
                filterModel = cacheBean.flightFilterCombinatModel;
            }

            eventMap.put("screentakeofftime", filterModel.selectTime.dataValue);
            eventMap.put("screendepartairport",
                    filterModel.selectDepartAirport.dataValue);
            eventMap.put("screencomebackairport",
                    filterModel.selectDepartAirport.dataValue);
            eventMap.put("screenairmodel", filterModel.selectCraftType.dataName);
            eventMap.put("screenclass", filterModel.selectFlightClass.dataName);
            eventMap.put("screenairlines", filterModel.selectAirline.dataName);
            eventMap.put("isnonlight",
                    filterModel.isOnlySearchDirectFlight ? "true" : "false");
            CtripActionLogUtil.logTrace("o_flt_list", eventMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNeedRestoreFilter(boolean needRestoreFilter) {
        this.needRestoreFilter = needRestoreFilter;
    }

    /**
     * 更新日期切换栏的最低价
     */
    public void updateLowestPrice(boolean isSuccess) {
        // Only a non-empty list goes to the date strip, so an empty or missing answer keeps the
        // prices already shown.
        lowestPriceList = cacheBean.lowestPriceList;
        if (lowestPriceList != null && lowestPriceList.size() >= 1 && dateSwitchView != null) {
            dateSwitchView.setLowestPriceList(cacheBean.lowestPriceList);
        }
    }

    /**
     * This is true when cacheBean.result is non-zero outside itinerary mode. markFinishOnResume
     * and the back button test the same condition.
     */
    public boolean hasSearchResult() {
        return cacheBean.result != 0 && listType != FlightListType.ITINERARYFLIGHTLIST;
    }

    /**
     * The flag is static, so onResume of any instance of this fragment finishes its activity after
     * the condition held here. onCreate resets it to false.
     */
    public void markFinishOnResume() {
        if (cacheBean.result != 0 && listType != FlightListType.ITINERARYFLIGHTLIST) {
            shouldFinishOnResume = true;
        }
    }

    /**
     * 延时高亮指定位置
     */
    private class DelayHighLight implements Runnable {
        /**
         * This runs on the Handler made in handleSearchResult, 500 ms after the list is set. The
         * position counts adapter rows, and the redraw shows the selected row.
         */
        private int position;

        private DelayHighLight(int position) {
            this.position = position;
        }

        @Override
        public void run() {
            goListAdapter.setSelectedPosition(position);
            goListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 类型为HUIXUAN的首次提示框
     */
    @Override
    public View getCustomerView(String tag) {
        // The view is built only for the "HUIXUAN" tag, and only when tipContentView exists. That
        // view's tag must be a Boolean, because it is cast and unboxed. Any other tag returns
        // null.
        LinearLayout layout;
        if ("HUIXUAN".equals(tag) && tipContentView != null) {
            boolean needBindListener = (Boolean) tipContentView.getTag();
            View dialogView = LayoutInflater.from(CtripBaseApplication.getInstance())
                    .inflate(R.layout.dialog_flight_rail_first_layout, null);
            customerDialogView = dialogView;
            LinearLayout promptLayout = (LinearLayout) dialogView.findViewById(R.id.flight_prompt_layout1);
            tipContentView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            promptLayout.addView(tipContentView);
            View.OnClickListener dismissListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object dialog = getFragmentManager().findFragmentByTag("HUIXUAN");
                    if (dialog instanceof DialogFragment) {
                        ((DialogFragment) dialog).dismissAllowingStateLoss();
                    }
                }
            };
            // 提示框对齐列表第一个航班
            View listItemView = flightListView.getChildAt(flightListView.getHeaderViewsCount() > 0 ? 1 : 0);
            // The location of the first flight row in the window positions the prompt. When the
            // list has a header, the row at index 1 is used so the placeholder is skipped.
            int[] location = new int[2];
            listItemView.getLocationInWindow(location);
            Rect frame = new Rect();
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // With needBindListener true, the prompt and title are hidden and no margin is set.
            // Otherwise the top margin lines the tip up with the first row. For example, a row at
            // window y 400, a visible frame top of 50 and an ad offset of 120 give a margin of
            // 470.
            if (needBindListener) {
                promptLayout.setVisibility(View.GONE);
                dialogView.findViewById(R.id.title_id).setVisibility(View.GONE);
            } else {
                if (!FlightPackageHelper.hasCartridgeSwitchOn(cacheBean.cartridgeList,
                        listType == FlightListType.COMBINATFLIGHTLIST)) {
                    dialogView.findViewById(R.id.flight_comfort_content).setVisibility(View.GONE);
                }
                dialogView.findViewById(R.id.flight_comfort_sort_img).setVisibility(View.GONE);
                layoutParams.topMargin = location[1] - frame.top + headerOffset;
            }
            dialogView.setOnClickListener(dismissListener);
            dialogView.setLayoutParams(layoutParams);

            layout = new LinearLayout(this.getActivity());
            layout.setBackgroundColor(getResources().getColor(R.color.flight_list_new_tip_bg));
            layout.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            layout.addView(dialogView);
            // The full-screen background is clickable and uses the same dismiss listener as the
            // tip, so a tap anywhere closes the "HUIXUAN" dialog without state checks.
            layout.setClickable(true);
            layout.setOnClickListener(dismissListener);
        } else {
            layout = null;
        }
        return layout;
    }

    @Override
    public ArrayList<ServerInterface> getServerInterfaces(String tag) {
        // One loading layout is returned, chosen by the mode: the combined one in combined mode
        // and goLoadingLayout otherwise.
        ArrayList<ServerInterface> list = new ArrayList<ServerInterface>();
        if (listType == FlightListType.COMBINATFLIGHTLIST) {
            list.add(combinatLoadingLayout);
        } else {
            list.add(goLoadingLayout);
        }
        return list;
    }

    @Override
    public String getTagName() {
        return FlightListFragment.getFragmentTag(isReturnTrip);
    }

    @Override
    public void onClick(View v) {
        // Fast double taps are dropped for every button handled here.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.common_titleview_btn_left:
                // 返回
                CtripActionLogUtil.logCode("c_back");
                // The finish flag is set before the back key is sent, so the page below finishes
                // when it resumes if the flag was set. The three codes passed to logFlightEvent
                // depend on the last load state.
                if (cacheBean.result != 0 && listType != FlightListType.ITINERARYFLIGHTLIST) {
                    shouldFinishOnResume = true;
                }
                getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, null);
                switch (loadState) {
                    case LAYOUT_LOADING:
                        logFlightEvent("FL11349", "FL12348", "FL12392");
                        break;
                    case LAYOUT_RETRY:
                    case LAYOUT_NORESULT:
                        logFlightEvent("FL11347", "FL12390", "FL12390");
                        break;
                    case LAYOUT_PROCESS:
                        logFlightEvent("FL11310", "FL12311", "FL12352");
                        break;
                    default:
                        break;
                }
                break;
            case R.id.common_titleview_btn_right:
                // 组合模式切换或低价订阅
                if (cacheBean.tripType == TripTypeEnum.RT
                        && !isReturnTrip
                        && cacheBean.isOpenCombinatMode) {
                    // The log code names the mode being switched to before toggleCombinatMode
                    // runs. Any other trip or leg uses the button for the low-price subscription
                    // instead.
                    if (listType == FlightListType.COMBINATFLIGHTLIST) {
                        CtripActionLogUtil.logCode("c_choise");
                    } else {
                        CtripActionLogUtil.logCode("c_combine");
                    }
                    toggleCombinatMode();
                } else {
                    CtripActionLogUtil.logCode("c_low_price_subscription");
                    handleAttentionClick();
                }
                switch (loadState) {
                    case LAYOUT_LOADING:
                        logFlightEvent("FL11350", "FL12349", "FL12393");
                        break;
                    case LAYOUT_RETRY:
                    case LAYOUT_NORESULT:
                        logFlightEvent("FL11348", "FL12391", "FL12391");
                        break;
                    case LAYOUT_PROCESS:
                        logFlightEvent("FL11311", "FL12312", "FL12354");
                        break;
                    default:
                        break;
                }
                break;
            case R.id.selected_flight_info:
                // 已选去程，点击回到去程列表
                CtripActionLogUtil.logCode("c_selected_departure");
                if (getActivity() != null) {
                    getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, null);
                }
                break;
            case R.id.flight_filter_sort_container:
                CtripActionLogUtil.logCode("c_filter");
                logFlightEvent("FL11315", "FL12316", "FL12358");
                Bundle bundle = new Bundle();
                // The itinerary mode opens the filter with its own model and option data and sets
                // the itinerary flag in the bundle. Both other modes use the single-list models.
                if (listType == FlightListType.ITINERARYFLIGHTLIST) {
                    bundle.putBoolean("KEY_FLIGHT_FILTER_WIDGET_IS_ITINERARY", true);
                    bundle.putSerializable("KEY_FILTER_MODEL", cacheBean.flightFilterItinerary);
                    bundle.putSerializable("KEY_FLIGHT_FILTER_WIDGET_DATA_MODEL",
                            cacheBean.flightfilterItineraryWidgetDataModel);
                } else {
                    bundle.putSerializable("KEY_FILTER_MODEL", cacheBean.flightFilterModel);
                    bundle.putSerializable("KEY_FLIGHT_FILTER_WIDGET_DATA_MODEL",
                            cacheBean.flightFilterWidgetDataModel);
                }

                FlightFilterFragment filterFragment = FlightFilterFragment.newInstance(bundle);
                filterFragment.setTargetFragment(this, 0);

                if (this.getFragmentManager() != null) {
                    FragmentHelper.addFragment(getFragmentManager(), filterFragment,
                            filterFragment.getTagName());
                }
                break;
            case R.id.depart_time_contain:
                CtripActionLogUtil.logCode("c_departure_sort");

                // Time sort on the single list flips between up and down, and any other current
                // type starts at up. The list is then sorted locally, with no request, and redrawn
                // without the success path.
                if (FlightSortTypeEnum.FLIGHT_TIME_DOWN.equals(cacheBean.flightSortType)
                        || FlightSortTypeEnum.FLIGHT_TIME_UP.equals(cacheBean.flightSortType)) {
                    cacheBean.flightSortType = (FlightSortTypeEnum.FLIGHT_TIME_DOWN
                            .equals(cacheBean.flightSortType)) ? FlightSortTypeEnum.FLIGHT_TIME_UP
                            : FlightSortTypeEnum.FLIGHT_TIME_DOWN;
                } else {
                    cacheBean.flightSortType = FlightSortTypeEnum.FLIGHT_TIME_UP;
                }

                updateSortButtons(cacheBean.flightSortType);
                logFlightEvent("FL11342", "FL12343", "FL12385");
                if (listType == FlightListType.ITINERARYFLIGHTLIST) {
                    itineraryList = FlightListGoSender.getInstance().sortItineraryFlightList(
                            itineraryList, cacheBean.flightSortType);
                    updateItineraryList(false);
                } else {
                    displayedFlightList = FlightListGoSender.getInstance().sortFlightList(displayedFlightList,
                            cacheBean.flightSortType);
                    updateGoList(false);
                }
                break;
            case R.id.flight_price_level_container:
                CtripActionLogUtil.logCode("c_price_sort");

                // The price toggle works like the time toggle. It starts at ascending when coming
                // from a time or comfort sort.
                if (FlightSortTypeEnum.FLIGHT_PRICE_DOWN.equals(cacheBean.flightSortType)
                        || FlightSortTypeEnum.FLIGHT_PRICE_UP.equals(cacheBean.flightSortType)) {
                    cacheBean.flightSortType = (FlightSortTypeEnum.FLIGHT_PRICE_DOWN
                            .equals(cacheBean.flightSortType)) ? FlightSortTypeEnum.FLIGHT_PRICE_UP
                            : FlightSortTypeEnum.FLIGHT_PRICE_DOWN;
                } else {
                    cacheBean.flightSortType = FlightSortTypeEnum.FLIGHT_PRICE_UP;
                }

                updateSortButtons(cacheBean.flightSortType);
                logFlightEvent("FL11343", "FL12344", "FL12386");
                if (listType == FlightListType.ITINERARYFLIGHTLIST) {
                    itineraryList = FlightListGoSender.getInstance().sortItineraryFlightList(
                            itineraryList, cacheBean.flightSortType);
                    updateItineraryList(false);
                } else {
                    displayedFlightList = FlightListGoSender.getInstance().sortFlightList(displayedFlightList,
                            cacheBean.flightSortType);
                    updateGoList(false);
                }
                break;
            case R.id.flight_comfort_level_container:
                CtripActionLogUtil.logCode("c_comfort_sort");

                // Comfort sort always sorts displayedFlightList. The itinerary bar hides the
                // comfort button, so this case is reached from the single list.
                if (FlightSortTypeEnum.FLIGHT_COMFORT_DOWN.equals(cacheBean.flightSortType)
                        || FlightSortTypeEnum.FLIGHT_COMFORT_UP.equals(cacheBean.flightSortType)) {
                    cacheBean.flightSortType = (FlightSortTypeEnum.FLIGHT_COMFORT_DOWN
                            .equals(cacheBean.flightSortType)) ? FlightSortTypeEnum.FLIGHT_COMFORT_UP
                            : FlightSortTypeEnum.FLIGHT_COMFORT_DOWN;
                } else {
                    cacheBean.flightSortType = FlightSortTypeEnum.FLIGHT_COMFORT_UP;
                }

                updateSortButtons(cacheBean.flightSortType);
                logFlightEvent("FL11342", "FL12343", "FL12385");
                displayedFlightList = FlightListGoSender.getInstance().sortFlightList(displayedFlightList,
                        cacheBean.flightSortType);
                updateGoList(false);
                break;
            case R.id.load_layout_refreash_btn:
                logFlightEvent("FL11351", "FL12350", "FL12394");
                // The retry button reloads the mode shown: the combined list in place, the return
                // list with a pull refresh, or the go list with a pull refresh after the go
                // container has been shown again for one-way trips.
                if (listType == FlightListType.COMBINATFLIGHTLIST) {
                    searchCombinatFlights(false);
                } else if (isReturnTrip) {
                    searchReturnFlights(true);
                } else {
                    if (cacheBean.tripType.equals(TripTypeEnum.OW)) {
                        goListContainer.setVisibility(View.VISIBLE);
                        combinatListContainer.setVisibility(View.INVISIBLE);
                        recommendContainer.setVisibility(View.INVISIBLE);
                    }
                    searchOrRefreshGoFlights(true);
                }
                break;
            case R.id.load_layout_dail_btn:
                logFlightEvent("FL11352", "FL12351", "FL12395");
                if (getActivity() != null) {
                    PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(),
                            true, (CtripBaseActivityV2) getActivity());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static finish flag is reset for each new instance before super.onCreate, and
        // listType is then read from the arguments.
        PageCode = "flight_inland_singlelist";
        shouldFinishOnResume = false;
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            listType = (FlightListType) getArguments().getSerializable("flight_list_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without an activity or view data there is no view. Any later method that touches the
        // views or cacheBean expects both.
        if (getActivity() == null) {
            return null;
        }
        if (mViewData == null) {
            return null;
        }

        // The cache bean's subtype decides the leg and the mode, and PageCode is set from them.
        // Plain list beans use the trip type, and the itinerary mode has its own code.
        cacheBean = (FlightListBaseCacheBean) mViewData;
        if (cacheBean instanceof FlightListReturnCacheBean) {
            isReturnTrip = true;
            PageCode = "flight_inland_backlist";
        } else if (cacheBean instanceof FlightListCombinatCacheBean) {
            listType = FlightListType.COMBINATFLIGHTLIST;
            isReturnTrip = false;
            PageCode = "flight_inland_comblist";
        } else {
            isReturnTrip = false;
            if (listType == FlightListType.ITINERARYFLIGHTLIST) {
                PageCode = "flight_inland_itinerary";
            } else if (cacheBean.tripType.equals(TripTypeEnum.OW)) {
                PageCode = "flight_inland_singlelist";
            } else if (cacheBean.tripType.equals(TripTypeEnum.RT)) {
                PageCode = "flight_inland_tolist";
            }
        }

        rootView = inflater.inflate(R.layout.flight_list_fragment, null);
        allListParent = rootView.findViewById(R.id.flight_all_list_parent);
        titleView = rootView.findViewById(R.id.f2_title);
        saleRemarkView = (TextView) rootView.findViewById(R.id.f2_indirect_flight_info);

        // The title is set up first, because it needs cacheBean and the cities. Both bottom bars
        // must be set up before setControlsEnabled runs near the end of this method.
        setupTitleBar(titleView);
        setupCombinatBottomBar(rootView);
        setupBottomBar(rootView);

        // 单程列表
        goListContainer = rootView.findViewById(R.id.f2_flight_content_all);
        flightListView = (CtripBottomFloatListView) rootView.findViewById(R.id.f2_flight_list);
        flightListView.setFloatView(bottomLayout, 49);
        goLoadingLayout = (CtripLoadingLayout) rootView.findViewById(R.id.f2_part_processlayout);
        goLoadingLayout.setCallBackListener(loadingCallback);
        goLoadingLayout.setDailClickListener(this);
        goLoadingLayout.setRefreashClickListener(this);
        dateSwitchView = (CtripDateSwitchViewForFlight) rootView.findViewById(R.id.f2_lowest_price);
        dateSwitchView.initView(isReturnTrip,
                cacheBean.tripType.equals(TripTypeEnum.RT), cacheBean.departDate, cacheBean.returnDate,
                listType == FlightListType.ITINERARYFLIGHTLIST);
        dateSwitchView.setOnDateClickListener(dateClickListener);
        dateSwitchView.setOnPopUpDateClickListener(popUpDateClickListener);

        // 组合列表
        LinearLayout allCombinat = (LinearLayout) rootView.findViewById(R.id.combinat_bottom_layout);
        combinatListContainer = rootView.findViewById(R.id.f2_flight_combinat_all);
        combinatLoadingLayout = (CtripLoadingLayout) rootView.findViewById(R.id.f2_combinat_processlayout);
        combinatLoadingLayout.setCallBackListener(loadingCallback);
        combinatLoadingLayout.setRefreashClickListener(this);
        combinatLoadingLayout.hideLoading();
        combinatListView = (CtripBottomRefreshListView) rootView.findViewById(R.id.f2_combinat_list);
        setupCombinatList();

        departDateText = (CtripTextView) rootView.findViewById(R.id.f1_text_depart_date);
        returnDateText = (CtripTextView) rootView.findViewById(R.id.f1_text_return_date);
        setDateText(departDateText, cacheBean.departDate);
        departDateText.setOnClickListener(clickListener);
        setDateText(returnDateText, cacheBean.returnDate);
        returnDateText.setOnClickListener(clickListener);

        // 推荐
        recommendContainer = rootView.findViewById(R.id.f2_flight_recommend_all);
        recommendLayout = rootView.findViewById(R.id.f2_recommend_layout);
        recommendLoadingLayout = (CtripLoadingLayout) rootView.findViewById(R.id.f2_recommend_processlayout);
        recommendLoadingLayout.setRefreashClickListener(this);
        recommendLoadingLayout.hideLoading();

        // Every control stays disabled until the first result or state change enables it again.
        setControlsEnabled(false);

        if (listType == FlightListType.ITINERARYFLIGHTLIST
                && !StringUtil.isEmpty(cacheBean.recommendViewModel.saleReamrk)) {
            saleRemarkView.setVisibility(View.VISIBLE);
            saleRemarkView.setText(cacheBean.recommendViewModel.saleReamrk);
        } else {
            saleRemarkView.setVisibility(View.GONE);
        }

        showVoiceWords();

        if (listType == FlightListType.COMBINATFLIGHTLIST) {
            goListContainer.setVisibility(View.INVISIBLE);
            combinatListContainer.setVisibility(View.VISIBLE);
        } else {
            goListContainer.setVisibility(View.VISIBLE);
            combinatListContainer.setVisibility(View.INVISIBLE);
        }
        updateRightButton();
        // Itinerary data is already in the cache bean when the page opens, so the list is drawn at
        // once instead of being searched.
        if (listType == FlightListType.ITINERARYFLIGHTLIST) {
            loadItineraryList();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The mode last used on a round-trip outbound list is saved for the next search.
        if (cacheBean.tripType == TripTypeEnum.RT && !isReturnTrip) {
            CommFlightUtil.saveLastSearchListMode(listType == FlightListType.COMBINATFLIGHTLIST);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshOnVisible();
        }
    }

    @Override
    public void onNegtiveBtnClick(String tag) {
        // Only the "click_tag_for_fail" dialog closes the activity from its negative button. Its
        // positive button calls the service phone first and then closes.
        if ("click_tag_for_fail".equals(tag)) {
            getActivity().finish();
        }
    }

    @Override
    public void onPositiveBtnClick(String tag) {
        if ("click_tag_for_fail".equals(tag)) {
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(),
                    true, (CtripBaseActivityV2) getActivity());
            getActivity().finish();
        } else if ("error dialog with call".equals(tag)) {
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(),
                    true, (CtripBaseActivityV2) getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("-lifecycle-onResume---iSReturn==" + isReturnTrip);
        // The activity finishes here when the static flag was set by the back button or
        // markFinishOnResume. The rest of onResume still runs.
        if (shouldFinishOnResume) {
            getActivity().finish();
        }
        if (isNeedResearch()) {
            needResearch = false;
            pendingRequestId = "-1";
            // The combined mode is never searched again on resume. The itinerary mode is searched
            // again directly, and the other modes follow returnSearchPending.
            if (listType != FlightListType.COMBINATFLIGHTLIST) {
                if (listType == FlightListType.ITINERARYFLIGHTLIST) {
                    searchItineraryFlights();
                } else {
                    if (returnSearchPending) {
                        searchReturnFlights(false);
                    } else {
                        searchOrRefreshGoFlights(false);
                    }
                    returnSearchPending = false;
                }
            }
        }
        // The filter is restored after any rerun has been sent, and onFilterResult then refilters
        // whatever the cache bean holds.
        if (needRestoreFilter) {
            needRestoreFilter = false;
            restoreFilterAndSort();
        }

        LogUtil.d("--onResume---sendListSearch--iSReturn==" + isReturnTrip);
        if (listType != FlightListType.ITINERARYFLIGHTLIST) {
            if (goListAdapter != null) {
                goListAdapter.notifyDataSetChanged();
            }
        } else if (itineraryAdapter != null) {
            itineraryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // After a voice search, the result already in the cache bean is drawn once and the loading
        // view is hidden, with no new request.
        if (hasVoiceText) {
            if (goLoadingLayout != null) {
                goLoadingLayout.hideLoading();
            }
            handleSearchResult();
            hasVoiceText = false;
        }
    }
}
