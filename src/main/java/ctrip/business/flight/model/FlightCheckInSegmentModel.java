/*
 * Carries one flight segment of a ticket to the check-in flow as a serializable bean. It has
 * eleven fields at indexes 0 to 10, all required, and all of them are Strings starting empty
 * except one boolean. clone relies on the superclass copy alone, which is enough because Strings
 * are immutable and the boolean is a value.
 */
package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * A segment of a passenger's ticket: flight, airline, airports, departure (yyyyMMddHHmmss), passenger, ticket, and whether it can be checked in now (and why not).
 */
public class FlightCheckInSegmentModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String flightNo = "";
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String airlineName = "";
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String departAirportCode = "";
    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String departAirportName = "";
    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String arriveAirportCode = "";
    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String arriveAirportName = "";
    /**
     * departDateTime is a 14-character yyyyMMddHHmmss string; it starts empty, so test for ""
     * before parsing it.
     */
    @SerializeField(index = 6, require = true, type = SerializeType.Dynamic)
    public String departDateTime = "";
    @SerializeField(index = 7, require = true, type = SerializeType.Dynamic)
    public String passengerName = "";
    @SerializeField(index = 8, require = true, type = SerializeType.Dynamic)
    public String ticketNo = "";
    /**
     * canCheckIn starts false, so a segment whose flag is never set reads as not checkable;
     * reasonStr, at the next index, carries the why-not text and also starts empty.
     */
    @SerializeField(index = 9, require = true, type = SerializeType.Boolean)
    public boolean canCheckIn = false;
    @SerializeField(index = 10, require = true, type = SerializeType.Dynamic)
    public String reasonStr = "";

    @Override
    public FlightCheckInSegmentModel clone() {
        return (FlightCheckInSegmentModel) super.clone();
    }
}
