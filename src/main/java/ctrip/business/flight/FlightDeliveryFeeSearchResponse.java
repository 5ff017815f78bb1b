/*
 * Carries the answer to FlightDeliveryFeeSearchRequest, with the same service code, as two
 * required fields: an express flag and a fee.
 */
package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 10002401: whether express reaches the address and its fee (cents).
 */
public class FlightDeliveryFeeSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Boolean)
    public boolean isSupportEMS = false;

    /**
     * Defaults to a new PriceType rather than null, so the fee object exists before any value is
     * filled in.
     */
    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public PriceType emsFee = new PriceType();

    public FlightDeliveryFeeSearchResponse() {
        realServiceCode = "10002401";
    }

    @Override
    public FlightDeliveryFeeSearchResponse clone() {
        return (FlightDeliveryFeeSearchResponse) super.clone();
    }
}
