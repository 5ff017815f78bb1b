/*
 * Requests the details of one topic by its id, together with a service version, under the service
 * code that GetTopicDetailResponse shares. clone is a shallow copy of two ints.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class GetTopicDetailRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int serviceVersion = 0;
    /**
     * topicID is carried as Int10 and is required.
     */
    @SerializeField(format="", index=1, length=0, require=true, serverType="", type=SerializeType.Int10)
    public int topicID = 0;

    {
        this.realServiceCode = "80000317";
    }
    @Override
    public GetTopicDetailRequest clone() {
        GetTopicDetailRequest cloneObject = null;
        try {
            cloneObject = (GetTopicDetailRequest)super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
