/*
 * Cache bean with no fields of its own; all behaviour comes from BaseCacheBean.
 */
package ctrip.viewcache.set;

import ctrip.base.BaseCacheBean;

public class SystemSetCacheBean extends BaseCacheBean {
	public SystemSetCacheBean() {
		super();
	}
}
