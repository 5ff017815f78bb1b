package ctrip.viewcache.hotel;

import ctrip.base.BaseCacheBean;
import ctrip.business.database.HotelDBUtils;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModelForCityList;
import ctrip.foundation.util.StringUtil;
import ctrip.model.HotelSeniorFilterModel;
import ctrip.viewcache.UserRecordUtil;

import java.util.HashMap;

/**
 * The hotel search form's cache bean.
 */
public class HotelInquireMainCacheBean extends BaseCacheBean {
    private static final long serialVersionUID = 1L;

    /** where a hotel list search starts from */
    public enum HotelListEnterType {
        CITY_CENTER, CURRENT, LOCATION, LANDMARK, DESTINATION_CITY
    }

    /** the order of a hotel list */
    public enum SortTypeOfHotel {
        CTRIP, PRICE_UP, PRICE_DOWN, SCORE_UP, SCORE_DOWN, DISCOUNT_UP, Distance_UP, Distance_DOWN
    }

    /** the hotel business a search is for */
    public enum HotelBusinessTypeEnum {
        HOTEL_INLAND, HOTEL_OVERSEA, HOTEL_WISE
    }

    /** the page a list search is sent from */
    public enum ServiceSendLocation {
        INQUIREMAIN, LIST
    }

    public CityModelForCityList cityModelForCityList = new CityModelForCityList();
    public HotelSeniorFilterModel filterModel = new HotelSeniorFilterModel();
    public String checkInDate = "";
    public String checkOutDate = "";
    public boolean isTodayBeforeDawn = false;
    public String latitude = "";
    public String longitude = "";
    public int quantity = 1;
    public SortTypeOfHotel sortType = SortTypeOfHotel.CTRIP;
    public HotelBusinessTypeEnum hotelBusinessTypeEnum = HotelBusinessTypeEnum.HOTEL_INLAND;
    /** hotel orders waiting for a comment */
    public int waitCommentCount = 0;
    public HotelListEnterType enterType = HotelListEnterType.CITY_CENTER;
    public HotelBusinessTypeEnum businessType = HotelBusinessTypeEnum.HOTEL_INLAND;

    /** Drops the keyword and the place chosen for the last city. */
    public void cleanInlandKeyWord() {
        filterModel.cleanKeyWord();
        filterModel.clean(HotelSeniorFilterModel.CONDITION_LOCATION);
    }

    /** Keeps the form's city, stay and room count for the next visit. */
    public void saveAllRecordData(int nightCount) {
        UserRecordUtil records = UserRecordUtil.getInstance();
        String name = getClass().getName();
        CityModel city = cityModelForCityList == null ? null : cityModelForCityList.cityModel;
        records.nonMemeberSaveRecord(name, "cityID", String.valueOf(city == null ? 0 : city.cityID));
        records.nonMemeberSaveRecord(name, "checkInDate", checkInDate);
        records.nonMemeberSaveRecord(name, "nightCount", String.valueOf(nightCount));
        records.nonMemeberSaveRecord(name, "hotel_room_count_overseas", String.valueOf(quantity));
    }

    /** What saveAllRecordData kept, under the keys the form reads; empty before the first save. */
    public HashMap<String, Object> getAllRecordData() {
        HashMap<String, Object> data = new HashMap<String, Object>();
        UserRecordUtil records = UserRecordUtil.getInstance();
        String name = getClass().getName();
        int cityID = StringUtil.toInt(records.getNonMemeberSaveRecord(name, "cityID"));
        if (cityID > 0) {
            CityModelForCityList cityList = new CityModelForCityList();
            cityList.cityModel = HotelDBUtils.getCityModelById(cityID);
            data.put("city_model", cityList);
        }
        String checkIn = records.getNonMemeberSaveRecord(name, "checkInDate");
        if (!StringUtil.isEmpty(checkIn)) {
            data.put("checkInDate", checkIn);
        }
        String nights = records.getNonMemeberSaveRecord(name, "nightCount");
        if (!StringUtil.isEmpty(nights)) {
            data.put("nightCount", StringUtil.toInt(nights));
        }
        String rooms = records.getNonMemeberSaveRecord(name, "hotel_room_count_overseas");
        if (!StringUtil.isEmpty(rooms)) {
            data.put("hotel_room_count_overseas", StringUtil.toInt(rooms));
        }
        return data;
    }
}
