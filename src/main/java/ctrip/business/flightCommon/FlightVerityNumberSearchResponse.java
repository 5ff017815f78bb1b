/*
 * Response bean for service 13003201, whose two fields Serializer codes in index order: result as
 * a big-endian int, then resultMessage as an int byte length followed by UTF-8 bytes.
 */
package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 13003201 (verify number search).
 */
public class FlightVerityNumberSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    /**
     * With result 1 and resultMessage "ok", these two fields take 10 bytes: 00 00 00 01, then 00
     * 00 00 02, then 6F 6B.
     */
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    public FlightVerityNumberSearchResponse() {
        realServiceCode = "13003201";
    }

    @Override
    public FlightVerityNumberSearchResponse clone() {
        return (FlightVerityNumberSearchResponse) super.clone();
    }
}
