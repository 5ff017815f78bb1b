/*
 * Carries a lighter form of the show board item than the row model: eight required Strings at
 * indexes 0 to 7. It has only planned times, with no terminals, actual times or day offsets. clone
 * relies on the superclass alone, which is enough for immutable String fields.
 */
package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * A flight's status on the show board: flight, airline, airports, planned times (yyyyMMddHHmmss), on-time rate and the status word.
 */
public class FlightFullVarItemModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String flightNo = "";
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String airlineName = "";
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String departAirportCode = "";
    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String arriveAirportCode = "";
    /**
     * Both planned dates are 14-character yyyyMMddHHmmss strings that start empty.
     */
    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String planDepartDate = "";
    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String planArriveDate = "";
    /**
     * punctualityRate is text, so any arithmetic on it needs a parse first; it starts empty.
     */
    @SerializeField(index = 6, require = true, type = SerializeType.Dynamic)
    public String punctualityRate = "";
    @SerializeField(index = 7, require = true, type = SerializeType.Dynamic)
    public String statusRemark = "";

    @Override
    public FlightFullVarItemModel clone() {
        return (FlightFullVarItemModel) super.clone();
    }
}
