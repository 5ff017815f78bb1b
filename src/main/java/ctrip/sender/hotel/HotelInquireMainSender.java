/*
 * Drives the hotel inquiry main page through one shared singleton. Several methods gate work on a
 * check object passed to checkValueAndGetSenderResul and return the result model. Three of them
 * send a request whose callback updates shared state later: the pending review count, the hotel
 * list search and the time zone lookup. sendGetHotelInquireByUrl sends nothing. It validates URL
 * parameters and copies the city, brand filter and dates into the caller's
 * HotelInquireMainCacheBean. List search builds its request and sends it through HotelListSender,
 * so its result depends on that class. The time zone lookup sends without checking isCanSender.
 * Its answer goes to HotelCacheableDB keyed by city ID.
 */
package ctrip.sender.hotel;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.IBusinessRequestCallBack;
import ctrip.business.database.HotelDBUtils;
import ctrip.business.hotel.GetMyWaitCommentHotelOrderCountRequest;
import ctrip.business.hotel.HotelListSearchV2Request;
import ctrip.business.hotel.TimeZoneSearchRequest;
import ctrip.business.hotel.TimeZoneSearchResponse;
import ctrip.business.hotel.GetMyWaitCommentHotelOrderCountResponse;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.foundation.util.StringUtil;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModelForCityList;
import ctrip.enumclass.CountryPropertyEnum;
import ctrip.model.HotelSeniorFilterModel;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean;
import ctrip.viewcache.hotel.HotelListCacheBean;
import ctrip.viewcache.hotel.hotelCache.HotelCacheableDB;
import ctrip.android.view.hotel.common.util.HotelCommonUtil;

import java.util.HashMap;

/**
 * Sender for the hotel inquiry main page. It covers URL-driven page setup, the pending review
 * count, and list search delegated to HotelListSender.
 */
public class HotelInquireMainSender extends Sender {
    private static HotelInquireMainSender instance;

    private HotelInquireMainSender() {
    }

    public static HotelInquireMainSender getInstance() {
        // Lazy, unsynchronized creation; every later call returns the same instance.
        if(HotelInquireMainSender.instance == null) {
            HotelInquireMainSender.instance = new HotelInquireMainSender();
        }

        return HotelInquireMainSender.instance;
    }

    public void getSearchPageTag(CityModel cityModel, IBusinessRequestCallBack listener) {
        // Pure delegation: HotelCacheableDB resolves the tag for the city and reports to listener.
        HotelCacheableDB.instance().getHotelInquirePageTag(cityModel, listener);
    }

    /**
     * Sends nothing: on a passing check it fills cacheBean with a city model, an optional brand
     * filter and both dates taken from params. On a failing check cacheBean is left untouched.
     */
    public SenderResultModel sendGetHotelInquireByUrl(HotelInquireMainCacheBean cacheBean, HashMap<String, String> params) {
        String checkInDate = params.get("checkInDate");
        String checkOutDate = params.get("checkOutDate");
        int cityId = StringUtil.toInt(params.get("cityId"));
        int districtId = StringUtil.toInt(params.get("districtId"));
        // Only checkInDate, checkOutDate and cityId are validated here; districtId and the brand
        // values are screened further down.
        SenderResultModel resultModel = this.checkValueAndGetSenderResul(new InquireByUrlCheck(this, checkInDate, checkOutDate, cityId), "sendGetHotelInquireByUrl");
        resultModel.setUnSync(false);
        if(resultModel.isCanSender()) {
            CityModel cityModel = null;
            if(cacheBean.cityModelForCityList == null) {
                cacheBean.cityModelForCityList = new CityModelForCityList();
            }

            // A positive districtId selects the district lookup, otherwise the city is looked up
            // by ID alone.
            if(cityId > 0) {
                if(districtId > 0) {
                    cityModel = HotelDBUtils.getCityModelByDistrict(cityId, districtId);
                }
                else {
                    cityModel = HotelDBUtils.getCityModelById(cityId);
                }

                // A null lookup or a returned cityID of 0 or less both fall through to a model
                // built from the URL values with an empty name.
                if(cityModel != null && cityModel.cityID > 0) {
                    cacheBean.cityModelForCityList.cityModel = cityModel;
                }
                else {
                    // 本地查不到城市时按传入的Id构造
                    cityModel = new CityModel();
                    cityModel.cityID = cityId;
                    cityModel.districtID = districtId;
                    cityModel.cityName = "";
                    cacheBean.cityModelForCityList.cityModel = cityModel;
                }
            }
            else {
                cityModel = new CityModel();
                cityModel.cityID = 0;
                cityModel.districtID = districtId;
                cityModel.cityName = "";
                cacheBean.cityModelForCityList.cityModel = cityModel;
            }

            int brandId = StringUtil.toInt(params.get("brandId"));
            String brandName = params.get("brandName");
            int brandTypeValue = StringUtil.toInt(params.get("brandType"));
            // Negative brand types become 0. The brand filter is applied only with a positive
            // brandId, a non-empty brandName and a type of 0 or 1, so type 2 leaves filterModel
            // untouched.
            int brandType = brandTypeValue >= 0 ? brandTypeValue : 0;
            if(brandId > 0 && !StringUtil.isEmpty(brandName) && (brandType == 0 || brandType == 1)) {
                // filterModel is created on demand only when a brand is going to be set, so an
                // existing filter is kept and only updated.
                if(cacheBean.filterModel == null) {
                    cacheBean.filterModel = new HotelSeniorFilterModel();
                }

                HotelCommonUtil.setBrandByUrlData(cacheBean.filterModel, cityId, districtId, brandId, brandType, brandName);
            }

            cacheBean.checkInDate = checkInDate;
            cacheBean.checkOutDate = checkOutDate;
        }

        return resultModel;
    }

