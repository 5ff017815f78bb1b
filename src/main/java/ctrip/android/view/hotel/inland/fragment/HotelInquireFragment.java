/*
 * Runs a hotel search form: the city, the check-in and check-out dates, the night and room counts,
 * and the keyword and price/star filters live in one shared HotelInquireMainCacheBean, and the
 * form copies them onto either its inland or its overseas section. onCreate loads that bean from
 * the arguments or from saved record data, onCreateView binds the views and picks the starting
 * city, and onResume fixes stale dates, city changes and a pending hotel-detail jump. Results from
 * the city list, calendar and filter pages come in through the public apply methods, which rewrite
 * the bean and redraw the affected rows. A search resolves either the chosen city or the device
 * location, fills in coordinates, entry type and sort order, and then starts the list activity
 * with the bean handed over through DataCache.
 */
package ctrip.android.view.hotel.inland.fragment;

import ctrip.foundation.util.DensityUtil;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.CalendarLauncher;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.helper.WebNavigator;
import ctrip.android.activity.manager.PageRouter;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.location.CTCountryType;
import ctrip.android.location.CTLocation;
import ctrip.android.location.GeoLocation;
import ctrip.android.location.LocationHelper;
import ctrip.android.location.LocationListener;
import ctrip.android.location.LocationService;
import ctrip.android.view.hotel.common.util.HotelCommonUtil;
import ctrip.android.view.hotel.common.view.PriceStarFilterPopup;
import ctrip.android.view.hotel.common.view.SeniorFilterViewForKeyword;
import ctrip.android.view.hotel.inland.HotelDetailActivity;
import ctrip.android.view.hotel.inland.HotelListActivity;
import ctrip.android.view.hotel.inland.HotelMyHotelTabList;
import ctrip.android.view.hotel.inland.list2.DataCache;
import ctrip.android.view.hotel.tracker.HotelDetailTracker;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.commonview.JavaScriptInterface.JavaScriptInterface;
import ctrip.base.logical.component.util.ScreenUtil;
import ctrip.base.logical.component.widget.CtripDropdownListView;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.component.widget.CtripWebView;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripCalendarModel;
import ctrip.base.logical.model.exchangeModel.CtripCalendarModel.CalendarSelectExchangeModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripPageExchangeModel;
import ctrip.base.logical.model.exchangeModel.PageExchangeBuilder;
import ctrip.base.logical.model.exchangeModel.PageRequestModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.PromotionUrlUtil;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.CtripBusinessBean;
import ctrip.business.ErrorCodeExtend;
import ctrip.business.IBusinessRequestCallBack;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.hotel.model.HotelBasicInformationModel;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModel.CountryEnum;
import ctrip.business.viewmodel.CityModelForCityList;
import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.business.viewmodel.HotelAdditionInfoModel;
import ctrip.city.HotelCityCache;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.NetworkUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.model.HotelSeniorFilterDataModel;
import ctrip.model.HotelSeniorFilterModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelInquireMainSender;
import ctrip.sender.hotel.HotelListSender;
import ctrip.sender.widget.ScreeningSender;
import ctrip.viewcache.hotel.HotelDetailCacheBean;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean.HotelBusinessTypeEnum;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean.HotelListEnterType;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean.SortTypeOfHotel;
import ctrip.viewcache.hotel.MyHotelCacheBean;
import ctrip.viewcache.hotel.hotelCache.HotelCacheableDB;
import ctrip.viewcache.hotel.viewmodel.SingleQueryViewModel;
import ctrip.viewcache.widget.ScreeningCacheBean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class HotelInquireFragment extends CtripServiceFragment implements View.OnClickListener, DialogButtonListener, DialogButtonListener2, DialogButtonListener3 {

    /**
     * Values for pendingMode. applyCityListResult compares against them to decide whether a
     * returned city list only redraws the city text and keyword row (search) or opens the keyword
     * filter screen (keyword).
     */
    private static int MODE_SEARCH = 1;
    private static int MODE_KEYWORD = 2;
    /**
     * Set by the search button and the inland keyword bar before they start their flows. Because
     * it is static, one value is shared by every instance of this fragment and survives the
     * fragment being recreated.
     */
    private static int pendingMode = 0;

    private View dawnSwitchBar;
    private View dawnSplit;
    private TextView beforeSixButton;
    private TextView afterSixButton;
    private View searchButton;
    private View checkInCityBar;
    private View nightCountBar;
    private View roomNumSplit;
    private View inlandKeywordBar;
    private View inlandSection;
    private View nightPlusButton;
    private View nightMinusButton;
    private View roomCountBar;
    private View roomPlusButton;
    private View roomMinusButton;
    private TextView roomNumText;
    private TextView overseasKeywordText;
    private TextView overseasPriceText;
    private View overseasSection;
    private LinearLayout contentLayout;
    private View myHotelView;
    TextView myHotelCountText;
    LinearLayout foundEntry;
    private TextView checkOutTitle;
    /**
     * Handles returned by LocationService.startLocating for the search-flow and keyword-flow
     * locates. The progress and select-city dialog buttons pass them back to cancelLocating to
     * stop the matching request.
     */
    private Object locationPointRequest;
    private Object cityLocationRequest;
    private View inlandKeywordClear;
    private View inlandPriceClear;
    private View overseasKeywordClear;
    private View overseasPriceClear;
    private Context appContext;
    CtripWebView promotionWebView;
    /**
     * Holds every search condition. It is assigned in onCreate, and the view code below reads and
     * writes it directly, so it must exist before onCreateView runs.
     */
    HotelInquireMainCacheBean cacheBean;
    private TextView checkInCityText;
    private TextView checkInDateValue;
    private TextView checkInDateText;
    private TextView nightCountText;
    private TextView checkOutDateText;
    private TextView inlandPriceText;
    private TextView inlandKeywordText;

    public int inquireType = 1;

    /**
     * Stays true until restoreIntentQuery has run once, so the query carried in the activity
     * intent is applied only on the first onResume and not on later returns to this page.
     */
    public boolean checkIntentQuery = true;

    /**
     * Dialog tags. The DialogButtonListener callbacks compare the tag they receive against these
     * to know which dialog was answered, so each dialog must be built with its own tag.
     */
    private final String unConnectTag = "inquire_un_connect";
    private final String selectCityTag = "inquire_select_city";
    private final String locationFailTag = "inquire_location_fail";
    private final String locationPointTag = "inquire_location_point";
    /**
     * Snapshot of the bean's city, taken in onActivityCreated, onCityChanged and startHotelList.
     * onCityChanged compares the bean's city against it to detect a change made by another page
     * while this one was paused.
     */
    private CityModel cachedCity = new CityModel();
    private final String locationCityTag = "inquire_location_city";
    /**
     * The keyword text last shown on the form, or empty when no keyword is set.
     * refreshKeywordDisplay rewrites it, startSearch uses its emptiness to choose between locating
     * and searching, and runSearch passes it to the tracker.
     */
    private String keyword = "";
    /**
     * Number of nights, kept between 1 and 28 by the plus/minus buttons and the dropdown.
     * updateCheckOutDate derives the check-out date from it, and refreshNightCountByCheckOut
     * derives it back from the dates.
     */
    int nightCount = 1;
    private boolean fromHtc = false;
    /**
     * -1 means the arguments carried no hotel id; openHotelDetail then falls back to an ordinary
     * search instead of opening a detail page.
     */
    private int htcHotelId = -1;
    /**
     * The city as shown on the form. It is kept apart from cacheBean.cityModelForCityList: in
     * nearby mode this one holds the placeholder with cityID 0, while the bean holds the real
     * located city.
     */
    private CityModelForCityList currentCityList = new CityModelForCityList();
    /**
     * Whether the current city counts as inland. It picks the page code, the calendar tag and
     * whether the search-page tag is requested.
     */
    private boolean isInland = false;
    /**
     * 1 after the inland keyword bar is tapped, 2 after the overseas one; applyFilterResult uses
     * it to redraw the keyword row that started the filter screen.
     */
    private int hotelType = 1;
    int pendingState = 0;
    /**
     * 1 when the check-in calendar was opened, 2 for check-out. Both calendars return through
     * applyDateSelected, which reads this to know which date it received.
     */
    private int dateSelectMode = 0;
    /**
     * Set when a city is picked and cleared at the end of onResume. While it is set, onCityChanged
     * leaves the city text alone so the fresh choice is not overwritten.
     */
    private boolean cityListLoading = false;

    /**
     * The title bar's button dials the service phone when an activity is attached; the logo closes
     * the hosting activity.
     */
    private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {

        @Override
        public void onButtonClick(View v) {
            if (getActivity() != null) {
                CtripBaseActivityV2 activity = (CtripBaseActivityV2) getActivity();
                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, activity);
            }
        }

        @Override
        public void onLogoClick(View v) {
            getActivity().finish();
        }
    };

    /**
     * Opens the URL stored as a String tag on the clicked view; a view whose tag is not a String
     * does nothing.
     */
    View.OnClickListener entryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof String) {
                openPage((String) tag);
            }
        }
    };

    /**
     * Listener for the search-flow locate started by startLocating. Success and failure both go to
     * handleLocation, failure as null so that it shows the failure dialog.
     */
    private LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationSuccess(GeoLocation location) {
            handleLocation(location);
        }

        @Override
        public void onLocationFail(CTLocation.CTLocationFailType failType) {
            handleLocation(null);
        }
    };

    /**
     * Listener for the keyword-flow locate started by startCityLocating. On success it reads the
     * cached location city rather than the delivered coordinates; on failure it shows the failure
     * dialog.
     */
    LocationListener cityLocationListener = new LocationListener() {

        @Override
        public void onLocationSuccess(GeoLocation location) {
            useCachedCityOrPrompt();
        }

        @Override
        public void onLocationFail(CTLocation.CTLocationFailType failType) {
            showLocationFailDialog();
        }
    };

    /**
     * The Bundle should carry the bean under KEY_Hotel_Inquire_Cachebean; otherwise onCreate
     * builds a new bean from saved record data.
     */
    public static HotelInquireFragment newInstance(Bundle args) {
        HotelInquireFragment fragment = new HotelInquireFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Receives the filter chosen on the keyword screen and replaces the bean's filter with it.
     * hotelType, set when a keyword bar was tapped, decides whether the inland or overseas keyword
     * row is redrawn.
     */
    public void applyFilterResult(HotelSeniorFilterModel filterResult) {
        cacheBean.filterModel = filterResult;
        if (hotelType == 1) {
            refreshKeywordDisplay(ScreeningCacheBean.HotelDataTypeEnum.INLAND_HOTEL);
        } else {
            refreshKeywordDisplay(ScreeningCacheBean.HotelDataTypeEnum.OVERSEAS_HOTEL);
        }
    }

    /**
     * False when the city list or its city is null or when the country is Global; any other
     * country, including one never set, counts as inland.
     */
    private boolean isCacheCityInland() {
        return cacheBean.cityModelForCityList == null ? false : cacheBean.cityModelForCityList.cityModel == null ? false : (cacheBean.cityModelForCityList.cityModel.countryEnum == CountryEnum.Global ? false : true);
    }

    /**
     * Updates both the bean and the displayed city to the chosen one and marks neither as location
     * based. The found-entry area is emptied and the search-page tag requested again for the new
     * city.
     */
    public void applyFilterAndCity(HotelSeniorFilterModel filterResult, CityModel selectCity) {
        cacheBean.filterModel = filterResult;
        cacheBean.cityModelForCityList.cityModel = selectCity;
        cacheBean.cityModelForCityList.isFromPositionLocation = false;

        currentCityList.cityModel = selectCity;
        currentCityList.isFromPositionLocation = false;

        updateCityText();

        if (hotelType == 1) {
            refreshKeywordDisplay(ScreeningCacheBean.HotelDataTypeEnum.INLAND_HOTEL);
        } else {
            refreshKeywordDisplay(ScreeningCacheBean.HotelDataTypeEnum.OVERSEAS_HOTEL);
        }

        foundEntry.removeAllViews();
        foundEntry.setVisibility(View.GONE);

        requestSearchPageTagIfNeeded();
    }

    /**
     * Rebuilds the form from a saved single query. The city is applied first through
     * onCitySelected, because that can reset dates, filters and the dawn flag; only afterwards are
     * the query's dates, night count and keyword written over the result.
     */
    public void applyQueryModel(SingleQueryViewModel queryMode) {

        Calendar currentMidnight;

        CityModelForCityList cityModelForCityList = new CityModelForCityList();
        CityModel cityModel = new CityModel();
        cityModel.cityID = queryMode.cityID;
        cityModel.districtID = StringUtil.toInt(queryMode.districtID);
        cityModel.cityName = queryMode.cityName;
        cityModel.countryEnum = queryMode.countryEnum;

        cityModel.hotelAdditionInfoModel.timeZone = queryMode.timeZone;
        cityModelForCityList.cityModel = cityModel;

        // Cleared before the city change so the dawn switch starts off; refreshDawnSwitch below
        // may clear it again when the switch is hidden.
        cacheBean.isTodayBeforeDawn = false;
        onCitySelected(cityModelForCityList);

        // Today for the hotel city, looked up after onCitySelected so it uses the newly applied
        // city and the bean's coordinates.
        currentMidnight = HotelCacheableDB.instance()
                .getCurrentDateForHotel(cacheBean.cityModelForCityList.cityModel.cityID, cacheBean.latitude, cacheBean.longitude);
        String todayString = DateUtil.formatCalendar(currentMidnight, 6);

        Calendar intentCalendar = DateUtil.getCalendarByDateStr(queryMode.checkInDate);

        // When DateUtil reports the query's check-in as before dawn of today, the stay restarts at
        // today with a one-night check-out on the next day.
        if (DateUtil.isBeforeDawnOfToday(intentCalendar)) {
            cacheBean.checkInDate = DateUtil.formatCalendar(currentMidnight, 6);
            cacheBean.checkOutDate = DateUtil.formatCalendar(DateUtil.addToCalendar(currentMidnight, Calendar.DATE, 1), 6);

        } else {
            // A query check-in on or after today keeps both query dates; an earlier one is
            // replaced by today and the next day, so a stale query never yields a past stay.
            if (DateUtil.compareCalendar(intentCalendar, currentMidnight, 2) >= 0) {
                cacheBean.checkInDate = queryMode.checkInDate;
                cacheBean.checkOutDate = queryMode.checkOutDate;

            } else {
                cacheBean.checkInDate = DateUtil.formatCalendar(currentMidnight, 6);
                cacheBean.checkOutDate = DateUtil.formatCalendar(DateUtil.addToCalendar(currentMidnight, Calendar.DATE, 1), 6);
            }
        }

        refreshDawnSwitch(cacheBean.isTodayBeforeDawn);

        // The night count follows from the final dates with the dawn flag off, matching the flag
        // cleared above.
        int dayCount = HotelCommonUtil.getDayCount(cacheBean.checkInDate, cacheBean.checkOutDate, false);
        nightCount = dayCount;

        // The filter is cleaned with argument 3 before applyQueryKeyword writes the query's
        // keyword, so the keyword set below is not wiped by this clean.
        cacheBean.filterModel.clean(3);

        boolean isInland = isInlandCity(cityModel);
        if (isInland) {
            refreshPriceStarDisplay(true);

        } else {
            refreshPriceStarDisplay(false);
        }

        refreshCheckInDate(cacheBean.cityModelForCityList.cityModel);
        updateCheckOutDate();

        refreshNightViews();

        // The keyword is applied after all date work and before the keyword row is drawn, so the
        // row shows the query's keyword.
        applyQueryKeyword(queryMode);
        if (isInland) {
            refreshKeywordDisplay(ScreeningCacheBean.HotelDataTypeEnum.INLAND_HOTEL);

        } else {
            refreshKeywordDisplay(ScreeningCacheBean.HotelDataTypeEnum.OVERSEAS_HOTEL);
        }
    }

    /**
     * Calendar result handler. For check-in, the new date is shown, the dawn switch re-evaluated
     * and check-out recomputed from the unchanged nightCount; for check-out, nightCount is
     * recomputed from the two dates instead.
     */
    public void applyDateSelected(Calendar calendar) {
        if (dateSelectMode == 1) {
            // checkin
            cacheBean.checkInDate = DateUtil.formatCalendar(calendar, 6);

            refreshCheckInDate(cacheBean.cityModelForCityList.cityModel);
            refreshDawnSwitch(cacheBean.isTodayBeforeDawn);

            // Recomputing check-out keeps the stay length: with 2 nights and a new check-in on the
            // 10th, check-out becomes the 12th.
            updateCheckOutDate();

        } else {
            // checkout
            cacheBean.checkOutDate = DateUtil.formatCalendar(calendar, 6);
            refreshNightCountByCheckOut();
        }
    }

    /**
     * The displayed list receives a clone while the bean keeps the returned object. pendingMode
     * then decides the follow-up: after a search only the city text and the inland keyword row are
     * redrawn, after a keyword tap the filter screen opens for the new city.
     */
    public void applyCityListResult(CityModelForCityList result) {
        currentCityList = result.clone();
        cacheBean.cityModelForCityList = result;

        if (pendingMode == MODE_SEARCH) {
            updateCityText();
            refreshKeywordDisplay(ScreeningCacheBean.HotelDataTypeEnum.INLAND_HOTEL);

        } else if (pendingMode == MODE_KEYWORD) {
            openFilterScreen(cacheBean.cityModelForCityList.cityModel);
        }
    }

    /**
     * Sets cityListLoading first so the next onCityChanged keeps the city text. Choosing the
     * nearby placeholder switches to location mode; any other city is applied only when its name,
     * id or district differs from the current one or it carries keyword info, so picking the same
     * city again changes nothing.
     */
    public void onCitySelected(CityModelForCityList currentModel) {
        cityListLoading = true;
        if ("我附近的酒店".equals(currentModel.cityModel.cityName)) {
            setCityFromLocation(false);

        } else {
            currentModel.isFromPositionLocation = false;
            CityModel lastCityModel = currentCityList.cityModel;

            // A null previous city skips the apply entirely; otherwise a differing name, id or
            // district, or keyword info on the new city, is enough.
            if (lastCityModel != null
                    && (((!currentModel.cityModel.cityName.equals(lastCityModel.cityName))
                    || (currentModel.cityModel.cityID != lastCityModel.cityID)
                    || currentModel.cityModel.districtID != lastCityModel.districtID)
                    || currentModel.cityModel.hotelAdditionInfoModel.hasKeywordInfo)) {
                applyCityList(currentModel, currentModel.cityModel);
            }
        }
    }

    /**
     * An empty city name is turned into the nearby placeholder with id 0, marked Global when the
     * device is located overseas, before the text is built.
     */
    private void updateCityText() {
        if (StringUtil.isEmpty(currentCityList.cityModel.cityName)) {
            currentCityList.cityModel.cityID = 0;
            currentCityList.cityModel.cityName = "我附近的酒店";

            if (LocationHelper.getCountryType() == CTCountryType.OVERSEA) {
                currentCityList.cityModel.countryEnum = CountryEnum.Global;
            }
        }
        // Null before onCreateView binds the views, so calls made earlier only fix up the model.
        if (checkInCityText != null) {
            checkInCityText.setText(buildCityText());
        }
    }

    /**
     * Wraps a located city into the nearby placeholder. The displayed list gets cityID 0 and the
     * placeholder name but keeps the located city's country; the real city is passed on to
     * applyCityList as the model the bean will store.
     */
    void applyCityModel(CityModel currentModel) {

        CityModelForCityList cityModelForCityList = new CityModelForCityList();
        cityModelForCityList.cityModel.countryEnum = currentModel.countryEnum;
        cityModelForCityList.cityModel.cityID = 0;

        cityModelForCityList.isFromPositionLocation = true;
        cityModelForCityList.cityModel.cityName = "我附近的酒店";

        applyCityList(cityModelForCityList, currentModel);
    }

    /**
     * Resets conditions when moving between cities; either city null returns with no change. An
     * overseas target hides the dawn switch and shows the room row; coming from inland it clears
     * filters, rooms and dates, while overseas to overseas only moves an expired check-in and
     * drops the inland keyword. An inland target hides the room row; coming from overseas it
     * resets dates and filters, inland to inland drops the inland keyword. Keyword info carried by
     * the new city is then copied into the filter.
     */
    private void applyCityChange(CityModel newCityModel, CityModel lastCityModel, CityModelForCityList result) {
        if (newCityModel == null || lastCityModel == null) {
            return;
        }
        // Cleared here; refreshKeywordDisplay at the end of each branch sets it again from the
        // filter.
        keyword = "";
        if (newCityModel.countryEnum == CountryEnum.Global) {
            cacheBean.isTodayBeforeDawn = false;
            dawnSplit.setVisibility(View.GONE);
            dawnSwitchBar.setVisibility(View.GONE);
            showOverseasInfo();
            if (lastCityModel.countryEnum == CountryEnum.Global) {
                resetCheckInIfExpired(newCityModel);
                cacheBean.cleanInlandKeyWord();
            } else {
                // switching from an inland city to an overseas one resets the conditions
                cacheBean.filterModel.clean(3);
                cacheBean.quantity = 1;
                resetDatesForCity(newCityModel);
                refreshNightButtons();
                updateRoomCount();
                refreshCheckInDate(newCityModel);
                updateCheckOutDate();
                refreshPriceStarDisplay(false);
                resetCheckInIfExpired(newCityModel);
            }
            // Keyword info attached to the chosen city becomes the filter keyword, after the clean
            // above so it is not wiped.
            if (result.cityModel.hotelAdditionInfoModel.hasKeywordInfo) {
                FilterSimpleDataModel keywordModel = HotelAdditionInfoModel.getFilterDataModel(result);
                HotelCommonUtil.transferKeywordType(cacheBean.filterModel, keywordModel);
            }
            refreshKeywordDisplay(ScreeningCacheBean.HotelDataTypeEnum.OVERSEAS_HOTEL);
        } else {
            roomNumSplit.setVisibility(View.GONE);
            roomCountBar.setVisibility(View.GONE);
            // Coming from an overseas city the filter, rooms and dates are reset just as in the
            // opposite direction, but the room row stays hidden for inland cities.
            if (lastCityModel.countryEnum == CountryEnum.Global) {
                cacheBean.filterModel.clean(3);
                cacheBean.quantity = 1;
                resetDatesForCity(newCityModel);
                refreshNightButtons();
                refreshCheckInDate(newCityModel);
                updateCheckOutDate();
                refreshPriceStarDisplay(true);
            } else {
                cacheBean.cleanInlandKeyWord();
            }
            if (result.cityModel.hotelAdditionInfoModel.hasKeywordInfo) {
                FilterSimpleDataModel keywordModel = HotelAdditionInfoModel.getFilterDataModel(result);
                HotelCommonUtil.transferKeywordType(cacheBean.filterModel, keywordModel);
            }
            refreshKeywordDisplay(ScreeningCacheBean.HotelDataTypeEnum.INLAND_HOTEL);
        }
    }

    /**
     * Central city switch. Overseas cities, or a device located overseas or in an unknown country,
     * first request the time-zone gap for the city. The section, page code and conditions are
     * switched, then the displayed list and the bean both receive clones of the result, with the
     * bean pointing at currentCityModel rather than the result's own city. applyCityChange must
     * still see the old displayed city as its previous city, so it runs before currentCityList is
     * replaced.
     */
    private void applyCityList(CityModelForCityList result, CityModel currentCityModel) {

        if ((currentCityModel.countryEnum == CountryEnum.Global)
                || (LocationHelper.getCountryType() == CTCountryType.OVERSEA)
                || (LocationHelper.getCountryType() == CTCountryType.UNKNOWN)) {

            HotelInquireMainSender.getInstance().sendGetTimeZoneGap(currentCityModel, cacheBean.latitude, cacheBean.longitude);
        }

        foundEntry.removeAllViews();
        foundEntry.setVisibility(View.GONE);

        switchSection(currentCityModel == null ? false : (currentCityModel.countryEnum == CountryEnum.Global ? false : true));

        isInland = (currentCityModel.countryEnum == CountryEnum.Global) ? false : true;
        if (isInland) {
            PageCode = " hotel_inland_inquire";

        } else {
            PageCode = " hotel_oversea_inquire";
        }

        applyCityChange(currentCityModel, currentCityList.cityModel, result);
        currentCityList = result.clone();
        // The result may be the nearby placeholder, so its country is copied from the real city to
        // keep inland checks on the displayed list correct.
        currentCityList.cityModel.countryEnum = currentCityModel.countryEnum;

        cacheBean.cityModelForCityList = result.clone();
        cacheBean.cityModelForCityList.cityModel = currentCityModel;

        // Runs after the bean is updated so the tag request uses the new city; the dawn switch is
        // redrawn last, once dates and city are final.
        requestSearchPageTagIfNeeded();
        updateCityText();

        refreshDawnSwitch(cacheBean.isTodayBeforeDawn);
    }

    /**
     * Called on every resume. If the bean's city differs from the snapshot in id or name, the
     * displayed list is rebuilt from it, and the snapshot is refreshed. The filter drops
     * conditions outside the inquiry, the dawn flag is cleared unless check-in is before dawn of
     * today for an inland city, and all rows are redrawn. A null snapshot or bean city skips all
     * of it.
     */
    public void onCityChanged() {
        if (cachedCity != null && cacheBean.cityModelForCityList.cityModel != null) {
            if (cacheBean.cityModelForCityList.cityModel.cityID != cachedCity.cityID
                    || !cacheBean.cityModelForCityList.cityModel.cityName.equals(cachedCity.cityName)) {
                currentCityList = new CityModelForCityList();
                currentCityList.cityModel = cacheBean.cityModelForCityList.cityModel;
            }
            cachedCity = cacheBean.cityModelForCityList.cityModel.clone();

            HotelSeniorFilterModel filterModel = cacheBean.filterModel;

            filterModel.cleanNoInquireCondition();

            if (!DateUtil.isBeforeDawnOfToday(DateUtil.getCalendarByDateStr(cacheBean.checkInDate))
                    || isInlandCity(currentCityList.cityModel) == false) {
                cacheBean.isTodayBeforeDawn = false;
            }

            // Night count is recomputed from the stored dates with the current dawn flag before
            // the switch and rows are redrawn.
            nightCount = HotelCommonUtil.getDayCount(cacheBean.checkInDate, cacheBean.checkOutDate, cacheBean.isTodayBeforeDawn);
            refreshDawnSwitch(cacheBean.isTodayBeforeDawn);

            if (cityListLoading == false) {
                updateCityText();
            }

            refreshAllViews();

            foundEntry.removeAllViews();
            foundEntry.setVisibility(View.GONE);

            requestSearchPageTagIfNeeded();

        }
    }

    /**
     * Either login kind makes onCreateView request the pending-review count shown on the my-hotel
     * entry.
     */
    final boolean isNonMemberLogin() {
        return (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.NonMemberLogin);
    }

    final boolean isMemberLogin() {
        return (ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin);
    }

    /**
     * Takes the first city snapshot so the first onCityChanged sees no change; skipped when the
     * bean has no city yet.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (cacheBean.cityModelForCityList.cityModel == null) {
            return;
        }
        cachedCity = cacheBean.cityModelForCityList.cityModel.clone();
    }

    /**
     * One click handler for every bound view. A fast double click returns before the switch, so a
     * rapid second tap cannot open a second page or apply a second step.
     */
    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {

            // 选择日期
            case R.id.check_in_date_infobar:
                CtripActionLogUtil.logCode("c_date");
                // The mode is recorded before the calendar opens, because applyDateSelected reads
                // it when the chosen date comes back.
                dateSelectMode = 1;
                openCheckInDateSelect();
                break;

            case R.id.c_include_showinfo_text:
                ToastUtil.show("查看儿童政策");
                break;

            // 退房日期选择
            case R.id.check_out_date_text:
            case R.id.check_out_title:
            case R.id.icon_arr:
            case R.id.night_count_infobar:
                // All four views in the check-out row open the same calendar, so they share mode
                // 2.
                dateSelectMode = 2;
                changeCheckOutCalendar();
                break;

            case R.id.include_plus_btn:
                CtripActionLogUtil.logCode("c_night_plus");
                // Upper bound of 28 nights, matching the dropdown entries and the button state set
                // in refreshNightButtons.
                if (nightCount < 28) {
                    nightCount = nightCount + 1;
                    refreshNightViews();
                }
                break;

            case R.id.include_sub_btn:
                CtripActionLogUtil.logCode("c_night_minus");
                if (nightCount > 1) {
                    nightCount = nightCount - 1;
                    refreshNightViews();
                }
                break;

            // 早晚切换
            case R.id.hotel_inquire_before6:
                CtripActionLogUtil.logCode("c_open_morning_order");
                // Acts only when the option changes. Choosing before 6 shortens the stay end by a
                // day through updateCheckOutDate: check-in on the 10th with 1 night gives
                // check-out on the 10th instead of the 11th.
                if (!beforeSixButton.isSelected()) {
                    cacheBean.isTodayBeforeDawn = true;
                    beforeSixButton.setSelected(true);
                    afterSixButton.setSelected(false);
                    updateCheckOutDate();
                }
                break;
            case R.id.hotel_inquire_after6:
                CtripActionLogUtil.logCode("c_close_morning_order");
                // Choosing after 6 restores the full stay: check-in on the 10th with 1 night gives
                // check-out on the 11th again.
                if (!afterSixButton.isSelected()) {
                    cacheBean.isTodayBeforeDawn = false;
                    beforeSixButton.setSelected(false);
                    afterSixButton.setSelected(true);
                    updateCheckOutDate();
                }
                break;

            // 房间数点击
            case R.id.room_num_plus:
                CtripActionLogUtil.logCode("c_room_plus");
                // Rooms range from 1 to 8; updateRoomCount runs either way so the text and button
                // states stay in step with the count.
                if (cacheBean.quantity < 8) {
                    cacheBean.quantity++;
                }
                updateRoomCount();
                break;
            case R.id.room_num_sub:
                CtripActionLogUtil.logCode("c_room_minus");
                if (cacheBean.quantity > 1) {
                    cacheBean.quantity--;
                }
                updateRoomCount();
                break;

            case R.id.check_in_city_infobar:
                CtripActionLogUtil.logCode("c_hotel_city");
                if (isInland) {
                }
                openCityChooser();
                break;

            case R.id.key_word_infobar:
                CtripActionLogUtil.logCode("c_keyword");
                // pendingMode and hotelType are set before onKeywordClicked so a returned city
                // list and the filter result are routed to the inland keyword flow.
                pendingMode = MODE_KEYWORD;
                hotelType = 1;
                onKeywordClicked();
                break;

            case R.id.hotel_keyword_del:
                CtripActionLogUtil.logCode("c_location_clear");
                // Clearing the keyword redraws the inland row, which also empties the keyword
                // field used by startSearch.
                cacheBean.filterModel.cleanKeyWord();
                refreshKeywordDisplay(ScreeningCacheBean.HotelDataTypeEnum.INLAND_HOTEL);
                break;

            case R.id.hotel_price_del:
                CtripActionLogUtil.logCode("c_price_clear");
                cacheBean.filterModel.cleanPriceStar();
                refreshPriceStarDisplay(true);
                break;

            case R.id.hotel_inquire_voice:
                CtripActionLogUtil.logCode("c_voice_inquire");
                if (getActivity() != null) {
                }
                break;

            case R.id.search_button:
                CtripActionLogUtil.logCode("c_inquire");
                // pendingMode is set before startSearch so a city list returned during the search
                // is handled as a search, not a keyword tap.
                pendingMode = MODE_SEARCH;
                startSearch();
                break;

            case R.id.hotel_inquire_location_btn:
                CtripActionLogUtil.logCode("c_my_location");
                // true makes setCityFromLocation start a fresh locate when no located city is
                // cached.
                setCityFromLocation(true);
                break;

            case R.id.my_hotel_view:
                CtripActionLogUtil.logCode("c_inquire_myhotel");
                openMyHotel();
                break;

            case R.id.overseas_hotel_price_del:
                CtripActionLogUtil.logCode("c_price_clear");
                cacheBean.filterModel.cleanPriceStar();
                refreshPriceStarDisplay(false);
                break;

            case R.id.key_word_infobar_overseas:
                // In nearby mode the overseas keyword screen needs a located city with a positive
                // id; without one a dialog asks the user to pick a city, and its positive button
                // opens the city chooser.
                hotelType = 2;
                CtripActionLogUtil.logCode("c_oversea_hotel_associate");

                if (isNearbyMode()) {
                    CityModel cityModel = HotelCityCache.getCity("hotelLocation");

                    if (cityModel == null || cityModel.cityID <= 0) {

                        CtripDialogExchangeModelBuilder modelBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, selectCityTag);
                        modelBuilder.setDialogTitle(getString(R.string.city_select_title))
                                .setDialogContext(getString(R.string.select_city_first))
                                .setPostiveText(getString(R.string.city_select_title))
                                .setNegativeText(getString(R.string.yes_i_konw))
                                .creat();
                        CtripDialogExchangeModel dialogModel = modelBuilder.creat();
                        DialogHelper2.showDialogFragment(getFragmentManager(), dialogModel, this, (CtripBaseActivityV2) getActivity());

                    } else {
                        openFilterScreen(cacheBean.cityModelForCityList.cityModel);
                    }
                } else {
                    openFilterScreen(cacheBean.cityModelForCityList.cityModel);
                }
                break;

            case R.id.overseas_hotel_keyword_del:
                CtripActionLogUtil.logCode("c_location_clear");
                cacheBean.filterModel.cleanKeyWord();
                refreshKeywordDisplay(ScreeningCacheBean.HotelDataTypeEnum.OVERSEAS_HOTEL);
                break;

            case R.id.price_star_infobar:
                CtripActionLogUtil.logCode("c_price_star");
                showFilterDialog(true);
                break;

            case R.id.price_star_infobar_overseas:
                CtripActionLogUtil.logCode("c_price_star");
                showFilterDialog(false);
                break;

            default:
                break;
        }
    }

    /**
     * Every tag receives the night-count dropdown.
     */
    @Override
    public View getCustomerView(String tag) {
        return createNightCountDropdown();
    }

    @Override
    public String getTagName() {
        return "HotelInquireFragment";
    }

    /**
     * PageCode is set before super.onCreate. A location fix starts at once with a fresh listener.
     * With a bean in the arguments it is adopted, the fromHtc flag and hotel id read, and
     * nightCount derived from its dates; otherwise a new bean is filled from saved record data.
     * Without arguments nothing is assigned.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        PageCode = "hotel_oversea_inquire";
        super.onCreate(savedInstanceState);
        LocationService.getInstance(CtripBaseApplication.getInstance()).startLocating(new LocationListener());

        Bundle b = getArguments();

        if (b != null) {
            CtripPageExchangeModel pageExchange = b.getParcelable("KEY_Hotel_Inquire_Cachebean");
            if (pageExchange != null && pageExchange.getCacheBean() != null
                    && pageExchange.getCacheBean() instanceof HotelInquireMainCacheBean) {
                HotelInquireMainCacheBean fromInlandHotel = (HotelInquireMainCacheBean) pageExchange.getCacheBean();
                cacheBean = fromInlandHotel;
                fromHtc = b.getBoolean("key_is_from_htc", false);
                if (fromHtc) {
                    htcHotelId = b.getInt("key_hotelid_from_htc");
                }
                nightCount = HotelCommonUtil.getDayCount(cacheBean.checkInDate, cacheBean.checkOutDate, false);

            } else {
                cacheBean = new HotelInquireMainCacheBean();
                loadArguments(cacheBean.getAllRecordData());
            }
        }
    }

    /**
     * Binds every view and routes clicks to this fragment, sets up the promotion page, then picks
     * the city and draws its text. Returns null without building a view when the application
     * resources are unavailable.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        appContext = CtripBaseApplication.getInstance();
        if (appContext.getResources() == null) {
            return null;
        }

        View v = inflater.inflate(R.layout.hotel_inquire_fragment, null);

        contentLayout = (LinearLayout) v.findViewById(R.id.content_layout);
        ToastUtil.prepareView(contentLayout);

        promotionWebView = (CtripWebView) v.findViewById(R.id.hotel_promotion);
        ToastUtil.prepareView(promotionWebView);
        // Height keeps a 100:640 ratio to the screen width plus one pixel: a 1080-pixel-wide
        // screen gives 1080*100/640 = 168, plus 1 = 169.
        promotionWebView.getLayoutParams().height = (ScreenUtil.getScreenWidth() * 100) / 640 + 1;
        promotionWebView.setVerticalScrollBarEnabled(false);
        initPromotionWebView();

        roomCountBar = v.findViewById(R.id.room_count_infobar);

        roomMinusButton = v.findViewById(R.id.room_num_sub);
        roomNumSplit = v.findViewById(R.id.room_num_split);
        roomPlusButton = v.findViewById(R.id.room_num_plus);

        roomNumText = (TextView) v.findViewById(R.id.room_num);
        roomPlusButton.setOnClickListener(this);
        roomMinusButton.setOnClickListener(this);
        // The room text is drawn once here; updateRoomCount later also sets the button states.
        updateRoomText();

        checkInCityBar = v.findViewById(R.id.check_in_city_infobar);
        checkInCityText = (TextView) v.findViewById(R.id.check_in_city);
        checkInCityBar.setOnClickListener(this);

        foundEntry = (LinearLayout) v.findViewById(R.id.hotel_inquire_found_entry);

        inlandSection = v.findViewById(R.id.hotel_inquire_inland);
        overseasSection = v.findViewById(R.id.hotel_inquire_overseas);
        View overseasPriceStarBar = v.findViewById(R.id.price_star_infobar_overseas);

        overseasKeywordClear = v.findViewById(R.id.overseas_hotel_keyword_del);
        overseasPriceClear = v.findViewById(R.id.overseas_hotel_price_del);

        overseasPriceText = (TextView) v.findViewById(R.id.hotel_inquire_overseas_price);

        overseasPriceStarBar.setOnClickListener(this);
        overseasKeywordClear.setOnClickListener(this);
        overseasPriceClear.setOnClickListener(this);

        View overseasKeywordBar = v.findViewById(R.id.key_word_infobar_overseas);
        overseasKeywordText = (TextView) v.findViewById(R.id.key_word_content_overseas);
        overseasKeywordBar.setOnClickListener(this);

        View checkInDateBar = v.findViewById(R.id.check_in_date_infobar);
        checkInDateBar.setOnClickListener(this);

        checkInDateValue = (TextView) checkInDateBar.findViewById(R.id.check_in_date_value);
        checkInDateText = (TextView) checkInDateBar.findViewById(R.id.check_in_date_text);

        dawnSwitchBar = v.findViewById(R.id.today_midnight_switchbar);
        dawnSplit = v.findViewById(R.id.today_midnight_split);
        beforeSixButton = (TextView) v.findViewById(R.id.hotel_inquire_before6);
        afterSixButton = (TextView) v.findViewById(R.id.hotel_inquire_after6);

        nightCountBar = v.findViewById(R.id.night_count_infobar);
        nightMinusButton = nightCountBar.findViewById(R.id.include_sub_btn);
        nightPlusButton = nightCountBar.findViewById(R.id.include_plus_btn);
        nightCountText = (TextView) nightCountBar.findViewById(R.id.include_value_text);

        checkOutTitle = (TextView) nightCountBar.findViewById(R.id.check_out_title);
        checkOutDateText = (TextView) nightCountBar.findViewById(R.id.check_out_date_text);
        nightCountBar.findViewById(R.id.icon_arr).setOnClickListener(this);

        nightMinusButton.setOnClickListener(this);
        nightPlusButton.setOnClickListener(this);
        checkOutTitle.setOnClickListener(this);
        nightCountBar.setOnClickListener(this);
        checkOutDateText.setOnClickListener(this);

        View pricInfoBar = v.findViewById(R.id.price_star_infobar);
        pricInfoBar.setOnClickListener(this);

        inlandPriceText = (TextView) v.findViewById(R.id.hotel_inquire_inland_price);

        inlandKeywordBar = v.findViewById(R.id.key_word_infobar);
        inlandKeywordClear = v.findViewById(R.id.hotel_keyword_del);
        inlandPriceClear = v.findViewById(R.id.hotel_price_del);

        inlandKeywordText = (TextView) inlandKeywordBar.findViewById(R.id.key_word_content);

        inlandKeywordBar.setOnClickListener(this);
        inlandKeywordClear.setOnClickListener(this);
        inlandPriceClear.setOnClickListener(this);

        searchButton = v.findViewById(R.id.search_button);
        View voiceButton = v.findViewById(R.id.hotel_inquire_voice);

        voiceButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        View locationBtn = v.findViewById(R.id.hotel_inquire_location_btn);
        locationBtn.setOnClickListener(this);

        CtripTitleView titleBar = (CtripTitleView) v.findViewById(R.id.hotel_inquire_titlebar);
        titleBar.setOnTitleClickListener(titleClickListener);

        myHotelView = v.findViewById(R.id.my_hotel_view);
        myHotelView.setOnClickListener(this);
        myHotelCountText = (TextView) myHotelView.findViewById(R.id.hotel_comments_count);
        // Hidden until requestWaitCommList reports a positive count.
        myHotelCountText.setVisibility(View.GONE);

        // initCurrentCity must run before updateCityText and requestSearchPageTagIfNeeded, since
        // both read the city and isInland it sets; refreshDawnSwitch(false) selects the after-6
        // option if the switch is shown.
        initCurrentCity();
        refreshDawnSwitch(false);
        updateCityText();

        // The pending-review count is requested only for a logged-in user of either kind.
        if (isMemberLogin() || isNonMemberLogin()) {
            requestWaitCommList();
        }

        requestSearchPageTagIfNeeded();

        logHotelMain();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens page code 4128 with the displayed city list as the starting selection; inquireType is
     * set to 2 first.
     */
    private void openCityChooser() {
        inquireType = 2;
        PageExchangeBuilder builder = new PageExchangeBuilder();
        builder.setPageCode(4128);
        builder.setCityModelForCityList(currentCityList);
        PageRequestModel pageModel = builder.build();
        PageRouter.goToPage(getActivity(), pageModel);
    }

    /**
     * Reached from the location-failure dialog's positive button; opens page code 4145 with
     * enabled set, after setting inquireType to 1.
     */
    private void openInlandSearch() {
        inquireType = 1;

        PageExchangeBuilder builder = new PageExchangeBuilder();
        builder.setPageCode(4145);
        builder.enabled = true;

        PageRequestModel pageModel = builder.build();
        PageRouter.goToPage(getActivity(), pageModel);
    }

    /**
     * Builds the price/star row. With neither set, the hint shows in grey and the clear button is
     * hidden. With a price, the text is the price name followed by each star name, so price P and
     * stars A, B give "P,A,B". Stars alone are joined with commas and the trailing comma trimmed,
     * so A, B give "A,B". The isInland flag only picks which row is written.
     */
    private void refreshPriceStarDisplay(boolean isInland) {
        HotelSeniorFilterModel filterModel = cacheBean.filterModel;
        String text;

        if (!filterModel.isSetPrice && !filterModel.isSetStar) {
            if (isInland) {
                inlandPriceClear.setVisibility(View.GONE);
                inlandPriceText.setTextAppearance(appContext, R.style.text_18_bbbbbb);
                text = "价格/星级";

            } else {
                overseasPriceClear.setVisibility(View.GONE);
                overseasPriceText.setTextAppearance(appContext, R.style.text_18_bbbbbb);
                text = "价格/钻级";
            }
        } else {
            if (filterModel.isSetPrice) {
                FilterSimpleDataModel model = filterModel.selectPrice;
                text = model.dataName;
                if (filterModel.isSetStar) {
                    for (FilterSimpleDataModel filterModel2 : filterModel.selectStar) {
                        text += "," + filterModel2.dataName;
                    }
                }
            } else {
                text = "";
                for (FilterSimpleDataModel filterModel2 : filterModel.selectStar) {
                    text += filterModel2.dataName + ",";
                }
                // Guards the trim when selectStar holds no items and the text is still empty.
                if (text.length() > 0) {
                    text = text.substring(0, text.length() - 1);
                }
            }

            if (isInland) {
                inlandPriceClear.setVisibility(View.VISIBLE);
                inlandPriceText.setTextAppearance(appContext, R.style.text_18_000000);

            } else {
                overseasPriceClear.setVisibility(View.VISIBLE);
                overseasPriceText.setTextAppearance(appContext, R.style.text_18_000000);
            }
        }

        if (isInland) {
            inlandPriceText.setText(text);
        } else {
            overseasPriceText.setText(text);
        }
    }

    /**
     * Null counts as not inland; any country other than Global counts as inland.
     */
    private boolean isInlandCity(CityModel model) {
        if (model == null || model.countryEnum == CountryEnum.Global) {
            return false;
        }
        return true;
    }

    private void openPage(String url) {
        if (getActivity() != null) {
            WebNavigator.openUrl(getActivity(), url);
        }
    }

    /**
     * Handles links tapped in the promotion page. The URL is trimmed and URL-decoded as UTF-8 and
     * logged; a URL with a host that StringUtil accepts as http opens in the app's web page,
     * anything else goes to the system as an ACTION_VIEW intent.
     */
    private void openAdvertiseUrl(String url) {
        try {
            url = URLDecoder.decode(url.trim(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (url != null) {
            HashMap<String, Object> logData = new HashMap<String, Object>();
            logData.put("url", url);
            CtripActionLogUtil.logCode("c_advertise", logData);
        }
        Uri uri = Uri.parse(url);
        if (!TextUtils.isEmpty(uri.getHost()) && StringUtil.isHttpUrl(url)) {
            WebNavigator.openUrl(getActivity(), url, null);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from the application
            // context, not from an activity.
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
            CtripBaseApplication.getInstance().startActivity(intent);
        }
    }

    /**
     * Opens the my-hotel list with request code 110. A new MyHotelCacheBean is saved into the
     * inquiry bean under a composite key and also passed as the target page's bean, with a bundle
     * marking the search home as caller.
     */
    public void openMyHotel() {
        Bundle bundle = new Bundle();
        bundle.putString("hotel_search_home", "hotel_search_home");
        MyHotelCacheBean hotelCacheBean = new MyHotelCacheBean();
        BussinessSendModelBuilder bussinessSendModelBuilder = new BussinessSendModelBuilder();
        bussinessSendModelBuilder.setRequestCode(110);

        cacheBean.saveViewData("hotel_inland_inquire#hotel_myhotel_list#hotel_inland_inquire", hotelCacheBean);
        bussinessSendModelBuilder.setCacheBean(hotelCacheBean).setJumpBundle(bundle);

        CtripBussinessExchangeModel bussinessModel = bussinessSendModelBuilder.create();
        ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(HotelMyHotelTabList.class), hotelCacheBean, bussinessModel, this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Draws one keyword row. Empty display info shows the hint in grey and hides the clear button;
     * otherwise the text is black with the clear button shown. keyword is updated as a side
     * effect, which startSearch relies on. No activity, no filter, or unbound views return early.
     */
    private void refreshKeywordDisplay(ScreeningCacheBean.HotelDataTypeEnum type) {

        if (getActivity() == null) {
            return;
        }

        HotelSeniorFilterModel filterModel = cacheBean.filterModel;

        CtripBaseApplication baseApplication = CtripBaseApplication.getInstance();
        if (filterModel == null || inlandKeywordText == null) {
            return;
        }

        String txt = filterModel.getKeywordDisplayInfo(type);
        int del_shown = View.VISIBLE;
        int txt_color = R.style.text_18_000000;

        if (TextUtils.isEmpty(txt)) {
            del_shown = View.GONE;
            txt_color = R.style.text_18_bbbbbb;
        }
        keyword = TextUtils.isEmpty(txt) ? "" : txt;

        String text_keyword = getResources().getString(R.string.hotel_key_word_hint);

        if (TextUtils.isEmpty(txt)) {
            txt = text_keyword;
        }

        // The type only selects which pair of views is written; the text itself comes from the
        // filter's display info for that type.
        View deleteView = type == ScreeningCacheBean.HotelDataTypeEnum.INLAND_HOTEL ? inlandKeywordClear
                : overseasKeywordClear;
        TextView showView = type == ScreeningCacheBean.HotelDataTypeEnum.INLAND_HOTEL ? inlandKeywordText
                : overseasKeywordText;

        deleteView.setVisibility(del_shown);
        showView.setTextAppearance(baseApplication, txt_color);
        showView.setText(txt);
    }

    /**
     * Restores saved search state from a record map. Missing keys keep defaults; nightCount and
     * quantity are raised to at least 1, and a null city list or filter is replaced with an empty
     * one. A missing or past check-in becomes today for the city with check-out nightCount days
     * later, so 3 nights from the 10th gives the 13th.
     */
    private void loadArguments(HashMap<String, Object> argumentDic) {
        if (argumentDic == null) {
            return;
        }

        if (argumentDic.containsKey("nightCount")) {
            nightCount = (Integer) argumentDic.get("nightCount");
        }

        if (nightCount < 1) {
            nightCount = 1;
        }

        if (argumentDic.containsKey("city_model")) {
            cacheBean.cityModelForCityList = (CityModelForCityList) argumentDic.get("city_model");
        }

        if (cacheBean.cityModelForCityList == null) {
            cacheBean.cityModelForCityList = new CityModelForCityList();
        }

        if (argumentDic.containsKey("checkInDate")) {
            cacheBean.checkInDate = (String) argumentDic.get("checkInDate");
        }

        // Only the city id is known here, so the coordinates are passed as empty strings.
        Calendar currentMidnight = HotelCacheableDB.instance()
                .getCurrentDateForHotel(cacheBean.cityModelForCityList.cityModel.cityID, "", "");
        boolean dateInvalid = StringUtil.isEmpty(cacheBean.checkInDate);
        if (dateInvalid == false) {

            Calendar checkInDate = DateUtil.getCalendarByDateStr(cacheBean.checkInDate);
            dateInvalid = DateUtil.isBefore(checkInDate, currentMidnight, 2);
        }

        if (dateInvalid == true) {
            cacheBean.checkInDate = DateUtil.formatCalendar(currentMidnight, 6);
            Calendar checkOutDate = DateUtil.addToCalendar(DateUtil.getCalendarByDateStr(cacheBean.checkInDate), Calendar.DATE, nightCount);
            cacheBean.checkOutDate = DateUtil.formatCalendar(checkOutDate, 6);
        }

        if (argumentDic.containsKey("hotel_room_count_overseas")) {
            cacheBean.quantity = (Integer) argumentDic.get("hotel_room_count_overseas");
        }
        if (cacheBean.quantity < 1) {
            cacheBean.quantity = 1;
        }

        if (argumentDic.containsKey("hotel_filter_model")) {
            cacheBean.filterModel = (HotelSeniorFilterModel) argumentDic.get("hotel_filter_model");
        }
        if (cacheBean.filterModel == null) {
            cacheBean.filterModel = new HotelSeniorFilterModel();
        }
    }

    private void logHotelMain() {
        CtripActionLogUtil.logMarketing("hotel_main", new HashMap<String, String>());
    }

    /**
     * Silent request for hotels waiting for a review. The bean is handed to the sender, and on
     * success the callback reads the count from cacheBean.waitCommentCount to show or hide the
     * badge.
     */
    private void requestWaitCommList() {
        SenderResultModel senderResultModel = HotelInquireMainSender.getInstance().sendGetHotelWaitCommList(cacheBean);
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(senderResultModel);
        builder.setSilent(true);
        builder.setServerInterface(new ServerInterface() {

            @Override
            public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                int allCount = cacheBean.waitCommentCount;
                if (allCount > 0) {
                    myHotelCountText.setVisibility(View.VISIBLE);
                    // A count of 3 shows as "3 待点评"; zero or less hides the badge.
                    myHotelCountText.setText(allCount + " 待点评");
                } else {
                    myHotelCountText.setVisibility(View.GONE);
                }
            }
        });
        ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());

    }

    /**
     * Starts the list activity. The city snapshot is refreshed first so returning from the list is
     * not seen as a city change by onCityChanged. The city, coordinates and country value travel
     * in the intent; the whole bean and the start time go through DataCache under fixed keys.
     */
    public void startHotelList(CityModel cityModel, String lat, String lon, HotelSeniorFilterModel filterModel,
                               String checkinString, String checkoutString, boolean isTodayBeforeDawn,
                               CTCountryType countryType, SortTypeOfHotel sortTypeOfHotel) {

        if (cacheBean.cityModelForCityList.cityModel != null) {
            cachedCity = cacheBean.cityModelForCityList.cityModel.clone();
        }

        Intent intent = new Intent(getActivity(), HotelListActivity.class);

        intent.putExtra("city_model", cityModel);
        intent.putExtra("longtitude", lon);
        intent.putExtra("latitude", lat);

        DataCache.getInstance().put("inquire_cache_bean", cacheBean);
        DataCache.getInstance().put("start_time", Long.valueOf(System.currentTimeMillis()));

        intent.putExtra("country_value", countryType.getValue());

        startActivity(intent);
    }

    /**
     * Opens the price/star popup over contentLayout with the standard price and star lists for
     * inland or overseas. cacheBean.filterModel is handed to the popup, and on dismiss the
     * matching row is redrawn from it. Without loaded lists no popup is shown.
     */
    private void showFilterDialog(final boolean isChinese) {
        HashMap<ScreeningCacheBean.HotelDataTypeEnum, HotelSeniorFilterDataModel> dic = ScreeningCacheBean.getInstance().standardFilterList;
        if (dic == null) {
            return;
        }

        HotelSeniorFilterDataModel filterDataModel = isChinese ? dic
                .get(ScreeningCacheBean.HotelDataTypeEnum.INLAND_HOTEL) : dic
                .get(ScreeningCacheBean.HotelDataTypeEnum.OVERSEAS_HOTEL);
        if (filterDataModel == null) {
            return;
        }

        PriceStarFilterPopup popup = new PriceStarFilterPopup(getActivity(), cacheBean.filterModel,
                filterDataModel.standardPriceList,
                filterDataModel.standardStarList, !isChinese);
        popup.setBackground(new ColorDrawable(Color.parseColor("#b0000000")));
        popup.setAnchorView(contentLayout);
        popup.show();
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                refreshPriceStarDisplay(isChinese);
            }
        });
    }

    /**
     * Returns a copy of the cached location city when its id is positive; otherwise an empty
     * CityModel, marked Global when the device is located overseas. It never returns null, which
     * applyCityModel relies on.
     */
    final CityModel getLocationCity() {
        CityModel hotelLocationCity = HotelCityCache.getCity("hotelLocation");
        CityModel tmpModel = new CityModel();

        if ((hotelLocationCity == null) || (hotelLocationCity.cityID <= 0)) {
            if (LocationHelper.getCountryType() == CTCountryType.OVERSEA) {
                tmpModel.countryEnum = CountryEnum.Global;
            }
        } else {
            tmpModel = hotelLocationCity.clone();
        }

        return tmpModel;
    }

    /**
     * Runs after resume when the fragment was opened with fromHtc. Without a hotel id it performs
     * a normal search; with one it requests that hotel's detail for the current dates and jumps to
     * the detail page on success. It stops silently when the city is missing, has no positive id,
     * or is not inland.
     */
    final void openHotelDetail() {
        if (getActivity() == null) {
            return;
        } else if (htcHotelId == -1) {
            startSearch();
            return;
        }
        if (cacheBean.cityModelForCityList.cityModel == null || cacheBean.cityModelForCityList.cityModel.cityID <= 0) {
            return;
        } else if (!isInlandCity(cacheBean.cityModelForCityList.cityModel)) {
            return;
        }

        HotelDetailCacheBean detailCacheBean = new HotelDetailCacheBean();
        HotelBasicInformationModel basicInfoModel = new HotelBasicInformationModel();
        basicInfoModel.hotelID = htcHotelId;
        detailCacheBean.hotelBasicInfoModel = basicInfoModel;
        // The dawn flag is always off for this detail request, whatever the form shows.
        detailCacheBean.isTodayBeforeDawn = false;
        detailCacheBean.checkInDate = cacheBean.checkInDate;
        detailCacheBean.checkOutDate = cacheBean.checkOutDate;

        SenderResultModel sendResultModel = HotelListSender.getInstance().sendGetHotelDetail(detailCacheBean, htcHotelId,
                cacheBean.checkInDate, cacheBean.checkOutDate);
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(sendResultModel);
        builder.setJumpUrl(ActivityRouter.getInstance().getUrl(HotelDetailActivity.class)).setJumpOnSuccess(true).setCacheBean(detailCacheBean);
        ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());

    }

    /**
     * Requests filter data for a city and, on success, opens the keyword filter page with the
     * current filter, city and dates in the bundle. The business type comes from the displayed
     * city rather than the argument, so the nearby placeholder still picks inland or overseas by
     * its country.
     */
    private void openFilterScreen(CityModel cityModel) {
        int businessType;
        if (isInlandCity(currentCityList.cityModel)) {
            businessType = 1;
        } else {
            businessType = 2;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("key_filterModel", cacheBean.filterModel);
        bundle.putSerializable("key_cityModel", cityModel);
        bundle.putString("key_check_in_date", cacheBean.checkInDate);
        bundle.putString("key_check_out_date", cacheBean.checkOutDate);
        bundle.putInt("key_business_type", businessType);

        ScreeningCacheBean.HotelDataTypeEnum dataType = businessType == 1 ? ScreeningCacheBean.HotelDataTypeEnum.INLAND_HOTEL
                : ScreeningCacheBean.HotelDataTypeEnum.OVERSEAS_HOTEL;
        SenderResultModel sendResultModel = ScreeningSender.getInstance()
                .sendGetCityFilterInfo(cityModel, cacheBean.checkInDate, cacheBean.checkOutDate, dataType);
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(sendResultModel);
        builder.setJumpUrl(ActivityRouter.getInstance().getUrl(SeniorFilterViewForKeyword.class)).setJumpOnSuccess(true)
                .setJumpBundle(bundle);
        ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());
    }

    // the before/after 6 a.m. switch is only offered for an inland city when the check-in is today
    private void refreshDawnSwitch(boolean isMidnight) {
        Calendar checkInDate = DateUtil.getCalendarByDateStr(cacheBean.checkInDate);
        boolean domestic = isInlandCity(currentCityList.cityModel);
        if (DateUtil.isBeforeDawnOfToday(checkInDate) && domestic == true) {
            beforeSixButton.setSelected(isMidnight);
            afterSixButton.setSelected(!isMidnight);
            dawnSplit.setVisibility(View.VISIBLE);
            dawnSwitchBar.setVisibility(View.VISIBLE);

            // Listeners are attached only when the switch is shown; onCreateView does not bind
            // these two buttons.
            beforeSixButton.setOnClickListener(this);
            afterSixButton.setOnClickListener(this);
        } else {
            // Hiding the switch also clears the flag, so a before-dawn choice cannot shorten the
            // stay once the check-in moves on or the city is overseas.
            cacheBean.isTodayBeforeDawn = false;
            dawnSplit.setVisibility(View.GONE);
            dawnSwitchBar.setVisibility(View.GONE);
        }
    }

    /**
     * Only when today for the city is after the stored check-in are the dates moved to today and
     * tomorrow, nightCount set to 1 and both rows redrawn; a current or future check-in is left
     * untouched.
     */
    private void resetCheckInIfExpired(CityModel cityModel) {
        Calendar currentDate = HotelCacheableDB.instance()
                .getCurrentDateForHotel(cityModel.cityID, cacheBean.latitude, cacheBean.longitude);
        if (DateUtil.isAfter(currentDate, DateUtil.getCalendarByDateStr(cacheBean.checkInDate), 2)) {
            cacheBean.checkInDate = DateUtil.formatCalendar(currentDate, 6);
            nightCount = 1;
            Calendar checkOutDate = DateUtil.addToCalendar(currentDate, Calendar.DATE, 1);
            cacheBean.checkOutDate = DateUtil.formatCalendar(checkOutDate, 6);
            refreshCheckInDate(cityModel);
            updateCheckOutDate();
        }
    }

    /**
     * Sets today and tomorrow for the city and nightCount 1 without redrawing; callers refresh the
     * rows afterwards.
     */
    private void resetDatesForCity(CityModel cityModel) {
        Calendar currentDate = HotelCacheableDB.instance()
                .getCurrentDateForHotel(cityModel.cityID, cacheBean.latitude, cacheBean.longitude);
        cacheBean.checkInDate = DateUtil.formatCalendar(currentDate, 6);
        nightCount = 1;
        Calendar checkOutDate = DateUtil.addToCalendar(currentDate, Calendar.DATE, 1);
        cacheBean.checkOutDate = DateUtil.formatCalendar(checkOutDate, 6);
    }

    /**
     * Opens the check-out calendar. The earliest date is check-in plus one day, or check-in itself
     * with before-dawn on; the latest is 27 days after that, so at most 28 nights. With check-in
     * on 10 Jan and the flag off, the range is 11 Jan to 7 Feb, which spans two months, so
     * nTotalMonth is 2.
     */
    private void changeCheckOutCalendar() {
        CalendarSelectExchangeModelBuilder builder;

        if (currentCityList.cityModel.countryEnum == CountryEnum.Global) {
            builder = new CalendarSelectExchangeModelBuilder(544);
        } else {
            builder = new CalendarSelectExchangeModelBuilder(8197);
        }

        Calendar checkInDate = DateUtil.getCalendarByDateStr(cacheBean.checkInDate);

        Calendar calendar = Calendar.getInstance();
        if (cacheBean.isTodayBeforeDawn == true) {
            // With before-dawn on, the parsed check-in is used directly as the minimum, so
            // check-out may fall on the check-in day.
            calendar = checkInDate;
        } else {
            calendar.set(checkInDate.get(Calendar.YEAR), checkInDate.get(Calendar.MONTH), checkInDate.get(Calendar.DATE));
            calendar.add(Calendar.DATE, 1);
        }

        builder.mMinDate = calendar;

        Calendar maxDate = Calendar.getInstance();
        maxDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        maxDate.add(Calendar.DATE, 27);

        builder.mMaxDate = maxDate;
        // One month is shown when both ends fall in the same month, two otherwise; a 27-day range
        // cannot reach a third month.
        int total_month = calendar.get(Calendar.MONTH) == maxDate.get(Calendar.MONTH) ? 1 : 2;

        Calendar currentCalendar = DateUtil.getCurrentCalendar();
        builder.mCurrentDate = cacheBean.cityModelForCityList.cityModel != null
                ? HotelCacheableDB.instance().getCurrentDateForHotel(cacheBean.cityModelForCityList.cityModel.cityID,
                cacheBean.latitude, cacheBean.longitude) : currentCalendar;
        builder.nTotalMonth = total_month;

        Calendar checkOutDate = DateUtil.getCalendarByDateStr(cacheBean.checkOutDate);
        builder.mSelectedDate = checkOutDate;
        builder.bCanChooseSameDay = true;
        builder.mDepartText = getString(R.string.hotel_common_checkout);

        // The tag tells the result apart as an inland or overseas check-out.
        if (isInland) {
            builder.setTag("checkout");
        } else {
            builder.setTag("overseas");
        }

        CtripCalendarModel calendarModel = builder.creat();
        CalendarLauncher.goCalendar(getActivity(), calendarModel);
    }

    /**
     * Opens the check-in calendar from today for the bean's city, up to 200 days ahead, showing
     * six months. In nearby mode with an overseas city and the time-zone lookup already sent, the
     * minimum moves back one day and the overseas tag is used.
     */
    private void openCheckInDateSelect() {
        CalendarSelectExchangeModelBuilder builder;
        if (currentCityList.cityModel.countryEnum == CountryEnum.Global) {
            builder = new CalendarSelectExchangeModelBuilder(544);
        } else {
            builder = new CalendarSelectExchangeModelBuilder(8197);
        }
        Calendar calendar = DateUtil.getCurrentCalendar();
        if (cacheBean.cityModelForCityList.cityModel != null) {
            calendar = HotelCacheableDB.instance().getCurrentDateForHotel(
                    cacheBean.cityModelForCityList.cityModel.cityID, cacheBean.latitude, cacheBean.longitude);
        }

        builder.mMinDate = calendar;
        builder.mCurrentDate = calendar;

        if (currentCityList.cityModel.cityName.startsWith("我附近的酒店")) {
            if ((cacheBean.cityModelForCityList.cityModel != null)
                    && (cacheBean.cityModelForCityList.cityModel.countryEnum == CountryEnum.Global)
                    && HotelCacheableDB.instance().getTimeZoneServiceSended()) {
                // The minimum moves one day earlier, so with today the 10th the 9th becomes
                // selectable.
                calendar = DateUtil.addToCalendar(calendar, Calendar.DATE, -1);
                builder.mMinDate = calendar;
                builder.setTag("overseas");
            }
        } else if (!isInland) {
            builder.setTag("overseas");
        }

        // Built from calendar after any shift above, so the range is always 200 days past the
        // minimum.
        Calendar maxDate = Calendar.getInstance();
        maxDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        maxDate.add(Calendar.DATE, 200);

        builder.mMaxDate = maxDate;
        builder.nTotalMonth = 6;
        builder.nCityID = cacheBean.cityModelForCityList.cityModel.cityID;

        Calendar checkInDate = DateUtil.getCalendarByDateStr(cacheBean.checkInDate);
        builder.mSelectedDate = checkInDate;
        builder.bCanChooseSameDay = true;

        builder.mDepartText = getString(R.string.hotel_inquire_check_in_city);
        builder.mCodeTitle = "HO103";

        CtripCalendarModel calendarModel = builder.creat();
        CalendarLauncher.goCalendar(getActivity(), calendarModel);
    }

    /**
     * Builds 28 entries, one per night count, each showing the count in a larger style and the
     * check-out date and weekday in a smaller one. The calendar starts at check-in, one day
     * earlier with before-dawn on, and advances a day per entry, so entry i shows check-in plus i
     * days, or plus i-1 with the flag. Tapping position p sets nightCount to p+1.
     */
    private CtripDropdownListView createNightCountDropdown() {
        CtripBaseApplication application = CtripBaseApplication.getInstance();
        ArrayList list = new ArrayList();
        Calendar calendar = DateUtil.getCalendarByDateStr(cacheBean.checkInDate);
        if (cacheBean.isTodayBeforeDawn) {
            calendar.add(Calendar.DATE, -1);
        }
        for (int i = 1; i <= 28; i++) {
            StringBuilder countText = new StringBuilder();
            countText.append(i).append("晚");
            // Two extra spaces pad single-digit counts so the dates line up with those of
            // two-digit counts.
            if (i < 10) {
                countText.append("  ");
            }
            countText.append('\t');
            calendar.add(Calendar.DATE, 1);
            String weekText = DateUtil.getWeekName(calendar);
            // Calendar.MONTH is zero-based, hence the +1; a date in March prints as 3月.
            String checkOutText = calendar.get(Calendar.MONTH) + 1 + "月" + calendar.get(Calendar.DATE) + "日(" + weekText + ") 离店";
            SpannableString item = new SpannableString(countText + checkOutText);
            item.setSpan(new TextAppearanceSpan(application, R.style.text_20_dropdown_list), 0,
                    countText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            item.setSpan(new TextAppearanceSpan(application, R.style.text_15_dropdown_list),
                    countText.length(), item.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            list.add(item);
        }
        CtripDropdownListView dropdownListView = new CtripDropdownListView(application);
        dropdownListView.setDatas(list);
        // Preselects the current count; the index is nightCount minus 1, so 3 nights selects
        // position 2.
        dropdownListView.setSelected(nightCount - 1);
        dropdownListView.setShowLines(5.5F);
        dropdownListView.setTitleText(R.string.hotel_night_count);
        dropdownListView.setOnDropdownItemClickListener(new CtripDropdownListView.OnDropdownItemClickListener() {

            @Override
            public void onDropdownItemClick(int position) {
                nightCount = position + 1;
                refreshNightViews();
            }
        });
        dropdownListView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return dropdownListView;
    }

    /**
     * A bean city with a real name other than the placeholder is cloned for display. Otherwise the
     * bean takes the location city and the display becomes the placeholder with id 0 and the
     * location city's country. isInland and the page code follow the displayed country.
     */
    private void initCurrentCity() {
        CityModel cityModel = cacheBean.cityModelForCityList.cityModel;
        if (cityModel != null && !StringUtil.isEmpty(cityModel.cityName)
                && !"我附近的酒店".equals(cityModel.cityName)) {
            currentCityList.cityModel = cityModel.clone();
        } else {
            CityModel locationCity = getLocationCity();
            cacheBean.cityModelForCityList.cityModel = locationCity;
            currentCityList.cityModel.cityName = "我附近的酒店";
            currentCityList.cityModel.cityID = 0;
            currentCityList.cityModel.countryEnum = locationCity.countryEnum;
        }
        isInland = currentCityList.cityModel.countryEnum != CountryEnum.Global;
        if (isInland) {
            PageCode = " hotel_inland_inquire";
        } else {
            PageCode = " hotel_oversea_inquire";
        }
    }

    /**
     * The tag is requested only for inland cities with a positive id and a non-empty name; every
     * other case returns without a request.
     */
    private void requestSearchPageTagIfNeeded() {
        if (!isInland
                || cacheBean.cityModelForCityList.cityModel == null
                || cacheBean.cityModelForCityList.cityModel.cityID <= 0
                || StringUtil.isEmpty(cacheBean.cityModelForCityList.cityModel.cityName)) {
            return;
        }
        requestSearchPageTag();
    }

    /**
     * Requests the search-page tag for the bean's city; callers go through
     * requestSearchPageTagIfNeeded so only valid inland cities reach it.
     */
    private void requestSearchPageTag() {
        HotelInquireMainSender.getInstance().getSearchPageTag(cacheBean.cityModelForCityList.cityModel,
                new IBusinessRequestCallBack() {

                    @Override
                    public void onMessage(String message, int requestID) {
                    }

                    @Override
                    public void onFailed(CtripBusinessBean bean, ErrorCodeExtend errorCode, int requestID) {
                    }

                    @Override
                    public void onSucess(CtripBusinessBean bean, int requestID) {
                    }
                });
    }

    /**
     * The promotion page stays hidden until it finishes loading. setCacheMode(2) is
     * WebSettings.LOAD_NO_CACHE, so each load fetches fresh content. Link taps go to
     * openAdvertiseUrl and return true, so the web view itself never navigates. The JavaScript
     * interface is added only on API 17 and above.
     */
    private void initPromotionWebView() {
        promotionWebView.setVisibility(View.GONE);
        promotionWebView.getSettings().setCacheMode(2);

        // on SDK 9 and 10 the page is loaded without the JavaScript interface
        if (DensityUtil.getSdkVersion() != 9 && DensityUtil.getSdkVersion() != 10) {
            promotionWebView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    promotionWebView.setVisibility(View.VISIBLE);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    openAdvertiseUrl(url);
                    return true;
                }
            });
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                promotionWebView
                        .addJavascriptInterface(new JavaScriptInterface(getActivity(), promotionWebView), "showTitle");
            }
            promotionWebView.loadUrl(PromotionUrlUtil.getPromotionUrl());
        } else {
            // On those versions the URL is fetched on a background thread and loaded through post,
            // which runs the load on the view's UI thread. No client is set there, so the page
            // stays hidden and links are not routed to openAdvertiseUrl.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    final String url = PromotionUrlUtil.getPromotionUrl();
                    promotionWebView.post(new Runnable() {

                        @Override
                        public void run() {
                            promotionWebView.loadUrl(url);
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Only the select-city dialog's negative button acts: it cancels the keyword-flow location
     * request.
     */
    @Override
    public void onNegtiveBtnClick(String tag) {
        if (selectCityTag.equals(tag)) {
            LocationService.getInstance(CtripBaseApplication.getInstance()).cancelLocating(cityLocationRequest);
        }
    }

    /**
     * Routes by tag: the no-network dialog dials the service phone, select-city opens the chooser,
     * and location failure opens the page from openInlandSearch.
     */
    @Override
    public void onPositiveBtnClick(String tag) {
        if (unConnectTag.equals(tag)) {
            if (getActivity() != null) {
                CtripBaseActivityV2 activity = (CtripBaseActivityV2) getActivity();
                PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, activity);
            }
        } else if (selectCityTag.equals(tag)) {
            openCityChooser();
        } else if (locationFailTag.equals(tag)) {
            openInlandSearch();
        }
    }

    /**
     * Order matters: the intent query first, then city reconciliation, then a locate for the
     * nearby placeholder when no real city or address is known, then stale-date correction, the
     * delayed detail jump and the keyword row.
     */
    @Override
    public void onResume() {
        super.onResume();

        restoreIntentQuery();

        onCityChanged();

        if ("我附近的酒店".equals(currentCityList.cityModel.cityName)) {

            if ((cacheBean.cityModelForCityList.cityModel == null
                    || cacheBean.cityModelForCityList.cityModel.cityID == 0)
                    || TextUtils.isEmpty(LocationHelper.getCachedAddress())) {

                LocationService.getInstance(CtripBaseApplication.getInstance()).startLocating(new HotelInquireLocationListener(this));
            }
        }

        // If check-in is before today, overseas cities only clear the flag and keep the dates,
        // while inland ones move check-in to today and set the flag when today is still before
        // dawn. The night count is then recomputed from the unchanged check-out, so check-in on
        // the 8th, check-out on the 12th and today the 10th counts the 10th to the 12th.
        Calendar currentMidnight = HotelCacheableDB.instance()
                .getCurrentDateForHotel(cacheBean.cityModelForCityList.cityModel.cityID, cacheBean.latitude, cacheBean.longitude);
        String todayString = DateUtil.formatCalendar(currentMidnight, 6);
        if (DateUtil.compareDateStr(cacheBean.checkInDate, todayString, 2) < 0) {

            if (isInlandCity(currentCityList.cityModel) == false) {
                cacheBean.isTodayBeforeDawn = false;

            } else {
                cacheBean.checkInDate = todayString;
                if (DateUtil.isBeforeDawnOfToday(currentMidnight) && isInlandCity(currentCityList.cityModel) == true) {
                    cacheBean.isTodayBeforeDawn = true;
                }
            }

            nightCount = HotelCommonUtil.getDayCount(cacheBean.checkInDate, cacheBean.checkOutDate, cacheBean.isTodayBeforeDawn);

            refreshCheckInDate(cacheBean.cityModelForCityList.cityModel);
            refreshDawnSwitch(cacheBean.isTodayBeforeDawn);
            updateCheckOutDate();
        }

        if (fromHtc && searchButton != null) {
            fromHtc = false;

            // Runs openHotelDetail after 250 ms; fromHtc is cleared first so the jump happens
            // once.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    openHotelDetail();
                }
            }, 250);
        }

        // The keyword row follows the bean's city, which in nearby mode is the located city rather
        // than the placeholder.
        if (isCacheCityInland() == true) {
            refreshKeywordDisplay(ScreeningCacheBean.HotelDataTypeEnum.INLAND_HOTEL);

        } else {
            refreshKeywordDisplay(ScreeningCacheBean.HotelDataTypeEnum.OVERSEAS_HOTEL);
        }

        // Cleared last so onCityChanged above still saw the loading state left by a just-picked
        // city.
        cityListLoading = false;
    }

    /**
     * Saves the bean's record with nightCount only when the base class did not save, and reports
     * false in that case.
     */
    @Override
    public boolean onSaveUserRecord() {
        boolean saved = super.onSaveUserRecord();
        if (!saved) {
            cacheBean.saveAllRecordData(nightCount);
            saved = false;
        }
        return saved;
    }

    /**
     * Reads a SingleQueryViewModel from the myhotelquery extra once; a missing extra only clears
     * the flag.
     */
    private void restoreIntentQuery() {
        if (checkIntentQuery) {
            SingleQueryViewModel queryMode = null;
            Object o = getActivity().getIntent().getSerializableExtra("myhotelquery");
            queryMode = (SingleQueryViewModel) o;
            if (queryMode != null) {
                applyQueryModel(queryMode);
            }
            checkIntentQuery = false;
        }
    }

    /**
     * A non-empty query keyword becomes the filter keyword. For a near query with location info
     * the value is that location with type -2; otherwise the keyword text itself with type -1.
     */
    private void applyQueryKeyword(SingleQueryViewModel queryMode) {

        if (!StringUtil.isEmpty(queryMode.queryKeyValue)) {
            if (cacheBean.filterModel.selectKeywordModel == null) {
                cacheBean.filterModel.selectKeywordModel = new FilterSimpleDataModel();
            }

            cacheBean.filterModel.selectKeywordModel.dataName = queryMode.queryKeyValue;
            cacheBean.filterModel.isSetKeyword = true;

            if (queryMode.dataType != SingleQueryViewModel.QueryValueEnum.nearQueryType
                    || StringUtil.isEmpty(queryMode.locationInfo)) {
                cacheBean.filterModel.selectKeywordModel.dataValue = queryMode.queryKeyValue;
                cacheBean.filterModel.selectKeywordModel.dataType = "-1";

            } else {
                cacheBean.filterModel.selectKeywordModel.dataValue = queryMode.locationInfo;
                cacheBean.filterModel.selectKeywordModel.dataType = "-2";
            }
        }
    }

    /**
     * Outside nearby mode the filter screen opens for the bean's city. In nearby mode location
     * services and network are required: a cached location city with a positive id opens the
     * filter screen directly, otherwise a locate starts and cityLocationListener continues.
     * Missing network or disabled location shows a dialog.
     */
    private void onKeywordClicked() {
        if (isNearbyMode()) {
            if (LocationHelper.isLocationEnabled(CtripBaseApplication.getInstance())) {
                if (NetworkUtil.isNetworkAvailable()) {
                    CityModel cityModel = HotelCityCache.getCity("hotelLocation");

                    if (cityModel != null && cityModel.cityID > 0) {
                        openFilterScreen(cityModel);
                    } else {
                        startCityLocating();
                    }

                } else {
                    CtripDialogExchangeModelBuilder modelBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, unConnectTag);
                    modelBuilder.setDialogTitle(getString(R.string.commom_error_net_unconnect_title))
                            .setDialogContext(getString(R.string.commom_error_net_unconnect))
                            .setPostiveText(getString(R.string.hotel_dial))
                            .setNegativeText(getString(R.string.yes_i_konw));
                    CtripDialogExchangeModel dialogModel = modelBuilder.creat();
                    DialogHelper2.showDialogFragment(getFragmentManager(), dialogModel, this, (CtripBaseActivityV2) getActivity());
                }
            } else {
                // The single-button dialog reuses the no-network tag; its button goes to
                // onSingleBtnClick, which takes no action for this tag.
                CtripDialogExchangeModelBuilder modelBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, unConnectTag);
                modelBuilder.setDialogTitle(getString(R.string.location_unable))
                        .setDialogContext(getString(R.string.location_unable_content))
                        .setSingleText(getString(R.string.yes_i_konw))
                        .creat();
                CtripDialogExchangeModel dialogModel = modelBuilder.creat();
                DialogHelper2.showDialogFragment(getFragmentManager(), dialogModel, this, (CtripBaseActivityV2) getActivity());
            }
        } else {
            openFilterScreen(cacheBean.cityModelForCityList.cityModel);
        }
    }

    /**
     * The cancel buttons of the two progress dialogs stop the matching location request.
     */
    @Override
    public void onSingleBtnClick(String tag) {
        if (locationPointTag.equals(tag)) {
            LocationService.getInstance(CtripBaseApplication.getInstance()).cancelLocating(locationPointRequest);
        } else if (locationCityTag.equals(tag)) {
            LocationService.getInstance(CtripBaseApplication.getInstance()).cancelLocating(cityLocationRequest);
        }
    }

    /**
     * Its positive button reaches onPositiveBtnClick with locationFailTag, which opens the page
     * from openInlandSearch.
     */
    final void showLocationFailDialog() {
        CtripDialogExchangeModelBuilder modelBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, locationFailTag);
        modelBuilder.setDialogContext(getString(R.string.location_notice_info_2))
                .setPostiveText(getString(R.string.city_select_title))
                .setNegativeText(getString(R.string.yes_i_konw))
                .creat();
        CtripDialogExchangeModel dialogModel = modelBuilder.creat();
        DialogHelper2.showDialogFragment(getFragmentManager(), dialogModel, this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Search-flow location: with a cached fix the location city is used at once; otherwise
     * startLocating shows progress and waits for locationListener. Disabled location or a missing
     * network shows a dialog instead.
     */
    private void requestLocation() {
        if (LocationHelper.isLocationEnabled(CtripBaseApplication.getInstance())) {
            if (NetworkUtil.isNetworkAvailable()) {
                if (hasCachedLocation()) {
                    useLocationCity();

                } else {
                    startLocating();
                }

            } else {
                CtripDialogExchangeModelBuilder modelBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, unConnectTag);
                modelBuilder.setDialogTitle(getString(R.string.commom_error_net_unconnect_title))
                        .setDialogContext(getString(R.string.commom_error_net_unconnect))
                        .setPostiveText(getString(R.string.hotel_dial))
                        .setNegativeText(getString(R.string.yes_i_konw))
                        .creat();
                CtripDialogExchangeModel dialogModel = modelBuilder.creat();
                DialogHelper2.showDialogFragment(getFragmentManager(), dialogModel, this, (CtripBaseActivityV2) getActivity());
            }
        } else {
            CtripDialogExchangeModelBuilder modelBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, unConnectTag);
            modelBuilder.setDialogTitle(getString(R.string.location_unable))
                    .setDialogContext(getString(R.string.location_unable_content))
                    .setSingleText(getString(R.string.yes_i_konw))
                    .creat();
            CtripDialogExchangeModel dialogModel = modelBuilder.creat();
            DialogHelper2.showDialogFragment(getFragmentManager(), dialogModel, this, (CtripBaseActivityV2) getActivity());
        }
    }

    /**
     * Puts the cached location city into the bean, marks it location based and searches; the city
     * is not checked here.
     */
    private void useLocationCity() {
        CityModel cacheCityModel = HotelCityCache.getCity("hotelLocation");
        cacheBean.cityModelForCityList.cityModel = cacheCityModel;
        cacheBean.cityModelForCityList.isFromPositionLocation = true;
        runSearch();
    }

    /**
     * Reads the hotelLocation cache rather than the delivered fix; a missing city or a
     * non-positive id shows the failure dialog.
     */
    final void useCachedCityOrPrompt() {
        CityModel cacheCityModel = HotelCityCache.getCity("hotelLocation");
        if (cacheCityModel != null && cacheCityModel.cityID > 0) {
            openFilterScreen(cacheCityModel);
        } else {
            showLocationFailDialog();
        }
    }

    private void retryLocation() {
        requestLocation();
    }

    /**
     * The progress dialog is shown before locating begins, and its cancel button stops
     * locationPointRequest through onSingleBtnClick.
     */
    private void startLocating() {
        CtripDialogExchangeModelBuilder modelBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, locationPointTag);
        modelBuilder.setDialogContext(getString(R.string.location_loading));
        modelBuilder.setSpaceable(false);
        CtripDialogExchangeModel dialogModel = modelBuilder.creat();
        DialogHelper2.showDialogFragment(getFragmentManager(), dialogModel, this, (CtripBaseActivityV2) getActivity());
        locationPointRequest = LocationService.getInstance(CtripBaseApplication.getInstance()).startLocating(locationListener);
    }

    private void startCityLocating() {
        CtripDialogExchangeModelBuilder modelBuilder = new CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, locationCityTag);
        modelBuilder.setSpaceable(false);
        modelBuilder.setDialogContext(getString(R.string.location_loading))
                .creat();

        CtripDialogExchangeModel dialogModel = modelBuilder.creat();
        DialogHelper2.showDialogFragment(getFragmentManager(), dialogModel, this, (CtripBaseActivityV2) getActivity());
        cityLocationRequest = LocationService.getInstance(CtripBaseApplication.getInstance()).startLocating(cityLocationListener);
    }

    /**
     * Any non-null cached location counts, whatever its age.
     */
    private boolean hasCachedLocation() {
        return LocationHelper.getCachedLocation() != null;
    }

    /**
     * Applies the location city as the nearby placeholder. With isInquery true and no located city
     * (id 0), a new locate starts with HotelInquireLocationListener.
     */
    private void setCityFromLocation(boolean isInquery) {
        CityModel cityModel = getLocationCity();

        applyCityModel(cityModel);

        if (isInquery && cityModel.cityID == 0) {
            LocationService locationService = LocationService.getInstance(CtripBaseApplication.getInstance());
            locationService.startLocating(new HotelInquireLocationListener(this));
        }
    }

    /**
     * Decided from the displayed city text: true when it contains the placeholder name, which
     * buildCityText writes at its start.
     */
    private boolean isNearbyMode() {
        return !(checkInCityText == null || checkInCityText.getText().toString() == null)
                && checkInCityText.getText().toString().contains("我附近的酒店");
    }

    /**
     * Nearby search: with no keyword it goes through requestLocation; with one it uses the cached
     * location city or starts a locate.
     */
    private void searchWithKeyword() {

        String currentKeyword = keyword;
        if (StringUtil.isEmpty(currentKeyword) == true) {
            retryLocation();

        } else {
            searchAfterLocation();
        }
    }

    /**
     * A cached location city with a positive id is searched at once; otherwise a city locate
     * starts, and its success opens the filter screen rather than searching.
     */
    private void searchAfterLocation() {

        CityModel cacheCityModel = HotelCityCache.getCity("hotelLocation");

        if (cacheCityModel != null && cacheCityModel.cityID > 0) {
            cacheBean.cityModelForCityList.cityModel = cacheCityModel;
            cacheBean.cityModelForCityList.isFromPositionLocation = true;
            runSearch();
        } else {
            startCityLocating();
        }
    }

    /**
     * Nearby mode goes through the keyword and location checks; a chosen city searches directly.
     */
    private void startSearch() {
        if (isNearbyMode() == true) {
            searchWithKeyword();
        } else {
            runSearch();
        }
    }

    /**
     * Fills the bean's coordinates, entry type and sort order, then starts the list. In nearby
     * mode, POI coordinates from the filter give a landmark search sorted by distance; otherwise a
     * location search or a city-centre search. For a chosen city, POI gives a landmark search and
     * anything else a city-centre search, with the country type following the city.
     */
    private void runSearch() {
        HotelSeniorFilterModel filterModel = cacheBean.filterModel;
        if (filterModel == null) {
            filterModel = new HotelSeniorFilterModel();
            cacheBean.filterModel = filterModel;
        }
        CityModel keywordCityModel = null;
        String[] poiArr = filterModel.getLngLatStr();
        cacheBean.sortType = SortTypeOfHotel.CTRIP;
        CTCountryType countryType = CTCountryType.UNKNOWN;

        if (isNearbyMode() == true) {
            countryType = LocationHelper.getCountryType();
            if (poiArr == null || poiArr.length < 2) {
                // not poi
                if (filterModel.isSetLocation == false && (filterModel.isSetKeyword == false || filterModel.selectKeywordModel == null
                        || !filterModel.selectKeywordModel.dataType.equals("3")
                        && !filterModel.selectKeywordModel.dataType.equals("4") && !filterModel.selectKeywordModel.dataType.equals("6") && !filterModel.selectKeywordModel.dataType
                        .equals("-1"))) {
                    HashMap<String, Object> logDic = new HashMap<String, Object>();

                    logDic.put("longitude", cacheBean.longitude);
                    logDic.put("latitude", cacheBean.latitude);

                    Calendar midnight = HotelCacheableDB.instance().getCurrentDateForHotel(cacheBean.cityModelForCityList.cityModel.cityID, cacheBean.latitude, cacheBean.longitude);

                    logDic.put("requestTime", DateUtil.formatCalendar(midnight, 2));
                    logDic.put("locationType ", countryType.getName());

                    CtripActionLogUtil.logCode("c_gotoNearby", logDic);
                    // -180 on either axis is treated as no cached fix, and the bean keeps its
                    // previous coordinates.
                    if (LocationHelper.getCachedLatitude() != -180 && LocationHelper.getCachedLongitude() != -180) {
                        cacheBean.latitude = String.valueOf(LocationHelper.getCachedLatitude());
                        cacheBean.longitude = String.valueOf(LocationHelper.getCachedLongitude());
                    }
                    cacheBean.enterType = HotelListEnterType.LOCATION;
                    cacheBean.sortType = SortTypeOfHotel.Distance_UP;

                } else {
                    keywordCityModel = cacheBean.cityModelForCityList.cityModel;
                    cacheBean.enterType = HotelListEnterType.CITY_CENTER;
                    cacheBean.latitude = "";
                    cacheBean.longitude = "";
                }

            } else { // poi
                cacheBean.latitude = poiArr[0];
                cacheBean.longitude = poiArr[1];
                cacheBean.enterType = HotelListEnterType.LANDMARK;
                cacheBean.sortType = SortTypeOfHotel.Distance_UP;
            }
        } else {
            if (isInlandCity(cacheBean.cityModelForCityList.cityModel) == true) {
                countryType = CTCountryType.Domestic;
            } else {
                countryType = CTCountryType.OVERSEA;
            }

            if (poiArr != null && poiArr.length >= 2) {
                keywordCityModel = cacheBean.cityModelForCityList.cityModel;
                cacheBean.sortType = SortTypeOfHotel.Distance_UP;
                cacheBean.latitude = poiArr[0];
                cacheBean.longitude = poiArr[1];
                cacheBean.enterType = HotelListEnterType.LANDMARK;

            } else {
                keywordCityModel = cacheBean.cityModelForCityList.cityModel;
                cacheBean.enterType = HotelListEnterType.CITY_CENTER;
                cacheBean.latitude = "";
                cacheBean.longitude = "";
            }
        }

        // Business type follows the displayed city, which for the nearby placeholder carries the
        // location's country.
        cacheBean.businessType = (isInlandCity(currentCityList.cityModel) == true) ? HotelBusinessTypeEnum.HOTEL_INLAND : HotelBusinessTypeEnum.HOTEL_OVERSEA;
        FilterSimpleDataModel filterSimpleDataModel = new FilterSimpleDataModel();

        // Landmark and location searches get the distance filter with id and value 4; city-centre
        // searches clear the flag but still receive an empty distance model.
        if ((cacheBean.enterType == HotelListEnterType.LANDMARK) || (cacheBean.enterType == HotelListEnterType.LOCATION)) {
            filterSimpleDataModel.dataName = getString(R.string.hotel_kilometre_4);
            filterSimpleDataModel.dataID = "4";
            filterSimpleDataModel.dataValue = "4";
            filterModel.isSetDistance = true;
        } else {
            filterModel.isSetDistance = false;
        }

        filterModel.selectDistance = filterSimpleDataModel;
        HotelDetailTracker.trackSearch(cacheBean, countryType, keyword);

        startHotelList(keywordCityModel, cacheBean.latitude, cacheBean.longitude, cacheBean.filterModel, cacheBean.checkInDate, cacheBean.checkOutDate, cacheBean.isTodayBeforeDawn, countryType,
                cacheBean.sortType);
    }

    /**
     * A null location or a latitude of -180.0 counts as a failed fix and shows the failure dialog.
     */
    private void handleLocation(GeoLocation location) {
        if (location != null && location.latitude != -180.0) {
            useLocationCity();

        } else {
            showLocationFailDialog();
        }
    }

    /**
     * Derives check-out as check-in plus nightCount days, one day less with before-dawn on, stores
     * it in the bean and writes both texts. Check-in on the 10th with 3 nights gives the 13th, or
     * the 12th with the flag. Returns early before the views exist; a count below 1 is raised to
     * 1.
     */
    final void updateCheckOutDate() {
        if (cacheBean == null || nightCountText == null) {
            return;
        }

        Calendar checkInCalendar = DateUtil.getCalendarByDateStr(cacheBean.checkInDate);
        nightCount = (nightCount < 1) ? 1 : nightCount;
        Calendar checkOutCalendar = DateUtil.addToCalendar(checkInCalendar, Calendar.DATE, nightCount);

        if (cacheBean.isTodayBeforeDawn == true) {
            checkOutCalendar.add(Calendar.DATE, -1);
        }
        cacheBean.checkOutDate = DateUtil.formatCalendar(checkOutCalendar, 6);
        String nightCountStr = "住" + nightCount + "晚";
        String checkOutWeekStr = DateUtil.getWeekName(checkOutCalendar);
        String checkOutDateStr = DateUtil.formatCalendar(checkOutCalendar, 11);

        nightCountText.setText(nightCountStr);
        checkOutDateText.setText(checkOutDateStr + "(" + checkOutWeekStr + ")");
    }

    /**
     * Button states first, then the check-out date derived from the new count.
     */
    private void refreshNightViews() {
        refreshNightButtons();
        updateCheckOutDate();
    }

    /**
     * The reverse of updateCheckOutDate: check-out is fixed by the calendar and nightCount derived
     * from the two dates, raised to at least 1; the button states then follow the new count.
     */
    private void refreshNightCountByCheckOut() {
        if (cacheBean == null || nightCountText == null) {
            return;
        }
        nightCount = HotelCommonUtil.getDayCount(cacheBean.checkInDate, cacheBean.checkOutDate, cacheBean.isTodayBeforeDawn);
        nightCount = (nightCount < 1) ? 1 : nightCount;

        Calendar checkOutCalendar = DateUtil.getCalendarByDateStr(cacheBean.checkOutDate);
        String nightCountStr = "住" + nightCount + "晚";
        String checkOutWeekStr = DateUtil.getWeekName(checkOutCalendar);
        String checkOutDateStr = DateUtil.formatCalendar(checkOutCalendar, 11);

        nightCountText.setText(nightCountStr);
        checkOutDateText.setText(checkOutDateStr + "(" + checkOutWeekStr + ")");
        refreshNightButtons();
    }

    private void updateRoomCount() {
        updateRoomText();
        roomPlusButton.setEnabled(cacheBean.quantity < 8);
        roomMinusButton.setEnabled(cacheBean.quantity > 1);
    }

    /**
     * Redraws everything from the displayed city, where a null city counts as overseas. Inland
     * shows the inland rows and hides the room row; overseas shows the room row with its current
     * count.
     */
    public void refreshAllViews() {
        boolean isChinese = currentCityList.cityModel != null ? (currentCityList.cityModel.countryEnum == CountryEnum.Global ? false : true)
                : false;

        refreshCheckInDate(cacheBean.cityModelForCityList.cityModel);
        updateCheckOutDate();
        refreshNightButtons();
        switchSection(isChinese);
        if (isChinese == true) {
            refreshKeywordDisplay(ScreeningCacheBean.HotelDataTypeEnum.INLAND_HOTEL);
            refreshPriceStarDisplay(true);
            hideOverseasSection();

        } else {
            refreshKeywordDisplay(ScreeningCacheBean.HotelDataTypeEnum.OVERSEAS_HOTEL);
            refreshPriceStarDisplay(false);
            showOverseasInfo();
            updateRoomCount();
        }
    }

    private void hideOverseasSection() {
        roomNumSplit.setVisibility(View.GONE);
        roomCountBar.setVisibility(View.GONE);
    }

    private void showOverseasInfo() {
        roomCountBar.setVisibility(View.VISIBLE);
        roomNumSplit.setVisibility(View.VISIBLE);
    }

    private void switchSection(boolean isInland) {
        if (isInland) {
            inlandSection.setVisibility(View.VISIBLE);
            overseasSection.setVisibility(View.GONE);
        } else {
            overseasSection.setVisibility(View.VISIBLE);
            inlandSection.setVisibility(View.GONE);
        }
    }

    /**
     * Styles the city name in the large style. For the placeholder with a cached address, the name
     * uses a small bold style and the address follows after two tabs in a small grey style;
     * without an address the placeholder keeps the large style.
     */
    private SpannableStringBuilder buildCityText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(currentCityList.cityModel.cityName);
        int cityLength = currentCityList.cityModel.cityName.length();

        if ("我附近的酒店".equals(currentCityList.cityModel.cityName)) {
            String tip = LocationHelper.getCachedAddress();

            if (!TextUtils.isEmpty(tip)) {
                String showLocationString = tip;

                builder.setSpan(new TextAppearanceSpan(appContext, R.style.text_12_333333_b),
                        0, cityLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append("\t\t").append(showLocationString);

                builder.setSpan(new TextAppearanceSpan(appContext, R.style.text_12_666666),
                        cityLength,
                        builder.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                builder.setSpan(new TextAppearanceSpan(appContext, R.style.text_21_333333),
                        0, cityLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } else {
            builder.setSpan(new TextAppearanceSpan(appContext, R.style.text_21_333333),
                    0, cityLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * With a holiday name for the date in the city, the large text shows the holiday and the small
     * one the date plus weekday; otherwise the large text is the date and the small one the
     * weekday. An unparsable check-in leaves both texts unchanged.
     */
    private void refreshCheckInDate(CityModel cityModel) {
        Calendar checkInDate = DateUtil.getCalendarByDateStr(cacheBean.checkInDate);

        if (checkInDate != null) {
            String dateString = DateUtil.formatCalendar(checkInDate, 11);
            String weekString = DateUtil.getWeekName(checkInDate);
            String holidayString = "";

            if (cityModel != null) {
                holidayString = HotelCommonUtil.getHolidayName(checkInDate, cityModel.cityID);
            }

            if (!TextUtils.isEmpty(holidayString)) {
                weekString = dateString + "(" + weekString + ")";

            } else {
                holidayString = dateString;
            }

            checkInDateValue.setText(holidayString);
            checkInDateText.setText(weekString);
        }
    }

    /**
     * Disables plus at 28 nights and minus at 1.
     */
    private void refreshNightButtons() {
        nightPlusButton.setEnabled(nightCount < 28);
        nightMinusButton.setEnabled(nightCount > 1);
    }

    /**
     * A quantity of 2 shows as "住2间".
     */
    private void updateRoomText() {
        roomNumText.setText("住" + String.valueOf(cacheBean.quantity) + "间");
    }

}
