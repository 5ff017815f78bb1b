package ctrip.sender.flight.global.model;

import ctrip.business.ViewModel;

/** How an international order was paid: the pay type's code (null before it is paid) and its name. */
public class IntlOrderPayInfoViewModel extends ViewModel {
    public String prePayType = null;
    public String prePayName = "";
}
