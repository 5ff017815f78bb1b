/*
 * Carries the reply of service 11000201: a result code and message, the outbound and return
 * segment lists, the policy list with how many of its entries to show first, an attribute bit map
 * and a reminder text. The constructor sets the inherited realServiceCode to "11000201", the same
 * value FlightIntlDetailSearchRequest sets. clone starts from the base clone and then replaces
 * each of the three lists with ListCopier's copy.
 */
package ctrip.business.intFlight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.flightCommon.model.FlightIntlPolicyDetailInformationModel;
import ctrip.business.intFlight.model.FlightIntlSegmentInformationModel;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * Response of service 11000201: result 0 with the flights of each leg, the policies to choose from (showPolicyNum of them shown before "more"), the product's attributes (attmap bit 1 a gift) and a reminder to show.
 */
public class FlightIntlDetailSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    @SerializeField(index = 2, require = true, type = SerializeType.List, serverType = "FlightIntlSegmentInformationModel")
    public ArrayList<FlightIntlSegmentInformationModel> goSegmentList = new ArrayList<FlightIntlSegmentInformationModel>();

    @SerializeField(index = 3, require = true, type = SerializeType.List, serverType = "FlightIntlSegmentInformationModel")
    public ArrayList<FlightIntlSegmentInformationModel> returnSegmentList = new ArrayList<FlightIntlSegmentInformationModel>();

    @SerializeField(index = 4, require = true, type = SerializeType.List, serverType = "FlightIntlPolicyDetailInformationModel")
    public ArrayList<FlightIntlPolicyDetailInformationModel> policyList = new ArrayList<FlightIntlPolicyDetailInformationModel>();

    /**
     * This is a count of policyList entries. For example, a value of 3 with five policies means
     * the first three are shown before "more".
     */
    @SerializeField(index = 5, require = true, type = SerializeType.Int4)
    public int showPolicyNum = 0;

    @SerializeField(index = 6, require = true, type = SerializeType.Int4)
    public int attmap = 0;

    @SerializeField(index = 7, require = true, type = SerializeType.Dynamic)
    public String reminderInfo = "";

    public FlightIntlDetailSearchResponse() {
        realServiceCode = "11000201";
    }

    @Override
    public FlightIntlDetailSearchResponse clone() {
        // super.clone sits outside the try, so an exception from it reaches the caller rather than
        // being logged. The three list copies run in order inside the try. If one throws, the
        // lists before it are already copied and the lists after it keep what the base clone set.
        // For example, if returnSegmentList's copy throws, goSegmentList is copied but policyList
        // is not, and the partly copied clone is still returned.
        FlightIntlDetailSearchResponse clone = (FlightIntlDetailSearchResponse) super.clone();
        try {
            clone.goSegmentList = ListCopier.copy(this.goSegmentList);
            clone.returnSegmentList = ListCopier.copy(this.returnSegmentList);
            clone.policyList = ListCopier.copy(this.policyList);
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
        }
        return clone;
    }
}
