package ctrip.sender.flight.checkin.model;

import ctrip.business.ViewModel;

/**
 * What the airline's ticket lookup said about the passenger's ticket: detrStatus 2 when the ticket
 * may be checked in (else the message says why), and what the seat map asks back (extendParam).
 */
public class FlightCheckInDetrViewModel extends ViewModel {
    public int detrStatus = 0;
    public String detrMessage = "";
    public String extendParam = "";
}
