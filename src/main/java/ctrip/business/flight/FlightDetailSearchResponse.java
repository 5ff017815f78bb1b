/*
 * Holds the reply to FlightDetailSearchRequest under the same service code 10000201: a result code
 * and message, then two lists of models and two strings. clone takes the result of super.clone and
 * then replaces both list fields with ListCopier copies, logging any failure and carrying on.
 */
package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.flight.model.FlightComfortInformationModel;
import ctrip.business.flight.model.FlightInlandPolicyDetailInformationModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * Response of service 10000201: the flight's fares (policies) cheapest first, its comfort items, on-time rate and meal.
 */
public class FlightDetailSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    /**
     * Starts as an empty list rather than null, as does comfortInfoList below.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.List, serverType = "FlightInlandPolicyDetailInformationModel")
    public ArrayList<FlightInlandPolicyDetailInformationModel> policyList = new ArrayList<FlightInlandPolicyDetailInformationModel>();

    @SerializeField(index = 3, require = true, type = SerializeType.List, serverType = "FlightComfortInformationModel")
    public ArrayList<FlightComfortInformationModel> comfortInfoList = new ArrayList<FlightComfortInformationModel>();

    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String punctualityRate = "";

    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String dining = "";

    public FlightDetailSearchResponse() {
        realServiceCode = "10000201";
    }

    @Override
    public FlightDetailSearchResponse clone() {
        FlightDetailSearchResponse clone = (FlightDetailSearchResponse) super.clone();
        // Both copies run in order inside one try. If copying policyList throws, comfortInfoList
        // is never reassigned and keeps the value super.clone returned. In either case the
        // exception is logged and the clone is still returned.
        try {
            clone.policyList = ListCopier.copy(this.policyList);
            clone.comfortInfoList = ListCopier.copy(this.comfortInfoList);
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
        }
        return clone;
    }
}
