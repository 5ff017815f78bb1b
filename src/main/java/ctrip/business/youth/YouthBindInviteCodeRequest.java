/*
 * Request that carries a service version, an invite code and a device token, all marked required.
 * It uses service code "80000201", the same code YouthBindInviteCodeResponse sets. Every field is
 * an int or an immutable String, so clone() needs only the superclass copy. It returns null after
 * passing any exception to ExceptionLogger.log.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * @功能: 绑定邀请码请求。
 */
public class YouthBindInviteCodeRequest extends CtripBusinessBean
 implements Cloneable{
        
	@SerializeField(index = 0,require=true,type = SerializeType.Int4)
	public int serviceVersion = 0;  // 服务版本号

    @SerializeField(index = 1,require=true,type = SerializeType.Dynamic)
    public String inviteCode = "";  //   邀请码
    
   	@SerializeField(index = 2,require=true,type = SerializeType.Dynamic)
	public String deviceToken = ""; //  设备号

	public YouthBindInviteCodeRequest() {

		realServiceCode = "80000201";
	}

	@Override
	public YouthBindInviteCodeRequest clone() {
		YouthBindInviteCodeRequest ret = null;
		try {
			ret = (YouthBindInviteCodeRequest) super.clone();
		} catch (Exception ex) {
			ExceptionLogger.log("Exception", ex);
		}
		return ret;
	}

}
