/*
 * Request for other flights on the same route as a given flight. It sends the flight number, both
 * airport codes and the planned departure and arrival times; all five are required strings.
 */
package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 10002101: the flights of a flight's route around its planned times (yyyyMMddHHmmss).
 */
public class FlightCloseSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String flightNo = "";
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String departAirportCode = "";
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String arriveAirportCode = "";
    /**
     * Despite the Date name, this holds a full yyyyMMddHHmmss timestamp, and so does
     * planArriveDate.
     */
    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String planDepartDate = "";
    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String planArriveDate = "";

    public FlightCloseSearchRequest() {
        // Service code used for this route search.
        realServiceCode = "10002101";
    }

    @Override
    public FlightCloseSearchRequest clone() {
        return (FlightCloseSearchRequest) super.clone();
    }
}
