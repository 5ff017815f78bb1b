package ctrip.business.flight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * A passenger on a ticket as check-in shows it: name, ID (certType as FlightInlandCheckInCredentialTypeEnum: 1 ticket number, 2 ID card, 3 passport) and number, mobile, ticket number, the seat once checked in ("" before), and checkInStatus (1 may check in, 2 checked in, 3 closed).
 */
public class FlightCheckInPassengerModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String passengerName = "";
    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int certType = 0;
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String certNumber = "";
    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String mobileNumber = "";
    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String ticketNumber = "";
    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String seatNumber = "";
    @SerializeField(index = 6, require = true, type = SerializeType.Int4)
    public int checkInStatus = 0;
    @SerializeField(index = 7, require = true, type = SerializeType.Dynamic)
    public String checkInMessage = "";

    @Override
    public FlightCheckInPassengerModel clone() {
        return (FlightCheckInPassengerModel) super.clone();
    }
}
