package ctrip.sender.flight.common.model;

import ctrip.business.ViewModel;

import java.util.ArrayList;

/**
 * The choices a flight list's filter screen offers, gathered from the flights found: airports at
 * each end, airlines, craft types, cabin classes (domestic and international), stop cities and
 * departure time bands.
 */
public class FlightFilterWidgetDataModel extends ViewModel {
    public ArrayList<FlightFilterSimpleDataModel> departAirportList = new ArrayList<FlightFilterSimpleDataModel>();
    public ArrayList<FlightFilterSimpleDataModel> arriveAirportList = new ArrayList<FlightFilterSimpleDataModel>();
    public ArrayList<FlightFilterSimpleDataModel> airlineList = new ArrayList<FlightFilterSimpleDataModel>();
    public ArrayList<FlightFilterSimpleDataModel> craftTypeList = new ArrayList<FlightFilterSimpleDataModel>();
    public ArrayList<FlightFilterSimpleDataModel> flightClassList = new ArrayList<FlightFilterSimpleDataModel>();
    public ArrayList<FlightFilterSimpleDataModel> intFlightClassList = new ArrayList<FlightFilterSimpleDataModel>();
    public ArrayList<FlightFilterSimpleDataModel> stopCityList = new ArrayList<FlightFilterSimpleDataModel>();
    public ArrayList<FlightFilterSimpleDataModel> timeList = new ArrayList<FlightFilterSimpleDataModel>();
}
