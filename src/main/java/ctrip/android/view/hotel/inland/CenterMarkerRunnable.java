package ctrip.android.view.hotel.inland;

import com.amap.api.maps2d.model.LatLng;

/**
 * Adds the list map's centre marker, labelled with an address found off the main thread.
 */
class CenterMarkerRunnable implements Runnable {
    final HotelListMapActivity activity;
    final boolean showInfoWindow;
    final String address;
    final LatLng latLng;

    CenterMarkerRunnable(HotelListMapActivity activity, boolean showInfoWindow, String address, LatLng latLng) {
        this.activity = activity;
        this.showInfoWindow = showInfoWindow;
        this.address = address;
        this.latLng = latLng;
    }

    @Override
    public void run() {
        activity.addCenterMarker(showInfoWindow, address, latLng);
    }
}
