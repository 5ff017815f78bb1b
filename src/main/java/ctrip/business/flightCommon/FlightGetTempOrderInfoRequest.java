/*
 * Names one temporary order by its long id, declared as Int20, for the temporary order info call;
 * the constructor sets the service code that the response class also uses.
 */
package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 13001601: a temporary order of the user, by its id.
 */
public class FlightGetTempOrderInfoRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int20)
    public long orderID = 0;

    public FlightGetTempOrderInfoRequest() {
        realServiceCode = "13001601";
    }

    @Override
    public FlightGetTempOrderInfoRequest clone() {
        return (FlightGetTempOrderInfoRequest) super.clone();
    }
}
