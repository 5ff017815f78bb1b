package ctrip.base;

import ctrip.business.cache.CacheBean;

/**
 * A page's cache bean. {@link #saveViewData} hands this page's data on to the next page's bean
 * (the key names the page path); subclasses copy their fields and call super.
 */
public class BaseCacheBean extends CacheBean {
    private static final long serialVersionUID = 1L;

    public void saveViewData(String cacheBeanKey, BaseCacheBean toCacheBean) {
    }
}
