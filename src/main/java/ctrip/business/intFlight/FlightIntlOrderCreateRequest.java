package ctrip.business.intFlight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.flightCommon.model.FlightPassengerInformationModel;
import ctrip.business.handle.PriceType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * Request of service 11000301: an international order of the itinerary (productID) on the policy picked, for the passengers (each with the document booked on) and contact, with the insurance package bought per passenger (0 none); totalPrice the amount the form shows (cents); submitOrderType 1 a new order, 2 an order paid with relatedOrderID; qTESnNo the price check it rests on; how the itinerary is delivered (EFlightDeliveryType value) and where, with the invoice's type and title.
 */
public class FlightIntlOrderCreateRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String productID = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String policyID = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Int4)
    public int tripType = 0;

    @SerializeField(index = 3, require = true, type = SerializeType.Int4)
    public int passengerType = 0;

    @SerializeField(index = 4, require = true, type = SerializeType.List, serverType = "FlightPassengerInformationModel")
    public ArrayList<FlightPassengerInformationModel> passengerList = new ArrayList<FlightPassengerInformationModel>();

    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String contactMobile = "";

    @SerializeField(index = 6, require = true, type = SerializeType.Int4)
    public int insuranceCount = 0;

    @SerializeField(index = 7, require = true, type = SerializeType.Int4)
    public PriceType totalPrice = new PriceType();

    @SerializeField(index = 8, require = true, type = SerializeType.Int4)
    public int submitOrderType = 0;

    @SerializeField(index = 9, require = true, type = SerializeType.Int20)
    public long relatedOrderID = 0;

    @SerializeField(index = 10, require = true, type = SerializeType.Dynamic)
    public String qTESnNo = "";

    @SerializeField(index = 11, require = true, type = SerializeType.Int4)
    public int deliveryType = 0;

    /** where the itinerary is sent by mail or express, as one line ("" for other ways) */
    @SerializeField(index = 12, require = true, type = SerializeType.Dynamic)
    public String deliveryAddress = "";

    /** the invoice's type (FlightInvoiceTypeEnum value, 0 for none) and title, as the form holds them */
    @SerializeField(index = 13, require = true, type = SerializeType.Int4)
    public int invoiceType = 0;

    @SerializeField(index = 14, require = true, type = SerializeType.Dynamic)
    public String invoiceTitle = "";

    public FlightIntlOrderCreateRequest() {
        realServiceCode = "11000301";
    }

    @Override
    public FlightIntlOrderCreateRequest clone() {
        FlightIntlOrderCreateRequest clone = (FlightIntlOrderCreateRequest) super.clone();
        try {
            clone.passengerList = ListCopier.copy(this.passengerList);
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
        }
        return clone;
    }
}
