/*
 * Sends the login, registration and password requests through the inherited sender service and
 * writes each outcome into shared state: the session's user id and user info, the app cache's
 * ticket, login status and third-party source type, and LoginCacheBean's error code and message.
 * Send methods that take input first check their required strings with given(), and send only when
 * the result allows it. Entities are wrapped by request(). Most callbacks are LoginAnswer, whose
 * send failures go through loginFailed. Most member logins that succeed end in memberLoggedIn.
 */
package ctrip.sender.widget;

import ctrip.business.CtripBusinessBean;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.SessionCache;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.enumclass.LoginWayEnum;
import ctrip.business.other.OtherThirdAccountRequest;
import ctrip.business.other.OtherThirdAccountResponse;
import ctrip.business.other.ThirdPartBindAndLoginRequest;
import ctrip.business.other.ThirdPartBindAndLoginResponse;
import ctrip.business.other.ThirdPartAuthenticateRequest;
import ctrip.business.other.ThirdPartAuthenticateResponse;
import ctrip.business.other.SendVerifyCodeRequest;
import ctrip.business.other.SendVerifyCodeResponse;
import ctrip.business.other.RegisterByMobileAuthTokenRequest;
import ctrip.business.other.RegisterByMobileAuthTokenResponse;
import ctrip.business.other.ResetPasswordByMobileAuthTokenRequest;
import ctrip.business.other.ResetPasswordByMobileAuthTokenResponse;
import ctrip.business.other.UserLoginRequest;
import ctrip.business.other.UserLoginResponse;
import ctrip.business.other.SendDynamicPasswordRequest;
import ctrip.business.other.SendDynamicPasswordResponse;
import ctrip.business.other.LoginByDynamicPasswordRequest;
import ctrip.business.other.LoginByDynamicPasswordResponse;
import ctrip.business.other.OtherNonmemberLoginRequest;
import ctrip.business.other.OtherNonmemberLoginResponse;
import ctrip.business.database.CantonDataQuery;
import ctrip.business.enumclass.LoginEntranceEnum;
import ctrip.business.util.EncryptUtil;
import ctrip.viewcache.login.DynamicPwdCacheBean;
import ctrip.business.other.ThirdPartyLoginRequest;
import ctrip.business.other.ThirdPartyLoginResponse;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.viewmodel.ThirdPary_SourceType;
import ctrip.business.viewmodel.UserInfoViewModel;
import ctrip.business.other.ModifyPasswordRequest;
import ctrip.business.other.ModifyPasswordResponse;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.login.LoginCacheBean;
import ctrip.viewcache.login.OtherThirdAccountCacheBean;

/**
 * Login requests.
 */
