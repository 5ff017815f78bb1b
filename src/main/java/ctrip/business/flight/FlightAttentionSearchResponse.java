/*
 * Reply listing the followed flights. A result code and message come first, then
 * FlightAttentionInformationModel entries ordered by day, earliest first.
 */
package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.flight.model.FlightAttentionInformationModel;
import java.util.ArrayList;

/**
 * Response of service 10000501: the followed flights, earliest day first.
 */
public class FlightAttentionSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";
    /**
     * serverType names the item type the list is decoded as. The list starts empty rather than
     * null, so code that reads it before the reply arrives sees zero entries.
     */
    @SerializeField(index = 2, require = true, type = SerializeType.List, serverType = "FlightAttentionInformationModel")
    public ArrayList<FlightAttentionInformationModel> attentionList = new ArrayList<FlightAttentionInformationModel>();

    public FlightAttentionSearchResponse() {
        // Uses the same code as FlightAttentionSearchRequest, which this reply answers.
        realServiceCode = "10000501";
    }

    @Override
    public FlightAttentionSearchResponse clone() {
        return (FlightAttentionSearchResponse) super.clone();
    }
}
