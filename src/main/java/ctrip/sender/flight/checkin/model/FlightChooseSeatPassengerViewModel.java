package ctrip.sender.flight.checkin.model;

import ctrip.business.ViewModel;

/** The passenger being checked in: name, ID, mobile, ticket, and the seat picked (row, column, as shown). */
public class FlightChooseSeatPassengerViewModel extends ViewModel {
    public String passengerName = "";
    public FlightCheckInCertViewModel certViewModel = new FlightCheckInCertViewModel();
    public String mobileNumber = "";
    public String ticketNumber = "";
    public String seatRowNo = "";
    public String seatColumnNo = "";
    public String seatNumberForDisplay = "";
}
