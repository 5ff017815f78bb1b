package ctrip.viewcache.myctrip.orderInfo;

import ctrip.base.BaseCacheBean;

/**
 * The page data of the account home's new message count.
 */
public class NewMessageCountCacheBean extends BaseCacheBean {
    public int newMessageCount;
}
