package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 13002801: the change the user agrees to, of the named passengers' (comma
 * separated) tickets of one of the user's inland orders to a fare (policyID) of a flight on a
 * day (yyyyMMdd), with the time (yyyyMMddHHmmss, "" for any) the user may be called about it and
 * whether the user took a changed fare.
 */
public class FlightModifyUserAgreeSubmitRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int20)
    public long orderID = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String passengerNames = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String flightNo = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String policyID = "";

    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String departDate = "";

    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String contactTime = "";

    @SerializeField(index = 6, require = true, type = SerializeType.Boolean)
    public boolean isAgreePrice = false;

    public FlightModifyUserAgreeSubmitRequest() {
        realServiceCode = "13002801";
    }

    @Override
    public FlightModifyUserAgreeSubmitRequest clone() {
        return (FlightModifyUserAgreeSubmitRequest) super.clone();
    }
}
