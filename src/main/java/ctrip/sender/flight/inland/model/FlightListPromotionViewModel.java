package ctrip.sender.flight.inland.model;

import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;

/**
 * The offers of an itinerary fare: cash back (and its amount) and mobile-only booking.
 */
public class FlightListPromotionViewModel extends ViewModel {
    public boolean isSupprotFanXian = false;
    public PriceType fxPrice = new PriceType();
    public boolean isSupportOnlyMobile = false;
}
