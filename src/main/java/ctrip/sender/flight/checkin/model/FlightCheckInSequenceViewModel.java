package ctrip.sender.flight.checkin.model;

import ctrip.business.ViewModel;

/**
 * A flight segment of a passenger's ticket that may be checked in: flight, airports, departure
 * (yyyyMMddHHmmss, and as day and time), the passenger and ticket, and whether it can be checked in
 * now (and why not).
 */
public class FlightCheckInSequenceViewModel extends ViewModel {
    public String flightNo = "";
    public String airlineName = "";
    public String departAirportCode = "";
    public String departAirportName = "";
    public String arriveAirportCode = "";
    public String arriveAirportName = "";
    public String departDateTime = "";
    public String departDate = "";
    public String departTime = "";
    public String passengerName = "";
    public String ticketNo = "";
    public boolean canCheckIn = false;
    public String reasonStr = "";
}
