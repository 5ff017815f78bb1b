/*
 * Groups a combined round-trip row: the legs at index 0, the fares at index 1 and a flag word at
 * index 2. clone takes the superclass copy, then passes each list through ListCopier.copy and
 * stores the result. If copying fails, it logs the exception instead of throwing.
 */
package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * A combined round-trip row: its two legs and fares (flag bit 0x04 members only).
 */
public class FlightGroupInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.List, serverType = "FlightListGroupItemInformationModel")
    public ArrayList<FlightListGroupItemInformationModel> flightList = new ArrayList<FlightListGroupItemInformationModel>();

    @SerializeField(index = 1, require = true, type = SerializeType.List, serverType = "FlightPolicyItemModel")
    public ArrayList<FlightPolicyItemModel> flightPolicyList = new ArrayList<FlightPolicyItemModel>();

    /**
     * Test the members-only bit with flag & 0x04; a flag of 5 (0x04 | 0x01) still marks the row as
     * members-only.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.Int4)
    public int flag = 0;

    @Override
    public FlightGroupInformationModel clone() {
        FlightGroupInformationModel clone = (FlightGroupInformationModel) super.clone();
        try {
            clone.flightList = ListCopier.copy(this.flightList);
            clone.flightPolicyList = ListCopier.copy(this.flightPolicyList);
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
        }
        return clone;
    }
}
