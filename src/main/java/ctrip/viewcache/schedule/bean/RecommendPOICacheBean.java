/*
 * Plain holder for a result code, a message and a list of recommend-POI models, with no methods.
 */
package ctrip.viewcache.schedule.bean;

import ctrip.base.BaseCacheBean;
import ctrip.business.basic.model.RecommendPoiModel;

import java.util.ArrayList;

/**
 * 推荐地点 CacheBean
 */
public class RecommendPOICacheBean extends BaseCacheBean {
	public int result;
	public String message;
	public ArrayList<RecommendPoiModel> recommendPoiList;
}
