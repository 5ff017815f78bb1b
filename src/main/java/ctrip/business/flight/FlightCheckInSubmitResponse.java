/*
 * Reply to a check-in submission. It holds the result code and message, the seat actually given,
 * and a note to show the passenger.
 */
package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 10001801: the seat given and the note for the passenger.
 */
public class FlightCheckInSubmitResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";
    /**
     * One string, unlike the separate row and column sent in the request.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String seatNumber = "";
    /**
     * Text for the passenger, kept apart from resultMessage.
     */
    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String ctripAttention = "";

    public FlightCheckInSubmitResponse() {
        // Uses the same code as FlightCheckInSubmitRequest, so the request and its reply name one
        // service.
        realServiceCode = "10001801";
    }

    @Override
    public FlightCheckInSubmitResponse clone() {
        return (FlightCheckInSubmitResponse) super.clone();
    }
}
