package ctrip.android.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class CTLocationManager {
	/**
	 * 15 000 ms, that is 15 seconds.
	 */
	public static final int DEFAULT_TIMEOUT = 1000 * 15;
	private Context context;
	private Handler mainHandler;
	private ArrayList<CTBaseLocationClient> clients;

	private static volatile CTLocationManager instance = null;

	/**
	 * Double-checked locking on the volatile field, so only the first call's context is used.
	 * Later contexts are ignored.
	 */
	public static CTLocationManager getInstance(Context context) {
		if (instance == null) {
			synchronized (LocationManager.class) {
				if (instance == null) {
					instance = new CTLocationManager(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Returns null until getInstance(Context) has run once.
	 */
	public static CTLocationManager getInstance() {
		return instance;
	}

	private CTLocationManager(Context context) {
		// Keeps the application context so the singleton never holds on to an Activity.
		this.context = context.getApplicationContext();
		this.clients = new ArrayList<CTBaseLocationClient>();
		mainHandler = new Handler(Looper.getMainLooper());
	}

	public Object startLocating() {
		// No listener and no cache, but the city model is requested.
		return startLocating(DEFAULT_TIMEOUT, false, null, true);
	}

	public Object startLocating(CTLocationListener listener) {
		return startLocating(DEFAULT_TIMEOUT, listener);
	}

	public Object startLocating(int timeout, CTLocationListener listener) {
		// Overloads that take a listener always allow the cache.
		return startLocating(timeout, true, listener, false);
	}

	public Object startLocating(int timeout, CTLocationListener listener, boolean needCityModel) {
		return startLocating(timeout, true, listener, needCityModel);
	}

	/**
	 * Returns the started client, which is the handle for cancelLocating. Returns null when
	 * location is switched off; in that case the listener gets NotEnabled synchronously, before
	 * this method returns.
	 */
	public Object startLocating(int timeout, boolean cacheEnable, CTLocationListener listener, boolean needCityModel) {
		LocationLog.logDebug("CTLocationManager startLocating timeout:");
		LocationLog.trackMonitor("o_location_request", 0, null);
		Object locationClient = null;
		boolean isLocationSystemEnabled = CTLocationUtil.isLocationFeatureEnabled(context);
		if (!isLocationSystemEnabled) {
			if (listener != null) {
				listener.onLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeNotEnabled);
			}
		} else {
			// Priority order: system mock first, then internal mock, then the real provider.
			if (canUseSysMock()) {
				locationClient = startSysMockLocating(timeout, cacheEnable, listener, needCityModel);
			} else if (CTLocationUtil.getMockCoordinate() != null) {
				locationClient = startInternalMockLocating(timeout, cacheEnable, listener, needCityModel);
			} else {
				locationClient = startRealLocating(timeout, cacheEnable, listener, needCityModel);
			}
		}
		return locationClient;
	}

	private boolean canUseSysMock() {
		return CTLocationUtil.getSysMockEnable() && getSysMockCoordinate() != null;
	}

	/**
	 * Uses the last known GPS fix as the mock position. Any exception, including a missing
	 * permission, yields null, which disables the system mock.
	 */
	private CTCoordinate2D getSysMockCoordinate() {
		CTCoordinate2D coordinate = null;
		try {
			LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			Location loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (loc != null) {
				// The constructor takes longitude first, then latitude.
				coordinate = new CTCoordinate2D(loc.getLongitude(), loc.getLatitude());
				coordinate.provider = "sys_mock";
			}
		} catch (SecurityException e) {

		} catch (Throwable e) {

		}
		return coordinate;
	}

	private Object startSysMockLocating(int timeout, boolean cacheEnable, CTLocationListener listener, boolean needCityModel) {
		LocationLog.logDebug("CTLocationManager startSysMockLocating timeout:" + timeout + " canUseCache:" + cacheEnable + " needCityModel:" + needCityModel);
		CTCoordinate2D coor = getSysMockCoordinate();
		MockLocationClient mockClient = new MockLocationClient(context, coor);
		mockClient.locate(timeout, cacheEnable, listener, needCityModel);
		return mockClient;
	}

	private Object startInternalMockLocating(int timeout, boolean cacheEnable, CTLocationListener listener, boolean needCityModel) {
		LocationLog.logDebug("CTLocationManager startInternalMockLocating timeout:" + timeout + " needCityModel:" + needCityModel);
		CTCoordinate2D coor = CTLocationUtil.getMockCoordinate();
		MockLocationClient mockClient = new MockLocationClient(context, coor);

		mockClient.locate(timeout, cacheEnable, listener, needCityModel);
		return mockClient;
	}

	private Object startRealLocating(int timeout, boolean cacheEnable, CTLocationListener listener, boolean needCityModel) {
		BDLocationClient client = new BDLocationClient(context);
		client.locate(timeout, cacheEnable, listener, needCityModel);
		return client;
	}

	public void cancelLocating(Object locationClient) {
		LocationLog.logDebug("CTLocationManager cancelLocating locationRequest:" + locationClient);
		if (locationClient != null) {
			if (locationClient instanceof CTBaseLocationClient) {
				CTBaseLocationClient client = (CTBaseLocationClient) locationClient;
				client.startLocating();
			}
		}
	}
}
