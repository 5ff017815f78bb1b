/*
 * Profile of the user who published a post: uid, nickname, user name, phone number, avatar ID and
 * URL, school ID and name, and city ID and name. These are laid out in required SerializeField
 * slots 0 to 9, with each ID next to its display name. The numeric IDs are Int10 and default to 0,
 * and the text fields default to empty. The constructor sets the service code, and clone returns a
 * copy or null.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * 发布帖子用户信息模型
 */
public class PostUserInformationModel extends CtripBusinessBean implements Cloneable {

    /**
     * 用户uid
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String uID = "";

    /**
     * 昵称
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String nickName = "";

    /**
     * 用户名
     */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String userName = "";

    /**
     * 手机号
     */
    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String phoneNumber = "";

    /**
     * 头像ID
     */
    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Int10)
    public int portraitID = 0;

    /**
     * 头像URL
     */
    @SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String portraitURL = "";

    /**
     * 学校ID
     */
    @SerializeField(format = "", index = 6, length = 0, require = true, serverType = "", type = SerializeType.Int10)
    public int schoolID = 0;


    /**
     * 学校名称
     */
    @SerializeField(format = "", index = 7, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String schoolName = "";

    /**
     * 城市ID
     */
    @SerializeField(format = "", index = 8, length = 0, require = true, serverType = "", type = SerializeType.Int10)
    public int cityID = 0;

    /**
     * 城市名称
     */
    @SerializeField(format = "", index = 9, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String cityName = "";

    public PostUserInformationModel() {
        // The same service code is assigned in PopularityInformationModel,
        // RecommendInformationModelYouth, SchoolModel and TopicInformationModel, and each class
        // sets it separately, so changing it here leaves theirs unchanged.
        realServiceCode = "80000305";
    }

    @Override
    public PostUserInformationModel clone() {
        PostUserInformationModel varCopy;
        try {
            // All ten fields are ints or Strings, so the result of super.clone needs no further
            // per-field copying.
            varCopy = (PostUserInformationModel) super.clone();
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
            varCopy = null;
        }

        return varCopy;
    }
}
