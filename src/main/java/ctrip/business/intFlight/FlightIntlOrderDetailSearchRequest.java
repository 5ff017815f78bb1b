/*
 * Asks service 11000401 for one international order by its long id, sent as SerializeType.Int20.
 * The constructor sets realServiceCode to "11000401", and clone only casts the base clone because
 * the sole field is a primitive.
 */
package ctrip.business.intFlight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Request of service 11000401: an international order of the user, by its id.
 */
public class FlightIntlOrderDetailSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int20)
    public long orderID = 0;

    public FlightIntlOrderDetailSearchRequest() {
        realServiceCode = "11000401";
    }

    @Override
    public FlightIntlOrderDetailSearchRequest clone() {
        return (FlightIntlOrderDetailSearchRequest) super.clone();
    }
}
