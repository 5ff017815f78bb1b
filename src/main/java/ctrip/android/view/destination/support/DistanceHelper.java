package ctrip.android.view.destination.support;

/**
 * The user's point as the guide services send it (text), and the check of a point.
 */
public class DistanceHelper {

    /** True for a real point (not 0,0, within the earth's ranges). */
    public static boolean isValidLocation(double latitude, double longitude) {
        return CityModelHelper.isAvailableCoordinate(latitude, longitude);
    }

    /** The cached latitude, or defaultValue without a located point. */
    public static String getLatitude(String defaultValue) {
        return CityModelHelper.isLocationCacheAvailable() ? String.valueOf(CityModelHelper.getCachedLatitude()) : defaultValue;
    }

    public static String getLongitude(String defaultValue) {
        return CityModelHelper.isLocationCacheAvailable() ? String.valueOf(CityModelHelper.getCachedLongitude()) : defaultValue;
    }
}
