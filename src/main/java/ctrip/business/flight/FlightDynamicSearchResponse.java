/*
 * Carries the reply to FlightDynamicSearchRequest under service code 10000401: a result code, a
 * message and the list of flight models. After super.clone, clone copies that list through
 * ListCopier.
 */
package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.flight.model.FlightDynamicInformationModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * Response of service 10000401: the flights found, by planned departure.
 */
public class FlightDynamicSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    /**
     * Starts as an empty list rather than null.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.List, serverType = "FlightDynamicInformationModel")
    public ArrayList<FlightDynamicInformationModel> flightList = new ArrayList<FlightDynamicInformationModel>();

    public FlightDynamicSearchResponse() {
        realServiceCode = "10000401";
    }

    @Override
    public FlightDynamicSearchResponse clone() {
        FlightDynamicSearchResponse clone = (FlightDynamicSearchResponse) super.clone();
        // If ListCopier.copy throws, the exception is only logged, and the clone is returned with
        // the flightList it got from super.clone.
        try {
            clone.flightList = ListCopier.copy(this.flightList);
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
        }
        return clone;
    }
}