    public SenderResultModel sendGetHotelWaitCommList(HotelInquireMainCacheBean cacheBean) {
        // The check only requires a non-null cacheBean; the request carries no fields of its own.
        SenderResultModel resultModel = this.checkValueAndGetSenderResul(new WaitCommentCountCheck(this, cacheBean), "sendGetHotelWaitCommList");
        if(resultModel.isCanSender()) {
            GetMyWaitCommentHotelOrderCountRequest request = new GetMyWaitCommentHotelOrderCountRequest();
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            this.senderService(resultModel, new WaitCommentCountCallBack(this, cacheBean), apiRequest);
        }

        return resultModel;
    }

    public SenderResultModel sendSearchHotelList(HotelListCacheBean cacheBean, CityModel cityModel, HotelSeniorFilterModel filterModel, String checkInDate, String checkOutDate, boolean searchFlag) {
        // Convenience overload: coordinates are empty and the sort is CTRIP. A Global city maps to
        // OVERSEA, any other city to Domestic, and a null city passes a null country property.
        return this.sendSearchHotelList(cacheBean, cityModel, "", "", filterModel, checkInDate, checkOutDate, searchFlag, cityModel != null ? (cityModel.countryEnum == CityModel.CountryEnum.Global ? CountryPropertyEnum.OVERSEA : CountryPropertyEnum.Domestic) : null, HotelInquireMainCacheBean.SortTypeOfHotel.CTRIP);
    }

    /**
     * Needs a city or a coordinate plus both dates. The request is built and sent through
     * HotelListSender.
     */
    public SenderResultModel sendSearchHotelList(HotelListCacheBean cacheBean, CityModel cityModel, String latitude, String longitude, HotelSeniorFilterModel filterModel, String checkInDate, String checkOutDate, boolean searchFlag, CountryPropertyEnum countryProperty, HotelInquireMainCacheBean.SortTypeOfHotel sortType) {
        // The check passes with any one of cityModel, latitude or longitude present, and needs
        // both dates to be non-empty.
        SenderResultModel resultModel = this.checkValueAndGetSenderResul(new SearchHotelListCheck(this, cityModel, latitude, longitude, checkInDate, checkOutDate), "sendSearchHotelList");
        if(resultModel.isCanSender()) {
            // The request is built by HotelListSender's static builder and sent through its
            // singleton, which receives this resultModel and cacheBean.
            HotelListSearchV2Request request = HotelListSender.buildHotelSearchRequest(cityModel, latitude, longitude, filterModel, sortType, checkInDate, checkOutDate, searchFlag, 1, countryProperty, true, HotelInquireMainCacheBean.ServiceSendLocation.INQUIREMAIN, cacheBean);
            HotelListSender.getInstance().sendHotelListService(cacheBean, request, resultModel, HotelInquireMainCacheBean.ServiceSendLocation.INQUIREMAIN, filterModel);
        }

        return resultModel;
    }

