package ctrip.sender.widget;

import ctrip.business.cache.ApplicationCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.other.ThirdPartyLoginRequest;
import ctrip.business.other.ThirdPartyLoginResponse;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.viewmodel.ThirdPary_SourceType;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;

/**
 * Login requests.
 */
public class LoginSender extends Sender {
    private static LoginSender instance;

    private LoginSender() {
    }

    public static synchronized LoginSender getInstance() {
        if (instance == null) {
            instance = new LoginSender();
        }
        return instance;
    }

    /** a start from Alipay logs in with the Alipay account unless a member is logged in already */
    public boolean isCanLauchFromAlipay() {
        return ApplicationCache.getInstance().getLoginStatus() != ApplicationCache.LoginStatusEnum.MemberLogin;
    }

    /** logs in with a third-party account (95006701); on success the user id and ticket are kept */
    public SenderResultModel sendThirdPartyLogin(final ThirdPary_SourceType sourceType, final String uid, String accessToken,
                                                 String nickName, int loginWay) {
        SenderResultModel result = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                return uid != null && uid.length() > 0;
            }
        }, "sendThirdPartyLogin");
        if (result.isCanSender()) {
            ThirdPartyLoginRequest request = new ThirdPartyLoginRequest();
            request.sourceType = sourceType.ordinal();
            request.uid = uid;
            request.accessToken = accessToken;
            request.nickName = nickName;
            request.loginWay = loginWay;
            ServiceRequest serviceRequest = ServiceRequest.create();
            serviceRequest.setRequestEntity(request);
            senderService(result, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask task, int index) {
                    ServiceResult serviceResult = task.getResponseEntityArr()[index];
                    ThirdPartyLoginResponse response = (ThirdPartyLoginResponse) serviceResult.getResponse();
                    if (response == null) {
                        return false;
                    }
                    BusinessController.setAttribute(CacheKeyEnum.user_id, response.userID);
                    ApplicationCache cache = ApplicationCache.getInstance();
                    cache.put(ApplicationCache.ApplicationCacheEnum.loginTicket, response.ticket);
                    cache.put(ApplicationCache.ApplicationCacheEnum.thirdPartySourceType, sourceType.ordinal());
                    cache.put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.MemberLogin);
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask task, int index) {
                    return false;
                }
            }, serviceRequest);
        }
        return result;
    }
}
