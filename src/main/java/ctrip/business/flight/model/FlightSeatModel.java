package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * One seat of a seat map: its row number and status (1 free, 2 taken, 3 the user's own).
 */
public class FlightSeatModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String seatRowNo = "";
    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int status = 0;
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String passengerName = "";

    @Override
    public FlightSeatModel clone() {
        return (FlightSeatModel) super.clone();
    }
}
