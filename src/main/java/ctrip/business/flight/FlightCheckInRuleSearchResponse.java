/*
 * Check-in rules reply. After the result and message come the airlines, the accepted ID types, a
 * notice text and a wait time in seconds. Both lists start empty rather than null, so the screen
 * can show no airlines or ID types if the reply leaves them out.
 */
package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import java.util.ArrayList;
import ctrip.business.flight.model.FlightCheckInAirlineModel;
import ctrip.business.flight.model.FlightCheckInCertTypeModel;

/**
 * Response of service 10001501: the airlines, the IDs check-in takes, the notice, and how long (seconds) the airline may take to answer.
 */
public class FlightCheckInRuleSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";
    /**
     * serverType names the item type the list is decoded as. It holds one entry per airline, and
     * with an empty airlineCode in the request, several may come back.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.List, serverType = "FlightCheckInAirlineModel")
    public ArrayList<FlightCheckInAirlineModel> airlineList = new ArrayList<FlightCheckInAirlineModel>();
    /**
     * The ID types check-in accepts. An empty list means none were sent.
     */
    @SerializeField(index = 3, require = true, type = SerializeType.List, serverType = "FlightCheckInCertTypeModel")
    public ArrayList<FlightCheckInCertTypeModel> certTypeList = new ArrayList<FlightCheckInCertTypeModel>();
    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String checkInNotice = "";
    /**
     * Seconds the airline may take to answer. For example, 30 means up to 30 seconds; the default
     * is 0 until the reply fills it.
     */
    @SerializeField(index = 5, require = true, type = SerializeType.Int4)
    public int checkTime = 0;

    public FlightCheckInRuleSearchResponse() {
        // Uses the same code as FlightCheckInRuleSearchRequest.
        realServiceCode = "10001501";
    }

    @Override
    public FlightCheckInRuleSearchResponse clone() {
        return (FlightCheckInRuleSearchResponse) super.clone();
    }
}
