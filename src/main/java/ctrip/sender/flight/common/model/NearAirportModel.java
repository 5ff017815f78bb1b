package ctrip.sender.flight.common.model;

import ctrip.business.viewmodel.CityModelForCityList;

/**
 * A row of the city list for an airport near the user (or, with an empty airport code, all the
 * airports of its city); distance in km ("0" shows none).
 */
public class NearAirportModel extends CityModelForCityList {
    public String airportCode = "";
    public String airportName = "";
    public String cityCode = "";
    public String cityName = "";
    public String dispayName = "";
    public String distance = "0";
}
