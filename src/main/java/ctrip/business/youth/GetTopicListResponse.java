/*
 * Holds a page of topics returned for GetTopicListRequest: a result flag, an optional message, the
 * topics, the total count and the largest topic id. The initializer uses the same service code as
 * the request. clone copies the scalar fields and then puts a copied list in place of the topic
 * list.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.youth.model.TopicModel;

import java.util.ArrayList;

public class GetTopicListResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="0：成功;1：失败", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=false, serverType="", type=SerializeType.Dynamic)
    public String resultMessages = "";
    @SerializeField(format="", index=2, length=0, require=true, serverType="Topic", type=SerializeType.List)
    public ArrayList<TopicModel> topicList = new ArrayList<TopicModel>();
    /**
     * The format text says total is always returned.
     */
    @SerializeField(format="始终返回", index=3, length=0, require=true, serverType="", type=SerializeType.Int10)
    public int total = 0;
    /**
     * maxTopicId is a required Int10 value sent with every page.
     */
    @SerializeField(format="", index=4, length=0, require=true, serverType="", type=SerializeType.Int10)
    public int maxTopicId = 0;

    {
        this.realServiceCode = "80000310";
    }
    @Override
    public GetTopicListResponse clone() {
        GetTopicListResponse cloneObject = null;
        try {
            cloneObject = (GetTopicListResponse)super.clone();
            // Replacing the list keeps the clone from sharing the original's list reference. If
            // the copy throws, the clone is returned with the shared list.
            cloneObject.topicList = ListCopier.copy(this.topicList);
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
