/*
 * Holds thinkResultList, a list of FlightCityThinkModel that starts empty rather than null, so
 * readers can iterate it without a null check.
 */
package ctrip.sender.flight.inland.bean;

import ctrip.base.BaseCacheBean;
import ctrip.sender.flight.common.model.FlightCityThinkModel;

import java.util.ArrayList;
import java.util.List;

public class FlightCityThinkCacheBean extends BaseCacheBean {

    public List<FlightCityThinkModel> thinkResultList = new ArrayList<FlightCityThinkModel>();

}
