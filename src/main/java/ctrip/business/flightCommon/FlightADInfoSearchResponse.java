/*
 * Holds the answer of the ad info search: an int result and the list of ads. Its constructor sets
 * the same realServiceCode as FlightADInfoSearchRequest. clone() copies adList through ListCopier
 * after super.clone().
 */
package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.flightCommon.model.FlightADInformationModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * Response of service 13003001 (flight ad info search): the page's ads.
 */
public class FlightADInfoSearchResponse extends CtripBusinessBean implements Cloneable {
    /**
     * result defaults to 0; no code here interprets its value.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.List, serverType = "FlightADInformationModel")
    public ArrayList<FlightADInformationModel> adList = new ArrayList<FlightADInformationModel>();

    public FlightADInfoSearchResponse() {
        realServiceCode = "13003001";
    }

    @Override
    public FlightADInfoSearchResponse clone() {
        FlightADInfoSearchResponse clone = (FlightADInfoSearchResponse) super.clone();
        try {
            // A failing copy is logged, not thrown, and the clone comes back with adList as
            // super.clone() left it.
            clone.adList = ListCopier.copy(this.adList);
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
        }
        return clone;
    }
}
