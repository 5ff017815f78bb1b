/*
 * Gets a location fix from the Baidu location SDK and turns it into cached coordinates and address
 * results for listeners. startLocating posts message 3 to a main-looper handler, which creates or
 * reuses the LocationClient, with this object registered as its listener, and also starts the
 * CTAmapLocationClient singleton. Each callback arrives in onReceiveLocation, which either keeps
 * waiting for a better fix, or stops the client and reports success or failure. A successful fix
 * inside China is turned into an address here; any other fix goes to resolveAddress in the base
 * class instead.
 */
package ctrip.android.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.HashMap;
import java.util.Map;

public class BDLocationClient extends CTBaseLocationClient implements BDLocationListener {
	/**
	 * Passed to setCoorType when the option is built, so every coordinate reported by this client
	 * uses this system.
	 */
	private String coorType = "gcj02";
	/**
	 * Null until the first start and set back to null by stopLocationManager, so the next start
	 * builds, registers and configures a fresh client.
	 */
	private LocationClient locationClient;

	public BDLocationClient(Context context) {
		super(context, "baidu_net");
	}

	@Override
	public void startLocating() {
		// Goes through the main-looper handler, so startLocationManager runs on the main thread
		// whichever thread calls this.
		handler.sendEmptyMessage(3);
	}

	private void startAmapFallback() {
		// Started on every request right after the Baidu request, not only after a Baidu failure.
		CTAmapLocationClient client = CTAmapLocationClient.getInstance(context);
		client.startLocating();
	}

	private void startLocationManager() {
		LocationLog.logDebug("CTBDLocationClient startLocationManager");
		// The first call creates, registers, configures and starts the client; while it still
		// exists, later calls just ask it for another fix.
		if (locationClient == null) {
			locationClient = new LocationClient(context);
			locationClient.registerLocationListener(this);
			// The option must be set before start so that the first fix already uses these
			// settings.
			configureLocationOption();
			locationClient.start();
		} else {
			locationClient.requestLocation();
		}
		trackLocationEvent("o_bd_location_request", 0);
		startAmapFallback();
	}

	private void stopLocationManager() {
		LocationLog.logDebug("CTBDLocationClient stopLocationManager");
		if (locationClient != null) {
			// Unregistering before stop means no further callbacks reach this object once it has
			// stopped.
			locationClient.unRegisterLocationListener(this);
			locationClient.stop();
			locationClient = null;
		}
	}

	private void configureLocationOption() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType(coorType);
		option.setScanSpan(100);
		option.setOpenGps(true);
		option.setIsNeedAddress(true);
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(true);
		locationClient.setLocOption(option);
	}

	private LocationChangeInfo buildGeoAddress(BDLocation location) {
		LocationChangeInfo geoAddr = null;
		// Any other country gives null, and onReceiveLocation then falls back to resolving the
		// address from the coordinate.
		if ("中国".equalsIgnoreCase(location.getCountry())) {
			geoAddr = new LocationChangeInfo();
			geoAddr.coordinate.latitude = location.getLatitude();
			geoAddr.coordinate.longitude = location.getLongitude();
			geoAddr.coordinate.accuracy = location.getRadius();
			geoAddr.country = "中国";

			// Null parts become empty strings, so the concatenation below never inserts "null" and
			// equalsIgnoreCase has a non-null receiver.
			String province = location.getProvince() == null ? "" : location.getProvince();
			String city = location.getCity() == null ? "" : location.getCity();
			String district = location.getDistrict() == null ? "" : location.getDistrict();
			String street = location.getStreet() == null ? "" : location.getStreet();

			geoAddr.province = province;
			geoAddr.city = city;
			geoAddr.district = district;

			// Stops the name being repeated when province and city match: province "P", city "P",
			// district "D", street "S" gives "PDS", while city "C" would give "PCDS".
			if (province.equalsIgnoreCase(city)) {
				geoAddr.formattedAddress = city + district + street;
			} else {
				geoAddr.formattedAddress = province + city + district + street;
			}

			geoAddr.detailAddress = location.getAddrStr();
			geoAddr.countryShortName = "CN";
			geoAddr.build();
		}

		return geoAddr;
	}

	private void cacheAndNotifyCoordinate(BDLocation location) {
		onLocationReceived();
		GeoLocation coor = LocationHelper.getCoordinateFromLocation(location);
		// The coordinate is cached before listeners are notified, so a listener that reads the
		// cache sees this fix.
		LocationHelper.setCachedCoordinate(coor);
		notifyBDLocation(location);
	}

	private void cacheAndNotifyGeoAddress(LocationChangeInfo geoAddr) {
		LocationHelper.setCachedGeoAddress(geoAddr);
		notifyGeoAddress(geoAddr);
	}

	private void fallbackToCoordinate(BDLocation location) {
		resolveAddress(location.getLatitude(), location.getLongitude());
	}

	private void reportFailureByCode(int errorCode) {
		// Codes from 502 to 699 report a key error; for example, 505 gives KeyError, while 501,
		// 700 or any other code gives a coordinate failure.
		if (errorCode > 501 && errorCode < 700) {
			notifyFail(CTLocation.CTLocationFailType.CTLocationFailTypeKeyError);
		} else {
			notifyFail(CTLocation.CTLocationFailType.CTLocationFailTypeCoordinate);
		}
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		LocationLog.logDebug("CTBDLocationManager receiveLocation");
		if (location != null) {
			int errorCode = location.getLocType();
			LocationLog.logDebug("BDNetLocate onReceive, errorCode : " + errorCode + ", radius : " + location.getRadius());
			switch (errorCode) {
			// These three location types are the only successes; every other type falls to the
			// default branch.
			case 161:
			case 61:
			case 66:
				boolean isLocActable = LocationHelper.isLocationAccuracyUsable(location.getRadius(), context);
				// Returning without stopping leaves the client running, so a later callback with a
				// usable radius can still be accepted.
				if (!isLocActable) {
					return;
				}
				// Stopped before notifying, so one accepted fix produces only one set of results.
				stopLocationManager();
				cacheAndNotifyCoordinate(location);
				LocationChangeInfo geoAddress = buildGeoAddress(location);
				if (geoAddress != null) {
					LocationLog.logDebug("BDMapLocationListenerImpl onReceiveLocation geoAddr:" + geoAddress);
					cacheAndNotifyGeoAddress(geoAddress);
				} else {
					fallbackToCoordinate(location);
				}
				trackLocationEvent("o_bd_location_success", errorCode);
				break;
			default:
				stopLocationManager();
				// A failed fix is reported once, after the client has been stopped.
				reportFailureByCode(errorCode);
				trackLocationEvent("o_bd_location_fail", errorCode);
			}
		}
	}

	private void trackLocationEvent(String code, int errorCode) {
		// The Baidu location type is sent as the only tag; request events pass 0 because no type
		// is known yet.
		Map<String, String> tagDic = new HashMap<String, String>();
		tagDic.put("bdLocType", String.valueOf(errorCode));
		LocationLog.trackMonitor(code, 0, tagDic);
	}

	/**
	 * Only message 3 does anything; other codes are logged and ignored.
	 */
	protected Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			LocationLog.logDebug("BaseLocationClient handleMessage msg.what:" + msg.what);
			switch (msg.what) {
			case 3:
				startLocationManager();
				break;
			default:
				break;
			}
		}
	};
}
