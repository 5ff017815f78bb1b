package ctrip.viewcache.myctrip.orderInfo;

import ctrip.base.BaseCacheBean;

/**
 * The page data of the account home's counts beside orders.
 */
public class MyCtripNonOrderStatisticsCacheBean extends BaseCacheBean {
    public int newMessageCount;
    public int promocodeCount;
}
