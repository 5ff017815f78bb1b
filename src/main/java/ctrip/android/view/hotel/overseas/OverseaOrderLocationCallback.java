package ctrip.android.view.hotel.overseas;

import ctrip.android.location.CTLocation;
import ctrip.android.location.GeoLocation;
import ctrip.android.location.LocationHelper;
import ctrip.android.location.LocationListener;

/**
 * Writes where the user is into the overseas order page's orderCache (as strings): the place found,
 * or the last one known when locating fails.
 */
class OverseaOrderLocationCallback extends LocationListener {
    private final OverseaOrderFragment fragment;

    OverseaOrderLocationCallback(OverseaOrderFragment orderFragment) {
        fragment = orderFragment;
    }

    @Override
    public void onLocationSuccess(GeoLocation geolocation) {
        super.onLocationSuccess(geolocation);
        keep(geolocation);
    }

    @Override
    public void onLocationFail(CTLocation.CTLocationFailType failType) {
        super.onLocationFail(failType);
        keep(LocationHelper.getCachedLocation());
    }

    private void keep(GeoLocation geolocation) {
        if (geolocation != null && fragment.orderCache != null) {
            fragment.orderCache.latitude = String.valueOf(geolocation.latitude);
            fragment.orderCache.longitude = String.valueOf(geolocation.longitude);
        }
    }
}
