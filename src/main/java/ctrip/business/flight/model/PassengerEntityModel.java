package ctrip.business.flight.model;

import ctrip.business.ViewModel;

import java.util.ArrayList;

/**
 * A passenger of a flight order: name, document and the tickets issued.
 */
public class PassengerEntityModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public String passengerName = "";
    /** the document's name (身份证 …) */
    public String iDCard = "";
    public String iDCardNo = "";
    public ArrayList<FlightTicketInformationModel> ticketNumberInfoList = new ArrayList<FlightTicketInformationModel>();
}
