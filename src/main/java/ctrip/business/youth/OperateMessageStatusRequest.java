/*
 * Request bean for service 80000609 that names one message of a user by messageID and messageType,
 * together with a messageStatus value. clone() returns a shallow copy, which is full since every
 * field is a primitive or an immutable String.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class OperateMessageStatusRequest extends CtripBusinessBean implements Cloneable
{
	public OperateMessageStatusRequest() {
		realServiceCode = "80000609";
	}
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int serviceVersion = 0;
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String userId = "";
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Int10)
	public int messageID = 0;
	/**
	 * Format text: 0 system message, 1 user message, 2 historical user message.
	 */
	@SerializeField(format = "0.系统消息;1.用户消息;2.历史用户消息", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int messageType = 0;
	/**
	 * Format text: 1 unread, 2 read. The default 0 is neither of these.
	 */
	@SerializeField(format = "1.未读;2.已读", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int messageStatus = 0;
	
	@Override
	public OperateMessageStatusRequest clone() {
		OperateMessageStatusRequest newObj = null;
		try{
			newObj = (OperateMessageStatusRequest)super.clone();
		}
		catch(Exception ex){
			ExceptionLogger.log("Exception", ex);
		}
		
		return newObj;
	}
}
