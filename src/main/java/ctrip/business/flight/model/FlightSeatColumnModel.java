package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import java.util.ArrayList;

/**
 * One column of a seat map, front to back: its letter ("" for the aisle, isRoute) and its seats.
 */
public class FlightSeatColumnModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String seatColumnNo = "";
    @SerializeField(index = 1, require = true, type = SerializeType.Boolean)
    public boolean isRoute = false;
    @SerializeField(index = 2, require = true, type = SerializeType.List, serverType = "FlightSeatModel")
    public ArrayList<FlightSeatModel> seatRowList = new ArrayList<FlightSeatModel>();

    @Override
    public FlightSeatColumnModel clone() {
        return (FlightSeatColumnModel) super.clone();
    }
}
