package ctrip.android.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;

/**
 * One locating request: coordinate, then address, then (when asked) the Ctrip city. Each step is
 * handed to the listener on the main thread; a failure or timeout ends the request, and after the
 * end nothing more is handed on.
 */
public abstract class CTBaseLocationClient {
	public enum LocationStatus {
		IDLE, LOCATING, FINISHED
	}

	protected Context context;
	protected String provider;
	protected Handler mainHandler = new Handler(Looper.getMainLooper());
	private LocationListener listener;
	private boolean needCityModel;
	private LocationStatus status = LocationStatus.IDLE;

	private final Runnable timeoutTask = new Runnable() {
		public void run() {
			LocationLog.logDebug("BaseLocationClient timeout provider:" + provider);
			notifyFail(CTLocation.CTLocationFailType.CTLocationFailTypeTimeout);
		}
	};

	public CTBaseLocationClient(Context context, String provider) {
		this.context = context;
		this.provider = provider;
	}

	public abstract void startLocating();

	public void stopLocating() {
		cleanUp();
		setStatus(LocationStatus.FINISHED);
	}

	/**
	 * With the cache allowed and a recent cached position, answers from the cache; otherwise
	 * starts locating and fails with Timeout when no coordinate comes within timeout ms.
	 */
	public void locate(int timeout, boolean cacheEnable, LocationListener listener, boolean needCityModel) {
		this.listener = listener;
		this.needCityModel = needCityModel;
		setStatus(LocationStatus.LOCATING);
		final GeoLocation cached = LocationHelper.getRecentLocation();
		if (cacheEnable && cached != null) {
			mainHandler.post(new Runnable() {
				public void run() {
					answerFromCache(cached);
				}
			});
			return;
		}
		mainHandler.postDelayed(timeoutTask, timeout);
		startLocating();
	}

	private void answerFromCache(GeoLocation cached) {
		if (status != LocationStatus.LOCATING) {
			return;
		}
		if (listener != null) {
			listener.onLocationSuccess(cached);
		}
		LocationChangeInfo address = LocationHelper.getCachedAddressInfo();
		if (address != null) {
			notifyGeoAddress(address);
		} else {
			resolveAddress(cached.latitude, cached.longitude);
		}
	}

	protected void setStatus(LocationStatus status) {
		this.status = status;
	}

	protected void cleanUp() {
		mainHandler.removeCallbacks(timeoutTask);
	}

	/**
	 * A coordinate has come: the timeout no longer applies.
	 */
	protected void onLocationReceived() {
		mainHandler.removeCallbacks(timeoutTask);
	}

	protected void notifyBDLocation(BDLocation location) {
		notifyCoordinate(LocationHelper.getCoordinateFromLocation(location));
	}

	protected void notifyLocation(Location location) {
		GeoLocation coordinate = new GeoLocation(location.getLongitude(), location.getLatitude(), location.getAccuracy());
		coordinate.provider = provider;
		notifyCoordinate(coordinate);
	}

	private void notifyCoordinate(GeoLocation coordinate) {
		if (status == LocationStatus.LOCATING && listener != null) {
			listener.onLocationSuccess(coordinate);
		}
	}

	protected void recordLocation(Location location) {
		GeoLocation coordinate = new GeoLocation(location.getLongitude(), location.getLatitude(), location.getAccuracy());
		coordinate.provider = provider;
		LocationHelper.setCachedCoordinate(coordinate);
	}

	/**
	 * Looks the address up off the main thread; no address fails the request with GeoAddress.
	 */
	protected void resolveAddress(final double latitude, final double longitude) {
		new Thread() {
			public void run() {
				final LocationChangeInfo info = LocationHelper.getAddressInfo(context, latitude, longitude);
				mainHandler.post(new Runnable() {
					public void run() {
						if (info == null) {
							notifyFail(CTLocation.CTLocationFailType.CTLocationFailTypeGeoAddress);
						} else {
							LocationHelper.setCachedGeoAddress(info);
							notifyGeoAddress(info);
						}
					}
				});
			}
		}.start();
	}

	/**
	 * Hands the address on, then asks the Ctrip city when the request wants it; otherwise the
	 * request ends here.
	 */
	protected void notifyGeoAddress(LocationChangeInfo info) {
		if (status != LocationStatus.LOCATING) {
			return;
		}
		if (listener != null) {
			listener.onLocationChanged(info);
		}
		if (!needCityModel) {
			stopLocating();
			return;
		}
		CtripCityRequester requester = new CtripCityRequester(info);
		requester.setCallback(new CtripCityRequester.CityCallback() {
			public void onCityResult(LocationEvent city) {
				if (city == null) {
					notifyFail(CTLocation.CTLocationFailType.CTLocationFailTypeCtripCity);
					return;
				}
				LocationHelper.setCachedCity(city);
				if (status == LocationStatus.LOCATING && listener != null) {
					listener.onLocationEvent(city);
				}
				stopLocating();
			}
		});
		requester.requestCityAsync();
	}

	protected void notifyFail(CTLocation.CTLocationFailType failType) {
		if (status != LocationStatus.LOCATING) {
			return;
		}
		stopLocating();
		if (listener != null) {
			listener.onLocationFail(failType);
		}
	}
}
