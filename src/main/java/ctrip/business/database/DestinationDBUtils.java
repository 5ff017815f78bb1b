package ctrip.business.database;

import ctrip.business.viewmodel.CityModel;

/**
 * The guide community's look-ups in the app's city data.
 */
public class DestinationDBUtils {

    /** The city of that name; an empty model (districtID 0) when the data has none. */
    public static CityModel getCityByName(String name) {
        CityModel city = HotelDBUtils.getCityModelByName(name);
        return city == null ? new CityModel() : city;
    }

    /** The city whose district id is districtId, null when the data has none. */
    public static CityModel getCityById(int districtId) {
        CityModel city = HotelDBUtils.getCityModelById(districtId);
        return city != null && city.districtID == districtId ? city : null;
    }
}
