/*
 * Plain holder for a result code, a result messages string and a list of hotel suggestion models,
 * with no logic.
 */
package ctrip.viewcache.schedule.bean;

import ctrip.base.BaseCacheBean;
import ctrip.business.basic.model.SugHotelModel;

import java.util.List;

/**
 * 推荐酒店 CacheBean
 *
 */
public class SuggestHotelSearchCacheBean extends BaseCacheBean{
	public int result;
	public String resultMessages;
	public List<SugHotelModel> suggestHotelList;

}
