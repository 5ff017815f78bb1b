package ctrip.business.airportInfo.model;

import ctrip.business.CtripBusinessBean;

/** One row of an airport guide's service phone list (its fields come with the guide's page). */
public class FlightAirportSvrPhoneInformationModel extends CtripBusinessBean implements Cloneable {
    @Override
    public FlightAirportSvrPhoneInformationModel clone() {
        return (FlightAirportSvrPhoneInformationModel) super.clone();
    }
}
