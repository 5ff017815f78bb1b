/*
 * Drives a hotel list screen that searches by city, landmark or coordinates, applies sort,
 * price/star and distance filters, and pages results into a list with a pinned filter bar. Every
 * search path builds a request from the shared WiseHotelListCacheBean, sends it through
 * ExchangeSender, and on success calls refreshHotelViews, which rereads the hotel list from that
 * cache bean and redraws the list, filter bar and location line. The location and filter pages are
 * separate fragments fed through the DataCache singleton. Their results are read back in
 * applyFilterResult once the back stack empties. Views must exist (onCreateView) before any
 * refresh runs, because the refresh methods touch them without null checks.
 */
package ctrip.android.view.hotel.wise;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.helper.WebNavigator;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.location.GeoLocation;
import ctrip.android.location.LocationHelper;
import ctrip.android.location.LocationService;
import ctrip.android.view.h5.url.H5HotelURL.eH5HotelType;
import ctrip.android.view.h5.url.H5HotelURL.eH5HotelURLType;
import ctrip.android.view.hotel.common.view.HotelSortTypeList;
import ctrip.android.view.hotel.common.view.PriceStarFilterCallback;
import ctrip.android.view.hotel.common.view.PriceStarFilterPopup;
import ctrip.android.view.hotel.common.view.SortItem;
import ctrip.android.view.hotel.common.view.SortItemSelectListener;
import ctrip.android.view.hotel.common.view.SortPopupWindow;
import ctrip.android.view.hotel.inland.HotelDetailActivity;
import ctrip.android.view.hotel.inland.adapter.WiseHotelListAdapter;
import ctrip.android.view.hotel.inland.list2.DataCache;
import ctrip.android.view.hotel.inland.list2.FilterFragment;
import ctrip.android.view.hotel.inland.list2.HotelListFilterHeader;
import ctrip.android.view.hotel.inland.list2.LocationFragment;
import ctrip.android.view.hotel.inland.list2.LocationThread;
import ctrip.android.view.hotel.tracker.HotelDetailTracker;
import ctrip.android.youth.R;
import ctrip.base.core.image.loader.AsyncImageLoaderFactory;
import ctrip.base.core.util.ClickUtil;
import ctrip.android.view.hotel.inland.list2.PinnedHeaderCtripBottomRefreshListView;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.component.widget.LoadMoreListener;
import ctrip.base.logical.component.widget.loadinglayout.CtripLoadingLayout;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.H5JumpModel;
import ctrip.base.logical.model.exchangeModel.H5JumpModel.H5JumpModelBuilder;
import ctrip.base.logical.util.AppConfigStore;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.database.AppConfigDb;
import ctrip.business.database.HotelDBUtils;
import ctrip.business.hotel.model.HotelBasicInformationModel;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.business.viewmodel.BasicActivityInfoViewModel.ActivityType;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.city.HotelCityCache;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.model.HotelSeniorFilterDataModel;
import ctrip.model.HotelSeniorFilterModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelListSender;
import ctrip.viewcache.hotel.HotelDetailCacheBean;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean.SortTypeOfHotel;
import ctrip.viewcache.hotel.WiseHotelListCacheBean;
import ctrip.viewcache.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.viewcache.widget.ScreeningCacheBean;
import ctrip.viewcache.widget.ScreeningCacheBean.HotelDataTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static ctrip.viewcache.hotel.HotelInquireMainCacheBean.HotelListEnterType.CITY_CENTER;
import static ctrip.viewcache.hotel.HotelInquireMainCacheBean.HotelListEnterType.CURRENT;
import static ctrip.viewcache.hotel.HotelInquireMainCacheBean.HotelListEnterType.LANDMARK;
import static ctrip.viewcache.hotel.HotelInquireMainCacheBean.HotelListEnterType.LOCATION;

/**
 * Fragment that owns the hotel list screen and receives its own click and dialog-button callbacks
 * through the three implemented listener interfaces.
 */
