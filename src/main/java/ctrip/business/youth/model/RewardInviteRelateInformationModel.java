/*
 * Text and links for a reward invitation: the invite message, the invite URL and a description
 * image URL. All three are required Strings at SerializeField indexes 0 to 2 and default to empty.
 * The constructor sets the service code. Clone needs only super.clone because Strings are
 * immutable, and it returns null after logging if that call throws.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * 奖励邀请相关信息模型
 */
public class RewardInviteRelateInformationModel extends CtripBusinessBean implements Cloneable {

    /**
     * 邀请内容
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String inviteContent = "";

    /**
     * 邀请地址
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String inviteUrl = "";

    /**
     * 描述图片URL
     */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String descriptionImgUrl = "";

    public RewardInviteRelateInformationModel() {
        realServiceCode = "80000107";
    }

    @Override
    public RewardInviteRelateInformationModel clone() {
        RewardInviteRelateInformationModel varCopy;
        try {
            varCopy = (RewardInviteRelateInformationModel) super.clone();
        } catch (Exception e) {
            ExceptionLogger.log("Exception", e);
            varCopy = null;
        }

        return varCopy;
    }
}
