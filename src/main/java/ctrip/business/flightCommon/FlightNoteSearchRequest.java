package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;

/**
 * Request of service 13004001 (note search).
 */
public class FlightNoteSearchRequest extends CtripBusinessBean implements Cloneable {
    public FlightNoteSearchRequest() {
        realServiceCode = "13004001";
    }

    @Override
    public FlightNoteSearchRequest clone() {
        return (FlightNoteSearchRequest) super.clone();
    }
}
