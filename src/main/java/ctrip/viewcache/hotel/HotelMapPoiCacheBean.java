package ctrip.viewcache.hotel;

import ctrip.base.BaseCacheBean;

/**
 * The cache of the hotel map with its points of interest.
 */
public class HotelMapPoiCacheBean extends BaseCacheBean {

    /** the page that opened the map */
    public enum HotelPageType {
        DetailMap, OrderDetailMap
    }

    public HotelPageType hotelPageType = HotelPageType.DetailMap;
}
