package ctrip.business.payment.model;

import ctrip.business.ViewModel;

/** A payment way an order may not be paid with (its id, e.g. a card type). */
public class BlackPaymentWayEntityModel extends ViewModel {
    public String blackPaymentWayID = "";
}
