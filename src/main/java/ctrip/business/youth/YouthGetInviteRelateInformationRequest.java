/*
 * Request keyed by a service version, a device token and a channel identifier, all required. The
 * constructor sets service code "80000101", which YouthGetInviteRelateInformationResponse also
 * uses. Because every field is an int or a String, clone() relies only on the superclass copy. It
 * hands any exception to ExceptionLogger.log and returns null.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * @功能: 查询用户与邀请码相关信息请求。
 */
public class YouthGetInviteRelateInformationRequest extends CtripBusinessBean
 implements Cloneable{
        
	@SerializeField(index = 0,require=true,type = SerializeType.Int4)
	public int serviceVersion = 0;  // 服务版本号
	
	@SerializeField(index = 1,require=true,type = SerializeType.Dynamic)
	public String deviceToken = ""; //  设备号
	
    @SerializeField(index = 2,require=true,type = SerializeType.Dynamic)
	public String regSourceID = ""; //  渠道信息
    
    public YouthGetInviteRelateInformationRequest() {

		realServiceCode = "80000101";
	}

	@Override
	public YouthGetInviteRelateInformationRequest clone() {
		YouthGetInviteRelateInformationRequest ret = null;
		try {
			ret = (YouthGetInviteRelateInformationRequest) super.clone();
		} catch (Exception ex) {
			ExceptionLogger.log("Exception", ex);
		}
		return ret;
	}
}
