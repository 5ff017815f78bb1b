/*
 * Builds and sends the my-home service requests: profile status, notifications, upload token,
 * extended user info and space theme. Each method first runs a CheckValueInterface through
 * checkValueAndGetSenderResul and builds a request only when the returned result allows sending.
 * Successful responses are written straight into the MyHomeCacheBean or SessionCache singletons. A
 * theme change chains into a reload of the user detail. Every callback's failure path returns
 * false and writes nothing.
 */
package ctrip.sender.mine;

import android.os.Handler;

import ctrip.business.cache.SessionCache;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.youth.GetEncryptedTokenRequest;
import ctrip.business.youth.GetEncryptedTokenResponse;
import ctrip.business.youth.GetNotificationsRequest;
import ctrip.business.youth.GetNotificationsResponse;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.youth.GetUserInfoRequest;
import ctrip.business.youth.GetUserInfoResponse;
import ctrip.business.youth.GetUserProfileStatusRequest;
import ctrip.business.youth.GetUserProfileStatusResponse;
import ctrip.business.youth.UpdateUserSpaceThemeRequest;
import ctrip.business.youth.model.NewNotificationSummaryModel;
import ctrip.business.youth.model.UserDetailInforModel;
import ctrip.business.youth.model.UserInformationModel;
import ctrip.sender.Sender.CheckValueInterface;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.mine.MyHomeCacheBean;

import java.util.ArrayList;

/**
 * Lazily created singleton; each send method returns its SenderResultModel so callers can tell
 * whether a request went out.
 */
public class MyHomeSender extends Sender {
	private static MyHomeSender instance = null;
	private MyHomeSender(){}
	
	public static MyHomeSender getInstance(){
		if(instance == null){
			instance = new MyHomeSender();
		}
		return instance;
	}
	
	public SenderResultModel sendGetUserDetailInformation(){
		// The request is built only when srm says the check passed; otherwise srm is returned
		// unchanged.
		SenderResultModel srm = checkValueAndGetSenderResul(new UserDetailLoginCheck(), "sendGetUserDetailInformation");
		
		if(srm.isCanSender()){
			ServiceRequest ar = ServiceRequest.create();
			GetUserProfileStatusRequest request = new GetUserProfileStatusRequest();
			ar.setRequestEntity(request);
			// The query uses the stored id, so the profile fetched is the logged-in user's own.
			request.queryUID = BusinessController.getAttribute(CacheKeyEnum.user_id);
			request.infoType = 15;
			
			senderService(srm, new UserDetailCallback(), ar);
		}
		return srm;
	}
	
	/**
	 * The handler is passed to NotificationCallback, which signals it once the unread summaries
	 * are stored.
	 */
	public SenderResultModel sendGetNewNotification(final Handler notificationHandler){
		SenderResultModel srm = checkValueAndGetSenderResul(new NotificationLoginCheck(), "sendGetNewNotification");
		
		if(srm.isCanSender()){
			ServiceRequest ar = ServiceRequest.create();
			GetNotificationsRequest request = new GetNotificationsRequest();
			ar.setRequestEntity(request);
			request.notificationType = 31;
			
			senderService(srm, new NotificationCallback(notificationHandler), ar);
		}
		return srm;
	}
	
	public SenderResultModel sendGetUploadImageToken(){
		SenderResultModel srm = checkValueAndGetSenderResul(new UploadTokenLoginCheck(), "sendGetUploadImageToken");
		
		if(srm.isCanSender()){
			//距上次发送不足5分钟且已有Token时不再请求
			long now = System.currentTimeMillis();
			// Example: if the last send was 200000 ms ago and a token is held, no request is made;
			// at 400000 ms a new token is requested. uploadImageToken must not be null here,
			// because length() is called on it.
			if(now > 0 && now - SessionCache.getInstance().getLastUserActionSendTime() < 300000 && SessionCache.getInstance().uploadImageToken.length() > 0){
				// In this branch only srm is changed: no callback runs and the cached token is
				// kept.
				srm.setUnSync(false);
			}else{
			
				ServiceRequest ar = ServiceRequest.create();
				GetEncryptedTokenRequest request = new GetEncryptedTokenRequest();
				ar.setRequestEntity(request);
				request.channelType = "YOUTHS";
				request.bizType = "Other";
				// The auth token comes from the session's user view model, so that model must be
				// set before this call.
				request.authToken = SessionCache.getInstance().getUserInfoViewModel().authentication;
				senderService(srm, new UploadTokenCallback(), ar);
			
			}
		}
		return srm;
	}

