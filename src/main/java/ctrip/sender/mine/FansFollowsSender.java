/*
 * Loads fan and follow lists page by page into a FansFollowsCacheBean, and sends follow and
 * unfollow actions for the logged-in user. Each send method passes a check to
 * checkValueAndGetSenderResul. Only when the returned model allows sending does it build the
 * request and give it to senderService with a callback. Paging works by cursor: the uID of the
 * last cached entry goes out as lastUid, and a page of fewer than 25 entries clears hasMore. A
 * successful follow or unfollow adjusts the follows counter held by the MyHomeCacheBean singleton.
 */
package ctrip.sender.mine;

import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.youth.FollowUserRequest;
import ctrip.business.youth.GetFansFollowsListRequest;
import ctrip.business.youth.GetFansFollowsListResponse;
import ctrip.business.youth.model.FansFollowInfoModel;
import ctrip.business.youth.model.FollowUserInfoModel;
import ctrip.business.cache.CacheBean;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.Sender.CheckValueInterface;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.mine.FansFollowsCacheBean;
import ctrip.viewcache.mine.MyHomeCacheBean;

import java.util.ArrayList;

/**
 * 获取本人和对方关注以及粉丝列表请求类
 */
public class FansFollowsSender extends Sender{
	//静态实例
	private static FansFollowsSender instance;
	
	private FansFollowsSender(){
	}
	
	//获取单例
	public static FansFollowsSender getInstance(){
		// Created lazily on the first call; later calls return the same object.
		if(instance == null){
			instance = new FansFollowsSender();
		}
		return instance;
	}
	
	
	/** 发送获取关注和粉丝列表请求
	 * @param loadMore 是否分页加载
	 * @param cacheBean 缓存对象
	 */
	public  SenderResultModel sendGetFansFollows(FansFollowsCacheBean cacheBean, String userId, int type, Boolean loadMore){
		
		final FansFollowsCacheBean cacheBean_ = cacheBean;
		// loadMore must not be null, because unboxing it in the if below would throw
		// NullPointerException.
		final Boolean loadMore_ = loadMore;
		
		SenderResultModel s = checkValueAndGetSenderResul(new CheckValueInterface() {
			@Override
			public boolean checkValue(String msg, StringBuilder failMsg) {
				return true;
			}
		}, "sendGetFansFollows");
		if(s.isCanSender()){
			ServiceRequest request = ServiceRequest.create();
			GetFansFollowsListRequest fansRequest= new GetFansFollowsListRequest();
			// queryUserId is always the logged-in user, while targetUserId names whose list is
			// wanted and can be another user.
			fansRequest.queryUserId = BusinessController.getAttribute(CacheKeyEnum.user_id);
			fansRequest.targetUserId = userId;
			fansRequest.queryType = type;
			request.setRequestEntity(fansRequest);
			// Loading more continues after the uID of the last cached entry; with an empty cache,
			// lastUid keeps the new request object's value. A fresh load sends lastUid as null.
			if(loadMore_){
				if(!cacheBean_.fansFollowsList.isEmpty()){
					fansRequest.lastUid = cacheBean_.fansFollowsList.get(cacheBean_.fansFollowsList.size()-1).uID;
				}
			}else{
				fansRequest.lastUid = null;
			}
			senderService(s, new SenderCallBack() {
				@Override
				public boolean senderSuccess(SenderTask t,int returnCode) {
					//处理请求成功获取到数据的方法
					ServiceResult serviceResult = t.getResponseEntityArr()[returnCode];
					GetFansFollowsListResponse response = (GetFansFollowsListResponse)serviceResult.getResponse();
					// Appends on load-more; otherwise swaps in a new list copied from the
					// response, dropping earlier pages.
					if(loadMore_){
						cacheBean_.fansFollowsList.addAll(response.fansFollowsList);
					}else{
						ArrayList<FansFollowInfoModel> c = new ArrayList<FansFollowInfoModel>();
						c.addAll(response.fansFollowsList);
						cacheBean_.fansFollowsList = c;
					}
					// A page of 25 entries sets hasMore to true; a page of 24 sets it to false.
					if(response.fansFollowsList.size() < 25){
						cacheBean_.hasMore = false;
					}else{
						cacheBean_.hasMore = true;
					}
					return true;
				}
				
				@Override
				public boolean senderFail(SenderTask t,int returnCode) {
					//处理请求失败的方法
					return false;
				}
			}, request);
		}
		return s;
	}
	
