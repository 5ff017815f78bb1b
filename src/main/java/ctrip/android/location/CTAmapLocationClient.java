/*
 * Keeps one process-wide AMapLocationClient set up for a single high-accuracy fix. startLocating
 * starts that fix. onLocationChanged stops the client and, on success, stores the fix through
 * LocationHelper.setCachedCoordinate. That call also clears the cached address and city and
 * recomputes the country type. A failed fix is only logged and leaves the existing cache
 * untouched.
 */
package ctrip.android.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * The AMap client the Baidu client starts beside itself on each request: one fix, which is
 * cached (with the provider "amap") for the requests that accept a cached position.
 */
public class CTAmapLocationClient implements AMapLocationListener {
    private static CTAmapLocationClient instance;
    private final AMapLocationClient client;

    private CTAmapLocationClient(Context context) {
        // The application context keeps the singleton from holding an Activity.
        client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One fix per startLocation call; a later call is needed for a new one.
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(this);
    }

    /**
     * Synchronized so concurrent first calls build only one client; contexts passed after the
     * first are ignored.
     */
    public static synchronized CTAmapLocationClient getInstance(Context context) {
        if (instance == null) {
            instance = new CTAmapLocationClient(context);
        }
        return instance;
    }

    public void startLocating() {
        client.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Stopped on every callback, including failures, so the client stays idle until
        // startLocating is called again.
        client.stopLocation();
        // An error code of 0 is AMap's success; anything else is logged and nothing is cached.
        if (location == null || location.getErrorCode() != 0) {
            LocationLog.logDebug("CTAmapLocationClient no fix: " + (location == null ? "" : location.getErrorCode()));
            return;
        }
        // GeoLocation takes longitude before latitude.
        GeoLocation coordinate = new GeoLocation(location.getLongitude(), location.getLatitude(), location.getAccuracy());
        coordinate.provider = "amap";
        LocationHelper.setCachedCoordinate(coordinate);
    }
}
