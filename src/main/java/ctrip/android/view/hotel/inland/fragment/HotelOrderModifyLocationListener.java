/*
 * Writes the device position into the order-modify fragment's cacheBean as latitude and longitude
 * strings. A successful fix supplies the returned position, and a failure falls back to
 * LocationHelper's cached position when one exists. Event and change callbacks only pass through
 * to the base listener, so location reaches this flow only through cacheBean.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.util.Log;

import ctrip.android.location.CTLocation;
import ctrip.android.location.GeoLocation;
import ctrip.android.location.LocationChangeInfo;
import ctrip.android.location.LocationEvent;
import ctrip.android.location.LocationHelper;
import ctrip.android.location.LocationListener;

class HotelOrderModifyLocationListener extends LocationListener {
	final HotelOrderModifyFragment fragment;

	HotelOrderModifyLocationListener(HotelOrderModifyFragment modifyFragment) {
		super();
		fragment = modifyFragment;
	}

	/**
	 * When location fails, the cached position is used if present; if none is cached, cacheBean
	 * keeps whatever it held before.
	 */
	@Override
	public void onLocationFail(CTLocation.CTLocationFailType locationFailType) {
		super.onLocationFail(locationFailType);
		GeoLocation geolocation = LocationHelper.getCachedLocation();
		if (geolocation != null) {
			fragment.cacheBean.latitude = String.valueOf(geolocation.latitude);
			fragment.cacheBean.longitude = String.valueOf(geolocation.longitude);
			Log.e("HotelOrderModifyFragment", (new StringBuilder("Fail latitude:"))
					.append(fragment.cacheBean.latitude).append("  longitude:")
					.append(fragment.cacheBean.longitude).toString());
		}

	}

	@Override
	public void onLocationSuccess(GeoLocation geolocation) {
		super.onLocationSuccess(geolocation);
		// A null result leaves cacheBean unchanged.
		if (geolocation != null) {
			fragment.cacheBean.latitude = String.valueOf(geolocation.latitude);
			fragment.cacheBean.longitude = String.valueOf(geolocation.longitude);
			Log.e("HotelOrderModifyFragment", (new StringBuilder("latitude:"))
					.append(fragment.cacheBean.latitude).append("  longitude:")
					.append(fragment.cacheBean.longitude).toString());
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
