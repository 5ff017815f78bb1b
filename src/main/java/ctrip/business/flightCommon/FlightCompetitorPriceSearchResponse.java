/*
 * Holds the competitor price search reply as a single required int result; the constructor fixes
 * the service code, and clone narrows the return type of super.clone to this class.
 */
package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * Response of service 13004101 (competitor price search).
 */
public class FlightCompetitorPriceSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    public FlightCompetitorPriceSearchResponse() {
        realServiceCode = "13004101";
    }

    @Override
    public FlightCompetitorPriceSearchResponse clone() {
        return (FlightCompetitorPriceSearchResponse) super.clone();
    }
}
