package ctrip.sender.flight.global.model;

import ctrip.business.ViewModel;

/** How an international order's itinerary is delivered: the type ("SND" sent by post), the fee in yuan and the address. */
public class IntlOrderDeliverViewModel extends ViewModel {
    public String deliveryType = "";
    public int sendTicketFee = 0;
    public String address = "";
}
