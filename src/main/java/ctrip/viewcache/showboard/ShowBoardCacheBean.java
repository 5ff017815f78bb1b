/*
 * Empty cache bean type that adds nothing to BaseCacheBean.
 */
package ctrip.viewcache.showboard;

import ctrip.base.BaseCacheBean;

public class ShowBoardCacheBean extends BaseCacheBean {
}
