package ctrip.business.util;

import ctrip.business.flight.FlightDBUtils;
import ctrip.business.viewmodel.CityModel;

/** Names of an airport and of its city, by the airport's three-letter code, from the flight city data ("" when unknown). */
public class AirPortInfoUtil {
    private static AirPortInfoUtil instance;

    public static synchronized AirPortInfoUtil getInstance() {
        if (instance == null) {
            instance = new AirPortInfoUtil();
        }
        return instance;
    }

    public String getAirportNameByCode(String airportCode) {
        CityModel city = FlightDBUtils.getWorldFlightCityModelByStr(4, airportCode);
        return city == null ? "" : city.airportName;
    }

    public String getCityNameToShowByCode(String airportCode) {
        CityModel city = FlightDBUtils.getWorldFlightCityModelByStr(4, airportCode);
        return city == null ? "" : city.cityName;
    }
}
