/*
 * Holds a combined round-trip leg's departure (index 0) and arrival (index 1) as 14-character
 * yyyyMMddHHmmss strings. Both start empty, so test for "" before parsing. clone needs only the
 * superclass copy.
 */
package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * The departure and arrival times (yyyyMMddHHmmss) of a combined round-trip leg.
 */
public class FlightGroupDateInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String departDate = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String arriveDate = "";

    @Override
    public FlightGroupDateInformationModel clone() {
        return (FlightGroupDateInformationModel) super.clone();
    }
}
