package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.flight.model.FlightRebookInformationModel;
import ctrip.business.flightCommon.model.FlightPassengerInformationModel;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

import java.util.ArrayList;

/**
 * Response of service 10002301: the order (its id, status in words, when it was made
 * yyyyMMddHHmmss, amount in cents, contact's mobile), its flight (no, airports, departure and
 * arrival yyyyMMddHHmmss) and its passengers.
 */
public class FlightOrderDetailSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int20)
    public long orderID = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String orderStatusRemark = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String orderTime = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Int4)
    public PriceType orderAmount = new PriceType();

    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String contactMobile = "";

    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String flightNo = "";

    @SerializeField(index = 6, require = true, type = SerializeType.Dynamic)
    public String departAirportCode = "";

    @SerializeField(index = 7, require = true, type = SerializeType.Dynamic)
    public String arriveAirportCode = "";

    @SerializeField(index = 8, require = true, type = SerializeType.Dynamic)
    public String departTime = "";

    @SerializeField(index = 9, require = true, type = SerializeType.Dynamic)
    public String arriveTime = "";

    @SerializeField(index = 10, require = true, type = SerializeType.List, serverType = "FlightPassengerInformation")
    public ArrayList<FlightPassengerInformationModel> passengerList = new ArrayList<FlightPassengerInformationModel>();

    /** where the tickets are sent, as one line ("" while none is asked) */
    @SerializeField(index = 11, require = true, type = SerializeType.Dynamic)
    public String deliveryAddress = "";

    /** the invoice's title ("" for none) */
    @SerializeField(index = 12, require = true, type = SerializeType.Dynamic)
    public String invoiceTitle = "";

    /** where the order stands: 0 waiting for its payment, 1 paid, 2 cancelled */
    @SerializeField(index = 13, require = true, type = SerializeType.Int4)
    public int orderStatus = 0;

    /** an adult's fare on the flight, its taxes, and the class (Y, L …) */
    @SerializeField(index = 14, require = true, type = SerializeType.Int4)
    public PriceType price = new PriceType();

    @SerializeField(index = 15, require = true, type = SerializeType.Int4)
    public PriceType tax = new PriceType();

    @SerializeField(index = 16, require = true, type = SerializeType.Dynamic)
    public String flightClass = "";

    /** the changes of its passengers' tickets, and a line telling them ("" while none) */
    @SerializeField(index = 17, require = true, type = SerializeType.List, serverType = "FlightRebookInformation")
    public ArrayList<FlightRebookInformationModel> rebookList = new ArrayList<FlightRebookInformationModel>();

    @SerializeField(index = 18, require = true, type = SerializeType.Dynamic)
    public String rebookRemark = "";

    /** what changing its tickets costs, as its fare's rules say */
    @SerializeField(index = 19, require = true, type = SerializeType.Dynamic)
    public String changeRule = "";

    /** what refunding a passenger's tickets costs, as its fare's rules say, and the express fee paid (0 for none) */
    @SerializeField(index = 20, require = true, type = SerializeType.Int4)
    public PriceType refundFee = new PriceType();

    @SerializeField(index = 21, require = true, type = SerializeType.Int4)
    public PriceType deliveryFee = new PriceType();

    /** what refunding its tickets costs, as its fare's rules say */
    @SerializeField(index = 22, require = true, type = SerializeType.Dynamic)
    public String refundRule = "";

    /** how the tickets are sent (EFlightDeliveryType value, as the order asked) */
    @SerializeField(index = 23, require = true, type = SerializeType.Int4)
    public int deliveryType = 0;

    /** what each of its passengers (as listed) paid, cents: an adult's fare and taxes, a child's or a baby's ticket */
    @SerializeField(index = 24, require = true, type = SerializeType.List, serverType = "Int20")
    public ArrayList<Long> passengerAmountList = new ArrayList<Long>();

    public FlightOrderDetailSearchResponse() {
        realServiceCode = "10002301";
    }

    @Override
    public FlightOrderDetailSearchResponse clone() {
        return (FlightOrderDetailSearchResponse) super.clone();
    }
}
