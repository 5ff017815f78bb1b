package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.flightCommon.model.FlightChangeInformationModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

import java.util.ArrayList;

/**
 * Response of service 13002701 (modify (rebook) detail info search): the flights to change to,
 * how long (seconds) a fare check may take, when the order's tickets were issued and by when
 * (yyyyMMddHHmmss) the service calls back about a change.
 */
public class FlightModifyDetailInfoSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.List, serverType = "FlightChangeInformation")
    public ArrayList<FlightChangeInformationModel> flightList = new ArrayList<FlightChangeInformationModel>();

    @SerializeField(index = 1, require = true, type = SerializeType.Int4)
    public int limitTime = 0;

    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String ticketPrintTime = "";

    @SerializeField(index = 3, require = true, type = SerializeType.Dynamic)
    public String contactTime = "";

    public FlightModifyDetailInfoSearchResponse() {
        realServiceCode = "13002701";
    }

    @Override
    public FlightModifyDetailInfoSearchResponse clone() {
        return (FlightModifyDetailInfoSearchResponse) super.clone();
    }
}
