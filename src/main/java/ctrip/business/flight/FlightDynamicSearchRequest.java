package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 10000401: the status of the flights of a day (yyyyMMdd), by route (searchType 1: the city codes, narrowed to the airports when their codes are given) or by flight number (searchType 2).
 */
public class FlightDynamicSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int searchType = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String departCityCode = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String departAirportCode = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String arriveCityCode = "";

    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String arriveAirportCode = "";

    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String flightNo = "";

    @SerializeField(index = 6, require = true, type = SerializeType.Dynamic)
    public String searchDate = "";

    public FlightDynamicSearchRequest() {
        realServiceCode = "10000401";
    }

    @Override
    public FlightDynamicSearchRequest clone() {
        return (FlightDynamicSearchRequest) super.clone();
    }
}
