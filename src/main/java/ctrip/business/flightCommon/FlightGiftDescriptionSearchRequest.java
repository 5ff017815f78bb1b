package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;

/**
 * Request of service 13003901 (gift description search).
 */
public class FlightGiftDescriptionSearchRequest extends CtripBusinessBean implements Cloneable {
    public FlightGiftDescriptionSearchRequest() {
        realServiceCode = "13003901";
    }

    @Override
    public FlightGiftDescriptionSearchRequest clone() {
        return (FlightGiftDescriptionSearchRequest) super.clone();
    }
}
