package ctrip.business.flight.model;

import ctrip.business.ViewModel;

/**
 * A passenger's ticket on one flight of an order as the answer gives it: the name, the ticket's
 * status in words and whether it can be refunded.
 */
public class PassengerTicketInfoModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public String passengerName = "";
    public String ticketStatus = "";
    public boolean canRefund = false;
}
