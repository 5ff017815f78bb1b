/*
 * Carries a result code, a message and a list of flight items, each field tagged with its
 * serialization index and wire type; the constructor binds the bean to its service code.
 */
package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.flight.model.FlightFullVarItemInformationModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

import java.util.ArrayList;

/**
 * Response of service 10002101: the other flights of the route that day, by planned departure.
 */
public class FlightCloseSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";
    /**
     * The list starts empty rather than null, so code reading a reply can loop over it without a
     * null check.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.List, serverType = "FlightFullVarItemInformationModel")
    public ArrayList<FlightFullVarItemInformationModel> flightVarItemList = new ArrayList<FlightFullVarItemInformationModel>();

    public FlightCloseSearchResponse() {
        realServiceCode = "10002101";
    }

    @Override
    public FlightCloseSearchResponse clone() {
        // Narrows the inherited clone to this type, so callers need no cast.
        return (FlightCloseSearchResponse) super.clone();
    }
}
