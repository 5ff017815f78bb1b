package ctrip.viewcache.hotel;

import ctrip.base.BaseCacheBean;
import ctrip.business.viewmodel.CityModelForCityList;
import ctrip.model.HotelSeniorFilterModel;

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
}
