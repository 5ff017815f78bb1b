package ctrip.sender.mine;

import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.youth.GetFansFollowsListResponse;
import ctrip.business.youth.model.FansFollowInfoModel;
import ctrip.viewcache.mine.FansFollowsCacheBean;

import java.util.ArrayList;

/**
 * Fan/follow list callback. It appends on load more and otherwise replaces the list with a copy.
 */
class FansFollowsSender$2 extends SenderCallBack {
	
	private final Boolean loadMore;
	private final FansFollowsCacheBean bean;
	FansFollowsSender$2(Boolean loadMore, FansFollowsCacheBean bean) {
		this.loadMore = loadMore;
		this.bean = bean;
	}

	@Override
	public boolean senderSuccess(SenderTask senderTask, int order) {
		GetFansFollowsListResponse response = (GetFansFollowsListResponse)senderTask.getResponseEntityArr()[order].getResponse();
		if(loadMore){
			bean.fansFollowsList.addAll(response.fansFollowsList);
		}else{
			ArrayList<FansFollowInfoModel> fansFollowsList = new ArrayList<FansFollowInfoModel>();
			fansFollowsList.addAll(response.fansFollowsList);
			bean.fansFollowsList = fansFollowsList;
		}
		// A page shorter than 25 entries is treated as the last one. A full page of exactly 25
		// still sets hasMore.
		if(response.fansFollowsList.size() < 25) bean.hasMore = false;
		else bean.hasMore = true;
		
		return true;
	}
	
	@Override
	public boolean senderFail(SenderTask senderTask, int order) {
		return false;
	}
}
