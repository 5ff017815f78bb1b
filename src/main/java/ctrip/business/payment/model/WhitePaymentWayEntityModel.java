package ctrip.business.payment.model;

import ctrip.business.ViewModel;

/** A payment way an order may only be paid with (its id, e.g. a card type). */
public class WhitePaymentWayEntityModel extends ViewModel {
    public String whitePaymentWayID = "";
}
