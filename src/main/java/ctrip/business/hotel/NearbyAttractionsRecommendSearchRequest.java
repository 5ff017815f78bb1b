/*
 * Request bean that sends a hotel id and a city id, both ints defaulting to 0, under the service
 * code that NearbyAttractionsRecommendSearchResponse also sets.
 */
package ctrip.business.hotel;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class NearbyAttractionsRecommendSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int hotelID = 0;
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int cityID = 0;

    {
        this.realServiceCode = "15003601";
    }

    @Override
    public NearbyAttractionsRecommendSearchRequest clone() {
        return (NearbyAttractionsRecommendSearchRequest) super.clone();
    }
}
