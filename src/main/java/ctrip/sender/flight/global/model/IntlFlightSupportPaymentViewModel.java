package ctrip.sender.flight.global.model;

import ctrip.business.ViewModel;

/**
 * The payment ways an international order allows, handed to the pay page as its restriction: the
 * pay type flags and sub type flags, and the card types refused (joined with ';').
 */
public class IntlFlightSupportPaymentViewModel extends ViewModel {
    public int supportPayType = 0;
    public int subSupportPayType = 0;
    public String blackCardTypes = "";
}
