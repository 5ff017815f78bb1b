package ctrip.android.view.hotel.common.util;

import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.business.viewmodel.Advertise_Page_Type;
import ctrip.business.viewmodel.Advertise_Business_Type;
import ctrip.business.viewmodel.Advertise_Business_SubType;
import ctrip.business.handle.PriceType;
import ctrip.base.BaseCacheBean;
import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.text.TextUtils;

import ctrip.android.activity.helper.WebNavigator;
import ctrip.business.database.HotelDBUtils;
import ctrip.business.hotel.model.HotelBasicInformationModel;
import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.android.view.h5.url.H5HotelURL;
import ctrip.model.HotelDetailRoomFilterModel;
import ctrip.viewcache.hotel.HotelMapPoiCacheBean;
import ctrip.model.HotelSeniorFilterModel;
import ctrip.viewcache.UserRecordUtil;
import ctrip.viewcache.hotel.hotelCache.HotelCacheableDB;
import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel;

import ctrip.android.view.hotel.inland.fragment.RoomPriceModel;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.cache.ApplicationCache;
import ctrip.viewcache.hotel.viewmodel.HotelOrderExpensesViewModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Calendar;

/**
 * Helpers the hotel pages share.
 */
public class HotelCommonUtil {
    /** hotelAdditionalType of a league (GHI) hotel: a hotel that has not joined Ctrip yet */
    private static final int ADDITIONAL_TYPE_GHI = 1;

    private static HotelCommonUtil instance = new HotelCommonUtil();

    public static HotelCommonUtil getInstance() {
        return instance;
    }

    public static boolean isGhiHotel(HotelBasicInformationModel basicInfo) {
        return basicInfo != null && basicInfo.hotelAdditionalType == ADDITIONAL_TYPE_GHI;
    }

    /** opens the page where a league hotel joins Ctrip, for that hotel */
    public static void openLeaguePage(Context context, String leagueUrl, int hotelId) {
        if (TextUtils.isEmpty(leagueUrl) || !(context instanceof Activity)) {
            return;
        }
        String url = leagueUrl + (leagueUrl.contains("?") ? "&" : "?") + "hotelid=" + hotelId;
        WebNavigator.openUrl((Activity) context, url);
    }

    /**
     * Sets the filter's brand to the one a URL names: its id, its name and its type (0 a brand,
     * 1 a brand group) in place of any brand chosen before.
     */
    public static void setBrandByUrlData(HotelSeniorFilterModel filterModel, int cityId, int districtId, int brandId, int brandType,
            String brandName) {
        FilterSimpleDataModel brand = new FilterSimpleDataModel();
        brand.dataID = String.valueOf(brandId);
        brand.dataName = brandName;
        brand.dataValue = String.valueOf(brandType);
        filterModel.selectBrandList.clear();
        filterModel.selectBrandList.add(brand);
        filterModel.isSetBrand = true;
    }

    /**
     * The nights between two yyyyMMdd dates; a stay that starts before dawn today counts the night
     * before as well.
     */
    public static int getDayCount(String checkInDate, String checkOutDate, boolean isTodayBeforeDawn) {
        Calendar checkIn = DateUtil.getCalendarByDateStr(checkInDate);
        Calendar checkOut = DateUtil.getCalendarByDateStr(checkOutDate);
        if (checkIn == null || checkOut == null) {
            return 1;
        }
        long days = Math.round((checkOut.getTimeInMillis() - checkIn.getTimeInMillis()) / 86400000.0);
        return (int) days + (isTodayBeforeDawn ? 1 : 0);
    }

    /** The holiday on the day in the city, or "". */
    public static String getHolidayName(Calendar day, int cityId) {
        return DateUtil.getHolidayName(DateUtil.formatCalendar(day, 6));
    }

    /** Puts a picked keyword into the filter's condition of its type (as the keyword page does). */
    public static void transferKeywordType(HotelSeniorFilterModel filterModel, FilterSimpleDataModel keyword) {
        if (filterModel == null || keyword == null) {
            return;
        }
        int keywordType = StringUtil.toInt(keyword.dataType);
        switch (keywordType) {
            case -15:
            case 3:
            case 4:
            case 7:
            case 8:
                filterModel.isSetLocation = true;
                filterModel.locationType = String.valueOf(keywordType);
                filterModel.selectLocationList.add(keyword);
                break;
            case -14:
                filterModel.isSetSelectedAct = true;
                filterModel.selectSelectedAct = keyword;
                break;
            case 2:
            case 9:
                filterModel.isSetBrand = true;
                filterModel.brandTypeList.add("5");
                filterModel.selectBrandList.add(keyword);
                break;
            case 5:
                filterModel.isSetKeyword = true;
                filterModel.locationType = "5";
                filterModel.selectKeywordModel = keyword;
                break;
            case 6:
                filterModel.isSetLocation = true;
                filterModel.selectMetroLine = keyword;
                filterModel.locationType = "6";
                filterModel.selectLocationList.add(HotelDBUtils.getLandmarkModel(keyword.cityId, keyword.landmarkId, keyword.landmarkName));
                break;
            default:
                filterModel.isSetKeyword = true;
                filterModel.selectKeywordModel = keyword;
                break;
        }
    }

    /** whether the user has joined the partner vendor (the vendor's membership is kept in the user records) */
    public static boolean isVendorMember(String vendorCode) {
        return !StringUtil.isEmpty(vendorCode)
                && "T".equals(UserRecordUtil.getInstance().getNonMemeberSaveRecord("HotelVendorMember", vendorCode));
    }

