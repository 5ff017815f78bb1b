/*
 * Fetches one page of likes for a feed and merges it into a cache bean. A lazily created single
 * instance builds the request: when appending, the last cached like's ID is the paging cursor;
 * otherwise the cursor is 0. On success the cached list is extended or replaced, and the total and
 * the more-pages flag are set.
 */
package ctrip.sender.square;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.youth.GetLikesListRequest;
import ctrip.business.youth.GetLikesListResponse;
import ctrip.business.youth.model.LikesDetailInfoModel;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.square.LikesListCacheBean;

import java.util.ArrayList;

public class LikesListSender extends Sender {
	
	private static LikesListSender instance;
	
	private LikesListSender()
	{
		
	}
	
	public static LikesListSender getInstance()
	{
		if(null == instance)
		{
			instance = new LikesListSender();
		}
		return instance;
	}
	
	/**
	 * append must not be null, since it is unboxed in both the request setup and the callback.
	 */
	public SenderResultModel sendGetLikesList(final LikesListCacheBean cacheBean, int FeedID, final Boolean append)
	{
		SenderResultModel senderModel = checkValueAndGetSenderResul(new CheckValueInterface() {
			
			@Override
			public boolean checkValue(String key, StringBuilder errorInfo) {
				
				return true;
			}
		}, "sendGetLikesList");
		
		if(!senderModel.isCanSender())
		{
			return senderModel;
		}
		
		ServiceRequest bundle = ServiceRequest.create();
		GetLikesListRequest request = new GetLikesListRequest();	
		request.feedID = FeedID;
		bundle.setRequestEntity(request);
		
		if(append){
			// With an empty cached list, lastGetId keeps whatever value the new request object
			// starts with.
			if(!cacheBean.likesList.isEmpty())
				request.lastGetId = cacheBean.likesList.get(cacheBean.likesList.size()-1).likeID;
		}
		else{
			request.lastGetId = 0;
		}
		
		senderService(senderModel, new SenderCallBack() {
			
			@Override
			public boolean senderSuccess(SenderTask task, int numRequst) {
				
				GetLikesListResponse likeslist = (GetLikesListResponse)task.getResponseEntityArr()[numRequst].getResponse();
				cacheBean.totalLikes = likeslist.totalLikes;
				if(append){
					cacheBean.likesList.addAll(likeslist.likesList);
				}
				else{
					// A fresh list is built rather than clearing the old one, so references held
					// to the previous list keep its entries.
					ArrayList<LikesDetailInfoModel> tmpList = new ArrayList<LikesDetailInfoModel>();
					tmpList.addAll(likeslist.likesList);
					cacheBean.likesList = tmpList;
				}
				// a page shorter than 25 entries is the last one
				if(likeslist.likesList.size() < 25)
				{
					cacheBean.hasMore = false;
				}
				else 
					cacheBean.hasMore = true;
				
				return true;
			}
			
			@Override
			public boolean senderFail(SenderTask task, int numRequst) {
				// On failure the cache bean is left unchanged.
				return false;
			}
		}, bundle);
		
		return senderModel;
	}

}
