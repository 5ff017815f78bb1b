package ctrip.business.intFlight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 11000501: the price check (QTE) of an international policy before it is booked: the itinerary
 * (productID) and policy picked, the check's serial number when one was issued ("" for a new check), and the page
 * asking (QTESendPageTypeEnum's value).
 */
public class FlightIntlQTESearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String productID = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String policyID = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String qTESnNo = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Int4)
    public int pageType = 0;

    public FlightIntlQTESearchRequest() {
        realServiceCode = "11000501";
    }

    @Override
    public FlightIntlQTESearchRequest clone() {
        return (FlightIntlQTESearchRequest) super.clone();
    }
}
