package ctrip.sender.flight.common.model;

import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;

/**
 * A coupon the booking form may add to a flight order: its code, its name, what it takes off each
 * ticket, and whether it may be used now.
 */
public class FlightAdditionalCouponViewModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public String couponCode = "";
    public String displayName = "";
    public PriceType priceTypeAmount = new PriceType();
    public boolean isValid = false;
}
