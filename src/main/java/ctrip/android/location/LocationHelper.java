package ctrip.android.location;

import android.content.Context;
import android.location.Address;
import android.location.LocationManager;
import android.os.SystemClock;

import com.amap.api.maps2d.model.LatLng;
import com.baidu.location.BDLocation;

import ctrip.android.view.destination.support.map.impl.AmapUtil;
import ctrip.business.comm.ServerIpSelector;


/**
 * The last located position, address and Ctrip city of this process, and the checks around
 * them. A missing coordinate reads as -180.
 */
public class LocationHelper {
	/** A cached position younger than this answers requests that allow the cache. */
	private static final long CACHE_VALID_MS = 10 * 60 * 1000;
	private static final String SDK_VERSION = "1.0";

	private static GeoLocation cachedLocation;
	private static long cachedTime;
	private static LocationChangeInfo cachedAddress;
	private static LocationEvent cachedCity;
	private static CTCountryType countryType = CTCountryType.UNKNOWN;
	private static GeoLocation mockCoordinate;
	private static boolean sysMockEnable;

	public static synchronized void setCachedCoordinate(GeoLocation coordinate) {
		cachedLocation = coordinate;
		cachedTime = SystemClock.elapsedRealtime();
		cachedAddress = null;
		cachedCity = null;
		countryType = isDomesticLocation(coordinate) ? CTCountryType.Domestic : CTCountryType.OVERSEA;
	}

	public static synchronized void setCachedGeoAddress(LocationChangeInfo address) {
		cachedAddress = address;
		if ("CN".equalsIgnoreCase(address.countryShortName) || "中国".equals(address.country)) {
			countryType = CTCountryType.Domestic;
		} else if (address.countryShortName != null && address.countryShortName.length() > 0) {
			countryType = CTCountryType.OVERSEA;
		}
	}

	public static synchronized void setCachedCity(LocationEvent city) {
		cachedCity = city;
	}

	public static synchronized GeoLocation getCachedLocation() {
		return cachedLocation;
	}

	static synchronized GeoLocation getRecentLocation() {
		if (cachedLocation != null && SystemClock.elapsedRealtime() - cachedTime < CACHE_VALID_MS) {
			return cachedLocation;
		}
		return null;
	}

	public static synchronized LocationChangeInfo getCachedAddressInfo() {
		return cachedAddress;
	}

	public static synchronized LocationEvent getCachedCity() {
		return cachedCity;
	}

	public static synchronized double getCachedLatitude() {
		return cachedLocation == null ? -180 : cachedLocation.latitude;
	}

	public static synchronized double getCachedLongitude() {
		return cachedLocation == null ? -180 : cachedLocation.longitude;
	}

	public static synchronized LatLng getCachedLatLng() {
		return cachedLocation == null ? null : new LatLng(cachedLocation.latitude, cachedLocation.longitude);
	}

	/**
	 * The cached formatted address, "" when there is none.
	 */
	public static synchronized String getCachedAddress() {
		return cachedAddress == null ? "" : cachedAddress.formattedAddress;
	}

	public static synchronized CTCountryType getCountryType() {
		return countryType;
	}

	/**
	 * Looks the address of a coordinate up with AMap's reverse geocoding; null when it finds none.
	 * Blocks: call it off the main thread.
	 */
	public static LocationChangeInfo getAddressInfo(Context context, double latitude, double longitude) {
		try {
			Address a = AmapUtil.getLocation(latitude, longitude);
			if (a == null) {
				return null;
			}
			LocationChangeInfo info = new LocationChangeInfo();
			info.coordinate = new GeoLocation(longitude, latitude);
			info.country = a.getCountryName() == null ? "" : a.getCountryName();
			info.countryShortName = a.getCountryCode() == null ? "" : a.getCountryCode();
			info.province = a.getAdminArea() == null ? "" : a.getAdminArea();
			info.city = a.getLocality() == null ? "" : a.getLocality();
			info.district = a.getSubLocality() == null ? "" : a.getSubLocality();
			info.formattedAddress = a.getAddressLine(0) == null ? "" : a.getAddressLine(0);
			info.build();
			return info;
		} catch (Exception e) {
			LocationLog.logDebug("getAddressInfo failed:" + e);
			return null;
		}
	}

	/**
	 * Whether the device has a location provider switched on.
	 */
	public static boolean isLocationEnabled(Context context) {
		try {
			LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * A coordinate on the globe other than 0,0; -180 marks a missing one.
	 */
	public static boolean isValidCoordinate(double latitude, double longitude) {
		return latitude >= -90 && latitude <= 90 && longitude > -180 && longitude <= 180
				&& !(latitude == 0 && longitude == 0);
	}

	/**
	 * Inside the box of mainland China (latitude 18 to 54, longitude 73 to 135).
	 */
	public static boolean isDomesticLocation(GeoLocation location) {
		return location != null && location.latitude >= 18 && location.latitude <= 54
				&& location.longitude >= 73 && location.longitude <= 135;
	}

	public static boolean isOversea(GeoLocation location) {
		return location != null && isValidCoordinate(location.latitude, location.longitude) && !isDomesticLocation(location);
	}

	/**
	 * Radii up to 2 km are good enough to use.
	 */
	public static boolean isLocationAccuracyUsable(double radius, Context context) {
		return radius <= 2000;
	}

	public static GeoLocation getCoordinateFromLocation(BDLocation location) {
		GeoLocation coordinate = new GeoLocation(location.getLongitude(), location.getLatitude(), location.getRadius());
		coordinate.provider = "baidu_net";
		return coordinate;
	}

	public static GeoLocation getMockCoordinate() {
		return mockCoordinate;
	}

	public static boolean getSysMockEnable() {
		return sysMockEnable;
	}

	public static String getSdkVersion() {
		return SDK_VERSION;
	}

	public static String getHeadJsonString() {
		return "{\"ver\":\"" + SDK_VERSION + "\"}";
	}

	/**
	 * The city service is on the server the app talks to, at the address and short port the comm
	 * layer picks for the current environment.
	 */
	public static String getCtripCityRequestUrl() {
		return "http://" + ServerIpSelector.pickServerIp("") + ":" + ServerIpSelector.pickPort(false, "") + "/restapi/location/ctripcity";
	}
}
