package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * The sale terms of an inland fare: note, least tickets, accepted ID card types (comma separated codes) and whether its packages are bound.
 */
public class FlightInlandSalePolicyInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String saleNote = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int minTicketCount = 0;

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String cardTypes = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Boolean)
    public boolean isBinding = false;

    @Override
    public FlightInlandSalePolicyInformationModel clone() {
        return (FlightInlandSalePolicyInformationModel) super.clone();
    }
}
