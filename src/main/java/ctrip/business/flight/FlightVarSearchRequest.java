/*
 * Builds a flight status search for service 10000901: one Int4 search type and four strings, of
 * which the type decides which ones the search rests on.
 */
package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 10000901: the show board's flights of a day (yyyyMMdd), by airports (searchType 1) or by flight number (2).
 */
public class FlightVarSearchRequest extends CtripBusinessBean implements Cloneable {
    /**
     * The default 0 matches neither of the two modes, 1 or 2, so callers set it before sending.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int searchType = 0;
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String departAirportCode = "";
    /**
     * All five fields are required, so the ones the chosen mode does not use still go out as their
     * "" defaults.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String arriveAirportCode = "";
    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String flightNo = "";
    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String searchDate = "";

    public FlightVarSearchRequest() {
        realServiceCode = "10000901";
    }

    @Override
    public FlightVarSearchRequest clone() {
        return (FlightVarSearchRequest) super.clone();
    }
}
