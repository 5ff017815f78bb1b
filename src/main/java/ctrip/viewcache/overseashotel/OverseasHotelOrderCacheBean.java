package ctrip.viewcache.overseashotel;

import ctrip.viewcache.hotel.HotelOrderCacheBean;

/**
 * The cache of the overseas hotel order page, filled by the detail's booking check.
 */
public class OverseasHotelOrderCacheBean extends HotelOrderCacheBean {
    private static final long serialVersionUID = 1L;
}
