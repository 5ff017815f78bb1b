/*
 * Holds the first order check reply as one required int result; the constructor sets the service
 * code and clone returns super.clone cast to this class.
 */
package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 13002001 (first order check).
 */
public class FlightFirstOrderCheckResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    public FlightFirstOrderCheckResponse() {
        realServiceCode = "13002001";
    }

    @Override
    public FlightFirstOrderCheckResponse clone() {
        return (FlightFirstOrderCheckResponse) super.clone();
    }
}
