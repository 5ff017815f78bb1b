/*
 * Feeds location results into the hotel inquiry fragment. A location change first calls
 * HotelCityCache with the change info. It then reads the fragment's location city and applies it
 * only while the fragment has an activity. A success writes latitude and longitude strings into
 * the fragment's cacheBean, and a failure is only logged.
 */
package ctrip.android.view.hotel.inland.fragment;

import ctrip.city.HotelCityCache;

import ctrip.android.location.CTLocation;
import ctrip.android.location.GeoLocation;
import ctrip.android.location.LocationChangeInfo;
import ctrip.android.location.LocationEvent;
import ctrip.android.location.LocationListener;
import ctrip.business.util.LogUtil;
import ctrip.business.viewmodel.CityModel;

class HotelInquireLocationListener extends LocationListener {
	final HotelInquireFragment fragment;

	HotelInquireLocationListener(final HotelInquireFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLocationChanged(LocationChangeInfo location) {
		super.onLocationChanged(location);
		// The return value is unused; the city is read from getLocationCity afterwards.
		HotelCityCache.getCityModel(location, "hotelLocation");
		CityModel cityTemp = fragment.getLocationCity();
    	// cityTemp is dereferenced for the log before any check, so getLocationCity must not
    	// return null here.
    	LogUtil.e("init city cityTemp="+cityTemp.cityName);
    	// Applying is skipped when the fragment has no activity, for example when it was detached
    	// before the location arrived.
    	if (fragment.getActivity() != null) {
    	    fragment.applyCityModel(cityTemp);
        }
	}

	@Override
	public void onLocationEvent(LocationEvent event) {
		super.onLocationEvent(event);
	}

	@Override
	public void onLocationFail(CTLocation.CTLocationFailType failType) {
		super.onLocationFail(failType);
		LogUtil.e("init city fail failedType" + failType);
	}

	@Override
	public void onLocationSuccess(GeoLocation coordinate) {
		super.onLocationSuccess(coordinate);

		// The coordinate is dereferenced without a check, so this callback needs a non-null fix.
		LogUtil.e("init lat lot  :  coordinate.latitude=" + coordinate.latitude + " coordinate.longitude=" + coordinate.longitude);
		fragment.cacheBean.latitude = String.valueOf(coordinate.latitude);
		fragment.cacheBean.longitude = String.valueOf(coordinate.longitude);
	}


}
