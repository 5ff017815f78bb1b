/*
 * Issues the add-friend screen's network requests and writes their results into an
 * AddFriendCacheBean. Each send method first calls checkValueAndGetSenderResul. Only when the
 * returned SenderResultModel allows sending does it build a ServiceRequest and pass it, with a
 * callback, to senderService. The same model is returned to the caller either way. The success
 * callbacks fill the bean: sendGetBindWeiboInfo stores weiboUID, and sendGetWeiboFriends replaces
 * or extends ctripWeiboUserList and sets the paging flags, while follow requests are forwarded to
 * FansFollowsSender.
 */
package ctrip.sender.mine;

import ctrip.business.FilterItem;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.youth.GetWeiBoFriendListRequest;
import ctrip.business.youth.GetWeiBoFriendListResponse;
import ctrip.business.youth.GetWeiBoUIDRequest;
import ctrip.business.youth.GetWeiBoUIDResponse;
import ctrip.business.youth.model.CtripWeiboUserInfoModel;
import ctrip.sender.Sender.CheckValueInterface;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.mine.AddFriendCacheBean;

import java.util.ArrayList;

/**
 * 添加好友相关请求类
 */
public class AddFriendSender extends Sender{
	//静态实例
	private static AddFriendSender instance;
	
	private AddFriendSender(){
	}
	
	//获取单例
	public static AddFriendSender getInstance(){
		// Created lazily on the first call; every later call returns that same object.
		if(instance == null){
			instance = new AddFriendSender();
		}
		return instance;
	}
	
	
	/** 发送获取微博信息请求
	 * @param cacheBean 缓存对象
	 */
	public  SenderResultModel sendGetBindWeiboInfo(AddFriendCacheBean cacheBean){
		
		// Final copies let the anonymous classes below capture the parameters.
		final AddFriendCacheBean cacheBean_=cacheBean;
		// The check always passes, so whether anything is sent depends only on what
		// checkValueAndGetSenderResul itself puts into the returned model.
		SenderResultModel s = checkValueAndGetSenderResul(new CheckValueInterface() {
			@Override
			public boolean checkValue(String msg, StringBuilder failMsg) {
				return true;
			}
		}, "sendGetBindWeiboInfo");
		
		if(s.isCanSender()){
			ServiceRequest request = ServiceRequest.create();
			GetWeiBoUIDRequest weiboRequest = new GetWeiBoUIDRequest();
			request.setRequestEntity(weiboRequest);
			weiboRequest.uID = BusinessController.getAttribute(CacheKeyEnum.user_id);
			senderService(s, new SenderCallBack() {
				@Override
				public boolean senderSuccess(SenderTask t,int returnCode) {
					//处理请求成功获取到数据的方法
					ServiceResult serviceResult = t.getResponseEntityArr()[returnCode];
					// The callback index picks this request's result out of the task's response
					// array; only weiboUID is kept from it.
					GetWeiBoUIDResponse response = (GetWeiBoUIDResponse)serviceResult.getResponse();
					cacheBean_.weiboUID = response.weiBoUID;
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

	/** 发送获取微博好友信息请求
	 * @param loadMore 是否分页加载
	 * @param cacheBean 缓存对象
	 */
	public  SenderResultModel sendGetWeiboFriends(AddFriendCacheBean cacheBean, String toUID, Boolean loadMore){
		
		final AddFriendCacheBean cacheBean_=cacheBean;
		// loadMore must not be null, because unboxing a null Boolean in the if below throws
		// NullPointerException.
		final Boolean loadMore_ = loadMore;
		SenderResultModel s = checkValueAndGetSenderResul(new CheckValueInterface() {
			@Override
			public boolean checkValue(String msg, StringBuilder failMsg) {
				return true;
			}
		}, "sendGetWeiboFriends");
		
		if(s.isCanSender()){
			ServiceRequest request = ServiceRequest.create();
			GetWeiBoFriendListRequest weiboRequest = new GetWeiBoFriendListRequest();
			request.setRequestEntity(weiboRequest);
			weiboRequest.uID = BusinessController.getAttribute(CacheKeyEnum.user_id);
			weiboRequest.weiboUID = toUID;
			weiboRequest.count = 0;
			// Page numbers assume 25 users per page and start at 1: with 50 cached users the next
			// page is 50/25 + 1 = 3, and with 30 it is 30/25 + 1 = 2. When loading more with an
			// empty list, pageId keeps whatever value the new request object has.
			if(loadMore_){
				if(!cacheBean_.ctripWeiboUserList.isEmpty()){
					weiboRequest.pageId = cacheBean_.ctripWeiboUserList.size()/25 + 1;
				}
			}else{
				weiboRequest.pageId = 1;
			}
			senderService(s, new SenderCallBack() {
				@Override
				public boolean senderSuccess(SenderTask t,int returnCode) {
					//处理请求成功获取到数据的方法
					ServiceResult serviceResult = t.getResponseEntityArr()[returnCode];
					GetWeiBoFriendListResponse response = (GetWeiBoFriendListResponse)serviceResult.getResponse();
					FilterItem.processResult(serviceResult);
					// Loading more appends to the cached list; a fresh load swaps in a new list
					// copied from the response, dropping earlier pages.
					if(loadMore_){
						cacheBean_.ctripWeiboUserList.addAll(response.ctripUserList);
					}else{
						ArrayList<CtripWeiboUserInfoModel> c = new ArrayList<CtripWeiboUserInfoModel>();
						c.addAll(response.ctripUserList);
						cacheBean_.ctripWeiboUserList = c;
					}
					cacheBean_.hasWeiboFriends = response.hasWeiboFriends;
					// A page shorter than 25 ends paging, while a full page of exactly 25 keeps
					// hasMore true even when it is the last one.
					if(response.ctripUserList.size() < 25){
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
	
	/**
	 * 关注接口
	 * @param mFollowAction 0 关注 1 取消关注
	 */
	public SenderResultModel sendFollowUser(AddFriendCacheBean cacheBean, String toUID, int mFollowAction){
		// Delegates to FansFollowsSender, so its empty-id check and its update of the follows
		// counter on MyHomeCacheBean apply; 0 follows, and any other value unfollows.
		return FansFollowsSender.getInstance().sendFollowUser(cacheBean, toUID, mFollowAction);
	}

	static class BindWeiboInfoValueCheck implements CheckValueInterface {

		@Override
		public boolean checkValue(String apiName, StringBuilder errorMsg) {
			return true;
		}
	}

	/**
	 * Named form of the sendGetBindWeiboInfo success handling: it copies weiboUID from the
	 * response at index order into the bean given at construction.
	 */
	static class WeiboUidCallback extends SenderCallBack {

		private final AddFriendCacheBean bean;
		WeiboUidCallback(AddFriendCacheBean bean) {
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
			return false;
		}
	}

	static class WeiboFriendsValueCheck implements CheckValueInterface {

		@Override
		public boolean checkValue(String apiName, StringBuilder errorMsg) {
			return true;
		}
	}
}
