package ctrip.viewcache.hotel;

import ctrip.base.BaseCacheBean;

/**
 * The cache bean of the my-hotel pages (favourites, browsed hotels, hotels waiting for a comment).
 */
public class MyHotelCacheBean extends BaseCacheBean {
    private static final long serialVersionUID = 1L;
}
