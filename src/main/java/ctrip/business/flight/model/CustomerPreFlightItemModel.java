package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * The flight the aircraft flies before this one (the same day, into this flight's departure airport): its number, route, day (yyyyMMdd), status and a line about it ("" when there is none).
 */
public class CustomerPreFlightItemModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String flightNo = "";
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String departAirportCode = "";
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String arriveAirportCode = "";
    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String searchDate = "";
    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String statusRemark = "";
    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String preRemark = "";

    @Override
    public CustomerPreFlightItemModel clone() {
        return (CustomerPreFlightItemModel) super.clone();
    }
}
