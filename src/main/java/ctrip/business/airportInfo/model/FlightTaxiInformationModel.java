package ctrip.business.airportInfo.model;

import ctrip.business.CtripBusinessBean;

/** One row of an airport guide's taxi list (its fields come with the guide's page). */
public class FlightTaxiInformationModel extends CtripBusinessBean implements Cloneable {
    @Override
    public FlightTaxiInformationModel clone() {
        return (FlightTaxiInformationModel) super.clone();
    }
}
