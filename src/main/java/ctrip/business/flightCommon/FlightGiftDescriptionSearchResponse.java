/*
 * Carries no fields of its own for the gift description search reply, only the service code set in
 * the constructor and a clone typed as this class.
 */
package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 13003901 (gift description search).
 */
public class FlightGiftDescriptionSearchResponse extends CtripBusinessBean implements Cloneable {
    public FlightGiftDescriptionSearchResponse() {
        realServiceCode = "13003901";
    }

    @Override
    public FlightGiftDescriptionSearchResponse clone() {
        return (FlightGiftDescriptionSearchResponse) super.clone();
    }
}
