package ctrip.viewcache.overseashotel;

import ctrip.viewcache.hotel.BaseHotelOrderCacheBean;

/**
 * The cache of the overseas hotel order page, filled by the detail's booking check.
 */
public class OverseasHotelOrderCacheBean extends BaseHotelOrderCacheBean {
    private static final long serialVersionUID = 1L;
}
