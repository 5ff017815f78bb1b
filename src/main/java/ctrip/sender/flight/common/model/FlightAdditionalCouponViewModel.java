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
    /** 1 for a coupon that deducts from the price */
    public int couponType = 0;
    /** 1 when it deducts once per passenger of the ticket types in flag, else once per order */
    public int deductionType = 0;
    /** the ticket types it applies to: 1 adult, 2 child, 4 infant */
    public int flag = 0;
}
