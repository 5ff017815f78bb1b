package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * How many days after the flight's day a time of the show board falls (0 the same day): the planned arrival and the actual departure and arrival.
 */
public class FlightFullIntervalInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int planArrive = 0;
    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int actualDepart = 0;
    @SerializeField(index = 2, require = true, type = SerializeType.Int4)
    public int actualArrive = 0;

    @Override
    public FlightFullIntervalInformationModel clone() {
        return (FlightFullIntervalInformationModel) super.clone();
    }
}
