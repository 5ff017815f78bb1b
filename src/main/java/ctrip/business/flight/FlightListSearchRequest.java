package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 10000101: the inland flights of a route (city codes, optional airport codes) on a day (yyyyMMdd); flightClass the cabin classes asked for ("" all, Y economy, C business, F first, CF business and first).
 */
public class FlightListSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int tripType = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String departCityCode = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String arriveCityCode = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String departAirportCode = "";

    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String arriveAirportCode = "";

    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String departDate = "";

    @SerializeField(index = 6, require = true, type = SerializeType.Dynamic)
    public String flightClass = "";

    public FlightListSearchRequest() {
        realServiceCode = "10000101";
    }

    @Override
    public FlightListSearchRequest clone() {
        return (FlightListSearchRequest) super.clone();
    }
}
