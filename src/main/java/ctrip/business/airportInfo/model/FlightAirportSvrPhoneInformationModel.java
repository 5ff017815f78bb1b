package ctrip.business.airportInfo.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * One service phone of an airport: what it is for, the number and where the desk is.
 */
public class FlightAirportSvrPhoneInformationModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Dynamic)
    public String phoneType = "";
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String phone = "";
    @SerializeField(index = 2, require = true, type = SerializeType.Dynamic)
    public String position = "";

    @Override
    public FlightAirportSvrPhoneInformationModel clone() {
        return (FlightAirportSvrPhoneInformationModel) super.clone();
    }
}
