/*
 * Holds one notification entry as public fields, each tagged with a SerializeField annotation that
 * gives its wire type, its index and whether it is required. The indexes run from 0 to 16 in
 * declaration order. The constructor sets the inherited realServiceCode. clone returns a copy made
 * by the inherited clone, or returns null after logging if that call throws.
 */
package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.ExceptionLogger;

/**
 * Seven fields are marked require = false: headImageID, headImageURL, nickName, title, feedID,
 * feedImageID and feedImageURL. Every other field, unreads and feedText included, is marked
 * required.
 */
public class NewNotificationInforModel extends CtripBusinessBean implements
		Cloneable {
	/**
	 * 1：评论；2：私信（私信列表按对话者group by）；3：系统消息;4:赞
	 */
	@SerializeField(format = "1：评论;2：私信（私信列表按对话者group by）;3：系统消息;4：赞", type = SerializeType.Int4, length = 0, serverType = "", require = true, index = 0)
	public int notificationType = 0;

	/**
	 * 0：系统消息；1：用户消息；2：历史用户消息
	 */
	@SerializeField(format = "0：系统消息;1：用户消息;2：历史用户消息", type = SerializeType.Int4, length = 0, serverType = "", require = true, index = 1)
	public int sysNotificationType = 0;

	/**
	 * 评论：评论ID；私信：私信ID；系统消息：系统消息ID
	 */
	@SerializeField(format = "评论：评论ID;私信：私信ID;系统消息：系统消息ID", type = SerializeType.Int10, length = 0, serverType = "", require = true, index = 2)
	public int iD = 0;

	/**
	 * 是否已读
	 */
	@SerializeField(format = "", type = SerializeType.Boolean, length = 0, serverType = "", require = true, index = 3)
	public boolean isRead = false;

	/**
	 * 系统消息无sender UID
	 */
	@SerializeField(format = "系统消息无sender UID", type = SerializeType.Dynamic, length = 0, serverType = "", require = true, index = 4)
	public String sender = "";

	/**
	 * 系统消息无头像
	 */
	@SerializeField(format = "系统消息无头像", type = SerializeType.Int10, length = 0, serverType = "", require = false, index = 5)
	public int headImageID = 0;

	/**
	 * 系统消息无头像
	 */
	@SerializeField(format = "系统消息无头像", type = SerializeType.Dynamic, length = 0, serverType = "", require = false, index = 6)
	public String headImageURL = "";

	/**
	 * 只有私信使用
	 */
	@SerializeField(format = "只有私信使用", type = SerializeType.Dynamic, length = 0, serverType = "", require = false, index = 7)
	public String nickName = "";

	/**
	 * 只有私信使用
	 */
	@SerializeField(format = "只有私信使用", type = SerializeType.Int4, length = 0, serverType = "", require = true, index = 8)
	public int unreads = 0;

	/**
	 * 私信无Title
	 */
	@SerializeField(format = "私信无Title", type = SerializeType.Dynamic, length = 0, serverType = "", require = false, index = 9)
	public String title = "";

	/**
	 * Required text body at index 10, typed Dynamic like the other String fields. It starts as an
	 * empty String rather than null.
	 */
	@SerializeField(format = "", type = SerializeType.Dynamic, length = 0, serverType = "", require = true, index = 10)
	public String content = "";

	/**
	 * A timestamp held as a String although its wire type is DateTime. It keeps the empty default
	 * until something assigns a value.
	 */
	@SerializeField(format = "", type = SerializeType.DateTime, length = 0, serverType = "", require = true, index = 11)
	public String postDateTime = "";

	/**
	 * 只有系统消息使用
	 */
	@SerializeField(format = "只有系统消息使用", type = SerializeType.Boolean, length = 0, serverType = "", require = true, index = 12)
	public boolean isNew = false;

	/**
	 * 只有评论使用
	 */
	@SerializeField(format = "只有评论使用", type = SerializeType.Int10, length = 0, serverType = "", require = false, index = 13)
	public int feedID = 0;

	/**
	 * 只有评论使用
	 */
	@SerializeField(format = "只有评论使用", type = SerializeType.Dynamic, length = 0, serverType = "", require = true, index = 14)
	public String feedText = "";

	/**
	 * 只有评论使用
	 */
	@SerializeField(format = "只有评论使用", type = SerializeType.Int10, length = 0, serverType = "", require = false, index = 15)
	public int feedImageID = 0;

	/**
	 * 只有评论使用
	 */
	@SerializeField(format = "只有评论使用", type = SerializeType.Dynamic, length = 0, serverType = "", require = false, index = 16)
	public String feedImageURL = "";

	/**
	 * The field initializers above run before this body, so every member is already 0, false or an
	 * empty String when the fixed code is stored in the inherited realServiceCode.
	 */
	public NewNotificationInforModel() {
		realServiceCode = "80000603";
	}

	@Override
	public NewNotificationInforModel clone() {
		// Starts as null so that, if the inherited clone throws, the catch only logs and the
		// method returns null. Callers of clone must allow for a null result.
		NewNotificationInforModel newNotificationInforModel = null;
		try {
			// A shallow copy is enough here. Every field is an int, a boolean or an immutable
			// String, so no member is left shared in a way that could change under either object.
			newNotificationInforModel = (NewNotificationInforModel) super.clone();
		} catch (Exception e) {
			ExceptionLogger.log("Exception", e);
		}
		return newNotificationInforModel;
	}
}
