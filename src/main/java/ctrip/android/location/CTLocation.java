/*
 * Names the ways a locating request can fail, as handed to LocationListener.onLocationFail.
 */
package ctrip.android.location;

/**
 * Location result kinds.
 */
public class CTLocation {
	public enum CTLocationFailType {
		CTLocationFailTypeNotEnabled,
		CTLocationFailTypeCoordinate,
		CTLocationFailTypeTimeout,
		CTLocationFailTypeGeoAddress,
		CTLocationFailTypeCtripCity,
		CTLocationFailTypeKeyError
	}
}
