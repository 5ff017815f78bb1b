package ctrip.android.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class LocationService {
	/**
	 * 15 000 ms, that is 15 seconds.
	 */
	public static final int DEFAULT_TIMEOUT = 1000 * 15;
	private Context context;
	private Handler mainHandler;
	private ArrayList<CTBaseLocationClient> clients;
	private boolean enabled = true;
	/** Listeners that hear every result of requestLocation. */
	private final ArrayList<LocationListener> listeners = new ArrayList<LocationListener>();

	private static volatile LocationService instance = null;

	/**
	 * Double-checked locking on the volatile field, so only the first call's context is used.
	 * Later contexts are ignored.
	 */
	public static LocationService getInstance(Context context) {
		if (instance == null) {
			synchronized (LocationManager.class) {
				if (instance == null) {
					instance = new LocationService(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Returns null until getInstance(Context) has run once.
	 */
	public static LocationService getInstance() {
		return instance;
	}

	private LocationService(Context context) {
		// Keeps the application context so the singleton never holds on to an Activity.
		this.context = context.getApplicationContext();
		this.clients = new ArrayList<CTBaseLocationClient>();
		mainHandler = new Handler(Looper.getMainLooper());
	}

	public Object startLocating() {
		// No listener and no cache, but the city model is requested.
		return startLocating(DEFAULT_TIMEOUT, false, null, true);
	}

	public Object startLocating(LocationListener listener) {
		return startLocating(DEFAULT_TIMEOUT, listener);
	}

	public Object startLocating(int timeout, LocationListener listener) {
		// Overloads that take a listener always allow the cache.
		return startLocating(timeout, true, listener, false);
	}

	public Object startLocating(int timeout, LocationListener listener, boolean needCityModel) {
		return startLocating(timeout, true, listener, needCityModel);
	}

	/**
	 * Returns the started client, which is the handle for cancelLocating. Returns null when
	 * location is switched off; in that case the listener gets NotEnabled synchronously, before
	 * this method returns.
	 */
	public Object startLocating(int timeout, boolean cacheEnable, LocationListener listener, boolean needCityModel) {
		LocationLog.logDebug("LocationService startLocating timeout:");
		LocationLog.trackMonitor("o_location_request", 0, null);
		Object locationClient = null;
		boolean isLocationSystemEnabled = enabled && LocationHelper.isLocationEnabled(context);
		if (!isLocationSystemEnabled) {
			if (listener != null) {
				listener.onLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeNotEnabled);
			}
		} else {
			// Priority order: system mock first, then internal mock, then the real provider.
			if (canUseSysMock()) {
				locationClient = startSysMockLocating(timeout, cacheEnable, listener, needCityModel);
			} else if (LocationHelper.getMockCoordinate() != null) {
				locationClient = startInternalMockLocating(timeout, cacheEnable, listener, needCityModel);
			} else {
				locationClient = startRealLocating(timeout, cacheEnable, listener, needCityModel);
			}
		}
		return locationClient;
	}

	private boolean canUseSysMock() {
		return LocationHelper.getSysMockEnable() && getSysMockCoordinate() != null;
	}

	/**
	 * Uses the last known GPS fix as the mock position. Any exception, including a missing
	 * permission, yields null, which disables the system mock.
	 */
	private GeoLocation getSysMockCoordinate() {
		GeoLocation coordinate = null;
		try {
			LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			Location loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (loc != null) {
				// The constructor takes longitude first, then latitude.
				coordinate = new GeoLocation(loc.getLongitude(), loc.getLatitude());
				coordinate.provider = "sys_mock";
			}
		} catch (SecurityException e) {

		} catch (Throwable e) {

		}
		return coordinate;
	}

	private Object startSysMockLocating(int timeout, boolean cacheEnable, LocationListener listener, boolean needCityModel) {
		LocationLog.logDebug("LocationService startSysMockLocating timeout:" + timeout + " canUseCache:" + cacheEnable + " needCityModel:" + needCityModel);
		GeoLocation coor = getSysMockCoordinate();
		MockLocationClient mockClient = new MockLocationClient(context, coor);
		mockClient.locate(timeout, cacheEnable, listener, needCityModel);
		return mockClient;
	}

	private Object startInternalMockLocating(int timeout, boolean cacheEnable, LocationListener listener, boolean needCityModel) {
		LocationLog.logDebug("LocationService startInternalMockLocating timeout:" + timeout + " needCityModel:" + needCityModel);
		GeoLocation coor = LocationHelper.getMockCoordinate();
		MockLocationClient mockClient = new MockLocationClient(context, coor);

		mockClient.locate(timeout, cacheEnable, listener, needCityModel);
		return mockClient;
	}

	private Object startRealLocating(int timeout, boolean cacheEnable, LocationListener listener, boolean needCityModel) {
		BDLocationClient client = new BDLocationClient(context);
		client.locate(timeout, cacheEnable, listener, needCityModel);
		return client;
	}

	/**
	 * The app's own switch: while off, every request fails with NotEnabled.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Keeps the listener for every later result of requestLocation and starts one now.
	 */
	public void addListener(LocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
		requestLocation();
	}

	/**
	 * Drops a listener added through addListener, so it hears no further results.
	 */
	public void removeListener(LocationListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Locates afresh (no cache, city wanted) and tells the added listeners.
	 */
	public Object requestLocation() {
		return startLocating(DEFAULT_TIMEOUT, false, fanOut, true);
	}

	private final LocationListener fanOut = new LocationListener() {
		@Override
		public void onLocationSuccess(GeoLocation location) {
			for (LocationListener l : new ArrayList<LocationListener>(listeners)) {
				l.onLocationSuccess(location);
			}
		}

		@Override
		public void onLocationChanged(LocationChangeInfo info) {
			for (LocationListener l : new ArrayList<LocationListener>(listeners)) {
				l.onLocationChanged(info);
			}
		}

		@Override
		public void onLocationEvent(LocationEvent event) {
			for (LocationListener l : new ArrayList<LocationListener>(listeners)) {
				l.onLocationEvent(event);
			}
		}

		@Override
		public void onLocationFail(CTLocation.CTLocationFailType failType) {
			for (LocationListener l : new ArrayList<LocationListener>(listeners)) {
				l.onLocationFail(failType);
			}
		}
	};

	public void cancelLocating(Object locationClient) {
		LocationLog.logDebug("LocationService cancelLocating locationRequest:" + locationClient);
		if (locationClient != null) {
			if (locationClient instanceof CTBaseLocationClient) {
				CTBaseLocationClient client = (CTBaseLocationClient) locationClient;
				client.stopLocating();
			}
		}
	}
}
