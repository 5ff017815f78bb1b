package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 10001501: the check-in rules of an airline ("" for every airline offering online check-in).
 */
public class FlightCheckInRuleSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String airlineCode = "";

    public FlightCheckInRuleSearchRequest() {
        realServiceCode = "10001501";
    }

    @Override
    public FlightCheckInRuleSearchRequest clone() {
        return (FlightCheckInRuleSearchRequest) super.clone();
    }
}
