/*
 * Holds a result code, a result message and a list of travel order information models, with no
 * logic of its own.
 */
package ctrip.viewcache.schedule.bean;

import ctrip.base.BaseCacheBean;
import ctrip.business.basic.model.TravelOrderInformationModel;

import java.util.ArrayList;

public class ParseAddSmartTripCacheBean extends BaseCacheBean{
	public int result;
	public String resultMessage;
	public ArrayList<TravelOrderInformationModel> userActionList;
	public ParseAddSmartTripCacheBean() {
		super();
	}
	
}
