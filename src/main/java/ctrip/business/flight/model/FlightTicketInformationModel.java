package ctrip.business.flight.model;

import ctrip.business.ViewModel;

/**
 * A ticket issued to a passenger of a flight order: its number.
 */
public class FlightTicketInformationModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public String ticketNo = "";
}
