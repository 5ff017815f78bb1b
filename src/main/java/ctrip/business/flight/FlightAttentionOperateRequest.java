/*
 * Request to follow or unfollow one flight. The caller fills the operation, the flight number,
 * both airport codes and the day. All five fields are required and go out in index order 0 to 4.
 */
package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 10000701: follow (operateType 1) or stop following (2) a flight on a day (yyyyMMdd).
 */
public class FlightAttentionOperateRequest extends CtripBusinessBean implements Cloneable {
    /**
     * Defaults to 1, so a request that never sets this field follows the flight. Set it to 2 to
     * stop following.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int operateType = 1;
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String flightNo = "";
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String departAirportCode = "";
    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String arriveAirportCode = "";
    /**
     * Must be the yyyyMMdd day of the flight, not a full timestamp.
     */
    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String attentionDate = "";

    public FlightAttentionOperateRequest() {
        // Uses the same code as FlightAttentionOperateResponse, so both sides carry service
        // 10000701.
        realServiceCode = "10000701";
    }

    @Override
    public FlightAttentionOperateRequest clone() {
        return (FlightAttentionOperateRequest) super.clone();
    }
}
