package ctrip.business.intFlight;

import ctrip.business.CtripBusinessBean;
import ctrip.business.intFlight.model.FlightIntlItineraryInformationModel;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;

import java.util.ArrayList;

/**
 * Response of service 11000101: result 0 with the page of itineraries found, how many there are in all and whether more pages follow; timeline and tokenNumber ask the client to search again for more (0 and "" when the search is complete).
 */
public class FlightIntlListSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(index = 0, require = true, type = SerializeType.Int4)
    public int result = 0;

    @SerializeField(index = 1, require = true, type = SerializeType.Dynamic)
    public String resultMessage = "";

    @SerializeField(index = 2, require = true, type = SerializeType.Int4)
    public int totalCount = 0;

    @SerializeField(index = 3, require = true, type = SerializeType.Boolean)
    public boolean hasMore = false;

    @SerializeField(index = 4, require = true, type = SerializeType.Int4)
    public int timeline = 0;

    @SerializeField(index = 5, require = true, type = SerializeType.Dynamic)
    public String tokenNumber = "";

    @SerializeField(index = 6, require = true, type = SerializeType.List, serverType = "FlightIntlItineraryInformationModel")
    public ArrayList<FlightIntlItineraryInformationModel> itineraryList = new ArrayList<FlightIntlItineraryInformationModel>();

    public FlightIntlListSearchResponse() {
        realServiceCode = "11000101";
    }

    @Override
    public FlightIntlListSearchResponse clone() {
        FlightIntlListSearchResponse clone = (FlightIntlListSearchResponse) super.clone();
        try {
            clone.itineraryList = ListCopier.copy(this.itineraryList);
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
        }
        return clone;
    }
}
