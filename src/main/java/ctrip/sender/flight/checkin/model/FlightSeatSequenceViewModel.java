package ctrip.sender.flight.checkin.model;

import ctrip.business.ViewModel;

import java.util.ArrayList;

/** The flight seats are chosen for: order, flight, airline, route, cabin, and the passengers still without a seat. */
public class FlightSeatSequenceViewModel extends ViewModel {
    public long orderID = 0;
    public String flightNo = "";
    public String airlineShortName = "";
    public String departCityName = "";
    public String arriveCityName = "";
    public String classGrade = "";
    public ArrayList<String> unBookedPassengerList = new ArrayList<String>();
}
