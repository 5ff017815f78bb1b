package ctrip.city;

import java.util.HashMap;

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
}
