package ctrip.viewcache.hotel;

import ctrip.base.BaseCacheBean;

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
}
