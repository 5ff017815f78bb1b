/*
 * Names one followed flight for a fresh status search by flight number, the two airport codes and
 * the day. These are the same four parts that FocusFlightModel joins into its identity key.
 */
package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * One followed flight to search again: flight, airports and the day (yyyyMMdd).
 */
public class FlightVarSearchItemModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String flightNo = "";
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String departAirportCode = "";
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String arriveAirportCode = "";
    /**
     * Fills the same role that attendDate plays in FocusFlightModel's key.
     */
    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String searchDate = "";

    /**
     * Does no copying of its own beyond super.clone().
     */
    @Override
    public FlightVarSearchItemModel clone() {
        return (FlightVarSearchItemModel) super.clone();
    }
}
