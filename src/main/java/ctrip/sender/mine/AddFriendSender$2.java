package ctrip.sender.mine;

import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.youth.GetWeiBoUIDResponse;
import ctrip.viewcache.mine.AddFriendCacheBean;

/**
 * Callback for the bound Weibo id request. It stores the returned id on the cache bean.
 */
class AddFriendSender$2 extends SenderCallBack {
	
	private final AddFriendCacheBean bean;
	AddFriendSender$2(AddFriendCacheBean bean) {
		this.bean = bean;
	}

	@Override
	public boolean senderSuccess(SenderTask senderTask, int order) {
		GetWeiBoUIDResponse response = (GetWeiBoUIDResponse)senderTask.getResponseEntityArr()[order].getResponse();
		bean.weiboUID = response.weiBoUID;
		return true;
	}
	
	@Override
	public boolean senderFail(SenderTask senderTask, int order) {
		// On failure bean.weiboUID keeps its previous value.
		return false;
	}
}
