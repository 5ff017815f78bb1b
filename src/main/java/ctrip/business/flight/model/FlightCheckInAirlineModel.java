/*
 * Describes one airline offering online check-in as three required strings: its code, its name and
 * the text of its rules.
 */
package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * An airline offering online check-in: code, name and its check-in rules.
 */
public class FlightCheckInAirlineModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String airlineCode = "";
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String airlineName = "";
    /**
     * The rules' text as one string, "" until filled.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String checkInProtocal = "";

    @Override
    public FlightCheckInAirlineModel clone() {
        return (FlightCheckInAirlineModel) super.clone();
    }
}
