package ctrip.sender.flight.inland.model;

import ctrip.business.ViewModel;

/**
 * One leg of a two-leg itinerary row: airline and flight number, times, airports with terminal,
 * comfort level and aircraft.
 */
public class FlightListSegmentViewModel extends ViewModel {
    public String airlineCode = "";
    public String flightNo = "";
    public String departTime = "";
    public String arrivalTime = "";
    public String departTeminal = "";
    public String arrivalTeminal = "";
    public String comfortLevel = "";
    public String craftType = "";
    public String craftTypeForDisplay = "";
}
