/*
 * Reply to an invite-code bind: a required success flag and a required message, under the same
 * service code "80000201" as YouthBindInviteCodeRequest. Unlike the int code in
 * UpdateUserProfileResponse, the result here is a boolean. Its format text maps 1 to success and 0
 * to failure. clone() returns null if super.clone() throws.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * @功能: 绑定邀请码，响应
 */

public class YouthBindInviteCodeResponse extends CtripBusinessBean
		implements Cloneable{

	@SerializeField(index = 0,require=true,type = SerializeType.Boolean,
    		format="1 = 成功;0 = 失败", serverType = "Boolean")
    public boolean result = false;// 结果 1标识成功
    @SerializeField(index = 1,require=true,type = SerializeType.Dynamic, serverType = "String")
    public String resultMessage = "";
	
	public YouthBindInviteCodeResponse() {

		realServiceCode = "80000201";
	}

	@Override
	public YouthBindInviteCodeResponse clone() {
		YouthBindInviteCodeResponse ret = null;
		try {
			ret = (YouthBindInviteCodeResponse) super.clone();
		} catch (Exception ex) {
			ExceptionLogger.log("Exception", ex);
		}
		return ret;
	}
}
