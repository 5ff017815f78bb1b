/*
 * Reply to a follow or unfollow request. It holds a result code with its message and the number of
 * flights followed after the change.
 */
package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 10000701: how many flights the user follows afterwards.
 */
public class FlightAttentionOperateResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";
    /**
     * Defaults to 0 until the reply fills it.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.Int4)
    public int attentionCount = 0;

    public FlightAttentionOperateResponse() {
        // Uses the same code as FlightAttentionOperateRequest, so the request and its reply name
        // one service.
        realServiceCode = "10000701";
    }

    @Override
    public FlightAttentionOperateResponse clone() {
        return (FlightAttentionOperateResponse) super.clone();
    }
}