	/**
	 * Needs a logged-in user. Fills the counts of MyHomeCacheBean (extend info and new fans) from
	 * the user's info.
	 */
	public SenderResultModel sendGetUserExtendInformation(){
		// The check passes only when a user id is stored, the same rule as the other login checks.
		SenderResultModel srm = checkValueAndGetSenderResul(new UserExtendLoginCheck(this), "sendGetUserExtendInformation");

		if(srm.isCanSender()){
			ServiceRequest ar = ServiceRequest.create();
			GetUserInfoRequest request = new GetUserInfoRequest();
			ar.setRequestEntity(request);
			// The request carries a list of users, and only the current user is put in it, which
			// is why the callback reads index 0.
			UserInformationModel user = new UserInformationModel();
			user.uID = BusinessController.getAttribute(CacheKeyEnum.user_id);
			ArrayList<UserInformationModel> userList = new ArrayList<UserInformationModel>();
			userList.add(user);
			request.userList = userList;

			senderService(srm, new SenderCallBack() {
				@Override
				public boolean senderSuccess(SenderTask senderTask, int order) {
					GetUserInfoResponse response = (GetUserInfoResponse) senderTask.getResponseEntityArr()[order].getResponse();
					// An empty list still counts as success but leaves the cached counts
					// untouched.
					if (!response.userInfoList.isEmpty()) {
						UserDetailInforModel detail = response.userInfoList.get(0);
						// This replaces the same userExtendInfo field that UserDetailCallback
						// writes, so whichever response arrives last wins.
						MyHomeCacheBean.getInstance().userExtendInfo = detail.userExtendInfoModel;
						MyHomeCacheBean.getInstance().addnewfansCount = detail.newFans;
					}
					return true;
				}

				@Override
				public boolean senderFail(SenderTask senderTask, int order) {
					return false;
				}
			}, ar);
		}
		return srm;
	}

	/**
	 * Stores the uploaded picture as the background of the user's space, then reloads the user
	 * detail.
	 */
	public SenderResultModel sendUpdateUserSpaceTheme(String bgImgUrl){
		// This check always allows sending, so userId is whatever the cache holds, possibly null.
		SenderResultModel srm = checkValueAndGetSenderResul(new SpaceThemeValueCheck(this), "sendUpdateUserSpaceTheme");

		if(srm.isCanSender()){
			ServiceRequest ar = ServiceRequest.create();
			UpdateUserSpaceThemeRequest request = new UpdateUserSpaceThemeRequest();
			ar.setRequestEntity(request);
			request.userId = BusinessController.getAttribute(CacheKeyEnum.user_id);
			request.bgImgUrl = bgImgUrl;

			senderService(srm, new SpaceThemeCallback(this), ar);
		}
		return srm;
	}

	/**
	 * Refuses to send when the stored user id is null or empty, appending the reason to errorMsg
	 * for the caller.
	 */
	static class UserDetailLoginCheck implements CheckValueInterface {

		@Override
		public boolean checkValue(String apiName, StringBuilder errorMsg) {
			String userID = BusinessController.getAttribute(CacheKeyEnum.user_id);
			boolean isSenable = true;
			if(userID == null || userID.length() == 0){
				errorMsg.append("You need login first");
				isSenable = false;
			}
			return  isSenable;
		}
	}

	/**
	 * Copies each part of the profile-status response into MyHomeCacheBean, replacing whole model
	 * references rather than merging fields.
	 */
	static class UserDetailCallback extends SenderCallBack {

		@Override
		public boolean senderSuccess(SenderTask senderTask, int order) {
			GetUserProfileStatusResponse response = (GetUserProfileStatusResponse)senderTask.getResponseEntityArr()[order].getResponse();
			MyHomeCacheBean bean = MyHomeCacheBean.getInstance();
			bean.isProfileComplete = response.isProfileComplete;
			bean.userStatus = response.status;
			bean.userStatusName = response.statusName;
			bean.userBasicInfo = response.userBasicInfoModel;
			bean.personalInfo = response.personalInfoModel;
			bean.portraitInfo = response.portraitInfoModel;
			bean.userExtendInfo = response.userExtendInfoModel;
			bean.homepageThemeInfoModel = response.homepageThemeInfoModel;
			return true;
		}

		@Override
		public boolean senderFail(SenderTask senderTask, int order) {
			return false;
		}
	}

	/**
	 * Same rule as UserDetailLoginCheck: a null or empty user id blocks the notification request.
	 */
	static class NotificationLoginCheck implements CheckValueInterface {

		@Override
		public boolean checkValue(String apiName, StringBuilder errorMsg) {
			String userID = BusinessController.getAttribute(CacheKeyEnum.user_id);
			boolean isSenable = true;
			if(userID == null || userID.length() == 0){
				errorMsg.append("You need login first");
				isSenable = false;
			}
			return  isSenable;
		}
	}

