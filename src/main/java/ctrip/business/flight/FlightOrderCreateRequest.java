package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.flightCommon.model.FlightPassengerInformationModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

import java.util.ArrayList;

/**
 * Request of service 10002201 (an inland flight order): the fare booked (flight no, its airports,
 * day yyyyMMdd, fare id) and, for a round trip, the return one; the passengers, the contact's
 * mobile, how the tickets are delivered (EFlightDeliveryType value) and where, the air accident insurances
 * bought, the coupon amount used (cents) and where the device was.
 */
public class FlightOrderCreateRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String flightNo = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String departAirportCode = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String arriveAirportCode = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String departDate = "";

    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String policyID = "";

    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String returnFlightNo = "";

    @SerializeField(index = 6, require = true, type = SerializeType.Dynamic)
    public String returnDepartAirportCode = "";

    @SerializeField(index = 7, require = true, type = SerializeType.Dynamic)
    public String returnArriveAirportCode = "";

    @SerializeField(index = 8, require = true, type = SerializeType.Dynamic)
    public String returnDate = "";

    @SerializeField(index = 9, require = true, type = SerializeType.Dynamic)
    public String returnPolicyID = "";

    @SerializeField(index = 10, require = true, type = SerializeType.List, serverType = "FlightPassengerInformation")
    public ArrayList<FlightPassengerInformationModel> passengerList = new ArrayList<FlightPassengerInformationModel>();

    @SerializeField(index = 11, require = true, type = SerializeType.Dynamic)
    public String contactMobile = "";

    @SerializeField(index = 12, require = true, type = SerializeType.Int4)
    public int deliveryType = 0;

    @SerializeField(index = 13, require = true, type = SerializeType.Int4)
    public int insuranceCount = 0;

    @SerializeField(index = 14, require = true, type = SerializeType.Int4)
    public int couponAmount = 0;

    @SerializeField(index = 15, require = true, type = SerializeType.Dynamic)
    public String latitude = "";

    @SerializeField(index = 16, require = true, type = SerializeType.Dynamic)
    public String longitude = "";

    /** where the tickets are sent by mail or express, as one line ("" for other ways) */
    @SerializeField(index = 17, require = true, type = SerializeType.Dynamic)
    public String deliveryAddress = "";

    public FlightOrderCreateRequest() {
        realServiceCode = "10002201";
    }

    @Override
    public FlightOrderCreateRequest clone() {
        return (FlightOrderCreateRequest) super.clone();
    }
}
