/*
 * Holds the list of campus bus tour entries, created empty so readers need no null check.
 */
package ctrip.viewcache.travel;

import ctrip.base.BaseCacheBean;
import ctrip.business.youth.model.BusTourInfoModel;

import java.util.ArrayList;

public class CampusBusTourCacheBean extends BaseCacheBean
{
	public ArrayList<BusTourInfoModel> campusBusTourList = new ArrayList<BusTourInfoModel>();
}
