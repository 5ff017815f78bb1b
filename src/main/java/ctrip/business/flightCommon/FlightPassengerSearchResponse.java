/*
 * Holds the saved passengers list returned by the passenger search; clone replaces the copy's list
 * with ListCopier.copy of this instance's list.
 */
package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.flightCommon.model.FlightPassengerInformationModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * Response of service 13001301 (passenger search): the user's saved passengers.
 */
public class FlightPassengerSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", length = 0, require = true, type = SerializeType.List, serverType = "FlightPassengerInformation", index = 0)
    public ArrayList<FlightPassengerInformationModel> passengerList = new ArrayList<FlightPassengerInformationModel>();

    public FlightPassengerSearchResponse() {
        realServiceCode = "13001301";
    }

    @Override
    public FlightPassengerSearchResponse clone() {
        FlightPassengerSearchResponse bean = (FlightPassengerSearchResponse) super.clone();
        // This copy has no try/catch around it, unlike the list copies in the other replies here,
        // so any exception thrown by ListCopier.copy reaches the caller of clone instead of being
        // logged.
        bean.passengerList = ListCopier.copy(passengerList);
        return bean;
    }
}
