/*
 * Data behind one map marker: an item's id, name, coordinates kept as strings, prices and flags,
 * plus the map type and the Marker it is drawn as. Coordinates are parsed from the strings on
 * demand, both for the LatLng and for the validity check. Two overlays count as equal when their
 * itemID matches.
 */
package ctrip.android.view.destination.support.map.bean;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;

import ctrip.android.view.destination.poi.PoiType;
import ctrip.android.view.destination.poi.list.map.helper.GSMapType;
import ctrip.android.view.destination.support.CityModelHelper;
import ctrip.foundation.util.StringUtil;

public class DestinationOverLay {
    public GSMapType mapType;
    public Marker marker;

    /********************** model ***********************/
    public int itemID = 0;
    public int globalPoiID = 0;
    public String itemName = "";
    public String latitude = "";
    public String longitude = "";
    public double price = 0.0;
    public double salePrice = 0.0;
    public String newPrice;

    public int type;
    public boolean isMainPoi = false;
    public boolean hasCollection = false;
    public float score;
    // 下面增加国外的相关属性
    public boolean isOverseas = false;// 是否国外
    public boolean isInChina = true;// 是否在中国地图
    private LatLng mPoiLatLng;

    /**
     * Coordinates are stored as given and only parsed later; negative prices are clamped to 0, so
     * a sale price of -1 becomes 0.
     */
    public DestinationOverLay(int productid, String locationnames, String latitudes, String Longitudes, double prices, double saleprices) {
        itemID = productid;
        itemName = locationnames;
        latitude = latitudes;
        longitude = Longitudes;
        price = prices;
        salePrice = saleprices;
        if (price < 0) price = 0;
        if (salePrice < 0) salePrice = 0;
    }

    public DestinationOverLay() {

    }

    @Override
    public boolean equals(Object o) {
        // Any argument that is not a DestinationOverLay makes the cast throw ClassCastException,
        // which is swallowed so the result is false; a null argument casts fine and fails the null
        // check instead. Overlays with itemID 5 are equal whatever their names or coordinates.
        try {
            DestinationOverLay o1 = (DestinationOverLay) o;
            return o1 != null && itemID == o1.itemID;
        } catch (Exception e) {

        }

        return false;
    }

    /**
     * 得到经纬度
     *
     * @return
     */
    public LatLng getLatLng() {
        // With no cached LatLng, the strings are parsed on every call, and null comes back when
        // CityModelHelper rejects the pair.
        if (mPoiLatLng == null) {
            double lat = StringUtil.toDouble(latitude);
            double lng = StringUtil.toDouble(longitude);
            return !CityModelHelper.isAvailableCoordinate(lat, lng) ? null : new LatLng(lat, lng);
        }
        return mPoiLatLng;
    }

    /**
     * 得到type
     *
     * @return
     */
    public PoiType getPoiType() {
        PoiType type = null;
        // A null mapType makes this switch throw NullPointerException; any map type other than the
        // four listed gives null.
        switch (mapType) {
            case FUNNY:
                type = PoiType.FUNNY;
                break;
            case RESTAURANT:
                type = PoiType.RESTAURANT;
                break;
            case SIGHT:
                type = PoiType.SIGHT;
                break;
            case SHOPPING:
                type = PoiType.SHOPPING;
                break;
        }
        return type;
    }

    /**
     * 是否可用的坐标系
     *
     * @return
     */
    public boolean isAvailableCoordinate() {
        double lat = StringUtil.toDouble(latitude);
        double lng = StringUtil.toDouble(longitude);
        // Both values at a placeholder (0 or -1) are rejected: lat "0" with lng "-1" fails, while
        // lat "0" with lng "121.5" passes. Longitude must be strictly below 180, so 180 is
        // rejected but -180 passes.
        return !((lat == 0 || lat == -1) && (lng == 0 || lng == -1)) && lat >= -90 && lat <= 90 && lng >= -180 && lng < 180;
    }

}
