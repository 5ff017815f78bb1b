package ctrip.sender.flight.inland.model;

import ctrip.business.ViewModel;

import java.util.ArrayList;

/**
 * A two-leg itinerary row of the flight list: its legs, their fares and the transfer city.
 */
public class FlightListItemViewModel extends ViewModel {
    public ArrayList<FlightListSegmentViewModel> segments = new ArrayList<FlightListSegmentViewModel>();
    public ArrayList<FlightSubClassViewModel> subClassList = new ArrayList<FlightSubClassViewModel>();
    public String stopCity = "";
}
