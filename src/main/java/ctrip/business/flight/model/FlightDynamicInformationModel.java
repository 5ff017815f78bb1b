/*
 * Holds one flight's status on one day as a serializable bean whose fourteen fields, at indexes 0
 * to 13 without gaps, are all required Strings starting empty. Codes and display names travel side
 * by side for the airline and for both airports. Every time field is a 14-character yyyyMMddHHmmss
 * string. clone only defers to the superclass, which suffices because Strings are immutable.
 */
package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * The status of one flight on a day: flight and airline, airports and terminals, planned and actual times (yyyyMMddHHmmss, actual "" until known) and the status text.
 */
public class FlightDynamicInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String flightNo = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String airlineCode = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String airlineName = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String departureAirportCode = "";

    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String departureAirportName = "";

    /**
     * Each airport's terminal follows its code and name: index 5 for the departure and index 8 for
     * the arrival.
     */
    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String departureTerminal = "";

    @SerializeField(index = 6, require = true, type = SerializeType.Dynamic)
    public String arrivalAirportCode = "";

    @SerializeField(index = 7, require = true, type = SerializeType.Dynamic)
    public String arrivalAirportName = "";

    @SerializeField(index = 8, require = true, type = SerializeType.Dynamic)
    public String arrivalTerminal = "";

    @SerializeField(index = 9, require = true, type = SerializeType.Dynamic)
    public String planDepartTime = "";

    @SerializeField(index = 10, require = true, type = SerializeType.Dynamic)
    public String planArriveTime = "";

    /**
     * The actual times stay empty until known, so read them only after testing for ""; parsing ""
     * against the yyyyMMddHHmmss pattern fails.
     */
    @SerializeField(index = 11, require = true, type = SerializeType.Dynamic)
    public String actualDepartTime = "";

    @SerializeField(index = 12, require = true, type = SerializeType.Dynamic)
    public String actualArriveTime = "";

    @SerializeField(index = 13, require = true, type = SerializeType.Dynamic)
    public String statusRemark = "";

    /**
     * No nested objects here, so the superclass copy needs no further steps.
     */
    @Override
    public FlightDynamicInformationModel clone() {
        return (FlightDynamicInformationModel) super.clone();
    }
}
