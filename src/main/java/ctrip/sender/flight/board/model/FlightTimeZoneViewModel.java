package ctrip.sender.flight.board.model;

import ctrip.business.ViewModel;

/**
 * A flight's departure and arrival in local time at both ends, shown when a time is tapped; only
 * needed (isNeedDisplay) when the two ends lie in different time zones.
 */
public class FlightTimeZoneViewModel extends ViewModel {
    public boolean isNeedDisplay = false;
    public String departureCityName = "";
    public String departureDate4Display = "";
    public String departureTime4Display = "";
    public String arrivalCityName = "";
    public String arrivalDate4Display = "";
    public String arrivalTime4Display = "";
}
