/*
 * Holds a temporary order as the server returns it, in declared index order 0 to 9: first the
 * result and message, then the order's own fields, then passenger, fare and segment lists, and
 * last the product id. The constructor sets the service code the request class also uses. clone
 * starts from super.clone and then replaces each of the four lists on the copy with
 * ListCopier.copy of this instance's list.
 */
package ctrip.business.flightCommon;

import ctrip.business.CtripBusinessBean;
import ctrip.business.flightCommon.model.FlightIntlPolicyDetailInformationModel;
import ctrip.business.flightCommon.model.FlightPassengerInformationModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.intFlight.model.FlightIntlSegmentInformationModel;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;
import java.util.ArrayList;

/**
 * Response of service 13001601 (temporary order info): the order held, its trip, contact and
 * passengers, the fare it was booked on and its flights (of the product), to be taken on as an order.
 */
public class FlightGetTempOrderInfoResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Int20)
    public long orderID = 0;

    @SerializeField(index = 3, require = true, type = SerializeType.Int4)
    public int tripType = 0;

    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String contactMobile = "";

    @SerializeField(index = 5, require = true, type = SerializeType.List, serverType = "FlightPassengerInformationModel")
    public ArrayList<FlightPassengerInformationModel> passengerList = new ArrayList<FlightPassengerInformationModel>();

    @SerializeField(index = 6, require = true, type = SerializeType.List, serverType = "FlightIntlPolicyDetailInformationModel")
    public ArrayList<FlightIntlPolicyDetailInformationModel> policyList = new ArrayList<FlightIntlPolicyDetailInformationModel>();

    /**
     * Both segment lists use the same model type and differ only in position, 7 for goSegmentList
     * and 8 for returnSegmentList, so swapping the indexes would swap the two lists on the wire.
     */
    @SerializeField(index = 7, require = true, type = SerializeType.List, serverType = "FlightIntlSegmentInformationModel")
    public ArrayList<FlightIntlSegmentInformationModel> goSegmentList = new ArrayList<FlightIntlSegmentInformationModel>();

    @SerializeField(index = 8, require = true, type = SerializeType.List, serverType = "FlightIntlSegmentInformationModel")
    public ArrayList<FlightIntlSegmentInformationModel> returnSegmentList = new ArrayList<FlightIntlSegmentInformationModel>();

    @SerializeField(index = 9, require = true, type = SerializeType.Dynamic)
    public String productID = "";

    public FlightGetTempOrderInfoResponse() {
        realServiceCode = "13001601";
    }

    @Override
    public FlightGetTempOrderInfoResponse clone() {
        // The scalar fields come from super.clone; only the four list fields are reassigned below,
        // one by one.
        FlightGetTempOrderInfoResponse clone = (FlightGetTempOrderInfoResponse) super.clone();
        // If any copy throws, the later assignments are skipped, the exception is logged and the
        // clone is still returned. For example, a failure on policyList leaves passengerList
        // already copied, while policyList, goSegmentList and returnSegmentList stay as
        // super.clone left them.
        try {
            clone.passengerList = ListCopier.copy(this.passengerList);
            clone.policyList = ListCopier.copy(this.policyList);
            clone.goSegmentList = ListCopier.copy(this.goSegmentList);
            clone.returnSegmentList = ListCopier.copy(this.returnSegmentList);
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
        }
        return clone;
    }
}
