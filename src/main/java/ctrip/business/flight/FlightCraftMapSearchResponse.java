/*
 * Carries a result code, a message, the seat map's columns and a list of plain strings for
 * passengers, each field tagged with its serialization index and wire type; the constructor sets
 * the same service code as FlightCraftMapSearchRequest.
 */
package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import java.util.ArrayList;
import ctrip.business.flight.model.FlightSeatColumnModel;

/**
 * Response of service 10001301: the map's columns and the order's passengers on the flight who have no seat yet.
 */
public class FlightCraftMapSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";
    @SerializeField(index = 2, require = true, type = SerializeType.List, serverType = "FlightSeatColumnModel")
    public ArrayList<FlightSeatColumnModel> seatColumnList = new ArrayList<FlightSeatColumnModel>();
    /**
     * Sent with the server type String, so each entry is a bare text value with no model around
     * it; the list starts empty rather than null.
     */
    @SerializeField(index = 3, require = true, type = SerializeType.List, serverType = "String")
    public ArrayList<String> unBookedPassengerList = new ArrayList<String>();

    public FlightCraftMapSearchResponse() {
        realServiceCode = "10001301";
    }

    @Override
    public FlightCraftMapSearchResponse clone() {
        // Narrows the inherited clone to this type, so callers need no cast.
        return (FlightCraftMapSearchResponse) super.clone();
    }
}
