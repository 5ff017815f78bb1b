package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;

/**
 * Request of service 13004101 (competitor price search).
 */
public class FlightCompetitorPriceSearchRequest extends CtripBusinessBean implements Cloneable {
    public FlightCompetitorPriceSearchRequest() {
        realServiceCode = "13004101";
    }

    @Override
    public FlightCompetitorPriceSearchRequest clone() {
        return (FlightCompetitorPriceSearchRequest) super.clone();
    }
}