    /**
     * Asks the time zone gap of an overseas city (or of the position); the answer is kept by
     * HotelCacheableDB for the city's dates.
     */
    public SenderResultModel sendGetTimeZoneGap(final CityModel cityModel, String latitude, String longitude) {
        // The check object is null and isCanSender is not consulted, so the request below is
        // always built and sent.
        SenderResultModel resultModel = this.checkValueAndGetSenderResul(null, "sendGetTimeZoneGap");
        TimeZoneSearchRequest request = new TimeZoneSearchRequest();
        // A null city is sent as ID 0 and null coordinates as empty strings, and the callback
        // stores its answer under the same ID.
        request.cityID = cityModel == null ? 0 : cityModel.cityID;
        request.latitude = latitude == null ? "" : latitude;
        request.longitude = longitude == null ? "" : longitude;
        ServiceRequest apiRequest = ServiceRequest.create();
        apiRequest.setRequestEntity(request);
        this.senderService(resultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                TimeZoneSearchResponse response = (TimeZoneSearchResponse) task.getResponseEntityArr()[index].getResponse();
                // The time zone is stored under cityID 0 when the lookup had no city, and the sent
                // flag is set only after a successful reply.
                HotelCacheableDB.instance().setTimeZoneWithCityID(cityModel == null ? 0 : cityModel.cityID, response.timeZone);
                HotelCacheableDB.instance().setTimeZoneServiceSended(true);
                return true;
            }

            @Override
            public boolean senderFail(SenderTask task, int index) {
                return false;
            }
        }, apiRequest);
        return resultModel;
    }

    static class SearchHotelListCheck implements Sender.CheckValueInterface {
        final HotelInquireMainSender sender;
        final CityModel cityModel;
        final String latitude;
        final String longitude;
        final String checkInDate;
        final String checkOutDate;

        SearchHotelListCheck(HotelInquireMainSender sender, CityModel cityModel, String latitude, String longitude, String checkInDate, String checkOutDate) {
            this.sender = sender;
            this.cityModel = cityModel;
            this.latitude = latitude;
            this.longitude = longitude;
            this.checkInDate = checkInDate;
            this.checkOutDate = checkOutDate;
        }

        @Override
        public boolean checkValue(String senderName, StringBuilder error) {
            boolean checkResult = false;
            // Only when the city and both coordinates are all missing is this error written; a
            // lone latitude is enough to pass.
            if(this.cityModel == null && StringUtil.isEmpty(this.latitude) && StringUtil.isEmpty(this.longitude)) {
                error.append("cityModel and latitude and longitude cannot all be empty");
            }
            else if(!StringUtil.isEmpty(this.checkInDate)) {
                if(!StringUtil.isEmpty(this.checkOutDate)) {
                    checkResult = true;
                }
                else {
                    error.append("checkInDate and checkOutDate cannot be empty");
                }
            }
            else {
                error.append("checkInDate and checkOutDate cannot be empty");
            }

            return checkResult;
        }
    }

    static class InquireByUrlCheck implements Sender.CheckValueInterface {
        final HotelInquireMainSender sender;
        final String checkInDate;
        final String checkOutDate;
        final int cityId;

        InquireByUrlCheck(HotelInquireMainSender sender, String checkInDate, String checkOutDate, int cityId) {
            this.sender = sender;
            this.checkInDate = checkInDate;
            this.checkOutDate = checkOutDate;
            this.cityId = cityId;
        }

        @Override
        public boolean checkValue(String senderName, StringBuilder error) {
            boolean checkResult = false;
            // 日期须为8位
            if(this.checkInDate != null && this.checkInDate.length() == 8) {
                if(this.checkOutDate != null && this.checkOutDate.length() == 8) {
                    if(this.cityId <= 0) {
                        error.append("cityID can\'t be <= 0");
                    }
                    else {
                        checkResult = true;
                    }
                }
                else {
                    error.append("checkOutDate can\'t be null");
                }
            }
            else {
                error.append("checkInDate can\'t be null");
            }

            return checkResult;
        }
    }

    static class WaitCommentCountCheck implements Sender.CheckValueInterface {
        final HotelInquireMainSender sender;
        final HotelInquireMainCacheBean cacheBean;

        WaitCommentCountCheck(HotelInquireMainSender sender, HotelInquireMainCacheBean cacheBean) {
            this.sender = sender;
            this.cacheBean = cacheBean;
        }

        @Override
        public boolean checkValue(String senderName, StringBuilder error) {
            boolean checkResult;
            if(this.cacheBean == null) {
                error.append("cacheBean cannot be null or empty!");
                checkResult = false;
            }
            else {
                checkResult = true;
            }

            return checkResult;
        }
    }

    /**
     * Writes the pending review count into the cacheBean that was checked as non-null before
     * sending.
     */
    static class WaitCommentCountCallBack extends SenderCallBack {
        final HotelInquireMainSender sender;
        final HotelInquireMainCacheBean cacheBean;

        WaitCommentCountCallBack(HotelInquireMainSender sender, HotelInquireMainCacheBean cacheBean) {
            super();
            this.sender = sender;
            this.cacheBean = cacheBean;
        }

        @Override
        public boolean senderFail(SenderTask task, int index) {
            // A failed request resets the count to 0 rather than keeping the previous value.
            this.cacheBean.waitCommentCount = 0;
            return false;
        }

        @Override
        public boolean senderSuccess(SenderTask task, int index) {
            GetMyWaitCommentHotelOrderCountResponse response = (GetMyWaitCommentHotelOrderCountResponse)task.getResponseEntityArr()[index].getResponse();
            this.cacheBean.waitCommentCount = response.totalCount;
            return true;
        }
    }
}
