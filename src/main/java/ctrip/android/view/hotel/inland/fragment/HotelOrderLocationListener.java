/*
 * Stores the device position on the owning order fragment's orderCache as latitude and longitude
 * strings. When location succeeds, the returned position is used. When it fails, the position
 * cached by LocationHelper is used if there is one. Event and change callbacks only pass through
 * to the base listener.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.util.Log;

import ctrip.android.location.CTLocation;
import ctrip.android.location.GeoLocation;
import ctrip.android.location.LocationChangeInfo;
import ctrip.android.location.LocationEvent;
import ctrip.android.location.LocationHelper;
import ctrip.android.location.LocationListener;

class HotelOrderLocationListener extends LocationListener {
	final HotelOrderFragment fragment;
	
	HotelOrderLocationListener(HotelOrderFragment orderFragment) {
		super();
		fragment = orderFragment;
	}

	/**
	 * When location fails, the cached position is used instead; if there is no cached position,
	 * orderCache keeps its earlier values.
	 */
	@Override
	public void onLocationFail(CTLocation.CTLocationFailType locationFailType) {
		super.onLocationFail(locationFailType);
		GeoLocation geolocation = LocationHelper.getCachedLocation();
		if (geolocation != null) {
			fragment.orderCache.latitude = String.valueOf(geolocation.latitude);
			fragment.orderCache.longitude = String.valueOf(geolocation.longitude);
			Log.e("HotelOrderFragment", (new StringBuilder("Fail latitude:"))
					.append(fragment.orderCache.latitude).append("  longitude:")
					.append(fragment.orderCache.longitude).toString());
		}
	}

	@Override
	public void onLocationSuccess(GeoLocation geolocation) {
		super.onLocationSuccess(geolocation);
		// A null result leaves orderCache unchanged.
		if (geolocation != null) {
			fragment.orderCache.latitude = String.valueOf(geolocation.latitude);
			fragment.orderCache.longitude = String.valueOf(geolocation.longitude);
			Log.e("HotelOrderFragment", (new StringBuilder("latitude:"))
					.append(fragment.orderCache.latitude).append("  longitude:")
					.append(fragment.orderCache.longitude).toString());
		}
	}

	/**
	 * Pass-through to the base class with no extra handling.
	 */
	@Override
	public void onLocationEvent(LocationEvent locationevent) {
		super.onLocationEvent(locationevent);
	}

	@Override
	public void onLocationChanged(LocationChangeInfo locationchangeinfo) {
		super.onLocationChanged(locationchangeinfo);
	}
}
