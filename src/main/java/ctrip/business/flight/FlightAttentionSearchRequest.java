/*
 * Asks for the user's followed flights one page at a time; pageIndex is the only field sent.
 */
package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 10000501: the flights the user follows, with their status now.
 */
public class FlightAttentionSearchRequest extends CtripBusinessBean implements Cloneable {
    /**
     * Defaults to 0 when the caller picks no page.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int pageIndex = 0;

    public FlightAttentionSearchRequest() {
        // Uses the same service code as FlightAttentionSearchResponse.
        realServiceCode = "10000501";
    }

    @Override
    public FlightAttentionSearchRequest clone() {
        return (FlightAttentionSearchRequest) super.clone();
    }
}
