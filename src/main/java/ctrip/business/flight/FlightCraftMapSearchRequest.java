package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 10001301: the seat map of a flight of an order (or, with no order, of the ticket's flight), with the seats already taken.
 */
public class FlightCraftMapSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int orderId = 0;
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String flightNo = "";
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String ticketNumber = "";

    public FlightCraftMapSearchRequest() {
        realServiceCode = "10001301";
    }

    @Override
    public FlightCraftMapSearchRequest clone() {
        return (FlightCraftMapSearchRequest) super.clone();
    }
}
