package ctrip.sender.flight.inland.bean;

import ctrip.base.BaseCacheBean;
import ctrip.sender.flight.common.model.NearAirportModel;

import java.util.ArrayList;

/**
 * The airports near the user, nearest first, as rows of the flight city list.
 */
public class NearAirportCacheBean extends BaseCacheBean {
    public ArrayList<NearAirportModel> airportInfoList = new ArrayList<NearAirportModel>();
}
