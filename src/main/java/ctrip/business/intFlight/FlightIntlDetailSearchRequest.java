package ctrip.business.intFlight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 11000201: the flights and policies of the itinerary picked (productID: on a round trip's return list, the whole round trip) for the passenger type (BasicPassengerTypeEnum value).
 */
public class FlightIntlDetailSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String productID = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int tripType = 0;

    @SerializeField(index = 2, require = true, type = SerializeType.Int4)
    public int passengerType = 0;

    public FlightIntlDetailSearchRequest() {
        realServiceCode = "11000201";
    }

    @Override
    public FlightIntlDetailSearchRequest clone() {
        return (FlightIntlDetailSearchRequest) super.clone();
    }
}
