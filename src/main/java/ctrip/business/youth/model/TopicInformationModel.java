/*
 * A discussion topic: ID, name, image, summary, a link with its text and URL, and a status. It
 * also has three DateTime fields, held as Strings, for user deletion, creation and last change.
 * All ten are optional, at SerializeField indexes 0 to 9, and start as 0 or empty strings. The
 * constructor sets a service code shared with several other models in this package, and clone
 * returns a copy, or null after logging.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * 话题信息模型
 */
public class TopicInformationModel extends CtripBusinessBean implements Cloneable {

    /**
     * 话题ID
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int10)
    public int topicID = 0;

    /**
     * 话题名称
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String name = "";

    /**
     * 话题图片
     */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String topicImage = "";

    /**
     * 话题介绍
     */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String summary = "";

    /**
     * 超链接文字
     */
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String linkText = "";

    /**
     * 超链接URL
     */
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String linkUrl = "";

    /**
     * 话题状态
     */
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int status = 0;

    /**
     * 用户删除时间
     */
    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.DateTime)
    public String userDelTime = "";

    /**
     * 创建时间
     */
    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "", type = SerializeType.DateTime)
    public String dataChange_CreateTime = "";

    /**
     * 最后更新时间
     */
    @SerializeField(format = "", index = 9, length = 0, require = false, serverType = "", type = SerializeType.DateTime)
    public String dataChange_LastTime = "";

    public TopicInformationModel() {
        // This value is also assigned in PopularityInformationModel, PostUserInformationModel,
        // RecommendInformationModelYouth and SchoolModel.
        realServiceCode = "80000305";
    }

    @Override
    public TopicInformationModel clone() {
        TopicInformationModel varCopy;
        try {
            // Every field is an int or a String, so no nested object needs its own clone call
            // after super.clone.
            varCopy = (TopicInformationModel) super.clone();
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
            varCopy = null;
        }

        return varCopy;
    }
}
