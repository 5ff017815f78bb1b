package ctrip.viewcache.hotel;

import ctrip.base.BaseCacheBean;

/**
 * The cache of the inland hotel order page, filled by the detail's booking check.
 */
public class HotelOrderCacheBean extends BaseCacheBean {
}
