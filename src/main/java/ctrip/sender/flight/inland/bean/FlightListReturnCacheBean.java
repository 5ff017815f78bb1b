package ctrip.sender.flight.inland.bean;

import ctrip.sender.flight.inland.model.FlightDetailViewModel;

/**
 * The inland flight list of the return trip; flightDetailGoViewModel is the outbound flight and
 * fare already chosen.
 */
public class FlightListReturnCacheBean extends FlightListBaseCacheBean {
    public FlightDetailViewModel flightDetailGoViewModel = new FlightDetailViewModel();
}
