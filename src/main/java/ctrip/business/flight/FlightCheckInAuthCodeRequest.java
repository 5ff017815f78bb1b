/*
 * Asks the service to text an SMS code to one passenger on one flight of an order. The later
 * cancel request carries that code in FlightCheckInCancelRequest.authCode.
 */
package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 10001101: send the passenger an SMS code to cancel the check-in of a flight of an order.
 */
public class FlightCheckInAuthCodeRequest extends CtripBusinessBean implements Cloneable {
    /**
     * An int here, whereas FlightCheckInSearchRequest holds orderId as a String, so it must be
     * converted when moving between them.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int orderId = 0;
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String flightNo = "";
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String passengerName = "";
    /**
     * The number the SMS code goes to.
     */
    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String mobileNumber = "";

    public FlightCheckInAuthCodeRequest() {
        // Uses the same code as FlightCheckInAuthCodeResponse.
        realServiceCode = "10001101";
    }

    @Override
    public FlightCheckInAuthCodeRequest clone() {
        return (FlightCheckInAuthCodeRequest) super.clone();
    }
}
