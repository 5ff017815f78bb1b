/*
 * Runs after a follow or unfollow request succeeds. When the bean is an AddFriendCacheBean, it
 * sets isFollow on the first ctrip user whose uID matches. In every case it then adjusts the
 * shared follows count in MyHomeCacheBean.
 */
package ctrip.sender.mine;

import ctrip.base.BaseCacheBean;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.viewcache.mine.AddFriendCacheBean;
import ctrip.viewcache.mine.MyHomeCacheBean;
import ctrip.viewcache.mine.viewmodel.CtripWeiboUserViewModel;

class FansFollowsSender$4 extends SenderCallBack {
	
	private final BaseCacheBean bean;
	private final String toUserId;
	private final int followStatus;
	FansFollowsSender$4(BaseCacheBean bean, String toUserId, int followStatus) {
		this.bean = bean;
		this.toUserId = toUserId;
		this.followStatus = followStatus;
	}

	@Override
	public boolean senderSuccess(SenderTask senderTask, int order) {
		if(bean instanceof AddFriendCacheBean){
			for (CtripWeiboUserViewModel ctripWeiboUser : ((AddFriendCacheBean)bean).ctripWeiboList) {
				// Only the first match is updated; if no user matches, the list is left as it was.
				if(ctripWeiboUser.uID.equals(toUserId)){
					ctripWeiboUser.isFollow = followStatus == 0;//0表示关注
					break;
				}
			}
		}
		// Status 0 adds one and any other value subtracts one; this happens even when no list
		// entry matched.
		if(followStatus == 0)
			MyHomeCacheBean.getInstance().userExtendInfo.follows++;
		else
			MyHomeCacheBean.getInstance().userExtendInfo.follows--;
		return true;
	}
	
	@Override
	public boolean senderFail(SenderTask senderTask, int order) {
		return false;
	}
}
