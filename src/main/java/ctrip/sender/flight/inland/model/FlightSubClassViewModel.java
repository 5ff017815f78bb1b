package ctrip.sender.flight.inland.model;

import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;

/**
 * The fare of one leg of an itinerary row: cabin grade text, seats left, discount, price and
 * offers.
 */
public class FlightSubClassViewModel extends ViewModel {
    public String classGradeForDisplay = "";
    public int count = 0;
    public String discount = "";
    public PriceType prices = new PriceType();
    public FlightListPromotionViewModel promption = new FlightListPromotionViewModel();
}
