package ctrip.viewcache.overseashotel;

import ctrip.base.BaseCacheBean;

/**
 * The cache of the overseas hotel order page, filled by the detail's booking check.
 */
public class OverseasHotelOrderCacheBean extends BaseCacheBean {
}
