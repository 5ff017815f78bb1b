package ctrip.model;

import ctrip.business.viewmodel.CityModel;
import ctrip.sender.flight.common.model.FlightFilterSimpleDataModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The filter of a flight list. The one-way/leg list takes single choices (time band, airports,
 * craft, cabin class, airline, direct only); the combined round-trip and international lists take
 * hour ranges (0-24) and multiple choices; the itinerary list a stop city. A single choice with
 * dataID "-1" (and an international class with dataValue "0" or "") filters nothing.
 */
public class FlightFilterModel implements Cloneable, Serializable {
    public FlightFilterSimpleDataModel selectFlightClass = new FlightFilterSimpleDataModel();
    public FlightFilterSimpleDataModel selectIntFlightClass = new FlightFilterSimpleDataModel();
    public FlightFilterSimpleDataModel selectTime = new FlightFilterSimpleDataModel();
    public FlightFilterSimpleDataModel selectDepartAirport = new FlightFilterSimpleDataModel();
    public FlightFilterSimpleDataModel selectArriveAirport = new FlightFilterSimpleDataModel();
    public FlightFilterSimpleDataModel selectCraftType = new FlightFilterSimpleDataModel();
    public FlightFilterSimpleDataModel selectAirline = new FlightFilterSimpleDataModel();
    public FlightFilterSimpleDataModel selectStopCity = new FlightFilterSimpleDataModel();
    public int departMinTime = 0;
    public int departMaxTime = 24;
    public int arriveMinTime = 0;
    public int arriveMaxTime = 24;
    public ArrayList<FlightFilterSimpleDataModel> selectAirlineList = new ArrayList<FlightFilterSimpleDataModel>();
    public ArrayList<FlightFilterSimpleDataModel> selectDepartAirportList = new ArrayList<FlightFilterSimpleDataModel>();
    public ArrayList<FlightFilterSimpleDataModel> selectArriveAirportList = new ArrayList<FlightFilterSimpleDataModel>();
    public ArrayList<FlightFilterSimpleDataModel> selectFlightClassList = new ArrayList<FlightFilterSimpleDataModel>();
    public ArrayList<FlightFilterSimpleDataModel> selectCraftTypeList = new ArrayList<FlightFilterSimpleDataModel>();
    public boolean isOnlySearchDirectFlight = false;
    /** the route, for the time tabs' labels */
    public CityModel departCity;
    public CityModel arriveCity;

    private static boolean chosen(FlightFilterSimpleDataModel model) {
        return model != null && !"-1".equals(model.dataID);
    }

    private static boolean chosen(ArrayList<FlightFilterSimpleDataModel> list) {
        return list != null && list.size() > 0;
    }

    private static int count(boolean... conditions) {
        int n = 0;
        for (boolean condition : conditions) {
            n += condition ? 1 : 0;
        }
        return n;
    }

    private boolean hasTimeRange() {
        return departMinTime != 0 || departMaxTime != 24 || arriveMinTime != 0 || arriveMaxTime != 24;
    }

    private boolean hasIntClass() {
        String value = selectIntFlightClass == null ? "" : selectIntFlightClass.dataValue;
        return value != null && value.length() > 0 && !"0".equals(value);
    }

    /** conditions set on the domestic one-way / leg list */
    public int getFilterConditionNum() {
        boolean flightClass = chosen(selectFlightClass) && !"0".equals(selectFlightClass.dataID);
        return count(chosen(selectTime), chosen(selectDepartAirport) || chosen(selectArriveAirport),
                chosen(selectCraftType), flightClass, chosen(selectAirline), isOnlySearchDirectFlight);
    }

    /** conditions set on the domestic combined round-trip list */
    public int getInlandCombFilterConditionNum() {
        return count(hasTimeRange(), chosen(selectDepartAirportList) || chosen(selectArriveAirportList),
                chosen(selectCraftTypeList), chosen(selectFlightClassList), chosen(selectAirlineList));
    }

    /** conditions set on the domestic itinerary (transfer) list */
    public int getInlandItineraryFilterConditionNum() {
        return count(hasTimeRange(), chosen(selectStopCity), chosen(selectAirline));
    }

    /** conditions set on the international outbound list */
    public int getGlobalGoFilterConditionNum() {
        return count(hasTimeRange(), chosen(selectAirlineList),
                chosen(selectDepartAirportList) || chosen(selectArriveAirportList), hasIntClass(), isOnlySearchDirectFlight);
    }

    /** conditions set on the international return list */
    public int getGlobalReturnFilterConditionNum() {
        return getGlobalGoFilterConditionNum();
    }

    @Override
    public FlightFilterModel clone() {
        try {
            FlightFilterModel copy = (FlightFilterModel) super.clone();
            copy.selectAirlineList = new ArrayList<FlightFilterSimpleDataModel>(selectAirlineList);
            copy.selectDepartAirportList = new ArrayList<FlightFilterSimpleDataModel>(selectDepartAirportList);
            copy.selectArriveAirportList = new ArrayList<FlightFilterSimpleDataModel>(selectArriveAirportList);
            copy.selectFlightClassList = new ArrayList<FlightFilterSimpleDataModel>(selectFlightClassList);
            copy.selectCraftTypeList = new ArrayList<FlightFilterSimpleDataModel>(selectCraftTypeList);
            return copy;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
