package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 10002801: changes where the tickets of one of the user's inland flight orders
 * are sent (the address as one line, empty to keep it) and the invoice title (empty for none).
 */
public class FlightOrderModifyV2Request extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int20)
    public long orderID = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String deliveryAddress = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String invoiceTitle = "";

    public FlightOrderModifyV2Request() {
        realServiceCode = "10002801";
    }

    @Override
    public FlightOrderModifyV2Request clone() {
        return (FlightOrderModifyV2Request) super.clone();
    }
}
