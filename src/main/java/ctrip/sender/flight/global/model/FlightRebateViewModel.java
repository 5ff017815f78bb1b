package ctrip.sender.flight.global.model;

import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;

/** The cash back of an order: whether it can be claimed or already was, its code and amount. */
public class FlightRebateViewModel extends ViewModel {
    public boolean isCanRebate = false;
    public boolean isAlreadyRebate = false;
    public String rebateCode = "";
    public PriceType rebateAmount = new PriceType();
}
