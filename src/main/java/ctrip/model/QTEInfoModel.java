package ctrip.model;

import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;

/**
 * The price check of an international booking: the check's serial number, the fare, taxes and fuel
 * charge per adult confirmed now, and whether the seats have sold out.
 */
public class QTEInfoModel extends ViewModel {
    public String qTESnNo = "";
    public PriceType qTEPrice = new PriceType();
    public PriceType qTETax = new PriceType();
    public PriceType qTEFuelCharge = new PriceType();
    public boolean isSeatSoldOut = false;
}
