/*
 * Groups the remark rules of one fare leg: segmentNo, then a list of per-passenger-type remarks.
 * Serializer writes the list as a count (-1 when null), then each element behind a presence byte;
 * clone replaces the list with ListCopier's copy.
 */
package ctrip.business.flightCommon.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * The change, refund and endorsement rules of one leg (segmentNo 1 outbound, 2 return) of an international fare.
 */
public class FlightFareRemarkInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int segmentNo = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.List, serverType = "FlightRemarkInformationModel")
    public ArrayList<FlightRemarkInformationModel> flightRemarkList = new ArrayList<FlightRemarkInformationModel>();

    @Override
    public FlightFareRemarkInformationModel clone() {
        FlightFareRemarkInformationModel clone = (FlightFareRemarkInformationModel) super.clone();
        // If ListCopier.copy throws, the exception is only logged, and the clone keeps the list
        // reference that super.clone() gave it.
        try {
            clone.flightRemarkList = ListCopier.copy(this.flightRemarkList);
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
        }
        return clone;
    }
}
