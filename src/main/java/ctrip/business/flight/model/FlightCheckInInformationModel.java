/*
 * Holds one flight of the user for check-in as 20 serialized fields, indices 0 to 19: order and
 * flight, each airport's code, short name, city and terminal, both times, check-in state, the kind
 * of cancel code, the seat choice flag, class and the passengers. Text fields start as "", flags
 * as false, numbers as 0 and the list empty.
 */
package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import java.util.ArrayList;

/**
 * A ticketed flight of the user as check-in lists it: order, flight and airline, both airports (short name, city, terminal), departure and arrival (yyyyMMddHHmmss), whether check-in is open and why not, which code cancelling needs (authType: 1 none, 2 old, 3 SMS), whether seats may be chosen before check-in, and its passengers.
 */
public class FlightCheckInInformationModel extends CtripBusinessBean implements Cloneable {
    /**
     * An Int4 int like the orderId of the seat booking and car search requests, so this value can
     * be passed to them as it is.
     */
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int orderId = 0;
    /**
     * Matches those requests' flightNo field too, so one bean supplies both values they need.
     */
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String flightNo = "";
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String airlineCode = "";
    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String airlineName = "";
    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String departAirportCode = "";
    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String departAirportShortName = "";
    @SerializeField(index = 6, require = true, type = SerializeType.Dynamic)
    public String departCityName = "";
    @SerializeField(index = 7, require = true, type = SerializeType.Dynamic)
    public String departTerminal = "";
    @SerializeField(index = 8, require = true, type = SerializeType.Dynamic)
    public String arriveAirportCode = "";
    @SerializeField(index = 9, require = true, type = SerializeType.Dynamic)
    public String arriveAirportShortName = "";
    @SerializeField(index = 10, require = true, type = SerializeType.Dynamic)
    public String arriveCityName = "";
    @SerializeField(index = 11, require = true, type = SerializeType.Dynamic)
    public String arriveTerminal = "";
    /**
     * Both times are yyyyMMddHHmmss strings; being the same length, they compare in time order as
     * text.
     */
    @SerializeField(index = 12, require = true, type = SerializeType.Dynamic)
    public String departDateTime = "";
    @SerializeField(index = 13, require = true, type = SerializeType.Dynamic)
    public String arriveDateTime = "";
    /**
     * When false, unSupportMsg carries the reason.
     */
    @SerializeField(index = 14, require = true, type = SerializeType.Boolean)
    public boolean isCheckInOpen = false;
    @SerializeField(index = 15, require = true, type = SerializeType.Dynamic)
    public String unSupportMsg = "";
    /**
     * The default 0 is none of 1, 2 or 3, so a bean not yet filled names no kind of code.
     */
    @SerializeField(index = 16, require = true, type = SerializeType.Int4)
    public int authType = 0;
    /**
     * A field apart from isCheckInOpen, so the two flags are set independently.
     */
    @SerializeField(index = 17, require = true, type = SerializeType.Boolean)
    public boolean showSeatSelectItem = false;
    /**
     * Class is a string here, while FlightChangeInformationModel holds it as FlightClassGradeEnum,
     * so moving a value between them needs a conversion.
     */
    @SerializeField(index = 18, require = true, type = SerializeType.Dynamic)
    public String classGrade = "";
    /**
     * Its elements are named by serverType as FlightCheckInPassengerModel; empty rather than null
     * by default.
     */
    @SerializeField(index = 19, require = true, type = SerializeType.List, serverType = "FlightCheckInPassengerModel")
    public ArrayList<FlightCheckInPassengerModel> passengerList = new ArrayList<FlightCheckInPassengerModel>();

    @Override
    public FlightCheckInInformationModel clone() {
        return (FlightCheckInInformationModel) super.clone();
    }
}