public class LoginSender extends Sender {
    /**
     * The single instance, made by the first getInstance call; the private constructor means no
     * other code can create one.
     */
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
        // True for every status except member login, including a non-member login.
        return ApplicationCache.getInstance().getLoginStatus() != ApplicationCache.LoginStatusEnum.MemberLogin;
    }

    /** logs in with a third-party account (95006701); on success the user id and ticket are kept */
    public SenderResultModel sendThirdPartyLogin(final ThirdPary_SourceType sourceType, final String uid, String accessToken,
                                                 String nickName, int loginWay) {
        // A null or empty uid fails the check; then nothing is sent and the result is returned as
        // it is.
        SenderResultModel result = checkValueAndGetSenderResul(given(uid), "sendThirdPartyLogin");
        if (result.isCanSender()) {
            ThirdPartyLoginRequest request = new ThirdPartyLoginRequest();
            // The source type travels, and is cached, as the enum's ordinal, so reordering
            // ThirdPary_SourceType changes both the number sent and the number kept.
            request.sourceType = sourceType.ordinal();
            request.uid = uid;
            request.accessToken = accessToken;
            request.nickName = nickName;
            request.loginWay = loginWay;
            // A plain SenderCallBack rather than LoginAnswer: a failed send or an empty answer
            // writes nothing to LoginCacheBean.
            senderService(result, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask task, int index) {
                    ServiceResult serviceResult = task.getResponseEntityArr()[index];
                    ThirdPartyLoginResponse response = (ThirdPartyLoginResponse) serviceResult.getResponse();
                    if (response == null) {
                        return false;
                    }
                    // Unlike memberLoggedIn, this leaves the session's user info alone; only the
                    // user id attribute, ticket, source type and member status are set.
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
            }, request(request));
        }
        return result;
    }

    /**
     * Asks whether the third-party user of the OAuth code is bound to an app account (95005601);
     * the answer (result 0 bound / 1 not, open id, access token) goes to OtherThirdAccountCacheBean
     */
    public SenderResultModel sendCheckThirdAccountStatusV2(final ThirdPary_SourceType sourceType, final String code) {
        SenderResultModel result = checkValueAndGetSenderResul(given(code), "sendCheckThirdAccountStatusV2");
        if (result.isCanSender()) {
            OtherThirdAccountRequest request = new OtherThirdAccountRequest();
            request.sourceType = sourceType.ordinal();
            request.code = code;
            senderService(result, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask task, int index) {
                    OtherThirdAccountResponse response = (OtherThirdAccountResponse) task.getResponseEntityArr()[index].getResponse();
                    // Only 0 and 1 are accepted. For example, a result of 2 returns false and
                    // leaves the cache bean holding whatever it held before.
                    if (response == null || (response.result != 0 && response.result != 1)) {
                        return false;
                    }
                    OtherThirdAccountCacheBean cacheBean = OtherThirdAccountCacheBean.getInstance();
                    cacheBean.result = response.result;
                    cacheBean.openID = response.openID;
                    cacheBean.accessToken = response.accessToken;
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask task, int index) {
                    return false;
                }
            }, request(request));
        }
        return result;
    }

    /**
     * Logs in with the app account the third-party user is bound to (95009501); on success the user
     * id, name and ticket are kept, on failure the server's message goes to LoginCacheBean
     */
    public SenderResultModel sendAutoBindThirdPartyLogin(final String accessToken, final ThirdPary_SourceType sourceType,
                                                         final String openId, final LoginWayEnum loginWay) {
        SenderResultModel result = checkValueAndGetSenderResul(given(accessToken), "sendAutoBindThirdPartyLogin");
        if (result.isCanSender()) {
            ThirdPartBindAndLoginRequest request = new ThirdPartBindAndLoginRequest();
            request.sourceType = sourceType.ordinal();
            request.uid = openId;
            request.accessToken = accessToken;
            request.loginWay = loginWay.getValue();
            // Refused answers here are written straight to LoginCacheBean instead of through
            // loginFailed, so the ServiceResult's own error message is not replaced. Send failures
            // still take LoginAnswer's path.
            senderService(result, new LoginAnswer() {
                @Override
                public boolean senderSuccess(SenderTask task, int index) {
                    ThirdPartBindAndLoginResponse response = (ThirdPartBindAndLoginResponse) task.getResponseEntityArr()[index].getResponse();
                    LoginCacheBean loginCacheBean = LoginCacheBean.getInstance();
                    if (response == null || response.result != 0) {
                        // A null answer records code 0 and an empty message. Otherwise the
                        // server's result code and message are kept; for example, result 3 records
                        // 3 with its message.
                        loginCacheBean.errorCode = response == null ? 0 : response.result;
                        loginCacheBean.regMsgString = response == null ? "" : response.resultMessage;
                        return false;
                    }
                    memberLoggedIn(response.userID, response.userName, response.ticket);
                    // Written after memberLoggedIn, so the app cache also records which
                    // third-party source the member came through.
                    ApplicationCache.getInstance().put(ApplicationCache.ApplicationCacheEnum.thirdPartySourceType, sourceType.ordinal());
                    return true;
                }
            }, request(request));
        }
        return result;
    }

    /** binds the app account to the third-party account (95009601) and logs in with it */
    public SenderResultModel sendBindCtripAccountThirdPartyLogin(final ThirdPary_SourceType sourceType, final String userName,
                                                                 final String password, String accessToken, String uid,
                                                                 LoginWayEnum loginWay) {
        // Only the user name and password are checked; an empty token or uid still lets the
        // request go out.
        SenderResultModel result = checkValueAndGetSenderResul(given(userName, password), "sendBindCtripAccountThirdPartyLogin");
        if (result.isCanSender()) {
            ThirdPartAuthenticateRequest request = new ThirdPartAuthenticateRequest();
            request.sourceType = sourceType.ordinal();
            request.userName = userName;
            request.password = password;
            request.accessToken = accessToken;
            request.uid = uid;
            request.loginWay = loginWay.getValue();
            // Handled as in the auto-bind login: refused answers write LoginCacheBean directly,
            // and success logs the member in and records the source type.
            senderService(result, new LoginAnswer() {
                @Override
                public boolean senderSuccess(SenderTask task, int index) {
                    ThirdPartAuthenticateResponse response = (ThirdPartAuthenticateResponse) task.getResponseEntityArr()[index].getResponse();
                    LoginCacheBean loginCacheBean = LoginCacheBean.getInstance();
                    if (response == null || response.result != 0) {
                        loginCacheBean.errorCode = response == null ? 0 : response.result;
                        loginCacheBean.regMsgString = response == null ? "" : response.resultMessage;
                        return false;
                    }
                    memberLoggedIn(response.userID, response.userName, response.ticket);
                    ApplicationCache.getInstance().put(ApplicationCache.ApplicationCacheEnum.thirdPartySourceType, sourceType.ordinal());
                    return true;
                }
            }, request(request));
        }
        return result;
    }

    /** logs in with the user name and password (95007801); the password is kept encrypted for "remember password" */
    public SenderResultModel sendLogin(final String userName, final String password) {
        SenderResultModel result = checkValueAndGetSenderResul(given(userName, password), "sendLogin");
        if (result.isCanSender()) {
            UserLoginRequest request = new UserLoginRequest();
            request.userName = userName;
            request.password = password;
            senderService(result, new LoginAnswer() {
                @Override
                public boolean senderSuccess(SenderTask task, int index) {
                    UserLoginResponse response = (UserLoginResponse) task.getResponseEntityArr()[index].getResponse();
                    if (response == null || response.result != 0) {
                        // A refused answer hands the server's message to loginFailed. A null
                        // answer passes an empty message, which keeps the ServiceResult's own
                        // error message.
                        return loginFailed(task.getResponseEntityArr()[index], response == null ? "" : response.resultMessage);
                    }
                    memberLoggedIn(response.userID, response.userName, response.ticket);
                    // Stores the encrypted form of the password that was just accepted. If
                    // encryption throws, an empty string is stored under the same key instead, and
                    // the login still counts as successful.
                    try {
                        CantonDataQuery.setValue(CantonDataQuery.passwordKey, EncryptUtil.encrypt(password));
                    } catch (Exception e) {
                        CantonDataQuery.setValue(CantonDataQuery.passwordKey, "");
                    }
                    return true;
                }
            }, request(request));
        }
        return result;
    }

    /** has a dynamic (SMS) password sent to the phone (95007901) */
    public SenderResultModel sendGetDynamicPassword(final String mobilePhone, final DynamicPwdCacheBean cacheBean) {
        SenderResultModel result = checkValueAndGetSenderResul(given(mobilePhone), "sendGetDynamicPassword");
        if (result.isCanSender()) {
            SendDynamicPasswordRequest request = new SendDynamicPasswordRequest();
            request.mobilePhone = mobilePhone;
            senderService(result, new LoginAnswer() {
                @Override
                public boolean senderSuccess(SenderTask task, int index) {
                    SendDynamicPasswordResponse response = (SendDynamicPasswordResponse) task.getResponseEntityArr()[index].getResponse();
                    // The phone and the message are cached before the result is checked, so a
                    // refused send still leaves both in the bean.
                    cacheBean.mobilePhone = mobilePhone;
                    cacheBean.resultMessage = response == null ? "" : response.resultMessage;
                    if (response == null || response.result != 0) {
                        // The message passed on is the server's message, or empty for a null
                        // answer, in which case the ServiceResult keeps its own.
                        return loginFailed(task.getResponseEntityArr()[index], cacheBean.resultMessage);
                    }
                    return true;
                }
            }, request(request));
        }
        return result;
    }

    /** logs in with the phone and the dynamic password sent to it (95009201) */
    public SenderResultModel sendDynamicPwdLogin(final String mobilePhone, final String dynamicPassword, LoginEntranceEnum entrance) {
        SenderResultModel result = checkValueAndGetSenderResul(given(mobilePhone, dynamicPassword), "sendDynamicPwdLogin");
        if (result.isCanSender()) {
            LoginByDynamicPasswordRequest request = new LoginByDynamicPasswordRequest();
            request.mobilePhone = mobilePhone;
            request.dynamicPassword = dynamicPassword;
            // The entrance is sent as its enum value, not its ordinal.
            request.loginEntrance = entrance.getValue();
            senderService(result, new LoginAnswer() {
                @Override
                public boolean senderSuccess(SenderTask task, int index) {
                    LoginByDynamicPasswordResponse response = (LoginByDynamicPasswordResponse) task.getResponseEntityArr()[index].getResponse();
                    if (response == null || response.result != 0) {
                        return loginFailed(task.getResponseEntityArr()[index], response == null ? "" : response.resultMessage);
                    }
                    memberLoggedIn(response.userID, response.userName, response.ticket);
                    return true;
                }
            }, request(request));
        }
        return result;
    }

    /** logs this device in as a non-member (95003601) */
    public SenderResultModel sendNotMemberLogin() {
        // No value check is given because the request takes no caller input; the device's client
        // id comes from the session attributes.
        SenderResultModel result = checkValueAndGetSenderResul(null, "sendNotMemberLogin");
        OtherNonmemberLoginRequest request = new OtherNonmemberLoginRequest();
        request.deviceToken = BusinessController.getAttribute(CacheKeyEnum.client_id);
        senderService(result, new LoginAnswer() {
            @Override
            public boolean senderSuccess(SenderTask task, int index) {
                OtherNonmemberLoginResponse response = (OtherNonmemberLoginResponse) task.getResponseEntityArr()[index].getResponse();
                if (response == null || response.result != 0) {
                    return loginFailed(task.getResponseEntityArr()[index], response == null ? "" : response.resultMessage);
                }
                ApplicationCache cache = ApplicationCache.getInstance();
                cache.put(ApplicationCache.ApplicationCacheEnum.loginTicket, response.ticket);
                // Only the ticket and the non-member status are set; no user id or user info is
                // written.
                cache.put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.NonMemberLogin);
                return true;
            }
        }, request(request));
        return result;
    }

    /** the user is logged in as a member: the session and the app cache hold the user and the ticket */
    private static void memberLoggedIn(String userID, String userName, String ticket) {
        // The user id goes both into the session attributes and into SessionCache's user info
        // object, which is changed in place. The ticket and the member status then go to the app
        // cache, with the status written last.
        BusinessController.setAttribute(CacheKeyEnum.user_id, userID);
        UserInfoViewModel userInfo = SessionCache.getInstance().getUserInfoViewModel();
        userInfo.userID = userID;
        userInfo.userName = userName;
        ApplicationCache cache = ApplicationCache.getInstance();
        cache.put(ApplicationCache.ApplicationCacheEnum.loginTicket, ticket);
        cache.put(ApplicationCache.ApplicationCacheEnum.loginStatus, ApplicationCache.LoginStatusEnum.MemberLogin);
    }

    /** a refused login: the server's message (when given) becomes the call's error, and is kept in LoginCacheBean */
    private static boolean loginFailed(ServiceResult serviceResult, String message) {
        LoginCacheBean loginCacheBean = LoginCacheBean.getInstance();
        // The message overrides only when it is non-empty and a ServiceResult exists. For example,
        // "x" becomes the error message, while null or "" keeps the message the ServiceResult
        // already had.
        if (message != null && message.length() > 0 && serviceResult != null) {
            serviceResult.setErrorMessage(message);
        }
        // A null ServiceResult records code 0 and an empty message; otherwise the code and the
        // message, after any override above, are copied.
        loginCacheBean.errorCode = serviceResult == null ? 0 : serviceResult.getErrorCode();
        loginCacheBean.regMsgString = serviceResult == null ? "" : serviceResult.getErrorMessage();
        // Always false, so callbacks can return the call directly as their own result.
        return false;
    }

    /** the check of a request whose values must all be given */
    private static CheckValueInterface given(final String... values) {
        return new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                // The check fails on the first null or empty value. For example, given("abc", "")
                // fails on the second value, and given() with no values passes.
                for (String value : values) {
                    if (value == null || value.length() == 0) {
                        return false;
                    }
                }
                return true;
            }
        };
    }

    private static ServiceRequest request(CtripBusinessBean entity) {
        // A new ServiceRequest is made for each call, so no two sends share one wrapper.
        ServiceRequest serviceRequest = ServiceRequest.create();
        serviceRequest.setRequestEntity(entity);
        return serviceRequest;
    }

    /** the answer of a login request: a failed send is a refused login */
    private abstract static class LoginAnswer extends SenderCallBack {
        @Override
        public boolean senderFail(SenderTask task, int index) {
            // Passes a null message, so the ServiceResult's own error code and message reach
            // LoginCacheBean unchanged.
            return loginFailed(task.getResponseEntityArr()[index], null);
        }
    }

    /** has a verify code sent to the phone (95008501), to register it or to reset its password */
    public SenderResultModel sendVerifyCode(final String mobilePhone) {
        SenderResultModel result = checkValueAndGetSenderResul(given(mobilePhone), "sendVerifyCode");
        if (result.isCanSender()) {
            SendVerifyCodeRequest request = new SendVerifyCodeRequest();
            request.mobilePhone = mobilePhone;
            senderService(result, new LoginAnswer() {
                @Override
                public boolean senderSuccess(SenderTask task, int index) {
                    SendVerifyCodeResponse response = (SendVerifyCodeResponse) task.getResponseEntityArr()[index].getResponse();
                    // Success writes nothing to any cache; only a refusal or failure records an
                    // error in LoginCacheBean.
                    if (response == null || response.result != 0) {
                        return loginFailed(task.getResponseEntityArr()[index], response == null ? "" : response.resultMessage);
                    }
                    return true;
                }
            }, request(request));
        }
        return result;
    }

    /** registers the phone with the verify code sent to it and a password (95008701), then is logged in */
    public SenderResultModel sendRegisterByMobile(final String mobilePhone, final String verifyCode, final String password) {
        SenderResultModel result = checkValueAndGetSenderResul(given(mobilePhone, verifyCode, password), "sendRegisterByMobile");
        if (result.isCanSender()) {
            RegisterByMobileAuthTokenRequest request = new RegisterByMobileAuthTokenRequest();
            request.mobilePhone = mobilePhone;
            // The verify code travels in the authToken field.
            request.authToken = verifyCode;
            request.password = password;
            senderService(result, new LoginAnswer() {
                @Override
                public boolean senderSuccess(SenderTask task, int index) {
                    RegisterByMobileAuthTokenResponse response = (RegisterByMobileAuthTokenResponse) task.getResponseEntityArr()[index].getResponse();
                    if (response == null || response.result != 0) {
                        return loginFailed(task.getResponseEntityArr()[index], response == null ? "" : response.resultMessage);
                    }
                    // A registered phone is logged in as a member at once, with the user and
                    // ticket the answer returns.
                    memberLoggedIn(response.userID, response.userName, response.ticket);
                    return true;
                }
            }, request(request));
        }
        return result;
    }

    /** sets a new password for the phone's account with the verify code sent to it (95008401) */
    public SenderResultModel sendResetPasswordByMobile(final String mobilePhone, final String verifyCode, final String password) {
        SenderResultModel result = checkValueAndGetSenderResul(given(mobilePhone, verifyCode, password), "sendResetPasswordByMobile");
        if (result.isCanSender()) {
            ResetPasswordByMobileAuthTokenRequest request = new ResetPasswordByMobileAuthTokenRequest();
            request.mobilePhone = mobilePhone;
            request.authToken = verifyCode;
            request.password = password;
            senderService(result, new LoginAnswer() {
                @Override
                public boolean senderSuccess(SenderTask task, int index) {
                    // Success writes nothing and does not log in; only a refusal or failure
                    // reaches LoginCacheBean.
                    ResetPasswordByMobileAuthTokenResponse response = (ResetPasswordByMobileAuthTokenResponse) task.getResponseEntityArr()[index].getResponse();
                    if (response == null || response.result != 0) {
                        return loginFailed(task.getResponseEntityArr()[index], response == null ? "" : response.resultMessage);
                    }
                    return true;
                }
            }, request(request));
        }
        return result;
    }

    /** changes the logged-in user's password, proven by the old one (95009001) */
    public SenderResultModel sendModifyPassword(final String oldPassword, final String newPassword) {
        SenderResultModel result = checkValueAndGetSenderResul(given(oldPassword, newPassword), "sendModifyPassword");
        if (result.isCanSender()) {
            ModifyPasswordRequest request = new ModifyPasswordRequest();
            request.oldPassword = oldPassword;
            request.newPassword = newPassword;
            senderService(result, new LoginAnswer() {
                @Override
                public boolean senderSuccess(SenderTask task, int index) {
                    // Success leaves every cache alone, including the encrypted password that
                    // sendLogin stores.
                    ModifyPasswordResponse response = (ModifyPasswordResponse) task.getResponseEntityArr()[index].getResponse();
                    if (response == null || response.result != 0) {
                        return loginFailed(task.getResponseEntityArr()[index], response == null ? "" : response.resultMessage);
                    }
                    return true;
                }
            }, request(request));
        }
        return result;
    }
}
