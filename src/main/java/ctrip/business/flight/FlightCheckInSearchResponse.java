/*
 * Reply with the ticketed flights found for a signed-in user or a guest. It holds a result code,
 * its message and the flights, earliest first.
 */
package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import java.util.ArrayList;
import ctrip.business.flight.model.FlightCheckInInformationModel;

/**
 * Response of service 10001001: the flights, earliest first.
 */
public class FlightCheckInSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";
    /**
     * serverType names the item type the list is decoded as. The list starts empty rather than
     * null, so no flights found means zero entries.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.List, serverType = "FlightCheckInInformationModel")
    public ArrayList<FlightCheckInInformationModel> checkInInformationList = new ArrayList<FlightCheckInInformationModel>();

    public FlightCheckInSearchResponse() {
        // Uses the same code as FlightCheckInSearchRequest, so the request and its reply name one
        // service.
        realServiceCode = "10001001";
    }

    @Override
    public FlightCheckInSearchResponse clone() {
        return (FlightCheckInSearchResponse) super.clone();
    }
}
