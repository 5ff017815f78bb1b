/*
 * Response bean for service 80000501 holding only a result code (0 success or 1 failure per its
 * format text) and an optional message. clone() is a shallow copy that returns null after logging
 * if super.clone() throws.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class LikeFeedResponse extends CtripBusinessBean implements Cloneable
{
	public LikeFeedResponse() {
		realServiceCode = "80000501";
	}
	@SerializeField(format = "0：成功;1：失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result = 0;
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String resultMessages = "";
	
	@Override
	public LikeFeedResponse clone() {
		LikeFeedResponse newObj = null;
		try{
			newObj = (LikeFeedResponse)super.clone();
		}
		catch(Exception ex){
			ExceptionLogger.log("Exception", ex);
		}
		
		return newObj;
	}
}
