/*
 * Sends three invitation-related service requests and copies their responses into an
 * InvitePartnerCacheBean. Each public method builds the same way: it runs a check that accepts
 * every input and gets a SenderResultModel. If that model allows sending, the method builds a
 * request entity carrying the device token from BusinessController and hands it to senderService
 * with a SenderCallBack. The callback's success branch writes response fields into the caller's
 * cache bean, so callers read the bean, not the returned model, for data.
 */
package ctrip.sender.myctrip;

import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.foundation.util.StringUtil;
import ctrip.business.youth.GetInvitationActivityPrizeRequest;
import ctrip.business.youth.GetInvitationActivityPrizeResponse;
import ctrip.business.youth.QueryRewardInviteInfoRequest;
import ctrip.business.youth.QueryRewardInviteInfoResponse;
import ctrip.business.youth.YouthBindInviteCodeRequest;
import ctrip.business.youth.YouthBindInviteCodeResponse;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.myctrip.InvitePartnerCacheBean;

public class InvitePartnerSender extends Sender{
    /**
     * The private constructor forces every caller through getInstance.
     */
    private InvitePartnerSender(){}
    private static InvitePartnerSender instance = null;
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static InvitePartnerSender getInstance() {
        if (instance == null) {
        	instance = new InvitePartnerSender();
        }
        return instance;
    }
    
