package ctrip.sender.flight.inland.model;

import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;

/**
 * A product added to a flight order (insurance, delay cover, gift …): its name, how many, and what they cost together.
 */
public class FlightPackageDisplayViewModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public String packageName = "";
    public int count = 0;
    public PriceType totalAmount = new PriceType();
}