public class WiseHotelListFragment extends CtripServiceFragment
        implements View.OnClickListener, DialogButtonListener2, DialogButtonListener3 {
    /**
     * Built in initData and handed to the list view in initViews, so initData must run first;
     * refreshHotelViews returns early while this is still null.
     */
    private WiseHotelListAdapter listAdapter;
    private TextView locationText;
    private Button locationButton;
    private ProgressBar locationProgress;
    /**
     * listview 的父view.无数据时隐藏该View
     */
    private View bottomRefreshLayout;
    /**
     * Shows loading, error and no-data states; it is also returned from getServerInterfaces so it
     * gets the base class's server callbacks for this fragment's tag.
     */
    CtripLoadingLayout loadingLayout;
    PinnedHeaderCtripBottomRefreshListView listView;
    /**
     * Set from the list-show config in initData and passed to the adapter's constructor, so it is
     * fixed for the adapter's lifetime.
     */
    private boolean priceModeEnabled;
    /**
     * Shared search state: city, coordinates, dates, sort, filter, enter type and the returned
     * hotel list; it is taken from mViewData in onCreate and read or rewritten by nearly every
     * method here.
     */
    WiseHotelListCacheBean cacheBean;
    /**
     * Used both as the tag name reported to the base class and as the session key that
     * cancelOtherSession groups this fragment's requests under.
     */
    String sessionTag = WiseHotelListFragment.class.getSimpleName();
    /**
     * Starts as an empty list for the adapter, then refreshHotelViews points it at the cache
     * bean's list so item clicks index the data currently shown.
     */
    ArrayList<WiseHotelInfoViewModel> hotelList = new ArrayList<>();
    /**
     * Lets onStart skip the refresh on the first start, when onCreateView has just prepared the
     * screen.
     */
    private boolean firstStart = true;
    /**
     * True after the last request succeeded, false after it failed; onStart refreshes the list on
     * return only when this is true or the cache bean asks for it.
     */
    boolean listReady = true;
    /**
     * Registered on the loading layout in initViews; its success path re-enables the title button
     * and redraws the list through onRefreshSuccess.
     */
    private LoadingCallback loadingCallback = new LoadingCallback() {

        public void onLoadStart(String tag, ResponseModel model) {

        }

        @Override
        public void onSuccess(String tag, ResponseModel model, boolean isCache) {
            // Marks the data usable so onStart will redraw it when the fragment is shown again.
            listReady = true;
            onRefreshSuccess();
        }

        @Override
        public void onFail(String tag, ResponseModel model, boolean isCache) {
            listReady = false;
            titleView.setTitleButtonEnable(true);
            // The dialog tag is the class simple name, which onNegtiveBtnClick and
            // onPositiveBtnClick match to finish the activity.
            DialogHelper2.showErrorDialog(model, WiseHotelListFragment.this, (CtripBaseActivityV2) getActivity(), false,
                    WiseHotelListFragment.class.getSimpleName());
        }
    };

    /**
     * Filled from a string-array resource in initData; static, so every instance shares the last
     * loaded value.
     */
    private static String[] sortNames;

    /**
     * Indexed in step with sortTypes: six entries each, so index i picks the icon for
     * sortTypes[i].
     */
    private static final int[] sortDownIcons = {R.drawable.icon_sort_down_selector, R.drawable.icon_sort_down_selector,
            R.drawable.icon_sort_down_selector, R.drawable.icon_sort_up_selector, R.drawable.icon_sort_down_selector,
            R.drawable.icon_sort_up_selector};

    /**
     * Same six-entry order as sortTypes and sortDownIcons.
     */
    private static final int[] sortArrowIcons = {R.drawable.ico_arrow_down, R.drawable.ico_arrow_down_selected,
            R.drawable.ico_arrow_down_selected, R.drawable.ico_arrow_up_selected, R.drawable.ico_arrow_down_selected,
            R.drawable.ico_arrow_up_selected};

    /**
     * Sort options in index order; entry 5 sorts by ascending distance.
     */
    private static final HotelInquireMainCacheBean.SortTypeOfHotel[] sortTypes = {
            SortTypeOfHotel.CTRIP,
            SortTypeOfHotel.SCORE_DOWN,
            SortTypeOfHotel.DISCOUNT_UP,
            SortTypeOfHotel.PRICE_UP,
            SortTypeOfHotel.PRICE_DOWN,
            SortTypeOfHotel.Distance_UP // 按距离升序
    };
    private View allListLayout;
    CtripTitleView titleView;
    HotelListFilterHeader filterBar;
    private LocationService locationHelper;
    private TextView yearEndPromotionText;
    private View ticketContainer;
    private TextView showTextView;
    private TextView voiceNoticeText;

    /**
     * Opens the detail page for the tapped hotel after logging the click.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            CtripActionLogUtil.logCode("c_hotel_detial");
            // Drops a second tap that comes too quickly, so one hotel is not opened twice.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            // The ticket header added in initViews occupies list position 0, so adapter data
            // starts at position 1; tapping position 3 opens hotelList.get(2).
            WiseHotelInfoViewModel model = hotelList.get(position - 1);
            openHotelDetail(model);
        }

    };
    /**
     * Called by the list view when the user reaches the bottom; fetches the next page.
     */
    private LoadMoreListener loadMoreListener = new LoadMoreListener() {

        @Override
        public void onLoadMore() {
            loadMoreHotels();
        }
    };
    /**
     * Throttles image loading while the list is moving.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Image loads are paused during touch scrolling and flinging and resumed when the list
            // goes idle, so decoding does not compete with scrolling.
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    mAsyncImageLoader.resume();
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    mAsyncImageLoader.pause();
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    mAsyncImageLoader.pause();
                    break;
            }
        }
    };

    /**
     * Standard fragment factory: arguments go through setArguments so they survive the fragment
     * being recreated.
     */
    public static WiseHotelListFragment newInstance(Bundle args) {
        WiseHotelListFragment fragment = new WiseHotelListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the given city unless it is null or has a non-positive ID; then it looks the ID up
     * in the hotel database, and if that fails too, returns a bare CityModel holding only
     * targetId. The result is never null.
     */
    private CityModel resolveCity(CityModel cityModel, int targetId) {
        CityModel city = cityModel;
        if (city == null || city.cityID <= 0) {
            city = HotelDBUtils.getCityModelById(targetId);
            if (city == null) {
                city = new CityModel();
                city.cityID = targetId;
            }
        }
        return city;
    }

    /**
     * Opens the location picker as an overlay fragment.
     */
    void showLocationPage() {
        FragmentManager fm = getFragmentManager();
        // Only one location page can exist; a second tap while it is open does nothing.
        Fragment fragment = fm.findFragmentByTag("location_fragment");
        if (fragment == null) {
            // The picker reads its inputs from the DataCache singleton rather than arguments, so
            // these puts must happen before the transaction commits.
            DataCache.getInstance().put("key_business_type", Integer.valueOf(3));
            fragment = new LocationFragment();
            DataCache.getInstance().put("key_cityModel", cacheBean.cityModel);
            DataCache.getInstance().put("key_filterModel", cacheBean.filterModel);
            DataCache.getInstance().put("Key_CheckIn_Day", cacheBean.checkInDate);
            DataCache.getInstance().put("Key_checkOut_Day", cacheBean.checkOutDate);
            DataCache.getInstance().put("key_type", Integer.valueOf(1));
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.hotel_popwindow_in, R.anim.hotel_popwindow_out,
                    R.anim.hotel_popwindow_in, R.anim.hotel_popwindow_out);
            // Added over android.R.id.content, so it covers the whole activity window rather than
            // a container inside this fragment.
            fragmentTransaction.add(android.R.id.content, fragment, "location_fragment");
            // Putting it on the back stack means closing it empties the stack, which fires the
            // listener in onCreate and runs applyFilterResult.
            fragmentTransaction.addToBackStack("location_fragment");
            fragmentTransaction.commit();
        }
    }


    /**
     * 显示排序弹窗
     */
    private void showSortPopup(View layout) {
        // Builds the sort options for business type 3 and opens the popup with the current sort
        // preselected.
        List<SortItem> sortList = new HotelSortTypeList(3)
                .generateSortListByType(3);
        SortPopupWindow sortPopup = new SortPopupWindow(getActivity(), sortList, true, cacheBean.sortType);
        sortPopup.show(layout);
        // On selection, the new sort is stored in the cache bean, logged, shown on the bar, and a
        // full filtered search is run.
        sortPopup.setSelectListener(new SortItemSelectListener() {
            @Override
            public void onSortItemSelected(SortItem item) {
                cacheBean.sortType = item.getSortType();
                filterBar.logSortAction(cacheBean.sortType, true, false);

                filterBar.bindWiseHotelList(cacheBean);
                reloadWithFilter();
            }
        });
    }

    /**
     * Binds every view this fragment uses; listAdapter must already exist because it is attached
     * to the list here.
     */
    private void initViews(View mContentView, LayoutInflater inflater) {
        titleView = (CtripTitleView) mContentView.findViewById(R.id.hotel_wise_list_titleview);
        // Disabled until the first list load succeeds; success and failure callbacks turn it back
        // on.
        titleView.setTitleButtonEnable(false);

        allListLayout = mContentView.findViewById(R.id.include_all_list_layout);
        LinearLayout filterLayer = (LinearLayout) allListLayout.findViewById(R.id.wise_list_sort_button_layout);

        voiceNoticeText = (TextView) allListLayout.findViewById(R.id.voice_notice_info);

        // 年终大奖
        yearEndPromotionText = (TextView) allListLayout.findViewById(R.id.hotel_list_year_end_promotion);
        yearEndPromotionText.setOnClickListener(this);
        // 图片HeaderView
        View tickerHeaderView = inflater.inflate(R.layout.hotel_list_ticket_header, null);
        // Padding value is converted from dp to pixels so the gap is the same on all screen
        // densities.
        tickerHeaderView.setPadding(0, DensityUtil.dipToPixel(25f), 0, 0);
        ticketContainer = tickerHeaderView.findViewById(R.id.item_container);
        showTextView = (TextView) tickerHeaderView.findViewById(R.id.wise_list_show_text);

        locationText = (TextView) allListLayout.findViewById(R.id.location_info_text);
        locationButton = (Button) allListLayout.findViewById(R.id.location_info_button);
        locationProgress = (ProgressBar) allListLayout.findViewById(R.id.location_info_progress);
        bottomRefreshLayout = allListLayout.findViewById(R.id.bottom_refresh_list_layout);
        listView = (PinnedHeaderCtripBottomRefreshListView) bottomRefreshLayout.findViewById(R.id.bottom_refresh_list);
        // Non-selectable header; this is why item positions are offset by one in
        // itemClickListener.
        listView.addHeaderView(tickerHeaderView, null, false);
        listView.setPromptText(getResources().getString(R.string.no_more));
        listView.setLoadingText(getResources().getString(R.string.hotel_loading));
        filterBar = HotelListFilterHeader.create();
        filterBar.setActivity(getActivity());
        filterBar.bindViews((ViewGroup) mContentView.findViewById(R.id.wise_list_sort_button_layout));
        filterBar.setClickListener(filterClickListener);
        // The filter bar's root pins to the top of the list while scrolling.
        listView.setPinnedHeaderView(filterBar.getRootContainer(), 45);
        // Attached before any data arrives; the adapter starts on the empty hotelList.
        listView.setAdapter(listAdapter);
        listView.resetLoadMore();
        loadingLayout = (CtripLoadingLayout) allListLayout.findViewById(R.id.normal_list_loading_content);
        // Wires the loading layout's reload, retry and dial buttons to this fragment's handlers.
        loadingLayout.setCallBackListener(loadingCallback);
        loadingLayout.setRefreashClickListener(refreshClickListener);
        loadingLayout.setDailClickListener(dialCallListener);
    }

    /**
     * Shows the given text view and the ticket container only when the cache bean's tour activity
     * is an H5 page; otherwise both are hidden and the text cleared.
     */
    private void updateActivityEntry(TextView textView) {
        BasicActivityInfoViewModel model = cacheBean.getTourActivityModel();
        if (model.activityType == ActivityType.H5Page) {
            ticketContainer.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(this);
            textView.setText(model.activityTitle);
        } else {
            ticketContainer.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            textView.setText("");
        }
    }

    /**
     * Single entry point for opening a hotel from the list.
     */
    private void openHotelDetail(WiseHotelInfoViewModel model) {
        jumpToHotelDetail(model);
    }

    /**
     * Opens the activity's URL only for H5 page activities and only while attached to an activity.
     */
    private void openTourActivity() {
        BasicActivityInfoViewModel model = cacheBean.getTourActivityModel();
        if (model.activityType == ActivityType.H5Page && getActivity() != null)
            WebNavigator.openUrl(getActivity(), model.activityURL, null);
    }

    /**
     * Retry button on the loading layout: reruns the current search through refreshHotelList.
     */
    private View.OnClickListener refreshClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (ClickUtil.isFastDoubleClick())
                return;
            refreshHotelList();
        }
    };

    /**
     * Dial button on the loading layout: calls the service phone number.
     */
    private View.OnClickListener dialCallListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (ClickUtil.isFastDoubleClick())
                return;
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
                    (CtripBaseActivityV2) WiseHotelListFragment.this.getActivity());
        }
    };

    /**
     * Routes taps on the filter bar by comparing the clicked view with each of its four
     * containers; after opening a page or popup it rebinds the bar from the cache bean.
     */
    private View.OnClickListener filterClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (filterBar.locationContainer == v) {
                CtripActionLogUtil.logCode("c_region");
                showLocationPage();
                filterBar.bindWiseHotelList(cacheBean);
            } else if (filterBar.filterSortContainer == v) {
                CtripActionLogUtil.logCode("c_filter");
                showFilterPage();
                filterBar.bindWiseHotelList(cacheBean);
            } else if (filterBar.priceLevelContainer == v) {
                showPriceStarFilter(v);
                CtripActionLogUtil.logCode("c_price_star");
                filterBar.bindWiseHotelList(cacheBean);
            } else if (filterBar.sortButtonContainer == v) {
                showSortPopup(v);
                CtripActionLogUtil.logCode("c_sort");
                filterBar.bindWiseHotelList(cacheBean);
            }
        }
    };

    /**
     * 价格星级
     */
    private void showPriceStarFilter(View anchor) {
        // Returns silently when no standard filter data has been loaded, or none exists for the
        // WISE_HOTEL type, so the popup never opens without price and star lists.
        HashMap<HotelDataTypeEnum, HotelSeniorFilterDataModel> standardFilterList =
                ScreeningCacheBean.getInstance().standardFilterList;
        if (standardFilterList == null)
            return;

        HotelSeniorFilterDataModel hotelSeniorList =
                standardFilterList.get(HotelDataTypeEnum.WISE_HOTEL);
        if (hotelSeniorList == null)
            return;

        PriceStarFilterPopup popup = new PriceStarFilterPopup(getActivity(), cacheBean.filterModel,
                hotelSeniorList.standardPriceList, hotelSeniorList.standardStarList, false);
        popup.setAnchorView(anchor);
        // Dims the area behind the popup with a translucent black drawable parsed from an ARGB hex
        // string.
        popup.setBackground(new ColorDrawable(Color.parseColor("#b0000000")));
        popup.show();

        // Confirming replaces the whole filter model in the cache bean, then reruns the search
        // with it.
        popup.setCallback(new PriceStarFilterCallback() {
            @Override
            public void onConfirm(HotelSeniorFilterModel model) {
                cacheBean.filterModel = model;
                filterBar.bindWiseHotelList(cacheBean);
                searchWithFilter(model);
            }
        });
    }

    /**
     * 请求某个经纬度的酒店列表，起始页1 定位和修改位置的接口
     */
    private void loadHotelListAt(GeoLocation geoLocation) {
        // Stores the new coordinates in the cache bean as strings; the request below and later
        // pages read them from there.
        cacheBean.latitude = String.valueOf(geoLocation.latitude);
        cacheBean.longitude = String.valueOf(geoLocation.longitude);
        // City is passed as null, so this search is by coordinates alone.
        SenderResultModel resultModel = HotelListSender.getInstance().sendGetWiseHotelList(cacheBean, null,
                cacheBean.latitude, cacheBean.longitude, cacheBean.checkInDate, cacheBean.checkOutDate,
                cacheBean.sortType, cacheBean.filterModel);

        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(resultModel);
        // No blocking loading dialog; the loading layout shows progress through onStart instead.
        builder.setShowLoading(false).setCancelable(true);
        CtripBussinessExchangeModel businessExchangeModel = builder.create();
        // Success redraws the list and jumps back to the top; failure shows both the inline error
        // view and an error dialog.
        businessExchangeModel.setServerInterface(new ServerInterface() {

            @Override
            public void onStart(SenderResultModel resultModel) {
                ServerInterface.super.onStart(resultModel);
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String s, ResponseModel resultModel, boolean isCache) {
                loadingLayout.hideLoading();
                listReady = true;
                refreshHotelViews();
                // Scrolls to the first row so new results are not shown from the old scroll
                // offset.
                listView.setSelection(0);
                titleView.setTitleButtonEnable(true);
            }

            @Override
            public void onFail(String s, ResponseModel resultModel, boolean isCache) {
                loadingLayout.hideLoading();
                listReady = false;
                titleView.setTitleButtonEnable(true);
                loadingLayout.showError(resultModel);
                DialogHelper2.showErrorDialog(resultModel, WiseHotelListFragment.this,
                        (CtripBaseActivityV2) getActivity(), false);
            }
        });

        ExchangeSender.send(businessExchangeModel, this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * 负责移动距离模块的显示隐藏
     *
     * @param filter 当前的过滤条件
     */
    private void updateDistanceFilter(HotelSeniorFilterModel filter) {
        // The tip appears only for location-based enter types (landmark, current, nearby) and only
        // when a distance filter is set.
        if ((cacheBean.enterType == LANDMARK || cacheBean.enterType == CURRENT
                || cacheBean.enterType == LOCATION) && (filter.isSetDistance)) {
            // When the label is longer than one character and contains that marker character, its
            // last character is dropped before it is placed into the tip string.
            String distance = filter.selectDistance.dataName;
            if (distance.length() > 1 && distance.contains("内")) {
                distance = distance.substring(0, distance.length() - 1);
            }
            listView.setFilterTip(View.VISIBLE, getString(R.string.hotel_distance_range, distance));
            // Tapping the tip clears the distance filter through distanceClickListener.
            listView.setOnClickListener(distanceClickListener);
        } else {
            listView.setFilterTip(View.GONE, "");
        }
    }

    /**
     * 跳转到酒店详情
     *
     * @param selectWiseHotelModel 点击酒店的数据的viewmodel 主要根据hotelPriceType来判断 选择哪种详情
     */
    private void jumpToHotelDetail(WiseHotelInfoViewModel selectWiseHotelModel) {
        // Saved even when no page opens, so later code can read the chosen hotel from the cache
        // bean.
        cacheBean.selectWiseHotelModel = selectWiseHotelModel;
        if (selectWiseHotelModel.hotelBasicInfo != null) {
            SenderResultModel resultModel = null;
            String classStr = "";
            HotelDetailCacheBean hotelDetailCacheBean = null;
            // Price type picks the target: 0 and 4 open the standard detail page, 1 the wise
            // detail page, 2 an H5 group-buy page; any other value opens nothing.
            switch (selectWiseHotelModel.hotelBasicInfo.hotelPriceType) {
                // The detail cache bean is registered under a route key before the request, so the
                // detail page can find the data the request fills.
                case 0:
                case 4:
                    CtripActionLogUtil.logCode("c_inland_hotel_detaill");
                    hotelDetailCacheBean = new HotelDetailCacheBean();
                    classStr = ActivityRouter.getInstance().getUrl(HotelDetailActivity.class);
                    cacheBean.saveViewData("hotel_wise_list#hotel_wise_detail#hotel_wise_list",
                            hotelDetailCacheBean);

                    resultModel = HotelListSender.getInstance().sendGetHotelDetail(hotelDetailCacheBean,
                            selectWiseHotelModel.hotelBasicInfo.hotelID, cacheBean.checkInDate, cacheBean.checkOutDate);
                    break;
                case 1:// 星无忧详情
                    hotelDetailCacheBean = new HotelDetailCacheBean();
                    classStr = ActivityRouter.getInstance().getUrl(WiseHotelDetailActivity.class);
                    cacheBean.saveViewData("hotel_wise_list#hotel_wise_detail#hotel_wise_list",
                            hotelDetailCacheBean);

                    resultModel = HotelListSender.getInstance().sendGetHotelDetail(hotelDetailCacheBean,
                            selectWiseHotelModel.hotelBasicInfo.hotelID, cacheBean.checkInDate, cacheBean.checkOutDate);
                    break;
                // The H5 route needs no detail request, so resultModel stays null and the block
                // below is skipped.
                case 2:
                    H5JumpModelBuilder h5ModelBuilder = new H5JumpModelBuilder();
                    h5ModelBuilder.type = "tuan";
                    h5ModelBuilder.hotelPageType = eH5HotelType.H5HotelType_Group;
                    h5ModelBuilder.hotelActionType = eH5HotelURLType.H5GrouponURLType_GroupDetail_FromWiseList;
                    h5ModelBuilder.modelType = 1;
                    h5ModelBuilder.cacheBean = cacheBean;

                    H5JumpModel h5Model = h5ModelBuilder.creator();
                    WebNavigator.openH5(getActivity(), h5Model);
                    break;
            }
            // Sends the detail request with a loading dialog and jumps to the detail page only
            // when it succeeds; it needs a request, an attached activity and a target page.
            if (resultModel != null && getActivity() != null && !StringUtil.isEmpty(classStr)) {
                BussinessSendModelBuilder builder = new BussinessSendModelBuilder(resultModel);
                builder.setJumpUrl(classStr).setJumpOnSuccess(true).setShowLoading(true).setCacheBean(hotelDetailCacheBean);
                ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());
            }
        }
    }


    /**
     * 处理搜索列表从筛选页面带回的城市信息
     */
    final CityModel resolveFilterCity(final HotelSeniorFilterModel filterModel) {
        // 区分经纬度（包括地标和当前），城市，和不显示
        String[] latlng = filterModel.getLngLatStr();
        // Stays null unless the search falls back to a city-wide search, in which case the current
        // city is returned for the request.
        CityModel city = null;
        // For current-position and nearby entries, picked coordinates win, then a chosen location
        // switches to a city search, and with neither the enter type is left as it was.
        if (cacheBean.enterType == CURRENT || cacheBean.enterType == LOCATION) {
            // Coordinates from the filter, as latitude then longitude, switch the search to
            // landmark mode.
            if (latlng != null && latlng.length >= 2) {
                cacheBean.latitude = latlng[0];
                cacheBean.longitude = latlng[1];
                cacheBean.enterType = LANDMARK;// 表示全区搜的经纬度
            } else if (filterModel.isSetLocation) {
                city = cacheBean.cityModel;
                cacheBean.latitude = "";
                cacheBean.longitude = "";
                cacheBean.enterType = CITY_CENTER; // 表示全区搜城市
            } else {
                if (cacheBean.enterType == CURRENT) {
                    cacheBean.enterType = CURRENT;
                } else if (cacheBean.enterType == LOCATION) {
                    cacheBean.enterType = LOCATION;
                }
            }
        } else {
            // Any other entry type becomes a landmark search when the filter carries coordinates
            // and a city-centre search otherwise, with the stored coordinates cleared.
            if (latlng != null && latlng.length >= 2) {
                // 设置了经纬度
                cacheBean.latitude = latlng[0];
                cacheBean.longitude = latlng[1];
                cacheBean.enterType = LANDMARK;// 表示全区搜的经纬度
            } else {
                city = cacheBean.cityModel;
                cacheBean.latitude = "";
                cacheBean.longitude = "";
                cacheBean.enterType = CITY_CENTER; // 表示全区搜城市
            }
        }
        // Also mutates cacheBean.latitude, longitude and enterType, which the caller's request
        // reads next.
        return city;
    }

    /**
     * 显示筛选页面
     */
    void showFilterPage() {
        // Opens the full filter page as an overlay fragment, at most one at a time.
        FragmentManager fm = getFragmentManager();
        Fragment fragment = fm.findFragmentByTag("filter_fragment");
        // All filter page inputs travel through DataCache, so they must be put before the commit.
        if (fragment == null) {
            DataCache.getInstance().put("key_filterModel", cacheBean.filterModel);
            DataCache.getInstance().put("key_cityModel", cacheBean.cityModel);
            DataCache.getInstance().put("key_business_type", Integer.valueOf(3));
            DataCache.getInstance().put("Key_CheckIn_Day", cacheBean.checkInDate);
            DataCache.getInstance().put("Key_checkOut_Day", cacheBean.checkOutDate);
            // Stay length is derived from the check-in and check-out dates; d is treated as
            // milliseconds.
            long d =
                    DateUtil.getTimeDiff(DateUtil.getCalendarByDateStr(cacheBean.checkOutDate),
                            DateUtil.getCalendarByDateStr(cacheBean.checkInDate), 2);
            // Divides by 86,400,000 ms per day; dates two days apart give 172,800,000 / 86,400,000
            // = 2 nights. Partial days are truncated.
            int checkInDays = (int) (d / (24 * 60 * 60 * 1000L));
            DataCache.getInstance().put("check_in_days", Integer.valueOf(checkInDays));
            fragment = new FilterFragment();
            FragmentTransaction ft = fm.beginTransaction();
            // Like the location page, it sits on android.R.id.content and on the back stack, so
            // closing it fires applyFilterResult.
            ft.add(android.R.id.content, fragment, "filter_fragment");
            ft.setCustomAnimations(R.anim.hotel_popwindow_in, R.anim.hotel_popwindow_out, R.anim.hotel_popwindow_in,
                    R.anim.hotel_popwindow_out);
            ft.addToBackStack("filter_fragment");
            ft.show(fragment);
            ft.commit();
        }
    }


    /**
     * Shows the recognised voice query in quotes when the cache bean holds one; otherwise hides
     * the line.
     */
    private void updateVoiceText() {
        if (!StringUtil.isEmpty(cacheBean.voiceString)) {
            voiceNoticeText.setText("\"" + cacheBean.voiceString + "\"");
            voiceNoticeText.setVisibility(View.VISIBLE);
        } else {
            voiceNoticeText.setVisibility(View.GONE);
        }
    }

    /**
     * Runs a first-page search with the given filter; resolveFilterCity runs first because it sets
     * the coordinates and enter type the request reads.
     */
    final void searchWithFilter(final HotelSeniorFilterModel filterModel) {
        CityModel city = resolveFilterCity(filterModel);

        filterBar.bindWiseHotelList(cacheBean);
        SenderResultModel resultModel = HotelListSender.getInstance().sendGetWiseHotelList(cacheBean, city,
                cacheBean.latitude, cacheBean.longitude, cacheBean.checkInDate, cacheBean.checkOutDate,
                cacheBean.sortType, cacheBean.filterModel);
        // Cancels any other in-flight request under this fragment's session so an older response
        // cannot overwrite these results.
        cancelOtherSession(sessionTag, resultModel.getToken());
        // The request model is built before this check, but nothing is sent once the fragment has
        // left its activity.
        if (getActivity() == null) {
            return;
        }
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(resultModel);
        builder.setShowLoading(false).setCancelable(true);
        CtripBussinessExchangeModel businessExchangeModel = builder.create();
        businessExchangeModel.setServerInterface(new ServerInterface() {

            @Override
            public void onStart(SenderResultModel resultModel) {
                ServerInterface.super.onStart(resultModel);
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String s, ResponseModel resultModel, boolean isCache) {
                listReady = true;
                loadingLayout.hideLoading();
                titleView.setTitleButtonEnable(true);
                refreshHotelViews();
                listView.setSelection(0);
            }

            @Override
            public void onFail(String s, ResponseModel resultModel, boolean isCache) {
                listReady = false;
                loadingLayout.hideLoading();
                titleView.setTitleButtonEnable(true);
                loadingLayout.showError(resultModel);
                DialogHelper2.showErrorDialog(resultModel, WiseHotelListFragment.this,
                        (CtripBaseActivityV2) getActivity(), false);
            }
        });

        ExchangeSender.send(businessExchangeModel, this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * 应用筛选结果，设置cacheBean
     */
    final void applyFilterResult() {
        // Consumes the filter page's results; remove is used so each result is applied only once.
        DataCache.getInstance().remove("result_filter");
        // 处理返回的筛选结果
        Object obj = DataCache.getInstance().remove("edit_status");
        // Results are applied only when the filter page flagged an edit; a missing flag means it
        // was closed without changes.
        if (obj != null && (Boolean) obj) {
            // 判断是否切换了城市
            FilterSimpleDataModel matchCityModel =
                    (FilterSimpleDataModel) DataCache.getInstance().remove("jurisdic_filter");
            // A matched city from the filter page replaces the current city and resets the search
            // to the city centre without coordinates.
            if (matchCityModel != null && matchCityModel.matchCityInfo != null) {
                cacheBean.cityModel = HotelDBUtils.getCityModelByMatchInfo(matchCityModel.matchCityInfo);
                cacheBean.cityModel.cityName = cacheBean.cityModel.cityName_Combine;
                // 重置定位状态
                cacheBean.longitude = "";
                cacheBean.latitude = "";
                cacheBean.enterType = CITY_CENTER;
            }
            // contains is checked first because remove's result is cast straight to Boolean.
            if (DataCache.getInstance().contains("reset_latlng")
                    && (Boolean) DataCache.getInstance().remove("reset_latlng")) {
                cacheBean.latitude = "";
                cacheBean.longitude = "";
            }

            // Tracking runs on the updated cache bean, before the new search is sent.
            HotelDetailTracker.track(cacheBean);
            reloadWithFilter();
        }
    }

    /**
     * Only the right title button does anything: it opens the map page.
     */
    private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {

        @Override
        public void onTitleClick(View v) {}

        @Override
        public void onLogoClick(View v) {}

        @Override
        public void onButtonClick(View v) {
            CtripActionLogUtil.logCode("c_map");
            if (getActivity() != null) {
                Bundle bundle = new Bundle();
                // Passes the first visible list position so the map page can start from the hotels
                // the user was looking at.
                bundle.putInt("Key_Hotel_First_Position", listView.getFirstVisiblePosition());
                BussinessSendModelBuilder sendBuilder = new BussinessSendModelBuilder();
                sendBuilder.setJumpBundle(bundle);
                CtripBussinessExchangeModel model = sendBuilder.create();
                ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(WiseHotelListMapActivity.class),
                        cacheBean, model, WiseHotelListFragment.this, (CtripBaseActivityV2) getActivity());
            }
        }
    };

    /**
     * Prepares the first screen state; it needs the filter bar and location views that initViews
     * creates.
     */
    private void prepareSearch() {
        // Nearby entries always search with a preset distance whose id and value are both 4,
        // creating a filter model if none exists yet.
        if (LOCATION == cacheBean.enterType) {
            // 搜索的时候按照4公里搜索
            if (cacheBean.filterModel == null) {
                cacheBean.filterModel = new HotelSeniorFilterModel();
            }
            FilterSimpleDataModel defaultDataModel = new FilterSimpleDataModel();
            defaultDataModel.dataName = getResources().getString(R.string.hotel_kilometre_4);
            defaultDataModel.dataID = "4";
            defaultDataModel.dataValue = "4";
            cacheBean.filterModel.selectDistance = defaultDataModel;
            cacheBean.filterModel.isSetDistance = true;
        }
        // Draws the filter bar and location line before any results arrive.
        filterBar.bindWiseHotelList(cacheBean);
        updateLocationText();
    }

    /**
     * Attaches the title, item, load-more and scroll listeners once the views exist.
     */
    private void bindListeners() {
        titleView.setOnTitleClickListener(titleClickListener);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnLoadMoreListener(loadMoreListener);
        listView.setOnScrollListener(scrollListener);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The base class gets the loading layout as the only receiver of server callbacks for this
     * fragment's tag.
     */
    @Override
    public ArrayList<ServerInterface> getServerInterfaces(String tag) {
        ArrayList<ServerInterface> intefaces = new ArrayList<ServerInterface>();
        intefaces.add(loadingLayout);
        return intefaces;
    }

    @Override
    public String getTagName() {
        return sessionTag;
    }

    private void initData() {
        // Reads the list-show flag from the in-memory config store, falling back to the config
        // database and caching the value when the store has none.
        String showEnable = AppConfigStore.getInstance().getString(AppConfigDb.LIST_SHOW_KEY);
        if (TextUtils.isEmpty(showEnable)) {
            showEnable = AppConfigDb.getValue(AppConfigDb.LIST_SHOW_KEY);
            AppConfigStore.getInstance().putString(AppConfigDb.LIST_SHOW_KEY, showEnable);
        }

        // Price mode is on when the flag is "T" or empty; any other value turns it off.
        priceModeEnabled = "T".equals(showEnable) || "".equals(showEnable);

        listAdapter = new WiseHotelListAdapter(hotelList, priceModeEnabled);

        // The sort names and the image loader are set up only while attached; the scroll listener
        // uses the loader.
        if (getActivity() != null && getResources() != null) {
            sortNames = getResources().getStringArray(R.array.wise_list_sort);
            mAsyncImageLoader = AsyncImageLoaderFactory.getInstance();
        }
    }

    /**
     * Builds the location line as a distance label plus a place description; a non-empty
     * positionRemark wins over everything else.
     */
    final void updateLocationText() {
        if (getActivity() == null || getResources() == null) {
            return;
        }

        locationButton.setVisibility(View.GONE);

        String distance = "";
        String location = "";
        HotelInquireMainCacheBean.HotelListEnterType enterTpye = cacheBean.enterType;

        // A missing enter type is treated as a city-centre search.
        if (enterTpye == null) {
            enterTpye = HotelInquireMainCacheBean.HotelListEnterType.CITY_CENTER;
        }

        CityModel city = cacheBean.cityModel;
        location = cacheBean.positionRemark;
        distance = getResources().getString(R.string.hotel_distance);

        // When there is no remark, the description depends on how the list was entered.
        if (StringUtil.isEmpty(location)) {
            switch (enterTpye) {
                case CITY_CENTER:
                    if (city != null) {
                        location = city.cityName + getResources().getString(R.string.hotel_city_center);
                    }
                    break;
                case LOCATION: // 附近
                    // Nearby: a background thread resolves the coordinates and writes straight
                    // into the location text and button through the handler, so this method
                    // returns without setting the text itself.
                    new LocationThread().setHandler(handler).setLatitude(cacheBean.latitude)
                            .setLongitude(cacheBean.longitude).setSourceName("").setUseCurrentLocation(isCurrentLocation)
                            .setViews(locationText, locationButton).start();
                    return;
                case LANDMARK:
                    // Landmark: uses the first selected location's name, or the keyword name when
                    // a keyword rather than a location is set.
                    HotelSeniorFilterModel filterModel = cacheBean.filterModel;
                    if (filterModel != null) {
                        if (filterModel.isSetLocation) {
                            if (filterModel.selectLocationList != null && !filterModel.selectLocationList
                                    .isEmpty()) {
                                location = filterModel.selectLocationList.get(0).dataName;
                            }
                        } else if (filterModel.isSetKeyword) {
                            location = filterModel.selectKeywordModel.dataName;
                        }
                    }
                    break;
                case CURRENT:
                    // Current position: uses the distance info, or, when empty, the raw
                    // coordinates as longitude then latitude, so "121.4" and "31.2" give
                    // "121.4,31.2".
                    location = cacheBean.distanceInfo;
                    if (StringUtil.isEmpty(location)) {
                        location = cacheBean.longitude + "," + cacheBean.latitude;
                    }
                    break;
                default:
                    break;
            }
            locationText.setText(distance + location);
        } else {
            locationText.setText(distance + location);
        }
    }

    /**
     * Redraws the list from the cache bean without a network request; used when returning to the
     * screen.
     */
    private void refreshList() {
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        refreshHotelViews();
        filterBar.bindWiseHotelList(cacheBean);
    }

    /**
     * With no results only the sort button on the filter bar is disabled, not the whole bar.
     */
    private void hideFilterBar() {
        filterBar.disableSortButton();
    }


    private void showFilterBar() {
        filterBar.enableSortButton();
    }

    /**
     * Read from DataCache in onCreate; the nearby location thread gets it to decide whether to use
     * the current location.
     */
    private boolean isCurrentLocation = true;
    /**
     * Created with the fragment; the nearby location thread uses it to post its view updates.
     */
    private Handler handler = new Handler();

    /**
     * Wires the shared state and the back stack listener that applies filter page results.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // PageCode is set before super.onCreate, so the base class sees this page's code during
        // its own setup.
        PageCode = "hotel_wise_list";
        super.onCreate(savedInstanceState);
        // The search state comes from the base class's view data, so it must be read after
        // super.onCreate.
        cacheBean = (WiseHotelListCacheBean) mViewData;

        // The location and filter pages are the back stack entries this fragment adds; when the
        // count drops to zero, any result they left in DataCache is applied.
        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getFragmentManager().getBackStackEntryCount() == 0) {
                    applyFilterResult();
                }
            }
        });

        // Keeps the default of true unless DataCache holds a value for this key.
        Object obj = DataCache.getInstance().get("is_current_location");
        if (obj != null) {
            isCurrentLocation = (Boolean) obj;
        }
        locationHelper = LocationService.getInstance(getActivity());
    }

    /**
     * The setup order matters: the adapter is created before the list is bound to it, listeners
     * are attached once the views exist, and prepareSearch needs the bound filter bar.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View mContentView = inflater.inflate(R.layout.hotel_wise_list_normal_layout, null);

        initData();
        initViews(mContentView, inflater);
        bindListeners();
        prepareSearch();

        return mContentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() != null) {
            // Voice searches already have results in the cache bean, so the screen is drawn
            // directly from them on every start.
            if (cacheBean.isFromVoice) {
                if (loadingLayout != null) {
                    loadingLayout.hideLoading();
                }
                updateVoiceText();
                enableTitleButton();
                refreshList();
            } else if (firstStart) {
                // 第一次进页面不执行下面逻辑
                firstStart = false;
            } else if (listReady || cacheBean.isNeedRefreshList) {
                // Redraws on return only if the last request succeeded or the cache bean flags
                // that a refresh is needed; the flag is cleared once used and also scrolls to the
                // top.
                refreshList();
                if (cacheBean.isNeedRefreshList) {
                    cacheBean.isNeedRefreshList = false;
                    listView.setSelection(0);
                }
            }
        }
    }

    @Override
    public void onStop() {
        // Releases image loader resources registered under this fragment's name when the screen is
        // no longer visible.
        AsyncImageLoaderFactory.release("WiseHotelListFragment");
        super.onStop();
    }

    /**
     * 重新刷新成功
     */
    final void onRefreshSuccess() {
        // Called from the loading layout's success callback; re-enables the relocate button and
        // title button, then redraws.
        enableTitleButton();
        refreshHotelViews();
    }

    /**
     * The relocate button gets its click listener only here, so it does nothing until a load has
     * succeeded.
     */
    private void enableTitleButton() {
        locationButton.setOnClickListener(this);
        titleView.setTitleButtonEnable(true);
    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps are ignored for every button routed through here.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        switch (id) {
            case R.id.location_info_button:
                CtripActionLogUtil.logCode("c_relocate");
                // With location services on, relocation starts; otherwise a single-button dialog
                // explains why and the location line shows a failure text.
                boolean isGPSOk = LocationHelper.isLocationEnabled(getActivity());//gps 是否开启
                if (isGPSOk) {
                    startLocating();//开始定位
                } else if (getActivity() != null && getResources() != null) {
                    CtripDialogExchangeModel exchangeModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                            CtripDialogType.SINGLE, "")
                            .setDialogTitle(getString(R.string.location_unable))
                            .setDialogContext(getString(R.string.location_unable_content))
                            .setSingleText(getString(R.string.yes_i_konw)).creat();

                    DialogHelper2.showDialogFragment(getFragmentManager(), exchangeModel, this,
                            (CtripBaseActivityV2) getActivity());
                    locationText.setText(getResources().getString(R.string.location_fail));
                }
                break;
            // The year-end promotion and the header text both open the current tour activity; only
            // the promotion tap is logged.
            case R.id.hotel_list_year_end_promotion:
                CtripActionLogUtil.logCode("c_get_giftcard");
                openTourActivity();
                break;
            case R.id.wise_list_show_text:
                openTourActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Handles taps on the distance tip: clears the distance filter and reruns the search without
     * it.
     */
    private View.OnClickListener distanceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HotelSeniorFilterModel filter = cacheBean.filterModel;
            // 隐藏
            listView.setFilterTip(View.GONE, "");
            // The reset selection carries value "50" and isSetDistance becomes false, so the
            // filter bar and later requests treat distance as unset.
            FilterSimpleDataModel resetDistance = new FilterSimpleDataModel();
            resetDistance.dataValue = "50";
            filter.selectDistance = resetDistance;
            filter.isSetDistance = false;

            filterBar.bindWiseHotelList(cacheBean);

            // Recomputes the city and coordinates for the changed filter before building the
            // request.
            CityModel cityModel = resolveFilterCity(filter);

            // 发搜索请求
            SenderResultModel resultModel =
                    HotelListSender.getInstance().sendGetWiseHotelList(cacheBean, cityModel,
                            cacheBean.latitude, cacheBean.longitude, cacheBean.checkInDate,
                            cacheBean.checkOutDate, cacheBean.sortType, cacheBean.filterModel);
            // Cancels any earlier request in this session so only the distance-free results
            // arrive.
            cancelOtherSession(sessionTag, resultModel.getToken());
            BussinessSendModelBuilder builder = new BussinessSendModelBuilder(resultModel);
            builder.setShowLoading(false).setCancelable(true);
            CtripBussinessExchangeModel businessExchangeModel = builder.create();
            businessExchangeModel.setServerInterface(new ServerInterface() {

                @Override
                public void onSuccess(String s, ResponseModel resultModel, boolean isCache) {
                    listReady = true;
                    refreshHotelViews();
                    listView.setSelection(0);
                    listView.finishLoadMore();
                }

                @Override
                public void onFail(String s, ResponseModel resultModel, boolean isCache) {
                    listReady = false;
                    listView.finishLoadMore();
                    loadingLayout.showError(resultModel);
                    DialogHelper2.showErrorDialog(resultModel, WiseHotelListFragment.this,
                            (CtripBaseActivityV2) getActivity(), false);
                }
            });

            // The request is built even when detached, but it is only sent while an activity is
            // attached.
            if (getActivity() != null) {
                ExchangeSender.send(businessExchangeModel, WiseHotelListFragment.this,
                        (CtripBaseActivityV2) getActivity());
            }
        }
    };

    /**
     * 启动定位服务
     */
    private void startLocating() {
        // Shows progress and hides the relocate button until a result comes back.
        locationText.setText(getResources().getString(R.string.hotel_location_ing));
        locationButton.setVisibility(View.GONE);
        locationProgress.setVisibility(View.VISIBLE);

        // The callback object wraps this fragment and is handed to the shared location service.
        locationHelper.startLocating(new WiseHotelLocationCallback(this));
    }

    /**
     * 普通定位完成返回接口
     */
    public void onLocationReceived(GeoLocation geoLocation) {
        // A null location leaves the screen unchanged.
        if (geoLocation != null) {
            double distance = 0;
            // Compares the new fix with the stored coordinates; empty or invalid stored strings
            // make parseDouble throw, and the catch sets distance to 1 so the reload still
            // happens.
            try {
                distance = StringUtil.getDistance(geoLocation.latitude, geoLocation.longitude,
                        Double.parseDouble(cacheBean.latitude), Double.parseDouble(cacheBean.longitude));
            } catch (NumberFormatException e) {
                //星无忧经纬度转换异常，重新定位
                distance = 1;
            } finally {
                // Movement above 0.2 reloads the list at the new position, and the city is
                // switched to the cached location city when one exists; smaller moves only refresh
                // the location text.
                if (distance > 0.2) {
                    // 进入星无忧列表重新定位
                    CityModel city = HotelCityCache.getCity("hotelLocation");
                    if (city != null) {
                        cacheBean.cityModel = city;
                    }
                    loadHotelListAt(geoLocation);
                    updateLocationText();
                } else {
                    updateLocationText();
                }
            }
        }
    }

    /**
     * Central redraw: reads the results from the cache bean and switches between the list view and
     * the no-data state.
     */
    final void refreshHotelViews() {
        if (listAdapter == null) {
            return;
        }

        // Repoints the field at the cache bean's list so the adapter and item clicks use the same
        // data.
        hotelList = cacheBean.hotelInfoList;

        if (hotelList != null && hotelList.size() != 0) {
            HotelBasicInformationModel hotelBasicInfo = hotelList.get(0).hotelBasicInfo;
            if (hotelBasicInfo != null) {
                // When the stored city is missing or lacks a valid ID, the first hotel's city ID
                // is used to resolve one.
                cacheBean.cityModel = resolveCity(cacheBean.cityModel, hotelBasicInfo.cityID);
            }
        }

        filterBar.bindWiseHotelList(cacheBean);

        // Empty results hide the list, disable sorting and show the no-data view, with the
        // promotion entry shown above it when there is one.
        if (hotelList.isEmpty()) {
            updateActivityEntry(yearEndPromotionText);
            bottomRefreshLayout.setVisibility(View.GONE);
            hideFilterBar();
            loadingLayout.showNoDataView();
            // Puts a 35dp top margin on the promotion text only when it is visible, and no margin
            // otherwise.
            int topMargin = 0;
            if (yearEndPromotionText.getVisibility() == View.VISIBLE) {
                topMargin = DensityUtil.dipToPixel(35f);
            }
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) yearEndPromotionText.getLayoutParams();
            if (lp != null) {
                lp.topMargin = topMargin;
                yearEndPromotionText.setLayoutParams(lp);
            }
        } else {
            // With results, the promotion moves into the list's header text view and the list is
            // shown.
            yearEndPromotionText.setVisibility(View.GONE);
            loadingLayout.hideLoading();
            updateActivityEntry(showTextView);
            bottomRefreshLayout.setVisibility(View.VISIBLE);
            showFilterBar();
            // Hands the current list to the adapter, then updates the load-more state from
            // hasMoreHotel.
            listAdapter.setHotels(hotelList);
            updateMoreState();
        }
        // Runs for both empty and non-empty results so the location line always matches the cache
        // bean.
        updateLocationText();
    }

    /**
     * With more pages, paging is re-armed and the distance tip hidden; on the last page a no-more
     * prompt shows along with the distance tip when it applies.
     */
    private void updateMoreState() {
        if (cacheBean.hasMoreHotel) {
            listView.setFilterTip(View.GONE, "");
            listView.resetLoadMore();
            listView.finishLoadMore();
        } else {
            listView.showNoMore();
            updateDistanceFilter(cacheBean.filterModel);
        }
    }

    /**
     * Reruns the current search through the refresh request, built from the cache bean alone.
     */
    final void refreshHotelList() {
        SenderResultModel resultModel =
                HotelListSender.getInstance().sendGetWiseHotelListRefresh(cacheBean);
        // Cancels other requests in this fragment's session first, so a stale response cannot land
        // after this one.
        cancelOtherSession(sessionTag, resultModel.getToken());
        // Nothing is sent after the fragment leaves its activity.
        if (getActivity() == null) {
            return;
        }
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(resultModel);
        builder.setShowLoading(false).setCancelable(true);
        CtripBussinessExchangeModel businessExchangeModel = builder.create();
        businessExchangeModel.setServerInterface(new ServerInterface() {

            @Override
            public void onStart(SenderResultModel resultModel) {
                ServerInterface.super.onStart(resultModel);
                loadingLayout.showLoading();
            }

            @Override
            public void onSuccess(String s, ResponseModel resultModel, boolean isCache) {
                listReady = true;
                titleView.setTitleButtonEnable(true);
                loadingLayout.hideLoading();
                refreshHotelViews();
                listView.setSelection(0);
            }

            @Override
            public void onFail(String s, ResponseModel resultModel, boolean isCache) {
                listReady = false;
                titleView.setTitleButtonEnable(true);
                loadingLayout.hideLoading();
                loadingLayout.showError(resultModel);
                DialogHelper2.showErrorDialog(resultModel, WiseHotelListFragment.this,
                        (CtripBaseActivityV2) getActivity(), false);
            }
        });

        ExchangeSender.send(businessExchangeModel, this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Fetches the next page using the paging state kept in the cache bean.
     */
    final void loadMoreHotels() {
        SenderResultModel resultModel =
                HotelListSender.getInstance().sendGetWiseHotelListMore(cacheBean);
        // Any other request in this session is cancelled so its results do not mix with the
        // appended page.
        cancelOtherSession(sessionTag, resultModel.getToken());
        if (getActivity() == null) {
            return;
        }
        // Paging shows its own footer, so the full-screen loading view is hidden and no onStart
        // override shows it.
        loadingLayout.hideLoading();
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(resultModel);
        builder.setShowLoading(false).setCancelable(true);
        CtripBussinessExchangeModel businessExchangeModel = builder.create();
        // Success redraws without scrolling, so the user stays at the bottom where the new rows
        // appear.
        businessExchangeModel.setServerInterface(new ServerInterface() {

            @Override
            public void onSuccess(String s, ResponseModel resultModel, boolean isCache) {
                listReady = true;
                titleView.setTitleButtonEnable(true);
                refreshHotelViews();
            }

            @Override
            public void onFail(String s, ResponseModel resultModel, boolean isCache) {
                listReady = false;
                titleView.setTitleButtonEnable(true);
                listView.finishLoadMore();
                loadingLayout.showError(resultModel);
                DialogHelper2.showErrorDialog(resultModel, WiseHotelListFragment.this,
                        (CtripBaseActivityV2) getActivity(), false);
            }
        });

        ExchangeSender.send(businessExchangeModel, this, (CtripBaseActivityV2) getActivity());
    }


    /**
     * 禁用标题按钮，按cachebean中的filtermodel重新搜索
     */
    final void reloadWithFilter() {
        // The title button is disabled while the search runs; both success and failure turn it
        // back on.
        titleView.setTitleButtonEnable(false);
        searchWithFilter(cacheBean.filterModel);
    }

    /**
     * Dialogs shown with this class's simple name as tag finish the activity on the negative
     * button.
     */
    @Override
    public void onNegtiveBtnClick(String fragmentTAG) {
        if (WiseHotelListFragment.class.getSimpleName().equals(fragmentTAG)&&getActivity()!=null) {
            getActivity().finish();
        }
    }

    /**
     * The call-tagged error dialog dials the service phone; the class-tagged dialog dials and also
     * finishes the activity.
     */
    @Override
    public void onPositiveBtnClick(String fragmentTAG) {
        if ("error dialog with call".equals(fragmentTAG)) {
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
                    (CtripBaseActivityV2) getActivity());
        } else if (WiseHotelListFragment.class.getSimpleName().equals(fragmentTAG)) {
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true,
                    (CtripBaseActivityV2) getActivity());
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onSingleBtnClick(String fragmentTAG) {


    }

    /**
     * Applies a filter from outside this fragment: clears the coordinates when the old filter used
     * location type 7 or 8 and the new one does not, then stores the filter and searches with it.
     */
    public void onFilterChanged(HotelSeniorFilterModel filter) {
        if (filter.isSetLocation && !filter.locationType.equals("8") && filter.locationType.equals("7")) {
        }

        // Without this reset, coordinates stored for the old location type would carry into the
        // new search.
        if(cacheBean.filterModel.isSetLocation && (cacheBean.filterModel.locationType.equals("7")||cacheBean.filterModel.locationType.equals("8"))){
            if((!filter.isSetLocation)||(!filter.locationType.equals("7")&&!filter.locationType.equals("8"))){
                cacheBean.latitude = "";
                cacheBean.longitude = "";
            }
        }

        // The title button stays disabled until the search below reports success or failure.
        titleView.setTitleButtonEnable(false);
        cacheBean.filterModel = filter;

        searchWithFilter(filter);

        filterBar.bindWiseHotelList(cacheBean);
    }
}
