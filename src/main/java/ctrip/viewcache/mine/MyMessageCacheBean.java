/*
 * Caches the comment, private and system message lists and tracks which one is current.
 * getCurrentDataModel resolves the current enum value to its view model. setCurrentType empties
 * the system list whenever the current type moves away from system messages, so going back to it
 * starts from an empty list. deleteMsgByTypeAndMsgId removes a message by id from the list picked
 * by an integer code.
 */
package ctrip.viewcache.mine;

import ctrip.business.youth.ReadNewMsgRequest;
import ctrip.business.youth.model.NewNotificationInforModel;
import ctrip.base.BaseCacheBean;
import ctrip.viewcache.mine.viewmodel.MessageViewModel;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 我的消息列表对象的缓存
 * 
 */
public class MyMessageCacheBean extends BaseCacheBean {
	// 记录请求成功时的reuqest
	public ReadNewMsgRequest lastSuccessRequest;

	public int updateCount;

	// 当前的消息类型
	private  eMessageType currentType = eMessageType.MessageType_Comment;

	// 评论列表view model
	public MessageViewModel commentListModel = new MessageViewModel();

	// 私信列表view model
	public MessageViewModel privateListModel = new MessageViewModel();

	// 系统消息列表view model
	public MessageViewModel systemListModel = new MessageViewModel();
	
	//未读私信数
	public int unReadPrivateMsgCount = 0;

	/**
	 * 根据类型和消息id，删除cache model列表中该ID的消息
	 * 
	 * @param type
	 * @param msgId
	 */
	public void deleteMsgByTypeAndMsgId(int type, int msgId) {
		//获取对应类型的消息列表
		ArrayList<NewNotificationInforModel> msgList = null;

		// Codes 1, 2 and 3 pick the comment, private and system lists; any other code leaves
		// msgList null and nothing is removed.
		if (type == 1) {
			msgList = commentListModel.messageList;
		} else if (type == 2) {
			msgList = privateListModel.messageList;
		} else if (type == 3) {
			msgList = systemListModel.messageList;
		}
		
		//创建Iterator对象
		if(msgList != null){
			Iterator<NewNotificationInforModel> it = msgList.iterator();
			//遍历列表，找到目标消息对象，从列表中移除
			while (it.hasNext()) {
				NewNotificationInforModel msgModel = it.next();
				if (msgModel.iD == msgId) {
					// Removing through the list rather than the iterator invalidates the iterator,
					// so the loop must stop right after; only the first message with a matching id
					// is removed.
					msgList.remove(msgModel);
					break;
				}
			}
		}
	}

	// 获取当前消息类型的view model
	public MessageViewModel getCurrentDataModel() {
		return getDataModelByType(currentType);
	}

	// 获取当前消息类型
	public eMessageType getCurrentType() {
		return currentType;
	}
	
	//根据消息类型，获取对应的view model
	public MessageViewModel getDataModelByType(eMessageType type){
		if (type == eMessageType.MessageType_Comment) {
			return commentListModel;
		} else if (type == eMessageType.MessageType_Private) {
			return privateListModel;
		} else if (type == eMessageType.MessageType_System) {
			return systemListModel;
		}

		// Reached only for a null type, since all three enum values are handled above.
		return null;
	}

	public void setCurrentType(eMessageType currentType) {
		// 如果从系统消息跳转，则将缓存列表中的消息清空
		if (this.currentType != currentType) {
			if(this.currentType == eMessageType.MessageType_System){
				systemListModel.messageList.clear();
			}
		}
		this.currentType = currentType;
	}

	/**
	 * message 列表的类型
	 * 
	 */
	public enum eMessageType {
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
}