    /**
     * 绑定邀请码
     */
    public SenderResultModel sendBindInviteCode(final InvitePartnerCacheBean cacheBean,final String inviteCode) {
    	
    	// The supplied check returns true for any input, so whether sending proceeds depends only
    	// on what checkValueAndGetSenderResul does with it.
    	SenderResultModel senderResultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
			
			@Override
			public boolean checkValue(String fromFunction, StringBuilder errorType) {
				
				return true;
			}
		} , "sendBindInviteCode");

		if (senderResultModel.isCanSender()) {
			ServiceRequest request = ServiceRequest.create();
			YouthBindInviteCodeRequest requestEntity = new YouthBindInviteCodeRequest();
			request.setRequestEntity(requestEntity);

			requestEntity.deviceToken = BusinessController.getAttribute(CacheKeyEnum.deviceToken);
			requestEntity.inviteCode= inviteCode;
			
			senderService(senderResultModel,
					new SenderCallBack() {

						@Override
						public boolean senderSuccess(SenderTask sendTask,int senderIndex) {
							final YouthBindInviteCodeResponse resEntity = (YouthBindInviteCodeResponse) sendTask
									.getResponseEntityArr()[senderIndex].getResponse();

							// bindResultMsg is written only when result is true, so on a false
							// result the bean keeps whatever message an earlier call left there.
							if (resEntity.result){
								cacheBean.bindResultMsg = resEntity.resultMessage;
							}
							return true;
						}

						@Override
						public boolean senderFail(SenderTask sendTask,
								int senderIndex) {
							// Each failure callback here returns false and writes nothing into the
							// cache bean.
							return false;

						}
					}, request);
		}
		// Returns the model from the check whether or not a request was sent; callers should test
		// isCanSender before relying on bean contents.
		return senderResultModel;
    }
    
    /**
     * 获取邀请信息
     */
    public SenderResultModel sendGetInviteInformation(final InvitePartnerCacheBean cacheBean) {
    	
    	SenderResultModel senderResultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
			
			@Override
			public boolean checkValue(String fromFunction, StringBuilder errorType) {
				
				return true;
			}
		} , "sendGetInviteInformation");

		if (senderResultModel.isCanSender()) {
			ServiceRequest request = ServiceRequest.create();
			QueryRewardInviteInfoRequest requestEntity = new QueryRewardInviteInfoRequest();
			request.setRequestEntity(requestEntity);

			requestEntity.deviceToken = BusinessController.getAttribute(CacheKeyEnum.deviceToken);
			// The registration source id comes from BusinessController's resSourceID key.
			requestEntity.regSourceID = BusinessController.getAttribute(CacheKeyEnum.resSourceID);
			
			senderService(senderResultModel,
					new SenderCallBack() {

						@Override
						public boolean senderSuccess(SenderTask sendTask,int senderIndex) {
							final QueryRewardInviteInfoResponse resEntity = (QueryRewardInviteInfoResponse) sendTask
									.getResponseEntityArr()[senderIndex].getResponse();
							// A null response leaves every bean field untouched and still reports
							// success.
							if(resEntity != null){
								cacheBean.inviteActivityType = resEntity.inviteActivityType;
								cacheBean.inviteCode = resEntity.inviteCommonInfoModel.inviteCode;
								cacheBean.downUrl = resEntity.inviteCommonInfoModel.qCODEUrl;
								// isHideBind and inviteTitle change only when a non-empty title is
								// present; any non-zero isHide, for example 2, sets isHideBind to
								// true.
								if(resEntity.inviteRelateInfoModel != null && !StringUtil.isEmpty(resEntity.inviteRelateInfoModel.inviteTitle)){
									cacheBean.isHideBind = resEntity.inviteRelateInfoModel.isHide != 0;
									cacheBean.inviteTitle = resEntity.inviteRelateInfoModel.inviteTitle;
								}
								// shareContent comes from a different model per activity type: 0
								// reads the common model, 1 the reward model (also setting
								// inviteUrl and descriptionImgUrl), 2 the relate model. Any other
								// type leaves shareContent unchanged.
								if(cacheBean.inviteActivityType == 0){
									cacheBean.shareContent = resEntity.inviteCommonInfoModel.normalInviteContent;
								}else if(cacheBean.inviteActivityType == 1){
									cacheBean.shareContent = resEntity.rewardInviteRelateInfoModel.inviteContent;
									cacheBean.inviteUrl = resEntity.rewardInviteRelateInfoModel.inviteUrl;
									cacheBean.descriptionImgUrl = resEntity.rewardInviteRelateInfoModel.descriptionImgUrl;
								}else if(cacheBean.inviteActivityType == 2){
									cacheBean.shareContent = resEntity.inviteRelateInfoModel.inviteContent;
								}
							}
							return true;
						}

						@Override
						public boolean senderFail(SenderTask sendTask,
								int senderIndex) {
							return false;

						}
					}, request);
		}
		return senderResultModel;
    }
    
    /**
     * 获取邀请活动奖励
     */
    public SenderResultModel sendGetInviteActivityPrize(final InvitePartnerCacheBean cacheBean) {
    	
    	SenderResultModel senderResultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
			
			@Override
			public boolean checkValue(String fromFunction, StringBuilder errorType) {
				
				return true;
			}
		} , "sendGetInviteActivityPrize");

		if (senderResultModel.isCanSender()) {
			ServiceRequest request = ServiceRequest.create();
			GetInvitationActivityPrizeRequest requestEntity = new GetInvitationActivityPrizeRequest();
			request.setRequestEntity(requestEntity);

			requestEntity.deviceToken = BusinessController.getAttribute(CacheKeyEnum.deviceToken);
			
			senderService(senderResultModel,
					new SenderCallBack() {

						@Override
						public boolean senderSuccess(SenderTask sendTask,int senderIndex) {
							final GetInvitationActivityPrizeResponse resEntity = (GetInvitationActivityPrizeResponse) sendTask
									.getResponseEntityArr()[senderIndex].getResponse();
							if(resEntity != null){
								// The raw error code is stored for every response, including codes
								// none of the branches below handle.
								cacheBean.invitationErrorCode = resEntity.errorCode;
								// 获取奖励成功
								if(resEntity.errorCode == 0){ 
									cacheBean.showActivityPrizeMsg = resEntity.showMsg;
									cacheBean.isHideBind = true;
									cacheBean.isSendInvitationActivity = false;
								}else if(resEntity.errorCode == 4006){
									// This is the only branch that sets a fixed message; 4007,
									// 4009 and 4010 clear the message to an empty string.
									cacheBean.showActivityPrizeMsg = "很抱歉，你绑定的福袋已过期，福袋领取失败！";
									cacheBean.isSendInvitationActivity = true;
								}else if(resEntity.errorCode == 4007){
									cacheBean.showActivityPrizeMsg = "";
									cacheBean.isHideBind = true;
									cacheBean.isSendInvitationActivity = false;
								}else if(resEntity.errorCode == 4009){
									cacheBean.showActivityPrizeMsg = "";
									cacheBean.isHideBind = true;
									cacheBean.isSendInvitationActivity = true;
								}else if(resEntity.errorCode == 4010){
									cacheBean.showActivityPrizeMsg = "";
									cacheBean.isSendInvitationActivity = true;
								}
							}
							return true;
						}

						@Override
						public boolean senderFail(SenderTask sendTask,
								int senderIndex) {
							return false;

						}
					}, request);
		}
		return senderResultModel;
    }
}
