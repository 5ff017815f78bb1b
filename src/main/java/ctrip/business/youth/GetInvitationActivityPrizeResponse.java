/*
 * Receives the outcome of the invitation-prize call: a result flag, an optional message, an
 * optional error code and a message to show to the user. The serializer fills the annotated
 * fields. The initializer uses the same service code as the request, and clone is a shallow copy,
 * which is enough because every field is a primitive or a String.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class GetInvitationActivityPrizeResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format="0：成功;1：失败", index=0, length=0, require=true, serverType="", type=SerializeType.Int4)
    public int result = 0;
    @SerializeField(format="", index=1, length=0, require=false, serverType="", type=SerializeType.Dynamic)
    public String resultMessages = "";
    /**
     * errorCode is optional and stays 0 when it is absent. The format text lists the codes, for
     * example 4002 for an ended activity, 4003 for prizes all taken and 4007 for a repeated
     * device.
     */
    @SerializeField(format="1001：无效的活动ID;1003：服务出错;4001：活动未开始;4002：活动已结束;4003：礼品已抢完;4004：无效手机号;4005：手机号已注册过;4006：绑定的福袋已过期;4007：重复设备;4009：绑定的福袋已被领走;4010：未绑定过福袋", index=2, length=0, require=false, serverType="", type=SerializeType.Int4)
    public int errorCode = 0;
    @SerializeField(format="", index=3, length=0, require=false, serverType="", type=SerializeType.Dynamic)
    public String showMsg = "";

    {
        this.realServiceCode = "80000717";
    }
    @Override
    public GetInvitationActivityPrizeResponse clone() {
        GetInvitationActivityPrizeResponse cloneObject = null;
        try {
            cloneObject = (GetInvitationActivityPrizeResponse)super.clone();
        } catch (Exception ex) {
            ExceptionLogger.log("Exception", ex);
        }
        return cloneObject;
    }
}
