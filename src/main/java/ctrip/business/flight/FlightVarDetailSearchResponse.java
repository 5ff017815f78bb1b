/*
 * Carries a result code and message beside the list of detail items, all three required fields.
 */
package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.flight.model.FlightVarDetailItemModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

import java.util.ArrayList;

/**
 * Response of service 10002001: the status detail of each flight asked for that flies, in the order asked.
 */
public class FlightVarDetailSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";
    /**
     * Flights that do not fly are left out, so this list can be shorter than the request's
     * searchList, and an index into the request's list need not point to the same flight here;
     * empty rather than null by default.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.List, serverType = "FlightVarDetailItemModel")
    public ArrayList<FlightVarDetailItemModel> flightVarDetailList = new ArrayList<FlightVarDetailItemModel>();

    public FlightVarDetailSearchResponse() {
        realServiceCode = "10002001";
    }

    @Override
    public FlightVarDetailSearchResponse clone() {
        return (FlightVarDetailSearchResponse) super.clone();
    }
}
