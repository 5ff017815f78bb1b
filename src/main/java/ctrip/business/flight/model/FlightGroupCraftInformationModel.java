/*
 * Holds the aircraft type code of a combined round-trip leg as a single required String at index
 * 0. clone returns the superclass copy unchanged.
 */
package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * The aircraft type code of a combined round-trip leg.
 */
public class FlightGroupCraftInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String craftType = "";

    @Override
    public FlightGroupCraftInformationModel clone() {
        return (FlightGroupCraftInformationModel) super.clone();
    }
}
