package ctrip.sender.flight.inland.model;

import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;

/**
 * A route through a nearby airport city and its lowest fare; flag 1 the arrival city is the
 * nearby one, 2 the departure city, distance in km from the searched city.
 */
public class FlightNearAirportViewModel extends ViewModel {
    public String departCityName = "";
    public String arriveCityName = "";
    public int distance = 0;
    public int flag = 0;
    public PriceType price = new PriceType();
}
