package ctrip.city;

import java.util.HashMap;

import ctrip.android.location.LocationChangeInfo;
import ctrip.business.database.HotelDBUtils;
import ctrip.business.viewmodel.CityModel;

/**
 * The cities found for located positions, by purpose ("hotelLocation", "flightLlocation"…).
 */
public class HotelCityCache {
    private static final HashMap<String, CityModel> cities = new HashMap<String, CityModel>();

    /** the city kept under the key, or null */
    public static synchronized CityModel getCity(String key) {
        return cities.get(key);
    }

    /**
     * The hotel city of a located position (by its city name, with or without the trailing "市"),
     * kept under the key; null when the device has no such city.
     */
    public static synchronized CityModel getCityModel(LocationChangeInfo info, String key) {
        if (info == null || info.city == null || info.city.length() == 0) {
            return null;
        }
        CityModel city = HotelDBUtils.getCityModelByName(info.city);
        if (city == null && info.city.endsWith("\u5e02")) {
            city = HotelDBUtils.getCityModelByName(info.city.substring(0, info.city.length() - 1));
        }
        if (city != null) {
            cities.put(key, city);
        }
        return city;
    }
}
