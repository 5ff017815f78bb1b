/*
 * Names one passenger's requested seat by row and column, both kept as strings. This matches the
 * string seatRowNo of FlightSeatModel and the string seatColumnNo of FlightSeatColumnModel, so
 * values pass between them without conversion.
 */
package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * A seat asked for: passenger, row and column.
 */
public class FlightSeatBookItemModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String passengerName = "";
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String seatRowNo = "";
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String seatColumnNo = "";

    /**
     * Does no copying of its own beyond super.clone().
     */
    @Override
    public FlightSeatBookItemModel clone() {
        return (FlightSeatBookItemModel) super.clone();
    }
}
