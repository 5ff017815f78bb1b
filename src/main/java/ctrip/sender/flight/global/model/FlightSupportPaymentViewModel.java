package ctrip.sender.flight.global.model;

import ctrip.business.ViewModel;

/** The ways an order may be paid: the pay types and sub types (bit sets) and the card types refused (";"-separated). */
public class FlightSupportPaymentViewModel extends ViewModel {
    public int supportPayType = 0;
    public int subSupportPayType = 0;
    public String blackCardTypes = "";
}
