package ctrip.sender.mine;

import android.os.Handler;

import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.youth.GetNotificationsResponse;
import ctrip.business.youth.model.NewNotificationSummaryModel;
import ctrip.viewcache.mine.MyHomeCacheBean;

/**
 * Notification callback. It fills the unread summaries and then tells the handler.
 */
class MyHomeSender$4 extends SenderCallBack {
	
	private final Handler notificationHandler;
	MyHomeSender$4(Handler notificationHandler) {
		this.notificationHandler = notificationHandler;
	}

	@Override
	public boolean senderSuccess(SenderTask senderTask, int order) {
		GetNotificationsResponse response = (GetNotificationsResponse)senderTask.getResponseEntityArr()[order].getResponse();
		MyHomeCacheBean bean = MyHomeCacheBean.getInstance();
		// Runs before the loop, so the summaries assigned below are not undone by it.
		bean.cleanNoReadCount();
		for (NewNotificationSummaryModel nns : response.notificationSummaryList) {
			// Types 1 to 5 go to comment, private, system, praise and new-fan summaries. Other
			// types are ignored, and a later entry of the same type overwrites an earlier one.
			if(nns.notificationType == 1)
				bean.noReadComment = nns;
			else if(nns.notificationType == 2)
				bean.noReadPrivate = nns;
			else if(nns.notificationType == 3)
				bean.noReadSystem = nns;
			else if(nns.notificationType == 4)
				bean.noReadPriase = nns;
			else if(nns.notificationType == 5)
				bean.addNewFans = nns;
		}
		// Sent only after the bean is updated, so the handler reads the new summaries.
		notificationHandler.sendEmptyMessage(0);
		return true;
	}
	
	@Override
	public boolean senderFail(SenderTask senderTask, int order) {
		return false;
	}
}
