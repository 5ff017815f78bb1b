/*
 * Holds one airport of a combined round-trip leg as a two-field serializable bean: the code at
 * index 0 and the terminal short name at index 1. Both fields are required and start empty. clone
 * uses the superclass copy, which is enough for two Strings.
 */
package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * An airport of a combined round-trip leg: its code and terminal short name.
 */
public class FlightGroupAirportInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String airportCode = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String buildingShortName = "";

    @Override
    public FlightGroupAirportInformationModel clone() {
        return (FlightGroupAirportInformationModel) super.clone();
    }
}
