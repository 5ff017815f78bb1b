/*
 * Holds the reply to a topic-detail request: a result flag, an optional message and the topic
 * itself as a TopicModel. The initializer uses the same service code as GetTopicDetailRequest.
 * clone copies this object and then clones the topic model when it is present.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.youth.model.TopicModel;

public class GetTopicDetailResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="0：成功;1：失败", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=false, serverType="", type=SerializeType.Dynamic)
    public String resultMessages = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="Topic", type=SerializeType.NullableClass)
    public TopicModel topicInformationModel = new TopicModel();

    {
        this.realServiceCode = "80000317";
    }
    @Override
    public GetTopicDetailResponse clone() {
        GetTopicDetailResponse cloneObject = null;
        try {
            cloneObject = (GetTopicDetailResponse)super.clone();
            // The null check skips cloning an absent topic, so the clone keeps null. Without it,
            // the call would throw, and the exception would be logged with the shared model left
            // in place.
            if (this.topicInformationModel != null)
                cloneObject.topicInformationModel = this.topicInformationModel.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
