/*
 * Response bean for service 80000609 with a result code (0 success or 1 failure per its format
 * text) and an optional resultMessages string. clone()'s shallow copy copies both fields fully. A
 * failing super.clone() is logged and yields null.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class OperateMessageStatusResponse extends CtripBusinessBean implements Cloneable
{
	public OperateMessageStatusResponse() {
		realServiceCode = "80000609";
	}
	@SerializeField(format = "0：成功;1：失败", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result = 0;
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String resultMessages = "";
	
	@Override
	public OperateMessageStatusResponse clone() {
		OperateMessageStatusResponse newObj = null;
		try{
			newObj = (OperateMessageStatusResponse)super.clone();
		}
		catch(Exception ex){
			ExceptionLogger.log("Exception", ex);
		}
		
		return newObj;
	}
}
