/*
 * Holds the reply to FlightDynamicDetailSearchRequest under service code 10000601: a result code
 * and message, two nullable nested models and four strings. clone starts from super.clone and then
 * replaces each nested model that is present with that model's own clone.
 */
package ctrip.business.flight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.flight.model.CustomerPreFlightItemModel;
import ctrip.business.flight.model.FlightAttentionInformationModel;

/**
 * Response of service 10000601: the flight's status detail, the flight flown before it by the same aircraft (null for none), the share text and link, and the link of the airport page shown under it.
 */
public class FlightDynamicDetailSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;
    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";
    @SerializeField(index = 2, require = true, type = SerializeType.NullableClass, serverType = "FlightAttentionInformationModel")
    public FlightAttentionInformationModel flightInfo = new FlightAttentionInformationModel();
    /**
     * Unlike flightInfo, which starts as a fresh model, this starts null, the value used when
     * there is no earlier flight.
     */
    @SerializeField(index = 3, require = true, type = SerializeType.NullableClass, serverType = "CustomerPreFlightItemModel")
    public CustomerPreFlightItemModel preFlight = null;
    @SerializeField(index = 4, require = true, type = SerializeType.Dynamic)
    public String shareTitle = "";
    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String shareContent = "";
    @SerializeField(index = 6, require = true, type = SerializeType.Dynamic)
    public String shareURL = "";
    @SerializeField(index = 7, require = true, type = SerializeType.Dynamic)
    public String advertisementUrl = "";

    public FlightDynamicDetailSearchResponse() {
        realServiceCode = "10000601";
    }

    @Override
    public FlightDynamicDetailSearchResponse clone() {
        FlightDynamicDetailSearchResponse response = (FlightDynamicDetailSearchResponse) super.clone();
        // Both nested fields are NullableClass, so either may be null. These checks skip clone()
        // on a null model, which leaves the value from super.clone in place instead of throwing
        // NullPointerException.
        if (this.flightInfo != null) {
            response.flightInfo = this.flightInfo.clone();
        }
        if (this.preFlight != null) {
            response.preFlight = this.preFlight.clone();
        }
        return response;
    }
}
