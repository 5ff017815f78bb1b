/*
 * Holds the airline code (index 0) and flight number (index 1) of a combined round-trip leg. Both
 * are required Strings that start empty. clone needs only the superclass copy because the fields
 * are immutable.
 */
package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * The airline and flight number of a combined round-trip leg.
 */
public class FlightGroupBasicInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String airlineCode = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String flightNo = "";

    @Override
    public FlightGroupBasicInformationModel clone() {
        return (FlightGroupBasicInformationModel) super.clone();
    }
}
