/*
 * Response bean with a status, a message, a list of HotelNearbyAttractionsInformationModel entries
 * and a moreUrl string, under the service code shared with its request. Its clone gives the copy
 * its own list.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.hotel.model.HotelNearbyAttractionsInformationModel;
import java.util.ArrayList;

public class NearbyAttractionsRecommendSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String resultMessage = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="HotelNearbyAttractionsInformationModel", type=SerializeType.List)
    public ArrayList<HotelNearbyAttractionsInformationModel> attractionList = new ArrayList<HotelNearbyAttractionsInformationModel>();
    /**
     * moreUrl is held as a plain string; nothing here checks its form.
     */
    @SerializeField(format="", index=3, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String moreUrl = "";

    {
        this.realServiceCode = "15003601";
    }

    @Override
    public NearbyAttractionsRecommendSearchResponse clone() {
        // The ArrayList copy constructor makes a new list holding the same element objects. Adding
        // or removing items in the clone leaves this list alone, but changing an item shows in
        // both. A null list is left as super.clone returned it, and exceptions are not caught
        // here.
        NearbyAttractionsRecommendSearchResponse clone = (NearbyAttractionsRecommendSearchResponse) super.clone();
        if (this.attractionList != null) {
            clone.attractionList = new ArrayList<HotelNearbyAttractionsInformationModel>(this.attractionList);
        }
        return clone;
    }
}
