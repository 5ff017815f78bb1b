package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 13002701: the flights of a day (yyyyMMdd) that the named passengers (comma
 * separated) of one of the user's inland orders may change their tickets to.
 */
public class FlightModifyDetailInfoSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int20)
    public long orderID = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String departDate = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String passengerNames = "";

    public FlightModifyDetailInfoSearchRequest() {
        realServiceCode = "13002701";
    }

    @Override
    public FlightModifyDetailInfoSearchRequest clone() {
        return (FlightModifyDetailInfoSearchRequest) super.clone();
    }
}
