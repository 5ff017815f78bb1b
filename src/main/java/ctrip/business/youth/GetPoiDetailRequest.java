/*
 * Requests details of one place, identified by a type string and a numeric id, under the service
 * code that GetPoiDetailResponse also uses. clone is a shallow copy, which is enough for a String
 * and two primitives.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class GetPoiDetailRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int serviceVersion = 0;
    /**
     * The format text gives POI for a point of interest, DISTRICT for a destination and CUSTOM for
     * a user-defined place.
     */
    @SerializeField(format="POI：poi点;DISTRICT：目的地;CUSTOM：用户自定义", index=1, length=0, require=true, serverType="", type=SerializeType.Dynamic)
    public String poiType = "";
    /**
     * poiID is a long carried as Int20, wider than the Int10 used for topicID in
     * GetTopicDetailRequest.
     */
    @SerializeField(format="", index=2, length=0, require=true, serverType="", type=SerializeType.Int20)
    public long poiID = 0;

    {
        this.realServiceCode = "80000318";
    }
    @Override
    public GetPoiDetailRequest clone() {
        GetPoiDetailRequest cloneObject = null;
        try {
            cloneObject = (GetPoiDetailRequest)super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
