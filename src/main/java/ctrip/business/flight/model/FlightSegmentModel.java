package ctrip.business.flight.model;

import ctrip.business.ViewModel;

import java.util.ArrayList;

/**
 * A segment of an order as the answer gives it: its cities and airports, remark, the flight it
 * flies (when known), its insurance and the passengers' tickets on it.
 */
public class FlightSegmentModel extends ViewModel {
    private static final long serialVersionUID = 1L;

    public int segmentId = 0;
    public String departCityCode = "";
    public String departCityName = "";
    public String departPortCode = "";
    public String arriveCityCode = "";
    public String arriveCityName = "";
    public String arrivePortCode = "";
    public String remark = "";
    public FlightChangeInformationModel flightChangeInfoModel;
    public boolean isValidInsurance = false;
    public String insuranceRemark = "";
    public ArrayList<PassengerTicketInfoModel> passengerInfoList = new ArrayList<PassengerTicketInfoModel>();
}