	/** 发送关注取消关注请求
	 * @param cacheBean 缓存对象
	 * @param mFollowAction 关注操作类型，0 表示关注，1 表示取消关注
	 */
	public  SenderResultModel sendFollowUser(CacheBean cacheBean, String toUserId, int mFollowAction){
		
		// Copied to a final local for the callback. toUserId is captured directly by the check
		// below, which requires it to be effectively final.
		final int followAction = mFollowAction;
		
		SenderResultModel s = checkValueAndGetSenderResul(new CheckValueInterface() {
			@Override
			public boolean checkValue(String msg, StringBuilder failMsg) {
				boolean state = true;
				// A null or empty target stops the send: the message goes into failMsg and false
				// is returned.
				if(StringUtil.isEmpty(toUserId)){
					failMsg.append("toUserId can't be empty");
					state = false;
				}
				return state;
			}
		}, "sendFollowUser");
		
		if(s.isCanSender()){
			ServiceRequest request = ServiceRequest.create();
			// The request takes a list, but this method always sends exactly one entry, pairing
			// the current user with the target.
			ArrayList<FollowUserInfoModel> followUsersList = new ArrayList<FollowUserInfoModel>();
			FollowUserRequest followRequest= new FollowUserRequest();
			FollowUserInfoModel followUserModel = new FollowUserInfoModel();
			followUserModel.userId = BusinessController.getAttribute(CacheKeyEnum.user_id);
			followUserModel.toUserId = toUserId;
			followUserModel.follow = mFollowAction;
			followUsersList.add(followUserModel);
			followRequest.followUserList = followUsersList;
			request.setRequestEntity(followRequest);
			senderService(s, new SenderCallBack() {
				@Override
				public boolean senderSuccess(SenderTask t,int returnCode) {
					//处理请求成功获取到数据的方法
					MyHomeCacheBean myhomeCache = MyHomeCacheBean.getInstance();
						// Only the shared follows count changes: 0 adds one, and any other action
						// value subtracts one; the cacheBean parameter is not written.
						if(followAction == 0){
							myhomeCache.userExtendInfo.follows++;
						}else{
							myhomeCache.userExtendInfo.follows--;
						}
					return true;
				}
				
				@Override
				public boolean senderFail(SenderTask t,int returnCode) {
					//处理请求失败的方法
					return false;
				}
			}, request);
		}
		return s;
	}
	

	static class FansFollowsValueCheck implements CheckValueInterface {

		@Override
		public boolean checkValue(String apiName, StringBuilder errorMsg) {
			return true;
		}
	}

	/**
	 * Named form of the sendGetFansFollows success handling, with loadMore and the target bean
	 * fixed at construction.
	 */
	static class FansFollowsCallback extends SenderCallBack {

		private final Boolean loadMore;
		private final FansFollowsCacheBean bean;
		FansFollowsCallback(Boolean loadMore, FansFollowsCacheBean bean) {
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
			if(response.fansFollowsList.size() < 25) bean.hasMore = false;
			else bean.hasMore = true;

			return true;
		}

		@Override
		public boolean senderFail(SenderTask senderTask, int order) {
			return false;
		}
	}

	/**
	 * Same empty-toUserId rule as the check inside sendFollowUser, with the id supplied at
	 * construction.
	 */
	static class FollowUserValueCheck implements CheckValueInterface {
		private final String toUserId;
		FollowUserValueCheck(final String toUserId) {
			this.toUserId = toUserId;
		}

		@Override
		public boolean checkValue(String apiName, StringBuilder errorMsg) {
			boolean isCanSend = true;
			if(StringUtil.isEmpty(toUserId)){
				errorMsg.append("toUserId can't be empty");
				isCanSend = false;
			}
			return isCanSend;
		}
	}
}
