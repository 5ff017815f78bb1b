package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 13002601 (near airport search).
 */
public class FlightNearAirportSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    public FlightNearAirportSearchResponse() {
        realServiceCode = "13002601";
    }

    @Override
    public FlightNearAirportSearchResponse clone() {
        return (FlightNearAirportSearchResponse) super.clone();
    }
}
