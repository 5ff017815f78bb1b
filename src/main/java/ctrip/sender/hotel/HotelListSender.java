/*
 * Builds hotel search requests from a city or a position and sends them through the inherited
 * senderService. On success, a callback copies each answer into the view cache bean the caller
 * passed in. Every public send first validates through checkValueAndGetSenderResul and builds and
 * sends only when the returned result allows it; that result comes back at once, and the bean is
 * filled later by the callback. The paged lists share one pattern: the request's pageIndex is 1
 * for a first page, or else the bean's stored page plus one, and a reply for page 1 clears the
 * list before appending. The list, nearby, surrounding and wise searches all reuse
 * buildHotelSearchRequest, while the surrounding page counter lives on the single shared instance
 * and not in a bean.
 */
package ctrip.sender.hotel;

import ctrip.android.location.CTCountryType;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.hotel.HotelDetailSearchV2Request;
import ctrip.business.hotel.HotelDetailSearchV2Response;
import ctrip.business.hotel.HotelFavorListSearchV2Request;
import ctrip.business.hotel.HotelFavorListSearchV2Response;
import ctrip.business.hotel.HotelFavorOperateRequest;
import ctrip.business.hotel.HotelListSearchV2Request;
import ctrip.business.hotel.HotelListSearchV2Response;
import ctrip.business.hotel.model.HotelModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.viewmodel.CityModel;
import ctrip.enumclass.CountryPropertyEnum;
import ctrip.foundation.util.StringUtil;
import ctrip.model.HotelFilterConditionModel;
import ctrip.model.HotelSeniorFilterModel;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.hotel.viewmodel.HotelBasicImageViewModel;
import ctrip.viewcache.hotel.HotelDetailCacheBean;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean.ServiceSendLocation;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean.SortTypeOfHotel;
import ctrip.viewcache.hotel.HotelListCacheBean;
import ctrip.viewcache.hotel.WiseHotelListCacheBean;
import ctrip.viewcache.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean.HotelDataType;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Sender of the hotel list: a search by city or position (HotelListSearchV2 15100102) page by
 * page, the detail of a hotel picked from it (HotelDetailSearchV2 15100202) and the cancel of a
 * favourite (HotelFavorOperate 15002802).
 */
public class HotelListSender extends Sender {
    /**
     * The one instance handed out by getInstance; the constructor is private, so this class makes
     * no other.
     */
    private static HotelListSender instance;

    private HotelListSender() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static HotelListSender getInstance() {
        if (instance == null) {
            instance = new HotelListSender();
        }
        return instance;
    }

    /**
     * The search request: the city (or, without one, the position), the stay, the order and the
     * filter's keyword and distance. A first page starts at 1, else the page after the loaded one.
     */
    public static HotelListSearchV2Request buildHotelSearchRequest(CityModel cityModel, String latitude, String longitude,
            HotelSeniorFilterModel filterModel, SortTypeOfHotel sortType, String checkInDate, String checkOutDate,
            boolean isTodayBeforeDawn, int searchType, CountryPropertyEnum countryProperty, boolean isFirstPage,
            ServiceSendLocation sendLocation, HotelListCacheBean cacheBean) {
        HotelListSearchV2Request request = new HotelListSearchV2Request();
        request.htlBasicFilterParamsModel.checkInDate = checkInDate;
        request.htlBasicFilterParamsModel.checkOutDate = checkOutDate;
        // With no city the request carries no city or district id, so the server has only the
        // position to go by; buildRequestOf and the position searches pass null for exactly that
        // effect.
        if (cityModel != null) {
            request.htlBasicFilterParamsModel.cityID = cityModel.cityID;
            request.htlBasicFilterParamsModel.districtID = cityModel.districtID;
        }
        // A missing coordinate is sent as an empty string, never as null.
        request.latitude = latitude == null ? "" : latitude;
        request.longitude = longitude == null ? "" : longitude;
        if (filterModel != null) {
            // The distance is used only when both the flag and the chosen distance are set; a
            // value of 2.5 becomes Math.round(2.5 * 1000) = 2500 metres.
            if (filterModel.isSetDistance && filterModel.selectDistance != null) {
                // the distance is given in kilometres
                request.radius = (int) Math.round(StringUtil.toDouble(filterModel.selectDistance.dataValue) * 1000);
            }
            if (filterModel.isSetKeyword && filterModel.selectKeywordModel != null) {
                request.keyword = filterModel.selectKeywordModel.dataName;
            }
            // Each condition becomes one string of type, id and value joined by "|", so type 3, id
            // 12 and value 5 give "3|12|5"; the order follows getAllFilterCondition.
            for (HotelFilterConditionModel condition : filterModel.getAllFilterCondition()) {
                request.conditionList.add(condition.dataModel.dataType + "|" + condition.dataModel.dataID + "|" + condition.dataModel.dataValue);
            }
        }
        // The server gets the enum's ordinal, so reordering the SortTypeOfHotel constants changes
        // what is sent; a null order falls back to the default constant.
        request.sortType = (sortType == null ? SortTypeOfHotel.CTRIP : sortType).ordinal();
        request.isTodayBeforeDawn = isTodayBeforeDawn;
        request.searchType = searchType;
        // A null country property is sent as Domestic.
        request.countryProperty = countryProperty == null ? CountryPropertyEnum.Domestic.getValue() : countryProperty.getValue();
        // After page 3 has loaded this gives 4, while a first page or a null bean always gives 1.
        // The bean's pageIndex moves only in the success callback, so asking for the next page
        // twice before a reply asks for the same page twice.
        request.pageIndex = isFirstPage || cacheBean == null ? 1 : cacheBean.pageIndex + 1;
        return request;
    }

