package ctrip.business.intFlight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 11000601: whether the user already holds an order of the itinerary (productID) for one of the
 * passengers (names joined with ',').
 */
public class FlightIntlRepeatOrderCheckRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String productID = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String passengerNames = "";

    public FlightIntlRepeatOrderCheckRequest() {
        realServiceCode = "11000601";
    }

    @Override
    public FlightIntlRepeatOrderCheckRequest clone() {
        return (FlightIntlRepeatOrderCheckRequest) super.clone();
    }
}
