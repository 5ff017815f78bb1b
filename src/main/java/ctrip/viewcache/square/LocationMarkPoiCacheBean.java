/*
 * Cache bean holding a list of suggestion results, created empty in the constructor so it is not
 * null at first.
 */
package ctrip.viewcache.square;

import ctrip.base.BaseCacheBean;
import ctrip.business.youth.model.SuggestResultModel;

import java.util.ArrayList;
import java.util.List;

public class LocationMarkPoiCacheBean extends BaseCacheBean {
	/**AutoCompleteList**/
	public List<SuggestResultModel> suggestPOISeachList;

	public LocationMarkPoiCacheBean() {
		suggestPOISeachList = new ArrayList<SuggestResultModel>();
	}
}