	static class NotificationCallback extends SenderCallBack {

		private final Handler notificationHandler;
		NotificationCallback(Handler notificationHandler) {
			this.notificationHandler = notificationHandler;
		}

		@Override
		public boolean senderSuccess(SenderTask senderTask, int order) {
			GetNotificationsResponse response = (GetNotificationsResponse)senderTask.getResponseEntityArr()[order].getResponse();
			MyHomeCacheBean bean = MyHomeCacheBean.getInstance();
			// Clearing runs before the loop, so any type absent from this response keeps whatever
			// cleanNoReadCount left.
			bean.cleanNoReadCount();
			for (NewNotificationSummaryModel nns : response.notificationSummaryList) {
				// Types 1 to 5 each fill one slot; other types are ignored, and if a type repeats,
				// the last one in the list wins.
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
			// Message 0 is sent only after the bean is updated; on failure the handler receives
			// nothing.
			notificationHandler.sendEmptyMessage(0);
			return true;
		}

		@Override
		public boolean senderFail(SenderTask senderTask, int order) {
			return false;
		}
	}

	/**
	 * Same null-or-empty user id rule, applied before a token request is built.
	 */
	static class UploadTokenLoginCheck implements CheckValueInterface {

		@Override
		public boolean checkValue(String apiName, StringBuilder errorMsg) {
			String userID = BusinessController.getAttribute(CacheKeyEnum.user_id);
			boolean isSenable = true;
			if(userID == null || userID.length() == 0){
				errorMsg.append("You need login first");
				isSenable = false;
			}
			return  isSenable;
		}
	}

	/**
	 * Overwrites the session token on each success; the five-minute reuse rule in
	 * sendGetUploadImageToken depends on this field being non-empty.
	 */
	static class UploadTokenCallback extends SenderCallBack {

		@Override
		public boolean senderSuccess(SenderTask senderTask, int order) {
			GetEncryptedTokenResponse response = (GetEncryptedTokenResponse)senderTask.getResponseEntityArr()[order].getResponse();
			SessionCache.getInstance().uploadImageToken = response.encryptedToken;
			return true;
		}

		@Override
		public boolean senderFail(SenderTask senderTask, int order) {
			return false;
		}
	}

	/**
	 * Stores the encrypted token in SessionCache in the same way as UploadTokenCallback.
	 */
	static class EncryptedTokenCallback extends SenderCallBack
	{
		final MyHomeSender sender;

		EncryptedTokenCallback(MyHomeSender sender)
		{
			this.sender = sender;
		}

		@Override
		public boolean senderFail(SenderTask senderTask, int order)
		{
			return false;
		}

		@Override
		public boolean senderSuccess(SenderTask senderTask, int order)
		{
			GetEncryptedTokenResponse response = (GetEncryptedTokenResponse)senderTask.getResponseEntityArr()[order].getResponse();
			SessionCache.getInstance().uploadImageToken = response.encryptedToken;
			return true;
		}
	}

	/**
	 * Accepts every call and leaves errorMsg empty.
	 */
	static class SpaceThemeValueCheck
		implements Sender.CheckValueInterface
	{
		final MyHomeSender sender;

		SpaceThemeValueCheck(MyHomeSender sender)
		{
			this.sender = sender;
		}

		@Override
		public boolean checkValue(String apiName, StringBuilder errorMsg)
		{
			return true;
		}
	}

	static class SpaceThemeCallback extends SenderCallBack
	{
		final MyHomeSender sender;

		SpaceThemeCallback(MyHomeSender sender)
		{
			this.sender = sender;
		}

		@Override
		public boolean senderFail(SenderTask senderTask, int order)
		{
			return false;
		}

		@Override
		public boolean senderSuccess(SenderTask senderTask, int order)
		{
			// The reload goes through the singleton and its own login check, so no detail request
			// is sent when no user id is stored.
			MyHomeSender.getInstance().sendGetUserDetailInformation();
			return true;
		}
	}

	/**
	 * Same login rule as the other checks, written as a positive test: a non-null, non-empty id
	 * passes.
	 */
	static class UserExtendLoginCheck
		implements Sender.CheckValueInterface
	{
		final MyHomeSender sender;

		UserExtendLoginCheck(MyHomeSender sender)
		{
			this.sender = sender;
		}

		@Override
		public boolean checkValue(String apiName, StringBuilder errorMsg)
		{
			String str = BusinessController.getAttribute(CacheKeyEnum.user_id);
			boolean bool;
			if ((str != null) && (str.length() != 0))
			{
				bool = true;
			}
			else
			{
				errorMsg.append("You need login first");
				bool = false;
			}
			return bool;
		}
	}
}
