/*
 * Reply to the invite-information query: a success flag, a message and an optional
 * YouthInviteRelateInformationModel, under service code "80000101" like its request. clone() takes
 * the superclass copy, then puts the nested model's own clone() result on the copy.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;
import ctrip.business.youth.model.YouthInviteRelateInformationModel;

/**
 * @功能: 查询用户与邀请码相关信息，响应
 */

public class YouthGetInviteRelateInformationResponse extends CtripBusinessBean
		implements Cloneable{

	@SerializeField(index = 0,require=true,type = SerializeType.Boolean,
    		format="1 = 成功;0 = 失败", serverType = "Boolean")
    public boolean result = false;// 结果 1标识成功
    @SerializeField(index = 1,require=true,type = SerializeType.Dynamic, serverType = "String")
    public String resultMessage = "";

    /**
     * This is the only field not marked required. It starts as an empty model, but it can be set
     * to null, and clone() allows for that.
     */
    @SerializeField(index = 2,require=false,type = SerializeType.NullableClass,
    		serverType= "YouthInviteRelateInformation")
    public YouthInviteRelateInformationModel inviteRelateInfoModel = new YouthInviteRelateInformationModel();

	public YouthGetInviteRelateInformationResponse() {

		realServiceCode = "80000101";
	}

	@Override
	public YouthGetInviteRelateInformationResponse clone() {
		YouthGetInviteRelateInformationResponse ret = null;
		try {
			ret = (YouthGetInviteRelateInformationResponse) super.clone();
			// A null model is left as super.clone() set it instead of being cloned, which avoids a
			// NullPointerException. If the nested clone throws, the partly built ret is still
			// returned.
			if(this.inviteRelateInfoModel != null){
				ret.inviteRelateInfoModel = this.inviteRelateInfoModel.clone();
			}
		} catch (Exception ex) {
			ExceptionLogger.log("Exception", ex);
		}
		return ret;
	}
}
