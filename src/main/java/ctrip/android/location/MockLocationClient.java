/*
 * Replays a fixed coordinate as if it were a real fix, for providers "internal_mock" and
 * "sys_mock". startLocating waits 200 ms on the main handler, then builds an android Location from
 * the coordinate, notifies and records it, and resolves its address. stopLocating cleans up and
 * marks the client finished.
 */
package ctrip.android.location;

import android.content.Context;
import android.location.Location;

class MockLocationClient extends CTBaseLocationClient {
	private GeoLocation coordinate;

	public MockLocationClient(Context context, GeoLocation coor) {
		super(context, coor.provider);
		this.coordinate = coor;
	}

	@Override
	public void startLocating() {
		if (coordinate != null) {
			// The 200 ms delay means the result reaches listeners after startLocating has
			// returned.
			mainHandler.postDelayed(new Runnable() {
				public void run() {
					LocationLog.logDebug("CTMockLocationClient startLocating provider:" + provider);
					// Any other provider string makes the delayed task do nothing.
					if ("internal_mock".equals(provider) || "sys_mock".equals(provider)) {
						processMockCoordinate(coordinate);
					}
				}
			}, 200);
		}
	}

	@Override
	public void stopLocating() {
		LocationLog.logDebug("CTMockLocationClient stopLocating");
		cleanUp();
		setStatus(LocationStatus.FINISHED);
	}

	protected void processMockCoordinate(GeoLocation coor) {
		onLocationReceived();
		LocationLog.logDebug("BaseLocationClient processGpsLocation coor:" + coor);
		// The Location is tagged with the mock provider name so that receivers can tell where it
		// came from.
		Location location = new Location(provider);
		location.setAccuracy((float) coor.accuracy);
		location.setLatitude(coor.latitude);
		location.setLongitude(coor.longitude);
		notifyLocation(location);
		recordLocation(location);
		resolveAddress(location.getLatitude(), location.getLongitude());
	}
}
