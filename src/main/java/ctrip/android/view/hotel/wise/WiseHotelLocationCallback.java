package ctrip.android.view.hotel.wise;

import ctrip.android.location.CTLocation;
import ctrip.android.location.GeoLocation;
import ctrip.android.location.LocationListener;

/**
 * Hands the wise hotel list the device's position when locating ends (null when it failed).
 */
class WiseHotelLocationCallback extends LocationListener {
    final WiseHotelListFragment fragment;

    WiseHotelLocationCallback(WiseHotelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationSuccess(GeoLocation location) {
        fragment.onLocationReceived(location);
    }

    @Override
    public void onLocationFail(CTLocation.CTLocationFailType failType) {
        fragment.onLocationReceived(null);
    }
}
