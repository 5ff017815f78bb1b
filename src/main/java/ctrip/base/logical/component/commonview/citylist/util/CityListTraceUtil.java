/*
 * Sends the city lists' action logs. Each method puts the business type and the depart flag into a
 * new map, plus the tab side for index touches. It then passes the map with a fixed event name to
 * CtripActionLogUtil.logTrace.
 */
package ctrip.base.logical.component.commonview.citylist.util;

import ctrip.base.logical.util.CtripActionLogUtil;

import java.util.HashMap;

/**
 * Action logs of the city lists: a search box tap and a city pick, with the list's business type
 * and side.
 */
public class CityListTraceUtil {

    /**
     * Used by the search and city events; traceIndexTouch builds its own map, which also holds
     * isLeftTab.
     */
    private static void trace(String name, int businessType, boolean isDepart) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("businessType", businessType);
        data.put("isDepart", isDepart);
        CtripActionLogUtil.logTrace(name, data);
    }

    public static void traceSearchClick(int businessType, boolean isDepart) {
        trace("o_citylist_search_click", businessType, isDepart);
    }

    public static void traceCityClick(int businessType, boolean isDepart) {
        trace("o_citylist_city_click", businessType, isDepart);
    }

    public static void traceIndexTouch(int businessType, boolean isDepart, boolean isLeftTab) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("businessType", businessType);
        data.put("isDepart", isDepart);
        data.put("isLeftTab", isLeftTab);
        CtripActionLogUtil.logTrace("o_citylist_index_touch", data);
    }
}
