/*
 * Submits a check-in: the ticket, the flight and its departure time, the passenger's name, ID and
 * phone, the chosen seat as a row and a column, and an extra parameter. All nine fields are
 * required strings, sent in index order 0 to 8. The seat actually given comes back in
 * FlightCheckInSubmitResponse.seatNumber.
 */
package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 10001801: check the passenger in on the flight of the day with the seat picked.
 */
public class FlightCheckInSubmitRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String ticketNumber = "";
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String flightNo = "";
    /**
     * A time string for the flight of the day, sent as-is with no date parsing in this class.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String departDateTime = "";
    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String passengerName = "";
    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String certNumber = "";
    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String mobileNumber = "";
    /**
     * Row and column go as two separate strings, while the reply returns the seat given as one
     * seatNumber string.
     */
    @SerializeField(index = 6, require = true, type = SerializeType.Dynamic)
    public String seatRowNo = "";
    @SerializeField(index = 7, require = true, type = SerializeType.Dynamic)
    public String seatColumnNo = "";
    /**
     * Same field name as in FlightCheckInSegmentSearchResponse.
     */
    @SerializeField(index = 8, require = true, type = SerializeType.Dynamic)
    public String extendParam = "";

    public FlightCheckInSubmitRequest() {
        // Uses the same code as FlightCheckInSubmitResponse.
        realServiceCode = "10001801";
    }

    @Override
    public FlightCheckInSubmitRequest clone() {
        return (FlightCheckInSubmitRequest) super.clone();
    }
}