    /**
     * Sends a search; its answer fills the cache bean: a first page replaces the hotels, a later
     * one adds to them. The conditions are kept in the bean so that the next page asks the same.
     */
    public void sendHotelListService(final HotelListCacheBean cacheBean, final HotelListSearchV2Request request,
            SenderResultModel resultModel, ServiceSendLocation sendLocation, HotelSeniorFilterModel filterModel) {
        // A null filter keeps the one already in the bean; that is how the paging and refresh
        // calls, which pass null, keep the conditions of the first search.
        if (filterModel != null) {
            cacheBean.filterModel = filterModel;
        }
        ServiceRequest apiRequest = ServiceRequest.create();
        apiRequest.setRequestEntity(request);
        // The callback runs when the reply arrives; until then the bean still holds the previous
        // page.
        senderService(resultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int index) {
                HotelListSearchV2Response response = (HotelListSearchV2Response) senderTask.getResponseEntityArr()[index].getResponse();
                // Page 1 (or lower) replaces the list and any later page is appended, so the list
                // matches the server's order only if pages are loaded one after another.
                if (request.pageIndex <= 1) {
                    cacheBean.hotelList.clear();
                }
                if (response.hotelList != null) {
                    for (HotelModel hotel : response.hotelList) {
                        cacheBean.hotelList.add(WiseHotelInfoViewModel.fromHotelModel(hotel));
                    }
                }
                // The page is recorded from the request itself, which lets buildRequestOf ask for
                // the following one.
                cacheBean.pageIndex = request.pageIndex;
                cacheBean.hasSaleSpecialHotel = response.hasSaleSpecialHotel;
                cacheBean.specialTitle = response.specialTitle;
                cacheBean.specialSubTitle = response.specialSubTitle;
                cacheBean.hotelTotal = response.hotelTotalCount;
                // Compares what is loaded with the server's total: 40 loaded of 45 gives true, 45
                // of 45 gives false, and false makes sendSearchMoreHotelList refuse.
                cacheBean.hasMoreHotel = cacheBean.hotelList.size() < response.hotelTotalCount;
                // The stay and the before-dawn flag are stored only on success, because
                // buildRequestOf reads them back for the next page and for a refresh.
                cacheBean.checkInDate = request.htlBasicFilterParamsModel.checkInDate;
                cacheBean.checkOutDate = request.htlBasicFilterParamsModel.checkOutDate;
                cacheBean.isTodayBeforeDawn = request.isTodayBeforeDawn;
                // The city id is taken from the first hotel returned, so an empty result leaves
                // the previous value.
                if (!cacheBean.hotelList.isEmpty()) {
                    cacheBean.cityIDFromResponse = cacheBean.hotelList.get(0).hotelBasicInfo.cityID;
                }
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int index) {
                // A failed reply leaves the bean untouched.
                return false;
            }
        }, apiRequest);
    }

    /**
     * The first page of a search. Needs a city or a position, and both dates.
     */
    public SenderResultModel sendGetHotelList(final HotelListCacheBean cacheBean, final CityModel cityModel, final String latitude,
            final String longitude, HotelSeniorFilterModel filterModel, SortTypeOfHotel sortType, final String checkInDate,
            final String checkOutDate, boolean isTodayBeforeDawn, int searchType, CTCountryType countryType) {
        // The check runs before anything is stored, so a refused call leaves the bean as it was.
        SenderResultModel resultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                if (cacheBean == null) {
                    errInfo.append("cacheBean can't be null");
                    return false;
                }
                // A city counts only with an id above 0; otherwise both coordinates must be
                // non-empty. A city and a position may both be given.
                if ((cityModel == null || cityModel.cityID <= 0) && (StringUtil.isEmpty(latitude) || StringUtil.isEmpty(longitude))) {
                    errInfo.append("city or position is needed");
                    return false;
                }
                if (StringUtil.isEmpty(checkInDate) || StringUtil.isEmpty(checkOutDate)) {
                    errInfo.append("checkInDate and checkOutDate can't be empty");
                    return false;
                }
                return true;
            }
        }, "sendGetHotelList");
        if (resultModel.isCanSender()) {
            // A missing or zero-id city leaves the bean's previous city in place, whereas the
            // position, order, country and filter below are always overwritten, the filter even
            // with null.
            if (cityModel != null && cityModel.cityID > 0) {
                cacheBean.cityModel = cityModel;
            }
            cacheBean.latitude = latitude == null ? "" : latitude;
            cacheBean.longitude = longitude == null ? "" : longitude;
            cacheBean.sortType = sortType == null ? SortTypeOfHotel.CTRIP : sortType;
            // The bean keeps the country type, with null stored as UNKNOWN; only OVERSEA is sent
            // as overseas, and anything else, UNKNOWN included, is sent as Domestic.
            cacheBean.countryProperty = countryType == null ? CTCountryType.UNKNOWN : countryType;
            cacheBean.filterModel = filterModel;
            CountryPropertyEnum countryProperty = countryType == CTCountryType.OVERSEA ? CountryPropertyEnum.OVERSEA : CountryPropertyEnum.Domestic;
            // The city is passed as given even when a position is also set, unlike buildRequestOf,
            // which drops the city whenever a position is stored.
            HotelListSearchV2Request request = buildHotelSearchRequest(cityModel, latitude, longitude, filterModel, sortType,
                    checkInDate, checkOutDate, isTodayBeforeDawn, searchType, countryProperty, true, ServiceSendLocation.LIST, cacheBean);
            sendHotelListService(cacheBean, request, resultModel, ServiceSendLocation.LIST, filterModel);
        }
        return resultModel;
    }

    /**
     * The next page of the search the cache bean holds.
     */
    public SenderResultModel sendSearchMoreHotelList(final HotelListCacheBean cacheBean) {
        // A null bean and a list with nothing more to load are refused alike, with the same
        // message.
        SenderResultModel resultModel = checkValueAndGetSenderResul(cacheBean == null || !cacheBean.hasMoreHotel,
                "no more hotels", "sendSearchMoreHotelList");
        if (resultModel.isCanSender()) {
            // Passing a null filter makes sendHotelListService keep the bean's filter.
            sendHotelListService(cacheBean, buildRequestOf(cacheBean, false), resultModel, ServiceSendLocation.LIST, null);
        }
        return resultModel;
    }

    /**
     * The search the cache bean holds, again from its first page.
     */
    public SenderResultModel sendRefreshHotelList(final HotelListCacheBean cacheBean) {
        SenderResultModel resultModel = checkValueAndGetSenderResul(cacheBean == null, "cacheBean can't be null", "sendRefreshHotelList");
        if (resultModel.isCanSender()) {
            // Asking for page 1 makes the callback clear the list before the fresh results go in.
            sendHotelListService(cacheBean, buildRequestOf(cacheBean, true), resultModel, ServiceSendLocation.LIST, null);
        }
        return resultModel;
    }

    /**
     * Rebuilds the stored search. With both coordinates stored, the city is left out so the search
     * goes by position. The search type is sent as 1, and the country is OVERSEA only for a stored
     * OVERSEA type, else Domestic. A later page is the bean's pageIndex plus one.
     */
    private static HotelListSearchV2Request buildRequestOf(HotelListCacheBean cacheBean, boolean isFirstPage) {
        CountryPropertyEnum countryProperty = cacheBean.countryProperty == CTCountryType.OVERSEA ? CountryPropertyEnum.OVERSEA : CountryPropertyEnum.Domestic;
        boolean byPosition = !StringUtil.isEmpty(cacheBean.latitude) && !StringUtil.isEmpty(cacheBean.longitude);
        return buildHotelSearchRequest(byPosition ? null : cacheBean.cityModel, cacheBean.latitude, cacheBean.longitude,
                cacheBean.filterModel, cacheBean.sortType, cacheBean.checkInDate, cacheBean.checkOutDate, cacheBean.isTodayBeforeDawn,
                1, countryProperty, isFirstPage, ServiceSendLocation.LIST, cacheBean);
    }

    /**
     * The detail of one hotel for the stay, with its rooms; it fills the detail cache bean.
     */
    public SenderResultModel sendGetHotelDetail(final HotelDetailCacheBean cacheBean, final int hotelID, final String checkInDate,
            final String checkOutDate) {
        // A null bean is refused too, under the same hotel-id message.
        SenderResultModel resultModel = checkValueAndGetSenderResul(cacheBean == null || hotelID <= 0,
                "hotelID can't be 0", "sendGetHotelDetail");
        if (resultModel.isCanSender()) {
            HotelDetailSearchV2Request request = new HotelDetailSearchV2Request();
            request.hotelID = hotelID;
            // Rooms are always asked for, in the quantity the bean holds.
            request.isNeedRoomInfo = true;
            request.roomQuantity = cacheBean.quantity;
            request.htlBasicFilterParamsModel.checkInDate = checkInDate;
            request.htlBasicFilterParamsModel.checkOutDate = checkOutDate;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    HotelDetailSearchV2Response response = (HotelDetailSearchV2Response) senderTask.getResponseEntityArr()[index].getResponse();
                    if (response.hotelBasicInfoModel != null) {
                        cacheBean.hotelBasicInfoModel = response.hotelBasicInfoModel;
                        // Data type 2 gives OverseasHotel before the price type is looked at, so
                        // data type 2 with price type 1 is still overseas. Otherwise price type 1
                        // gives WiseHotel and any other value NormalHotel. Without basic info, the
                        // previous info and type remain.
                        cacheBean.hotelDataType = response.hotelBasicInfoModel.hotelDataType == 2 ? HotelDataType.OverseasHotel
                                : response.hotelBasicInfoModel.hotelPriceType == 1 ? HotelDataType.WiseHotel : HotelDataType.NormalHotel;
                    }
                    if (response.hotelActiveInfoModel != null) {
                        cacheBean.hotelActiveInfoModel = response.hotelActiveInfoModel;
                    }
                    // The dates stored are the ones asked for, not any from the reply.
                    cacheBean.checkInDate = checkInDate;
                    cacheBean.checkOutDate = checkOutDate;
                    cacheBean.customerPoint = response.customerPoint;
                    // The score, description and phone go both into the bean's own fields and into
                    // its comment and static models, the description into both desc and brief, so
                    // the copies agree after each load.
                    cacheBean.hotelCommentInfoModel.customerPoint = response.customerPoint;
                    cacheBean.hotelStaticInfoModel.hotelDesc = response.hotelDescription;
                    cacheBean.hotelStaticInfoModel.hotelBrief = response.hotelDescription;
                    cacheBean.hotelStaticInfoModel.hotelPhone = response.telephone;
                    cacheBean.latitude = response.latitude;
                    cacheBean.longitude = response.longitude;
                    cacheBean.telephone = response.telephone;
                    cacheBean.hotelDescription = response.hotelDescription;
                    cacheBean.setRoomList(response.roomList);
                    cacheBean.hotelImageList = HotelBasicImageViewModel.groupsOf(response.hotelImageList);
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    return false;
                }
            }, apiRequest);
        }
        return resultModel;
    }

    /**
     * Takes a hotel off the member's favourites; on success it leaves the favourite list.
     */
    public SenderResultModel sendFavorHotelCancel(final int hotelID, int cityID, final HotelListCacheBean cacheBean) {
        // Only the hotel id is checked; the city id goes out as given.
        SenderResultModel resultModel = checkValueAndGetSenderResul(hotelID <= 0, "hotelID can't be 0", "sendFavorHotelCancel");
        if (resultModel.isCanSender()) {
            HotelFavorOperateRequest request = new HotelFavorOperateRequest();
            request.hotelID = hotelID;
            request.cityID = cityID;
            // The operation code 2 is sent as it stands.
            request.operateType = 2;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    // Without a bean the server is still asked and the result returned; only the
                    // local list update is skipped.
                    if (cacheBean != null) {
                        // Walking from the end lets remove(i) drop an item without shifting any
                        // not yet checked, and it removes every entry with that id: ids [5, 9, 5]
                        // with 5 leave [9].
                        for (int i = cacheBean.favHotelItemList.size() - 1; i >= 0; i--) {
                            if (cacheBean.favHotelItemList.get(i).hotelBasicInfo.hotelID == hotelID) {
                                cacheBean.favHotelItemList.remove(i);
                            }
                        }
                    }
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    return false;
                }
            }, apiRequest);
        }
        return resultModel;
    }

    /** metres round a hotel within which its neighbours are looked for */
    private static final int NEARBY_RADIUS = 3000;

    /** metres round an overseas city within which the hotels around it are looked for */
    private static final int SURROUNDING_RADIUS = 50000;

    /** the page of the hotels around an overseas city loaded last */
    private int surroundingPageIndex;

    /**
     * The member's favourite hotels of a city (0: all), first page (HotelFavorListSearchV2 15004701).
     */
    public SenderResultModel sendSearchFavorList(final HotelListCacheBean cacheBean, int cityId) {
        return sendFavorList(cacheBean, cityId, true, "sendSearchFavorList");
    }

    /** the favourites again from the first page, after one was added or removed */
    public SenderResultModel sendReloadFavorList(final HotelListCacheBean cacheBean, int cityId) {
        return sendFavorList(cacheBean, cityId, true, "sendReloadFavorList");
    }

    /** the favourites of the city asked last, again from the first page */
    public SenderResultModel sendRefreshFavorList(final HotelListCacheBean cacheBean) {
        // A null bean gives city 0 here, but sendFavorList then refuses the call.
        return sendFavorList(cacheBean, cacheBean == null ? 0 : cacheBean.favCityId, true, "sendRefreshFavorList");
    }

    /** the next page of favourites */
    public SenderResultModel sendSearchMoreFavorList(final HotelListCacheBean cacheBean) {
        return sendFavorList(cacheBean, cacheBean == null ? 0 : cacheBean.favCityId, false, "sendSearchMoreFavorList");
    }

    /**
     * All four favourite calls end here; a first page asks for page 1, and a later one asks for
     * the stored page plus one.
     */
    private SenderResultModel sendFavorList(final HotelListCacheBean cacheBean, final int cityId, final boolean isFirstPage,
            String methodName) {
        SenderResultModel resultModel = checkValueAndGetSenderResul(cacheBean == null, "cacheBean can't be null", methodName);
        if (resultModel.isCanSender()) {
            final HotelFavorListSearchV2Request request = new HotelFavorListSearchV2Request();
            request.cityID = cityId;
            request.pageIndex = isFirstPage ? 1 : cacheBean.favPageIndex + 1;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    HotelFavorListSearchV2Response response = (HotelFavorListSearchV2Response) senderTask.getResponseEntityArr()[index].getResponse();
                    // Page 1 replaces the favourites, and later pages are appended.
                    if (request.pageIndex <= 1) {
                        cacheBean.favHotelItemList.clear();
                    }
                    for (HotelModel hotel : response.hotelList) {
                        cacheBean.favHotelItemList.add(WiseHotelInfoViewModel.fromHotelModel(hotel));
                    }
                    // The city and page are stored only on success, so after a failed request,
                    // refresh and next page still use the previous city.
                    cacheBean.favCityId = request.cityID;
                    cacheBean.favPageIndex = request.pageIndex;
                    // With 20 loaded of 35, more remain; with 35 of 35, none do.
                    cacheBean.hasMoreFav = cacheBean.favHotelItemList.size() < response.hotelTotalCount;
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    return false;
                }
            }, apiRequest);
        }
        return resultModel;
    }

    /**
     * The hotels near a hotel of the list (the only one found): within NEARBY_RADIUS of the given
     * position, else of the hotel's own; the hotel itself is left out.
     */
    public SenderResultModel sendGetNearbyHotelsFromList(final HotelListCacheBean cacheBean, final int hotelID, CTCountryType countryType,
            boolean isTodayBeforeDawn, String latitude, String longitude) {
        String lat = latitude;
        String lon = longitude;
        // The list is searched only when a coordinate is missing. There is no break, so if the
        // same id is listed twice, the last entry's position is used.
        if ((StringUtil.isEmpty(lat) || StringUtil.isEmpty(lon)) && cacheBean != null) {
            for (WiseHotelInfoViewModel hotel : cacheBean.hotelList) {
                if (hotel.hotelBasicInfo.hotelID == hotelID) {
                    lat = hotel.latitude;
                    lon = hotel.longitude;
                }
            }
        }
        final String searchLat = lat;
        final String searchLon = lon;
        // A hotel not found in the list leaves the position empty, and the call is refused.
        SenderResultModel resultModel = checkValueAndGetSenderResul(cacheBean == null || StringUtil.isEmpty(searchLat) || StringUtil.isEmpty(searchLon),
                "the hotel's position is needed", "sendGetNearbyHotelsFromList");
        if (resultModel.isCanSender()) {
            CountryPropertyEnum countryProperty = countryType == CTCountryType.OVERSEA ? CountryPropertyEnum.OVERSEA : CountryPropertyEnum.Domestic;
            // The request has no city and no filter, is ordered by distance upward, asks for the
            // first page and takes the stay from the bean; the radius set next replaces whatever
            // the builder left.
            HotelListSearchV2Request request = buildHotelSearchRequest(null, searchLat, searchLon, null, SortTypeOfHotel.Distance_UP,
                    cacheBean.checkInDate, cacheBean.checkOutDate, isTodayBeforeDawn, 1, countryProperty, true, ServiceSendLocation.LIST, null);
            request.radius = NEARBY_RADIUS;
            // Results go into nearbyHotelsList with the hotel itself left out; a city id of 0
            // turns the city skip off, and a null bean turns the surrounding bookkeeping off.
            sendAroundService(resultModel, request, cacheBean.nearbyHotelsList, hotelID, 0, null);
        }
        return resultModel;
    }

    /**
     * Overseas: the hotels around the city of the search (within SURROUNDING_RADIUS of its first
     * hotel, the city's own left out), first page.
     */
    public SenderResultModel sendSearchOverSeaSurrandingHotelList(final HotelListCacheBean cacheBean) {
        return sendSurrounding(cacheBean, true, "sendSearchOverSeaSurrandingHotelList");
    }

    public SenderResultModel sendSearchOverSeaSurrandingMoreHotelList(final HotelListCacheBean cacheBean) {
        return sendSurrounding(cacheBean, false, "sendSearchOverSeaSurrandingMoreHotelList");
    }

    private SenderResultModel sendSurrounding(final HotelListCacheBean cacheBean, final boolean isFirstPage, String methodName) {
        // The bean's stored search position comes first; the first listed hotel's position is used
        // only when that is missing.
        String lat = cacheBean == null ? "" : cacheBean.latitude;
        String lon = cacheBean == null ? "" : cacheBean.longitude;
        if ((StringUtil.isEmpty(lat) || StringUtil.isEmpty(lon)) && cacheBean != null && !cacheBean.hotelList.isEmpty()) {
            lat = cacheBean.hotelList.get(0).latitude;
            lon = cacheBean.hotelList.get(0).longitude;
        }
        final String searchLat = lat;
        final String searchLon = lon;
        SenderResultModel resultModel = checkValueAndGetSenderResul(cacheBean == null || StringUtil.isEmpty(searchLat) || StringUtil.isEmpty(searchLon),
                "the city's position is needed", methodName);
        if (resultModel.isCanSender()) {
            // The flag is reset before sending; nothing in this class sets it back.
            cacheBean.isGetOverSeaSurrandingHotelData = false;
            // The search is always overseas, with the bean's filter and order; the builder is
            // asked for page 1 and the next lines move later pages on.
            HotelListSearchV2Request request = buildHotelSearchRequest(null, searchLat, searchLon, cacheBean.filterModel, cacheBean.sortType,
                    cacheBean.checkInDate, cacheBean.checkOutDate, cacheBean.isTodayBeforeDawn, 1, CountryPropertyEnum.OVERSEA, true,
                    ServiceSendLocation.LIST, null);
            request.radius = SURROUNDING_RADIUS;
            if (!isFirstPage) {
                // After surrounding page 2 has loaded, the next call asks for 3; the counter
                // belongs to the instance, not to this bean.
                request.pageIndex = surroundingPageIndex + 1;
            }
            // Hotels of the searched city are left out; without a city model the id is 0, and no
            // hotel is skipped by city.
            int cityId = cacheBean.cityModel == null ? 0 : cacheBean.cityModel.cityID;
            // Hotel id 0 is passed, so hotel skipping only matches a hotel whose id is 0.
            sendAroundService(resultModel, request, cacheBean.hotelListOverSeaSurrounding, 0, cityId, cacheBean);
        }
        return resultModel;
    }

    /** a position search whose hotels (but the one hotel and those of the one city) fill the list */
    private void sendAroundService(SenderResultModel resultModel, final HotelListSearchV2Request request,
            final ArrayList<WiseHotelInfoViewModel> list, final int skipHotelId, final int skipCityId, final HotelListCacheBean surrounding) {
        ServiceRequest apiRequest = ServiceRequest.create();
        apiRequest.setRequestEntity(request);
        senderService(resultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int index) {
                HotelListSearchV2Response response = (HotelListSearchV2Response) senderTask.getResponseEntityArr()[index].getResponse();
                // A reply for page 1 replaces the target list; later pages are appended.
                if (request.pageIndex <= 1) {
                    list.clear();
                }
                int skipped = 0;
                for (HotelModel hotel : response.hotelList) {
                    // A city id of 0 or less never matches, so only the hotel id is checked then.
                    if (hotel.hotelID == skipHotelId || (skipCityId > 0 && hotel.cityID == skipCityId)) {
                        skipped++;
                        continue;
                    }
                    list.add(WiseHotelInfoViewModel.fromHotelModel(hotel));
                }
                // Only surrounding searches pass a bean here. A server total of 120 with 5 skipped
                // on this page gives 115; only this page's skips are subtracted.
                if (surrounding != null) {
                    surroundingPageIndex = request.pageIndex;
                    surrounding.overSeaSurrandingHotelTotal = response.hotelTotalCount - skipped;
                }
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int index) {
                return false;
            }
        }, apiRequest);
    }

    /**
     * A search given by a page address: its parameters cityId (or latitude and longitude),
     * checkInDate, checkOutDate and keyword.
     */
    public SenderResultModel sendGetHotelListByUrl(final HotelListCacheBean cacheBean, HashMap<String, String> params) {
        CityModel city = null;
        HashMap<String, String> p = params == null ? new HashMap<String, String>() : params;
        // The city is built only for an id above 0 and carries nothing but that id.
        int cityId = StringUtil.toInt(p.get("cityId"));
        if (cityId > 0) {
            city = new CityModel();
            city.cityID = cityId;
        }
        // When the bean already has a filter, that same object is changed by the keyword below, so
        // the keyword stays in the bean's filter afterwards.
        HotelSeniorFilterModel filterModel = cacheBean == null || cacheBean.filterModel == null ? new HotelSeniorFilterModel() : cacheBean.filterModel;
        if (!StringUtil.isEmpty(p.get("keyword"))) {
            filterModel.selectKeywordModel.dataName = p.get("keyword");
            filterModel.isSetKeyword = true;
        }
        // A date missing from the parameters falls back to the bean's stored one; if both are
        // empty, sendGetHotelList refuses the call.
        String checkIn = StringUtil.isEmpty(p.get("checkInDate")) ? (cacheBean == null ? "" : cacheBean.checkInDate) : p.get("checkInDate");
        String checkOut = StringUtil.isEmpty(p.get("checkOutDate")) ? (cacheBean == null ? "" : cacheBean.checkOutDate) : p.get("checkOutDate");
        // The order, the before-dawn flag, the search type and the domestic country are fixed here
        // and not read from the parameters.
        return sendGetHotelList(cacheBean, city, p.get("latitude"), p.get("longitude"), filterModel, SortTypeOfHotel.CTRIP,
                checkIn, checkOut, false, 1, CTCountryType.Domestic);
    }

    /** a search said aloud: as a page address search, the words ("voice") also shown on the list */
    public SenderResultModel sendGetHotelListByUrlFromVoice(final HotelListCacheBean cacheBean, HashMap<String, String> params) {
        // Copying the map keeps the keyword added below out of the caller's map.
        HashMap<String, String> p = params == null ? new HashMap<String, String>() : new HashMap<String, String>(params);
        if (cacheBean != null) {
            // A missing voice entry is stored as an empty string.
            cacheBean.voiceString = p.get("voice") == null ? "" : p.get("voice");
        }
        // An explicit keyword wins over the spoken words.
        if (StringUtil.isEmpty(p.get("keyword")) && !StringUtil.isEmpty(p.get("voice"))) {
            p.put("keyword", p.get("voice"));
        }
        return sendGetHotelListByUrl(cacheBean, p);
    }

    /**
     * The wise (special-sale) hotels of a city or round a position: the hotels of the search whose
     * price type is 1.
     */
    public SenderResultModel sendGetWiseHotelList(final WiseHotelListCacheBean cacheBean, final CityModel cityModel, final String latitude,
            final String longitude, final String checkInDate, final String checkOutDate, SortTypeOfHotel sortType,
            HotelSeniorFilterModel filterModel) {
        // Unlike the list search, the dates are not checked here.
        SenderResultModel resultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                if (cacheBean == null) {
                    errInfo.append("cacheBean can't be null");
                    return false;
                }
                if ((cityModel == null || cityModel.cityID <= 0) && (StringUtil.isEmpty(latitude) || StringUtil.isEmpty(longitude))) {
                    errInfo.append("city or position is needed");
                    return false;
                }
                return true;
            }
        }, "sendGetWiseHotelList");
        if (resultModel.isCanSender()) {
            // As with the list search, a missing or zero-id city keeps the bean's previous city.
            if (cityModel != null && cityModel.cityID > 0) {
                cacheBean.cityModel = cityModel;
            }
            cacheBean.latitude = latitude == null ? "" : latitude;
            cacheBean.longitude = longitude == null ? "" : longitude;
            cacheBean.checkInDate = checkInDate;
            cacheBean.checkOutDate = checkOutDate;
            cacheBean.sortType = sortType == null ? SortTypeOfHotel.CTRIP : sortType;
            // A null filter keeps the bean's current one.
            if (filterModel != null) {
                cacheBean.filterModel = filterModel;
            }
            sendWiseService(resultModel, cacheBean, true);
        }
        return resultModel;
    }

    /**
     * Loads the next page of the stored wise search; it is refused for a null bean or when nothing
     * more remains.
     */
    public SenderResultModel sendGetWiseHotelListMore(final WiseHotelListCacheBean cacheBean) {
        SenderResultModel resultModel = checkValueAndGetSenderResul(cacheBean == null || !cacheBean.hasMoreHotel,
                "no more hotels", "sendGetWiseHotelListMore");
        if (resultModel.isCanSender()) {
            sendWiseService(resultModel, cacheBean, false);
        }
        return resultModel;
    }

    public SenderResultModel sendGetWiseHotelListRefresh(final WiseHotelListCacheBean cacheBean) {
        SenderResultModel resultModel = checkValueAndGetSenderResul(cacheBean == null,
                "cacheBean can't be null", "sendGetWiseHotelListRefresh");
        if (resultModel.isCanSender()) {
            sendWiseService(resultModel, cacheBean, true);
        }
        return resultModel;
    }

    private void sendWiseService(SenderResultModel resultModel, final WiseHotelListCacheBean cacheBean, boolean isFirstPage) {
        // With both coordinates stored, the city is left out and the search goes by position.
        boolean byPosition = !StringUtil.isEmpty(cacheBean.latitude) && !StringUtil.isEmpty(cacheBean.longitude);
        // The builder is told first page, which gives 1; the next line sets the page actually
        // wanted.
        final HotelListSearchV2Request request = buildHotelSearchRequest(byPosition ? null : cacheBean.cityModel, cacheBean.latitude,
                cacheBean.longitude, cacheBean.filterModel, cacheBean.sortType, cacheBean.checkInDate, cacheBean.checkOutDate, false, 1,
                CountryPropertyEnum.Domestic, true, ServiceSendLocation.LIST, null);
        request.pageIndex = isFirstPage ? 1 : cacheBean.pageIndex + 1;
        ServiceRequest apiRequest = ServiceRequest.create();
        apiRequest.setRequestEntity(request);
        senderService(resultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int index) {
                HotelListSearchV2Response response = (HotelListSearchV2Response) senderTask.getResponseEntityArr()[index].getResponse();
                if (request.pageIndex <= 1) {
                    cacheBean.hotelInfoList.clear();
                }
                // Only price type 1 is kept, so a page may add fewer hotels than it received, or
                // none.
                for (HotelModel hotel : response.hotelList) {
                    if (hotel.hotelPriceType == 1) {
                        cacheBean.hotelInfoList.add(WiseHotelInfoViewModel.fromHotelModel(hotel));
                    }
                }
                cacheBean.pageIndex = request.pageIndex;
                // The total is the count kept so far, not the server's total.
                cacheBean.hotelTotal = cacheBean.hotelInfoList.size();
                // This uses the server's unfiltered total: page 2 with a page size of 20 and a
                // total of 45 gives 40 < 45, so more remain.
                cacheBean.hasMoreHotel = request.pageIndex * request.pageSize < response.hotelTotalCount;
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int index) {
                return false;
            }
        }, apiRequest);
    }
}
