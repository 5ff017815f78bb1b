package ctrip.viewcache.mine;

/**
 * message 列表的类型
 * 
 */
public enum MyMessageCacheBean$eMessageType {
	/**
	 * 评论
	 */
	MessageType_Comment,
	/**
	 * 私信
	 */
	MessageType_Private,
	/**
	 * 系统消息
	 */
	MessageType_System
}
