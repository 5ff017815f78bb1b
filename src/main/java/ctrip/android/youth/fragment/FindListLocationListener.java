package ctrip.android.youth.fragment;

import ctrip.android.location.CTLocation;
import ctrip.android.location.GeoLocation;
import ctrip.android.location.LocationChangeInfo;
import ctrip.android.location.LocationEvent;
import ctrip.android.location.LocationListener;
import ctrip.business.util.LogUtil;
import ctrip.city.HotelCityCache;

/**
 * Keeps the city of each location change as the hotel city and posts message 0 to
 * FindListFragment's locationHandler. Geo results and failures are only logged.
 */
class FindListLocationListener extends LocationListener {
	
	final FindListFragment fragment;
	
	FindListLocationListener(FindListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLocationSuccess(GeoLocation geoLocation) {
		super.onLocationSuccess(geoLocation);
		LogUtil.e("init lat lot  :  coordinate.latitude=" + geoLocation.latitude
				+ " coordinate.longitude=" + geoLocation.longitude);
	}

	@Override
	public void onLocationChanged(LocationChangeInfo locationChangeInfo) {
		super.onLocationChanged(locationChangeInfo);
		
		// Skipped once the fragment is detached, so nothing is posted to it. The city located is
		// kept as the hotel city the fragment reads.
		if (fragment.getActivity() != null) {
			HotelCityCache.getCityModel(locationChangeInfo, "hotelLocation");
			fragment.locationHandler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onLocationEvent(LocationEvent locationEvent) {
		super.onLocationEvent(locationEvent);
	}

	/**
	 * 定位失败
	 */
	@Override
	public void onLocationFail(CTLocation.CTLocationFailType failedType) {
		super.onLocationFail(failedType);
		LogUtil.e("init city fail failedType" + failedType);
	}
}
