/*
 * Carries no fields for the note search reply; the constructor only sets the service code, and
 * clone casts super.clone to this class.
 */
package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;

/**
 * Response of service 13004001 (note search).
 */
public class FlightNoteSearchResponse extends CtripBusinessBean implements Cloneable {
    public FlightNoteSearchResponse() {
        realServiceCode = "13004001";
    }

    @Override
    public FlightNoteSearchResponse clone() {
        return (FlightNoteSearchResponse) super.clone();
    }
}
