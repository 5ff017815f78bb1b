/*
 * Turns a coordinate into an android Address by a reverse-geocode query to AMap within a 200
 * radius, filling province, city, district and formatted address. A Looper is prepared on the
 * calling thread before the GeocodeSearch is built and quit again on every exit path. Null is
 * returned for non-positive input, for an empty answer or for any exception.
 */
package ctrip.android.view.destination.support.map.impl;

import android.location.Address;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;

import ctrip.business.controller.BusinessController;
import ctrip.business.util.LogUtil;

import java.util.Locale;

public class AmapUtil {


    public static Address getLocation(double latitude, double longitude) {
        Address address = null;
        // Only strictly positive pairs are queried: latitude 0 or any negative longitude returns
        // null at once, after quitting a looper the thread may already have.
        if (!(latitude > 0 && longitude > 0)) {
            if (Looper.myLooper() != null) {
                Looper.myLooper().quit();
            }
            return null;
        }
        try {
            // Looper.prepare throws when this thread already has a Looper; that lands in the catch
            // below and the method returns null.
            Looper.prepare();
            GeocodeSearch search = new GeocodeSearch(BusinessController.getApplication());
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitude, longitude), 200, "autonavi");

            RegeocodeAddress regeoAddress = search.getFromLocation(query);

            if (regeoAddress != null) {
                // The Locale is built from the single string "zh_CN" as its language, not split
                // into language and country.
                address = new Address(new Locale("zh_CN"));
                address.setAdminArea(regeoAddress.getProvince());
                address.setLocality(regeoAddress.getCity());
                address.setSubLocality(regeoAddress.getDistrict());
                address.setFeatureName(regeoAddress.getFormatAddress());

                address.setLatitude(latitude);
                address.setLongitude(longitude);
            }
        } catch (Exception e) {
            LogUtil.d("Exception", e);
            address = null;
        } finally {
            // Runs after success and failure alike, so the looper prepared above is always quit
            // before returning.
            if (Looper.myLooper() != null) {
                Looper.myLooper().quit();
            }
        }
        return address;
    }
}
