/*
 * Summarises one notification category for a user: counts, three timestamps, the id of the latest
 * notification and an avatar. Its nine public fields carry SerializeField annotations with indexes
 * 0 to 8, and only the two head image fields are optional. The constructor sets the inherited
 * realServiceCode. clone returns a shallow copy, or null after logging a failure.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

public class NewNotificationSummaryModel extends CtripBusinessBean implements
		Cloneable {
	/**
	 * 1：评论；2：私信；3：系统消息；4：赞；5：新粉丝
	 */
	@SerializeField(format = "1：评论;2：私信;3：系统消息;4：赞;5：新粉丝", type = SerializeType.Int4, length = 0, serverType = "", require = true, index = 0)
	public int notificationType = 0;

	/**
	 * 0表示无新消息；用户最近一次阅读通知时间到目前时间之间的所有通知数量；新粉丝：新增粉丝数量
	 */
	@SerializeField(format = "0表示无新消息;用户最近一次阅读通知时间到目前时间之间的所有通知数量;新粉丝：新增粉丝数量", type = SerializeType.Int4, length = 0, serverType = "", require = true, index = 1)
	public int notificationCount = 0;

	/**
	 * 目前仅针对私信TAB右角标数字
	 */
	@SerializeField(format = "目前仅针对私信TAB右角标数字", type = SerializeType.Int4, length = 0, serverType = "", require = true, index = 2)
	public int unreadCount = 0;

	/**
	 * The three DateTime fields starting here are held as Strings that default to empty. Code that
	 * parses them has to handle the empty value.
	 */
	@SerializeField(format = "", type = SerializeType.DateTime, length = 0, serverType = "", require = true, index = 3)
	public String queryDateTime = "";

	@SerializeField(format = "", type = SerializeType.DateTime, length = 0, serverType = "", require = true, index = 4)
	public String lastNotificationTime = "";

	@SerializeField(format = "", type = SerializeType.DateTime, length = 0, serverType = "", require = true, index = 5)
	public String lastViewDateTime = "";

	/**
	 * The only 64-bit field in the class: typed Int20 on the wire and held as a long, unlike the
	 * int counters above.
	 */
	@SerializeField(format = "", type = SerializeType.Int20, length = 0, serverType = "", require = true, index = 6)
	public long lastNotiID = 0;

	/**
	 * 评论：最新评论者；私信：最新发私信者；系统消息：系统头像；赞：最新点赞者；新粉丝：空；
	 */
	@SerializeField(format = "评论：最新评论者;私信：最新发私信者;系统消息：系统头像;赞：最新点赞者;新粉丝：空", type = SerializeType.Int10, length = 0, serverType = "", require = false, index = 7)
	public int headImageID = 0;

	/**
	 * 评论：最新评论者；私信：最新发私信者；系统消息：系统头像；赞：最新点赞者；新粉丝：空；
	 */
	@SerializeField(format = "评论：最新评论者;私信：最新发私信者;系统消息：系统头像;赞：最新点赞者;新粉丝：空", type = SerializeType.Dynamic, length = 0, serverType = "", require = false, index = 8)
	public String headImageURL = "";

	public NewNotificationSummaryModel() {
		realServiceCode = "80000601";
	}

	@Override
	public NewNotificationSummaryModel clone() {
		// Stays null if the inherited clone throws. The exception is logged and null is returned.
		// Because every field is a primitive or a String, nothing nested needs its own copy.
		NewNotificationSummaryModel newNotificationSummaryModel = null;
		try {
			newNotificationSummaryModel = (NewNotificationSummaryModel) super.clone();
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return newNotificationSummaryModel;
	}
}
