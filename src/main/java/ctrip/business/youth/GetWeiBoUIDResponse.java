/*
 * Response bean for service 80000415 holding a result code, an optional message and one String,
 * weiBoUID. Every field is a primitive or an immutable String, so the shallow copy from clone() is
 * a full copy.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class GetWeiBoUIDResponse extends CtripBusinessBean implements Cloneable
{
	public GetWeiBoUIDResponse() {
		realServiceCode = "80000415";
	}
	/**
	 * Format text: 0 success, 1 failure.
	 */
	@SerializeField(format = "0：成功;1：失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result = 0;
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String resultMessages = "";
	/**
	 * Spelled weiBoUID here, while GetWeiBoFriendListRequest names its field weiboUID.
	 */
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String weiBoUID = "";
	
	@Override
	public GetWeiBoUIDResponse clone() {
		GetWeiBoUIDResponse newObj = null;
		try{
			newObj = (GetWeiBoUIDResponse)super.clone();
		}
		catch(Exception ex){
			ExceptionLogger.log("Exception", ex);
		}
		
		return newObj;
	}
}
