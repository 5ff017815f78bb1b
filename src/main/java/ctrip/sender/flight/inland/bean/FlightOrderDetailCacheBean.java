package ctrip.sender.flight.inland.bean;

import ctrip.base.BaseCacheBean;
import ctrip.business.flightCommon.model.FlightPassengerInformationModel;

import java.util.ArrayList;

/**
 * An inland flight order as its detail page shows it: the order (its id, the main order's id, its
 * status in words, when it was made, its amount, the contact's mobile), its flight and its
 * passengers; isFromOrderEdit when the booking form opened it.
 */
public class FlightOrderDetailCacheBean extends BaseCacheBean {
    public boolean isFromOrderEdit = false;
    public int orderIdOfFlight = 0;
    public int masterOrderId = 0;
    public String orderStatusRemark = "";
    /** when the order was made, yyyyMMddHHmmss */
    public String orderTime = "";
    /** the amount in yuan as shown */
    public String orderAmountForDetail = "";
    public String contactMobile = "";
    public String flightNo = "";
    public String departAirportCode = "";
    public String arriveAirportCode = "";
    public String departTime = "";
    public String arriveTime = "";
    public ArrayList<FlightPassengerInformationModel> passengerList = new ArrayList<FlightPassengerInformationModel>();
}
