/*
 * Reply to the SMS code request. It carries only a result code and its message; the code itself
 * never comes back to the client.
 */
package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 10001101.
 */
public class FlightCheckInAuthCodeResponse extends CtripBusinessBean implements Cloneable {
    /**
     * Defaults to 0 until the reply is read.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    public FlightCheckInAuthCodeResponse() {
        // Uses the same code as FlightCheckInAuthCodeRequest, so the request and its reply name
        // one service.
        realServiceCode = "10001101";
    }

    @Override
    public FlightCheckInAuthCodeResponse clone() {
        return (FlightCheckInAuthCodeResponse) super.clone();
    }
}
