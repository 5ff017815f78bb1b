package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 13001201 (repeat order check): the flight and day (yyyyMMdd) about to be
 * booked and the passengers' names (comma separated); refused when the user holds an order of the
 * same flight and day for one of them.
 */
public class FlightRepeatOrderCheckRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String flightNo = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String departDate = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String passengerNames = "";

    public FlightRepeatOrderCheckRequest() {
        realServiceCode = "13001201";
    }

    @Override
    public FlightRepeatOrderCheckRequest clone() {
        return (FlightRepeatOrderCheckRequest) super.clone();
    }
}
