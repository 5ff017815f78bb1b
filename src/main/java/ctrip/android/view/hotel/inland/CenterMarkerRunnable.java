package ctrip.android.view.hotel.inland;

import com.amap.api.maps2d.model.LatLng;

import ctrip.base.logical.util.map.CtripBaseMapActivity;

/**
 * Adds a list map's centre marker, labelled with an address found off the main thread.
 */
public class CenterMarkerRunnable implements Runnable {
    final CtripBaseMapActivity activity;
    final boolean showInfoWindow;
    final String address;
    final LatLng latLng;

    public CenterMarkerRunnable(CtripBaseMapActivity activity, boolean showInfoWindow, String address, LatLng latLng) {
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
