package ctrip.sender.flight.checkin.model;

import ctrip.business.ViewModel;

/** An airline that offers online check-in here: its code, name and check-in rules. */
public class FlightAirlinePolicyInformationViewModel extends ViewModel {
    public String airlineCode = "";
    public String airlineName = "";
    public String checkInProtocal = "";
}
