/*
 * Stores device coordinates in the delay-order fragment's orderCache. On a successful fix it
 * writes the coordinate's latitude and longitude as strings. On failure it falls back to
 * LocationHelper's cached location, if there is one. Both paths log the values written, and the
 * change and event callbacks only defer to the base class.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.util.Log;

import ctrip.android.location.CTLocation;
import ctrip.android.location.GeoLocation;
import ctrip.android.location.LocationChangeInfo;
import ctrip.android.location.LocationEvent;
import ctrip.android.location.LocationHelper;
import ctrip.android.location.LocationListener;

class HotelDelayOrderLocationListener extends LocationListener {
    final HotelDelayOrderFragment fragment;

    HotelDelayOrderLocationListener(final HotelDelayOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(LocationChangeInfo location) {
        super.onLocationChanged(location);
    }

    @Override
    public void onLocationEvent(LocationEvent event) {
        super.onLocationEvent(event);
    }

    @Override
    public void onLocationFail(CTLocation.CTLocationFailType failType) {
        super.onLocationFail(failType);
        // When no cached location exists, orderCache keeps whatever coordinates it already held.
        GeoLocation location = LocationHelper.getCachedLocation();
        if(location != null ){
            // The cache fields hold text, so readers get the String.valueOf form of each
            // coordinate.
            fragment.orderCache.latitude = String.valueOf(location.latitude);
            fragment.orderCache.longitude = String.valueOf(location.longitude);
            Log.e("HotelDelayOrderFragment","Fail latitude:" + fragment.orderCache.latitude  + "  longitude:" + fragment.orderCache.longitude  );
        }
    }

    @Override
    public void onLocationSuccess(GeoLocation coordinate) {
        super.onLocationSuccess(coordinate);
        // A null coordinate is ignored, leaving the earlier values in place.
        if(coordinate != null){
            
            fragment.orderCache.latitude = String.valueOf(coordinate.latitude);
            fragment.orderCache.longitude = String.valueOf(coordinate.longitude);
            Log.e("HotelDelayOrderFragment","latitude:" + fragment.orderCache.latitude  + "  longitude:" + fragment.orderCache.longitude  );
        }
    }

}
