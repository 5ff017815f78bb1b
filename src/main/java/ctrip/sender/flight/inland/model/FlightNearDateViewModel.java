package ctrip.sender.flight.inland.model;

import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;

/**
 * A nearby date with its lowest fare (departDate yyyyMMdd...), and whether only a ticket request
 * can be made for it.
 */
public class FlightNearDateViewModel extends ViewModel {
    public String departDate = "";
    public PriceType price = new PriceType();
    public boolean isApplyTicket = false;
}
