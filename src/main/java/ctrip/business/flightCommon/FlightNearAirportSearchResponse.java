/*
 * Holds the near airport search reply: an int result and then the list of airports. The
 * constructor sets the service code shared with the request. clone replaces the copy's airportList
 * with ListCopier.copy of this instance's list.
 */
package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.flightCommon.model.FlightNearAirportInformationModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * Response of service 13002601 (near airport search): result 0 with the airports near the point, nearest first.
 */
public class FlightNearAirportSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.List, serverType = "FlightNearAirportInformationModel")
    public ArrayList<FlightNearAirportInformationModel> airportList = new ArrayList<FlightNearAirportInformationModel>();

    public FlightNearAirportSearchResponse() {
        realServiceCode = "13002601";
    }

    @Override
    public FlightNearAirportSearchResponse clone() {
        FlightNearAirportSearchResponse clone = (FlightNearAirportSearchResponse) super.clone();
        // A failure in the copy is logged and swallowed; the clone is still returned, with
        // airportList as super.clone left it.
        try {
            clone.airportList = ListCopier.copy(this.airportList);
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
        }
        return clone;
    }
}
