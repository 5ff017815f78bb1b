/*
 * Stores a successful friend-list response in the given AddFriendCacheBean. A first page (loadMore
 * false) replaces both lists with new ones, converting each ctrip user through
 * setUpWithProtoModel, and records the invite total. A further page only appends weibo users to
 * the existing list. In both cases hasMore is then recomputed.
 */
package ctrip.sender.mine;

import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.youth.GetWeiBoFriendListResponse;
import ctrip.business.youth.model.CtripWeiboUserInfoModel;
import ctrip.business.youth.model.WeiboUserInfoModel;
import ctrip.viewcache.mine.AddFriendCacheBean;
import ctrip.viewcache.mine.viewmodel.CtripWeiboUserViewModel;

import java.util.ArrayList;

class AddFriendSender$4 extends SenderCallBack {
	
	private final Boolean loadMore;
	private final AddFriendCacheBean bean;
	AddFriendSender$4(Boolean loadMore, AddFriendCacheBean bean) {
		this.loadMore = loadMore;
		this.bean = bean;
	}

	@Override
	public boolean senderSuccess(SenderTask senderTask, int order) {
		GetWeiBoFriendListResponse response = (GetWeiBoFriendListResponse)senderTask.getResponseEntityArr()[order].getResponse();
		if(loadMore){
			// The total is not re-read on later pages, so the count from the first page stays in
			// force.
			bean.weiboList.addAll(response.weiboUserList);
		}else{
			ArrayList<CtripWeiboUserViewModel> ctripUserViewModelList = new ArrayList<CtripWeiboUserViewModel>();
			for (CtripWeiboUserInfoModel ctripWeiboUserInfoModel : response.ctripUserList) {
				CtripWeiboUserViewModel _ctripWeiboModel = new CtripWeiboUserViewModel();
				_ctripWeiboModel.setUpWithProtoModel(ctripWeiboUserInfoModel);
				ctripUserViewModelList.add(_ctripWeiboModel);
			}
			bean.ctripWeiboList = ctripUserViewModelList;
			ArrayList<WeiboUserInfoModel> weiboUserViewModelList = new ArrayList<WeiboUserInfoModel>();
			weiboUserViewModelList.addAll(response.weiboUserList);
			bean.weiboList = weiboUserViewModelList;
			bean.inviteTotal = response.total;
		}
		// Loaded weibo users are compared with that total: with a total of 45, 40 loaded gives
		// true and 45 loaded gives false.
		if(bean.weiboList.size() < bean.inviteTotal) bean.hasMore = true;
		else bean.hasMore = false;
		return true;
	}
	
	@Override
	public boolean senderFail(SenderTask senderTask, int order) {
		return false;
	}
}
