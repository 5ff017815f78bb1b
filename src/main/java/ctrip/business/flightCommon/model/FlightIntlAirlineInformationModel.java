/*
 * Names the ticketing airline of an international policy and lists the frequent-flyer card types
 * it takes. Serializer writes the code string, then the list count (-1 for null), then each card
 * as a presence byte plus its three strings.
 */
package ctrip.business.flightCommon.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * The ticketing airline of an international policy with the frequent-flyer cards it takes.
 */
public class FlightIntlAirlineInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String ticketingAirlineCode = "";

    @SerializeField(index = 1, require = true, type = SerializeType.List, serverType = "FlightFFPInformationModel")
    public ArrayList<FlightFFPInformationModel> fFPInfoList = new ArrayList<FlightFFPInformationModel>();

    @Override
    public FlightIntlAirlineInformationModel clone() {
        FlightIntlAirlineInformationModel clone = (FlightIntlAirlineInformationModel) super.clone();
        // A failing ListCopier.copy is logged and swallowed, leaving the clone with the list
        // reference from super.clone().
        try {
            clone.fFPInfoList = ListCopier.copy(this.fFPInfoList);
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
        }
        return clone;
    }
}
