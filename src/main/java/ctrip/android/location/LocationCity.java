package ctrip.android.location;

/**
 * One Ctrip city of a located position.
 */
public class LocationCity {
	public String cityId = "";
	public String cityName = "";
}
