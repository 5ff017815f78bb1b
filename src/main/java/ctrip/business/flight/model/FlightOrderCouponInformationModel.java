package ctrip.business.flight.model;

import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;

/**
 * A coupon used on a flight order: its name, code, amount, and how it is deducted (0 once for the
 * order, 1 per passenger).
 */
public class FlightOrderCouponInformationModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public String couponName = "";
    public String couponCode = "";
    public PriceType couponAmount = new PriceType();
    public int deductionType = 0;
}
