/*
 * Reply to the airline ticket lookup. Besides the result and message, it says whether the ticket
 * may be checked in, carries a string the seat map needs back, and lists the ticket's segments.
 */
package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import java.util.ArrayList;
import ctrip.business.flight.model.FlightCheckInSegmentModel;

/**
 * Response of service 10001601: detrStatus 2 when the ticket may be checked in (else detrMessage says why), what the seat map asks back, and the ticket's segments.
 */
public class FlightCheckInSegmentSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";
    /**
     * Only 2 allows check-in. For any other value, including the default 0, detrMessage holds the
     * reason to show.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.Int4)
    public int detrStatus = 0;
    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String detrMessage = "";
    /**
     * An opaque string the seat map step asks back. FlightCheckInSubmitRequest has a field of the
     * same name.
     */
    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String extendParam = "";
    /**
     * serverType names the item type the list is decoded as. The list starts empty rather than
     * null.
     */
    @SerializeField(index = 5, require = true, type = SerializeType.List, serverType = "FlightCheckInSegmentModel")
    public ArrayList<FlightCheckInSegmentModel> segmentList = new ArrayList<FlightCheckInSegmentModel>();

    public FlightCheckInSegmentSearchResponse() {
        // Uses the same code as FlightCheckInSegmentSearchRequest.
        realServiceCode = "10001601";
    }

    @Override
    public FlightCheckInSegmentSearchResponse clone() {
        return (FlightCheckInSegmentSearchResponse) super.clone();
    }
}
