/*
 * Asks service 10000301 for per-day lowest fares through four required fields, three strings and a
 * day count, all starting empty or 0.
 */
package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 10000301: the lowest fare of a route (city codes) on each of the days from startDate (yyyyMMdd).
 */
public class FlightLowestPriceSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String departCityCode = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String arriveCityCode = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String startDate = "";

    /**
     * Defaults to 0, and nothing in this class checks its range.
     */
    @SerializeField(index = 3, require = true, type = SerializeType.Int4)
    public int days = 0;

    public FlightLowestPriceSearchRequest() {
        realServiceCode = "10000301";
    }

    /**
     * super.clone alone is enough because the fields are Strings and an int, none of them mutable.
     */
    @Override
    public FlightLowestPriceSearchRequest clone() {
        return (FlightLowestPriceSearchRequest) super.clone();
    }
}
