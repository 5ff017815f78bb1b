package ctrip.base.logical.util.map;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;

import ctrip.foundation.util.StringUtil;

/**
 * Small helpers of the map screens.
 */
public class MapHelper {

    /** the point of two coordinate strings (unparsable ones count as 0) */
    public static LatLng toLatLng(String latitude, String longitude) {
        return new LatLng(StringUtil.toDouble(latitude), StringUtil.toDouble(longitude));
    }

    /** redraws the map (after its markers were changed while it was hidden) */
    public static void refreshMap(AMap aMap) {
        if (aMap != null) {
            aMap.invalidate();
        }
    }
}
