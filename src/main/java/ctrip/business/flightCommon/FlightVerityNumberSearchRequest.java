package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 13003201 (verify number search): a verification code sent to the mobile phone.
 */
public class FlightVerityNumberSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String mobilePhone = "";

    public FlightVerityNumberSearchRequest() {
        realServiceCode = "13003201";
    }

    @Override
    public FlightVerityNumberSearchRequest clone() {
        return (FlightVerityNumberSearchRequest) super.clone();
    }
}
