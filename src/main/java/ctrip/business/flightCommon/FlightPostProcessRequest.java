package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 13002101 (search post process): the client that opened the search form.
 */
public class FlightPostProcessRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String clientId = "";

    public FlightPostProcessRequest() {
        realServiceCode = "13002101";
    }

    @Override
    public FlightPostProcessRequest clone() {
        return (FlightPostProcessRequest) super.clone();
    }
}
