/*
 * Describes a query for the private messages between a sender UID and a receiver UID. The query
 * fixes the direction (newer or older), a resume point given by the last message ID or time, a
 * count, sort settings and a UID-encryption flag. It shares its service code with
 * PrivateMsgDetailResponse. All fields are primitives or strings, so clone is a plain super.clone
 * whose failure is logged and returns null.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class PrivateMsgDetailRequest extends CtripBusinessBean implements Cloneable {
	
	
	
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)	
	public int serviceVersion = 0;
	/**
	 * The format text names "youyou" as a special sender value.
	 */
	@SerializeField(format = "youyou：游游同学", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)	
	public String postUid = "";
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)	
	public String recieveUid = "";	
	/**
	 * 0 fetches messages newer than the resume point, and 1 fetches older ones.
	 */
	@SerializeField(format = "0：获取更新的私信;1：获取更旧的私信", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Int4)	
	public int queryType = 0;
	/**
	 * Per the format text, an ID of 0 or a null time means start from the first message.
	 */
	@SerializeField(format = "0=从第一条开始获取", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Int10)	
	public int lastGetId = 0;
	@SerializeField(format = "null=从第一条开始获取", index = 5, length = 0, require = false, serverType = "", type = SerializeType.DateTime)	
	public String lastGetDateTime = "";
	@SerializeField(format = "", index = 6, length = 0, require = true, serverType = "", type = SerializeType.Int4)	
	public int count = 0;
	/**
	 * Sort keys: 0 message ID, 1 sender UID, 2 receiver UID, 3 send time. With sortType 1, sortBy
	 * 3 lists messages oldest first.
	 */
	@SerializeField(format = "0:私信ID;1:发信UID;2:收信UID;3:消息发送时间", index = 7, length = 0, require = true, serverType = "", type = SerializeType.Int4)	
	public int sortBy = 0;
	@SerializeField(format = "0:降序;1:升序", index = 8, length = 0, require = true, serverType = "", type = SerializeType.Int4)	
	public int sortType = 0;
	/**
	 * The value 1 marks the UIDs as encrypted.
	 */
	@SerializeField(format = "1：UID加密", index = 9, length = 0, require = true, serverType = "", type = SerializeType.Int4)	
	public int flag = 0;
	
	
	public PrivateMsgDetailRequest(){
		super();
		realServiceCode = "80000605";
	}
	
	/**
	 * No list or model fields exist here, so super.clone alone produces the copy.
	 */
	@Override
	public PrivateMsgDetailRequest clone() {
		PrivateMsgDetailRequest response = null;
		try {
			response = (PrivateMsgDetailRequest)super.clone();		
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}		
		return response;
	}

}
