package ctrip.sender.flight.checkin.model;

import ctrip.business.ViewModel;

/** The flight of a check-in to confirm, as shown: airline and flight, airports and terminals, cabin, day and time. */
public class FlightCheckInClassInfoViewModel extends ViewModel {
    public String airlineShortName = "";
    public String flightNo = "";
    public String departAirportShortName = "";
    public String departTerminal = "";
    public String arriveAirportShortName = "";
    public String arriveTerminal = "";
    public String classGradeNameForDispaly = "";
    public String departDateForDispaly = "";
    public String departTimeForDispaly = "";
}
