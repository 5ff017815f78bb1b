package ctrip.android.location;

/**
 * A located coordinate (gcj02): latitude, longitude, accuracy in metres and the provider that
 * gave it.
 */
public class GeoLocation {
	public double latitude;
	public double longitude;
	public double accuracy;
	public String provider = "";

	public GeoLocation(double longitude, double latitude) {
		this.longitude = longitude;
		this.latitude = latitude;
	}

	public GeoLocation(double longitude, double latitude, double accuracy) {
		this(longitude, latitude);
		this.accuracy = accuracy;
	}

	@Override
	public String toString() {
		return "GeoLocation[" + latitude + "," + longitude + " accuracy:" + accuracy + " provider:" + provider + "]";
	}
}
