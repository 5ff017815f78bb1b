package ctrip.business.flightCommon.model;

import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.intFlight.model.FlightIntlPolicyMainDetailInformationModel;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * An international policy (fare) of an itinerary: the order detail's policy (id, fare, seats left, promotions, packages, cabins,
 * notes, ticketing airlines and how it sells) with the rules of each leg.
 */
public class FlightIntlPolicyDetailInformationModel extends FlightIntlPolicyMainDetailInformationModel {
    @SerializeField(index = 10, require = true, type = SerializeType.List, serverType = "FlightFareRemarkInformationModel")
    public ArrayList<FlightFareRemarkInformationModel> fareRemarkInfoList = new ArrayList<FlightFareRemarkInformationModel>();

    @Override
    public FlightIntlPolicyDetailInformationModel clone() {
        FlightIntlPolicyDetailInformationModel clone = (FlightIntlPolicyDetailInformationModel) super.clone();
        try {
            clone.fareRemarkInfoList = ListCopier.copy(this.fareRemarkInfoList);
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
        }
        return clone;
    }
}
