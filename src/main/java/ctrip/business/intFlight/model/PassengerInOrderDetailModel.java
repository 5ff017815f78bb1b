package ctrip.business.intFlight.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.flight.model.FlightTicketInformationModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * A passenger of an international order: name, document type (passportID) and number, the
 * insurance bought (type T accident, D delay; how many; yuan each) and the tickets issued to the
 * passenger (the order detail fills them once issued).
 */
public class PassengerInOrderDetailModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String passengerName = "";

    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int passportID = 0;

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String passportNo = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String insuranceType = "";

    @SerializeField(index = 4, require = true, type = SerializeType.Int4)
    public int insuranceNum = 0;

    @SerializeField(index = 5, require = true, type = SerializeType.Int4)
    public int insurancePrice = 0;

    public ArrayList<FlightTicketInformationModel> ticketNumberInfoList = new ArrayList<FlightTicketInformationModel>();

    @Override
    public PassengerInOrderDetailModel clone() {
        PassengerInOrderDetailModel clone = (PassengerInOrderDetailModel) super.clone();
        clone.ticketNumberInfoList = ListCopier.copy(ticketNumberInfoList);
        return clone;
    }
}
