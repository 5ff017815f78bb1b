/*
 * Sends one list of search items to service 10002001, so the details of several flights are asked
 * for in a single call.
 */
package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.flight.model.FlightVarSearchItemModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

import java.util.ArrayList;

/**
 * Request of service 10002001: the status detail of each flight asked for (flight, airports, day).
 */
public class FlightVarDetailSearchRequest extends CtripBusinessBean implements Cloneable {
    /**
     * Empty by default; callers add one item per flight, and the generic type and the serverType
     * string both name FlightVarSearchItemModel.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.List, serverType = "FlightVarSearchItemModel")
    public ArrayList<FlightVarSearchItemModel> searchList = new ArrayList<FlightVarSearchItemModel>();

    public FlightVarDetailSearchRequest() {
        realServiceCode = "10002001";
    }

    @Override
    public FlightVarDetailSearchRequest clone() {
        return (FlightVarDetailSearchRequest) super.clone();
    }
}
