/*
 * Holds the reply to the change agreement submission: an int result, a message and a flag, all
 * required, in that order. The constructor fixes the service code and clone returns super.clone
 * cast to this class.
 */
package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 13002801 (modify (rebook) user agree submit).
 */
public class FlightModifyUserAgreeSubmitResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    /** whether other passengers of the order may still change */
    @SerializeField(index = 2, require = true, type = SerializeType.Boolean)
    public boolean isShowContinueChange = false;

    /**
     * Uses the same service code as the request that submits the change.
     */
    public FlightModifyUserAgreeSubmitResponse() {
        realServiceCode = "13002801";
    }

    @Override
    public FlightModifyUserAgreeSubmitResponse clone() {
        return (FlightModifyUserAgreeSubmitResponse) super.clone();
    }
}
