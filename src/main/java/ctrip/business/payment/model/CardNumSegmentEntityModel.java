package ctrip.business.payment.model;

import ctrip.business.ViewModel;

/** A range of card numbers (first and last number) of a payment way an order allows. */
public class CardNumSegmentEntityModel extends ViewModel {
    public String cNPayMentWayID = "";
    public String startNumber = "";
    public String endNumber = "";
}
