/*
 * Holds the reply to the delivery address and invoice title change as a required int result and
 * message. The constructor sets the service code the request also uses, and clone casts
 * super.clone to this class.
 */
package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 10002801 (the order's delivery address and invoice title changed).
 */
public class FlightOrderModifyV2Response extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    public FlightOrderModifyV2Response() {
        realServiceCode = "10002801";
    }

    @Override
    public FlightOrderModifyV2Response clone() {
        return (FlightOrderModifyV2Response) super.clone();
    }
}