    /** whether any shown room, own or the vendor's, has a price before and after its rebate */
    public static boolean checkRoomFilter(HotelDetailRoomFilterModel filterModel, ArrayList<HotelRoomInfoViewModel> rooms,
            ArrayList<HotelRoomInfoViewModel> vendorRooms) {
        for (HotelRoomInfoViewModel room : rooms) {
            if (room.hasPreferentialPrice) {
                return true;
            }
        }
        for (HotelRoomInfoViewModel room : vendorRooms) {
            if (room.hasPreferentialPrice) {
                return true;
            }
        }
        return false;
    }

    /** Opens the product of a place near the hotel, the map's chosen link, in the app's web page. */
    public static void openH5Page(Activity activity, HotelMapPoiCacheBean poiCache, H5HotelURL.eH5HotelURLType type) {
        jumpToUrl(activity, type.path.length() > 0 ? type.path : poiCache.selectedUrl);
    }

    /** Opens a link of the page in the app's web page. */
    public static void jumpToUrl(Activity activity, String url) {
        if (activity != null && !StringUtil.isEmpty(url)) {
            WebNavigator.openUrl(activity, url);
        }
    }

    /** whether the hotel has its information to show */
    public static boolean hasHotelInfo(HotelBasicInformationModel basicInfo) {
        return basicInfo != null && basicInfo.hotelID > 0;
    }

    /** the day as the hotel's city counts it: 今天 or 明天, else "" */
    public static String getLocalDateText(Calendar day, int cityId) {
        Calendar today = HotelCacheableDB.instance().getCurrentDateForHotel(cityId, "", "");
        int diff = DateUtil.compareCalendar(day, today, 2) == 0 ? 0
                : DateUtil.compareCalendar(day, DateUtil.addToCalendar(today, Calendar.DATE, 1), 2) == 0 ? 1 : -1;
        return diff == 0 ? "今天" : diff == 1 ? "明天" : "";
    }

    private static final String KEY_FIRST_PAGE = "hotel_first_page_shown";

    /** Keeps, with the page, whether its first part was showing when it stopped. */
    public static void updatePageFlag(Activity activity, boolean firstPage) {
        if (activity != null && activity.getIntent() != null) {
            activity.getIntent().putExtra(KEY_FIRST_PAGE, firstPage);
        }
    }

    /** 1 when the page's first part was showing when it last stopped, else 0 */
    public static int getHotelDataType(Activity activity) {
        Intent intent = activity == null ? null : activity.getIntent();
        return intent != null && intent.getBooleanExtra(KEY_FIRST_PAGE, false) ? 1 : 0;
    }

    /**
     * The advert activity of the page for the business: the adverts are a service the app does
     * not hold here, so no page has one.
     */
    public static BasicActivityInfoViewModel handleAdvertiseActivityNoCalc(BaseCacheBean cacheBean, Advertise_Business_Type businessType,
            Advertise_Business_SubType subType, Advertise_Page_Type pageType, BasicActivityInfoViewModel.ActivityType activityType) {
        return new BasicActivityInfoViewModel();
    }

    /** what an advert activity gives the stay (nights and rooms): nothing without an activity */
    public static PriceType handleAdvertiseActivityForCalc(BasicActivityInfoViewModel activity, String title, int stayDays, int roomQuantity) {
        return new PriceType();
    }

    /** whether a member is logged in (a guest books with names typed in, a member picks saved persons) */
    public static boolean isMemberLogin() {
        return ApplicationCache.getInstance().getLoginStatus() == ApplicationCache.LoginStatusEnum.MemberLogin;
    }

    /**
     * The second part of an order price: with two prices the RMB amount, with the cash back after
     * it, closing the bracket the caller opened; with one price only the cash back, if any.
     */
    public static String formatSubPrice(String price, boolean isNeedShowTwoPrice, String returnCash) {
        if (isNeedShowTwoPrice) {
            return price + (StringUtil.isEmpty(returnCash) ? "" : ", 可返" + returnCash) + ")";
        }
        return StringUtil.isEmpty(returnCash) ? "" : "\n(可返" + returnCash + ")";
    }

    /** Logs a trace of the hotel pages, with the hotel, room and order it is about. */
    public static void logTrace(String name, String hotelId, String roomId, String orderId) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("hotelid", hotelId);
        data.put("roomid", roomId);
        data.put("orderid", orderId);
        CtripActionLogUtil.logTrace(name, data);
    }

    /** What the price detail of an order shows: each night, the extras, what comes off, and the total. */
    public static RoomPriceModel buildRoomDailyPriceModel(HotelOrderExpensesViewModel expenses, boolean isNeedShowTwoPrice,
            boolean isMemberPrice, int roomQuantity, String returnCashText) {
        RoomPriceModel model = new RoomPriceModel(null);
        model.roomCount = roomQuantity;
        model.dailyPriceList = expenses.dailyPriceList;
        model.taxPrice = expenses.displayTaxAmount;
        model.addOptionPrice = expenses.hotelOptionAmount;
        model.invoicePrice = expenses.invoiceDeliveryAmount;
        model.hasInvoice = expenses.invoiceDeliveryAmount.price.priceValue > 0;
        model.discountPrice = expenses.couponAmount;
        model.totalPrice = expenses.displayMainOrderPrice;
        model.roomOrderPrice = expenses.mainTotalPrice;
        model.hasInsurance = expenses.hasInsurances;
        model.insurancePrice = expenses.insuranceAmount;
        model.hasGuarantee = expenses.selectGuranteeInformation != null && expenses.selectGuranteeInformation.hasGuarantee;
        if (model.hasGuarantee) {
            model.guaranteePrice = expenses.selectGuranteeInformation.mainPrice;
        }
        model.refundInfo = returnCashText;
        return model;
    }
}
