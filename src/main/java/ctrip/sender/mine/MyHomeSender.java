package ctrip.sender.mine;

import android.os.Handler;

import ctrip.business.cache.SessionCache;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.youth.GetEncryptedTokenRequest;
import ctrip.business.youth.GetNotificationsRequest;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.youth.GetUserInfoRequest;
import ctrip.business.youth.GetUserInfoResponse;
import ctrip.business.youth.GetUserProfileStatusRequest;
import ctrip.business.youth.UpdateUserSpaceThemeRequest;
import ctrip.business.youth.model.UserDetailInforModel;
import ctrip.business.youth.model.UserInformationModel;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.mine.MyHomeCacheBean;

import java.util.ArrayList;

/**
 * Sends the home-screen requests: profile, notifications and the upload-image token.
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
	
	/**
	 * Needs a logged-in user. The callback writes the result into MyHomeCacheBean.
	 */
	public SenderResultModel sendGetUserDetailInformation(){
		SenderResultModel srm = checkValueAndGetSenderResul(new MyHomeSender$1(), "sendGetUserDetailInformation");
		
		if(srm.isCanSender()){
			ServiceRequest ar = ServiceRequest.create();
			GetUserProfileStatusRequest request = new GetUserProfileStatusRequest();
			ar.setRequestEntity(request);
			request.queryUID = BusinessController.getAttribute(CacheKeyEnum.user_id);
			request.infoType = 15;
			
			senderService(srm, new MyHomeSender$2(), ar);
		}
		return srm;
	}
	
	/**
	 * After the counts are updated, the handler receives an empty message 0. It is not sent on
	 * failure.
	 */
	public SenderResultModel sendGetNewNotification(final Handler notificationHandler){
		SenderResultModel srm = checkValueAndGetSenderResul(new MyHomeSender$3(), "sendGetNewNotification");
		
		if(srm.isCanSender()){
			ServiceRequest ar = ServiceRequest.create();
			GetNotificationsRequest request = new GetNotificationsRequest();
			ar.setRequestEntity(request);
			request.notificationType = 31;
			
			senderService(srm, new MyHomeSender$4(notificationHandler), ar);
		}
		return srm;
	}
	
	public SenderResultModel sendGetUploadImageToken(){
		SenderResultModel srm = checkValueAndGetSenderResul(new MyHomeSender$5(), "sendGetUploadImageToken");
		
		if(srm.isCanSender()){
			//距上次发送不足5分钟且已有Token时不再请求
			long now = System.currentTimeMillis();
			// Reuses the token when the last user action was less than 300000 ms ago. For example,
			// after 200000 ms the token is reused; after 300000 ms a new one is requested.
			if(now > 0 && now - SessionCache.getInstance().getLastUserActionSendTime() < 300000 && SessionCache.getInstance().uploadImageToken.length() > 0){
				srm.setUnSync(false);
			}else{
			
				ServiceRequest ar = ServiceRequest.create();
				GetEncryptedTokenRequest request = new GetEncryptedTokenRequest();
				ar.setRequestEntity(request);
				request.channelType = "YOUTHS";
				request.bizType = "Other";
				// The request carries the session's authentication value.
				request.authToken = SessionCache.getInstance().getUserInfoViewModel().authentication;
				senderService(srm, new MyHomeSender$6(), ar);
			
			}
		}
		return srm;
	}

	/**
	 * Needs a logged-in user. Fills the counts of MyHomeCacheBean (extend info and new fans) from
	 * the user's info.
	 */
	public SenderResultModel sendGetUserExtendInformation(){
		SenderResultModel srm = checkValueAndGetSenderResul(new MyHomeSender$10(this), "sendGetUserExtendInformation");

		if(srm.isCanSender()){
			ServiceRequest ar = ServiceRequest.create();
			GetUserInfoRequest request = new GetUserInfoRequest();
			ar.setRequestEntity(request);
			UserInformationModel user = new UserInformationModel();
			user.uID = BusinessController.getAttribute(CacheKeyEnum.user_id);
			ArrayList<UserInformationModel> userList = new ArrayList<UserInformationModel>();
			userList.add(user);
			request.userList = userList;

			senderService(srm, new SenderCallBack() {
				@Override
				public boolean senderSuccess(SenderTask senderTask, int order) {
					GetUserInfoResponse response = (GetUserInfoResponse) senderTask.getResponseEntityArr()[order].getResponse();
					if (!response.userInfoList.isEmpty()) {
						UserDetailInforModel detail = response.userInfoList.get(0);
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
		SenderResultModel srm = checkValueAndGetSenderResul(new MyHomeSender$8(this), "sendUpdateUserSpaceTheme");

		if(srm.isCanSender()){
			ServiceRequest ar = ServiceRequest.create();
			UpdateUserSpaceThemeRequest request = new UpdateUserSpaceThemeRequest();
			ar.setRequestEntity(request);
			request.userId = BusinessController.getAttribute(CacheKeyEnum.user_id);
			request.bgImgUrl = bgImgUrl;

			senderService(srm, new MyHomeSender$9(this), ar);
		}
		return srm;
	}
}
