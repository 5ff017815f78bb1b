package ctrip.sender.flight.common.model;

import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;

/** The user's coupon balance on a booking: whether it may be used, whether it is, the balance and the part of it used. */
public class FlightCouponInfoModel extends ViewModel {
    public boolean isCanUseCoupon = false;
    public boolean isUsedCoupon = false;
    public PriceType couponBalance = new PriceType();
    public PriceType usedCouponBalance = new PriceType();
}
