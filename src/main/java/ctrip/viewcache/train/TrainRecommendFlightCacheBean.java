/*
 * Holds one recommended flight's departure and arrival city ids and names, departure date,
 * discoundRate, journeyTime, remark and uRLSchema as public fields, plus a fixed name key.
 */
package ctrip.viewcache.train;

import ctrip.base.BaseCacheBean;

public class TrainRecommendFlightCacheBean extends BaseCacheBean
{
	public static final String CACHEBEAN_NAMEKEY = "TrainRecommendFlightCacheBean";
	public String arriveCityId;
	public String arriveCityName;
	public String departCityName;
	public String departCityId;
	public String departDate;
	public String discoundRate;
	public int journeyTime;
	public String remark;
	public String uRLSchema;
}
