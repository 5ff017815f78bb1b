package ctrip.sender.flight.inland.model;

import ctrip.business.ViewModel;
import ctrip.sender.flight.common.enumclass.FlightRecommendPageType;

import java.util.ArrayList;

/**
 * What the list recommends: the page kind, which blocks to show (recommendFlag bits 1 near dates,
 * 2, 4 and 0x10 the other blocks, 8 ticket requests), the sale remark, nearby dates and airports,
 * and the two-leg itineraries (all, as displayed after filtering, and the cheapest).
 */
public class FlightRecommendViewModel extends ViewModel {
    public FlightRecommendPageType recommendPage = FlightRecommendPageType.NULL;
    public long recommendFlag = 0;
    public String saleReamrk = "";
    public ArrayList<FlightNearDateViewModel> nearDates = new ArrayList<FlightNearDateViewModel>();
    public ArrayList<FlightNearAirportViewModel> nearAirPorts = new ArrayList<FlightNearAirportViewModel>();
    public ArrayList<FlightListItemViewModel> itineraryFlightLists = new ArrayList<FlightListItemViewModel>();
    public ArrayList<FlightListItemViewModel> itineraryFlightListsForDisplay = new ArrayList<FlightListItemViewModel>();
    public FlightSubClassViewModel lowestItineraryFlight = null;
}
