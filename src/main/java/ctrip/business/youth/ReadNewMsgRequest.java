/*
 * Describes a notification-list query for one user: a read-state filter, the notification group, a
 * resume point (type, ID and time), paging and sort settings. It shares its service code with the
 * other message-read types. The fields are all primitives or strings, so clone only calls
 * super.clone and logs a failure, returning null in that case.
 */
package ctrip.business.youth;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class ReadNewMsgRequest extends CtripBusinessBean implements Cloneable{
	
	
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)	
	public int serviceVersion = 0;
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)	
	public String queryUID = "";
	/**
	 * 1 unread, 2 read, 3 both unread and read.
	 */
	@SerializeField(format = "1:未读;2:已读;传3的话，指查询未读+已读的", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Int4)	
	public int isRead = 0;
	/**
	 * Groups to query: 1 comments plus likes, 2 private messages, 3 system messages.
	 */
	@SerializeField(format = "1：评论+赞;2：私信;3：系统消息", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Int4)	
	public int notificationType = 0;	
	/**
	 * Type of the last item fetched: 1 comment, 2 private message, 3 system message, 4 like.
	 * Unlike notificationType, likes have their own code here.
	 */
	@SerializeField(format = "1：评论;2：私信;3：系统消息;4：赞", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Int4)	
	public int lastGetType = 0;		
	/**
	 * Per the format text, an ID of 0 or a null time means start from the first item.
	 */
	@SerializeField(format = "0=从第一条开始获取", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Int10)	
	public int lastGetId = 0;
	@SerializeField(format = "null=从第一条开始获取", index = 6, length = 0, require = false, serverType = "", type = SerializeType.DateTime)	
	public String lastGetDateTime = "";	
	/**
	 * Required, yet -1 switches off page-based selection, for example when resuming from lastGetId
	 * instead.
	 */
	@SerializeField(format = "传-1表示不用这个查询条件", index = 7, length = 0, require = true, serverType = "", type = SerializeType.Int4)	
	public int pageIndex = 0;
	@SerializeField(format = "", index = 8, length = 0, require = true, serverType = "", type = SerializeType.Int4)	
	public int count = 0;
	/**
	 * Sort keys: 0 message ID, 1 UID, 2 send time. sortType 0 means descending and 1 means
	 * ascending.
	 */
	@SerializeField(format = "0:消息ID;1:UID;2:发消息时间", index = 9, length = 0, require = true, serverType = "", type = SerializeType.Int4)	
	public int sortBy = 0;
	@SerializeField(format = "0:降序;1:升序", index = 10, length = 0, require = true, serverType = "", type = SerializeType.Int4)	
	public int sortType = 0;
	
	
	public ReadNewMsgRequest() {
		super();
		realServiceCode = "80000603";
	}

	/**
	 * super.clone alone suffices because there are no list or model fields to copy.
	 */
	@Override
	public ReadNewMsgRequest clone() {
		ReadNewMsgRequest response = null;
		try {
			response = (ReadNewMsgRequest) super.clone();
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return response;
	}	
	
	

}
