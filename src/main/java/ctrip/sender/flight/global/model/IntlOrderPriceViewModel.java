package ctrip.sender.flight.global.model;

import ctrip.business.ViewModel;

/** The fare line of an international order: the class title, adult fare, fuel (none when the fare holds it) and tax, in yuan. */
public class IntlOrderPriceViewModel extends ViewModel {
    public String remark = "";
    public String price = "";
    public boolean isContainOil = false;
    public String fuelCharge = "";
    public String tax = "";
}
