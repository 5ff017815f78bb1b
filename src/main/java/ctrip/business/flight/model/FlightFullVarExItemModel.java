package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * The show board's extra facts of a flight at its airports: the check-in counters, the boarding gate and the baggage belt.
 */
public class FlightFullVarExItemModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String checkInCounter = "";
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String boardingGate = "";
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String baggageTurntable = "";

    @Override
    public FlightFullVarExItemModel clone() {
        return (FlightFullVarExItemModel) super.clone();
    }
}
