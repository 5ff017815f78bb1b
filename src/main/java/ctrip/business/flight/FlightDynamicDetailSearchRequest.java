/*
 * Describes one flight's status-detail query in four required strings, each defaulting to empty.
 * It tags itself with service code 10000601, the same code FlightDynamicDetailSearchResponse uses.
 */
package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 10000601: the status detail of a flight on a day (yyyyMMdd) between two airports.
 */
public class FlightDynamicDetailSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String flightNo = "";
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String departAirportCode = "";
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String arriveAirportCode = "";
    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String searchDate = "";

    public FlightDynamicDetailSearchRequest() {
        realServiceCode = "10000601";
    }

    /**
     * super.clone alone is enough here because every field is a String, and Strings are immutable.
     */
    @Override
    public FlightDynamicDetailSearchRequest clone() {
        return (FlightDynamicDetailSearchRequest) super.clone();
    }
}
