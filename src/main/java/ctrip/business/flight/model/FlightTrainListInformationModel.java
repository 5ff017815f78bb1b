/*
 * Holds one train leg next to a flight as five serialized fields: the flag for which side of the
 * flight the train sits on, and the depart and arrive station names and dates as strings.
 */
package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * The train leg combined with a flight: flag 1 a train before the flight, 2 a train after it.
 */
public class FlightTrainListInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * flag defaults to 0, which is neither 1 nor 2, so an unset instance places the train on
     * neither side of the flight.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int flag = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String departStationName = "";

    /**
     * Dates are plain strings; nothing here parses or checks them.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String departDate = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String arriveStationName = "";

    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String arriveDate = "";

    @Override
    public FlightTrainListInformationModel clone() {
        return (FlightTrainListInformationModel) super.clone();
    }
}
