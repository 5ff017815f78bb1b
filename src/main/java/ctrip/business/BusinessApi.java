package ctrip.business;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.other.ActionLogAddResponse;
import ctrip.business.other.CheckLoginStatusByTicketResponse;
import ctrip.business.other.ChinaUnicomMobileLoginResponse;
import ctrip.business.other.CustomerInvoiceOperateResponse;
import ctrip.business.other.CustomerInvoiceSearchResponse;
import ctrip.business.other.ExpressStatusSearchResponse;
import ctrip.business.other.GetEncryptedTokenResponse;
import ctrip.business.other.GetMyCtripNonOrderStatisticsResponse;
import ctrip.business.other.GetMyCtripOrderStatisticsResponse;
import ctrip.business.other.GlobalADListSearchResponse;
import ctrip.business.other.HideMyCtripOrdersResponse;
import ctrip.business.other.LoginByDynamicPasswordResponse;
import ctrip.business.other.LoginByMoblieAuthTokenResponse;
import ctrip.business.other.LogoutByTicketResponse;
import ctrip.business.other.NewMessageCountResponse;
import ctrip.business.other.NonMemberRegisterAndLoginResponse;
import ctrip.business.other.OtherAirlineDataSynchronizeResponse;
import ctrip.business.other.OtherAirportCityDataSynchronizeResponse;
import ctrip.business.other.OtherCantonDataSynchronizeResponse;
import ctrip.business.other.OtherCityDataSynchronizeResponse;
import ctrip.business.other.OtherClientIDGenerateResponse;
import ctrip.business.other.OtherClientLogAddResponse;
import ctrip.business.other.OtherCraftTypeDataSynchronizeResponse;
import ctrip.business.other.OtherEncryptionKeyGetResponse;
import ctrip.business.other.OtherFeedbackAddResponse;
import ctrip.business.other.OtherHotelHotDataSynchronizeResponse;
import ctrip.business.other.OtherHotelHotMetroDataSynchronizeResponse;
import ctrip.business.other.OtherIntlCityDataSynchronizeResponse;
import ctrip.business.other.OtherMemberValidateResponse;
import ctrip.business.other.OtherNationDataSynchronizeResponse;
import ctrip.business.other.OtherNonmemberLoginResponse;
import ctrip.business.other.OtherNonmemberRegisterResponse;
import ctrip.business.other.OtherPasswordChangeResponse;
import ctrip.business.other.OtherPasswordGetResponse;
import ctrip.business.other.OtherPushMessageClearResponse;
import ctrip.business.other.OtherPushMsgSubscribeResponse;
import ctrip.business.other.OtherShortMessageSendResponse;
import ctrip.business.other.OtherSubnetMaskDataSynchronizeResponse;
import ctrip.business.other.OtherSubnetMaskSearchResponse;
import ctrip.business.other.OtherSyncADDataSearchResponse;
import ctrip.business.other.OtherSyncBaseDataSearchResponse;
import ctrip.business.other.OtherThirdAccountResponse;
import ctrip.business.other.OtherTrainStationDataSynchronizeResponse;
import ctrip.business.other.OtherUpdateCheckRequest;
import ctrip.business.other.OtherUpdateCheckResponse;
import ctrip.business.other.OtherUserLoginResponse;
import ctrip.business.other.OtherUserModifyResponse;
import ctrip.business.other.OtherUserRegisterResponse;
import ctrip.business.other.OtherUserSummaryResponse;
import ctrip.business.other.PlatformPiplineResponse;
import ctrip.business.other.RegisterByMobileAuthTokenResponse;
import ctrip.business.other.ResetPasswordByMobileAuthTokenResponse;
import ctrip.business.other.SendDynamicPasswordResponse;
import ctrip.business.other.SendVerifyCodeResponse;
import ctrip.business.other.SyncBussinessDataSearchResponse;
import ctrip.business.other.ThirdPartAuthenticateResponse;
import ctrip.business.other.ThirdPartBindAndLoginResponse;
import ctrip.business.other.ThirdPartLoginResponse;
import ctrip.business.other.ThirdPartyLoginResponse;
import ctrip.business.other.TransAccountSearchResponse;
import ctrip.business.other.UpdateUserImageResponse;
import ctrip.business.other.UploadImagesResponse;
import ctrip.business.other.UserIconUploadResponse;
import ctrip.business.other.UserLoginResponse;
import ctrip.business.other.UserSummaryInfoResponse;
import ctrip.business.other.ValidateMobilePhoneResponse;

/**
 * Singleton facade that maps service codes to typed response parsing. Each handler returns a
 * ServiceResult whose result code is "0" for success and "1" for failure; some handlers also turn
 * a failure reported inside the response body into "1".
 */
public class BusinessApi
{
  /**
   * Created lazily on the first getInstance call and shared afterwards; dispatch routes through
   * this field rather than through this.
   */
  private static BusinessApi instance;

  /**
   * Private so that getInstance is the only way to get an instance. That also guarantees the field
   * is set before dispatch can run.
   */
  private BusinessApi()
  {
  }

  /**
   * Creates the instance on first use and returns the same one on every later call.
   */
  public static BusinessApi getInstance()
  {
    // The null check and the assignment are not synchronized, so the one-instance rule rests on
    // callers.
    if (instance == null)
      instance = new BusinessApi();
    return instance;
  }

  /**
   * Returns the parse result as is, with no check of a body-level result field.
   */
  public ServiceResult syncHotelHotData(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, OtherHotelHotDataSynchronizeResponse.class);
  }

  /**
   * Synchronized on the shared instance, as searchSubnetMask is, so these two calls never run at
   * once. Other handlers do not take this lock.
   */
  public synchronized ServiceResult syncSubnetMaskData(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, OtherSubnetMaskDataSynchronizeResponse.class);
  }

  public ServiceResult searchBusinessData(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, SyncBussinessDataSearchResponse.class);
  }

  public ServiceResult clearPushMessages(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, OtherPushMessageClearResponse.class);
  }

  /**
   * Transport success alone is not enough here: the body's integer result must also be 0.
   */
  public ServiceResult subscribePushMessages(ServiceRequest paramServiceRequest) {
    ServiceResult localServiceResult = ResponseParser.parse(paramServiceRequest, OtherPushMsgSubscribeResponse.class);
    // The cast runs before any check, but body fields are read only after the result code is "0",
    // as the && below ensures.
    OtherPushMsgSubscribeResponse localOtherPushMsgSubscribeResponse = (OtherPushMsgSubscribeResponse)localServiceResult.getResponse();
    // Only a "0" result code is rewritten. A transport or parse failure keeps its own error code
    // and message.
    if ((localServiceResult.getResultCode().equals("0")) && (localOtherPushMsgSubscribeResponse.result != 0)) {
      localServiceResult.setResultCode("1");
      // 10001 is the shared code for "the service answered but reported failure". The body's
      // message becomes the error text.
      localServiceResult.setErrorCode(10001);
      localServiceResult.setErrorMessage(localOtherPushMsgSubscribeResponse.resultMessage);
    }
    return localServiceResult;
  }

  public ServiceResult searchAdData(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, OtherSyncADDataSearchResponse.class);
  }

  public ServiceResult searchBaseData(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, OtherSyncBaseDataSearchResponse.class);
  }

  public ServiceResult searchGlobalAdList(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, GlobalADListSearchResponse.class);
  }

  /**
   * Same body check as subscribePushMessages: a non-zero result turns a "0" result into failure
   * 10001.
   */
  public ServiceResult uploadUserIcon(ServiceRequest paramServiceRequest) {
    ServiceResult localServiceResult = ResponseParser.parse(paramServiceRequest, UserIconUploadResponse.class);
    UserIconUploadResponse localUserIconUploadResponse = (UserIconUploadResponse)localServiceResult.getResponse();
    if ((localServiceResult.getResultCode().equals("0")) && (localUserIconUploadResponse.result != 0)) {
      localServiceResult.setResultCode("1");
      localServiceResult.setErrorCode(10001);
      localServiceResult.setErrorMessage(localUserIconUploadResponse.resultMessage);
    }
    return localServiceResult;
  }

  /**
   * Treats any non-zero body result as failure, with the body's resultMessage as error info.
   */
  public ServiceResult loginThirdParty(ServiceRequest paramServiceRequest) {
    ServiceResult localServiceResult = ResponseParser.parse(paramServiceRequest, ThirdPartyLoginResponse.class);
    ThirdPartyLoginResponse localThirdPartyLoginResponse = (ThirdPartyLoginResponse)localServiceResult.getResponse();
    if ((localServiceResult.getResultCode().equals("0")) && (localThirdPartyLoginResponse.result != 0)) {
      localServiceResult.setResultCode("1");
      localServiceResult.setErrorCode(10001);
      localServiceResult.setErrorMessage(localThirdPartyLoginResponse.resultMessage);
    }
    return localServiceResult;
  }

  public ServiceResult searchExpressStatus(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, ExpressStatusSearchResponse.class);
  }

  /**
   * Unlike the other handlers, body results 0 and 1 both count as success. Only other values
   * become failure 10001.
   */
  public ServiceResult thirdAccount(ServiceRequest paramServiceRequest) {
    ServiceResult localServiceResult = ResponseParser.parse(paramServiceRequest, OtherThirdAccountResponse.class);
    OtherThirdAccountResponse localOtherThirdAccountResponse = (OtherThirdAccountResponse)localServiceResult.getResponse();
    // A body result of 1 leaves the result code at "0". Callers that need to tell 0 from 1 must
    // read the response itself.
    if ((localServiceResult.getResultCode().equals("0")) && (localOtherThirdAccountResponse.result != 0) && (localOtherThirdAccountResponse.result != 1)) {
      localServiceResult.setResultCode("1");
      localServiceResult.setErrorCode(10001);
      localServiceResult.setErrorMessage(localOtherThirdAccountResponse.resultMessage);
    }
    return localServiceResult;
  }

  /**
   * Passed through unchanged; the caller reads any outcome from the response body.
   */
  public ServiceResult operateCustomerInvoice(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, CustomerInvoiceOperateResponse.class);
  }

  public ServiceResult searchCustomerInvoice(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, CustomerInvoiceSearchResponse.class);
  }

  public ServiceResult searchTransAccount(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, TransAccountSearchResponse.class);
  }

  public ServiceResult validateMember(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, OtherMemberValidateResponse.class);
  }

  /**
   * No body-level result check, unlike most of the login handlers below.
   */
  public ServiceResult loginChinaUnicomMobile(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, ChinaUnicomMobileLoginResponse.class);
  }

  public ServiceResult getOrderStatistics(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, GetMyCtripOrderStatisticsResponse.class);
  }

  /**
   * This response reports its outcome in returnCode and returnMsg rather than result and
   * resultMessage.
   */
  public ServiceResult hideOrders(ServiceRequest paramServiceRequest) {
    ServiceResult localServiceResult = ResponseParser.parse(paramServiceRequest, HideMyCtripOrdersResponse.class);
    HideMyCtripOrdersResponse localHideMyCtripOrdersResponse = (HideMyCtripOrdersResponse)localServiceResult.getResponse();
    // A non-zero returnCode on an otherwise successful call becomes failure 10001, with returnMsg
    // as the error text.
    if ((localServiceResult.getResultCode().equals("0")) && (localHideMyCtripOrdersResponse.returnCode != 0)) {
      localServiceResult.setResultCode("1");
      localServiceResult.setErrorCode(10001);
      localServiceResult.setErrorMessage(localHideMyCtripOrdersResponse.returnMsg);
    }
    return localServiceResult;
  }

  public ServiceResult getNonOrderStatistics(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, GetMyCtripNonOrderStatisticsResponse.class);
  }

  /**
   * Same non-zero-result rule as the other checked handlers.
   */
  public ServiceResult platformPipeline(ServiceRequest paramServiceRequest) {
    ServiceResult localServiceResult = ResponseParser.parse(paramServiceRequest, PlatformPiplineResponse.class);
    PlatformPiplineResponse localPlatformPiplineResponse = (PlatformPiplineResponse)localServiceResult.getResponse();
    if ((localServiceResult.getResultCode().equals("0")) && (localPlatformPiplineResponse.result != 0)) {
      localServiceResult.setResultCode("1");
      localServiceResult.setErrorCode(10001);
      localServiceResult.setErrorMessage(localPlatformPiplineResponse.resultMessage);
    }
    return localServiceResult;
  }

  /**
   * A login the server rejects comes back as result code "1", error 10001, carrying the server's
   * message.
   */
  public ServiceResult userLogin(ServiceRequest paramServiceRequest) {
    ServiceResult localServiceResult = ResponseParser.parse(paramServiceRequest, UserLoginResponse.class);
    UserLoginResponse localUserLoginResponse = (UserLoginResponse)localServiceResult.getResponse();
    if ((localServiceResult.getResultCode().equals("0")) && (localUserLoginResponse.result != 0)) {
      localServiceResult.setResultCode("1");
      localServiceResult.setErrorCode(10001);
      localServiceResult.setErrorMessage(localUserLoginResponse.resultMessage);
    }
    return localServiceResult;
  }

  public ServiceResult sendDynamicPassword(ServiceRequest paramServiceRequest) {
    ServiceResult localServiceResult = ResponseParser.parse(paramServiceRequest, SendDynamicPasswordResponse.class);
    SendDynamicPasswordResponse localSendDynamicPasswordResponse = (SendDynamicPasswordResponse)localServiceResult.getResponse();
    if ((localServiceResult.getResultCode().equals("0")) && (localSendDynamicPasswordResponse.result != 0)) {
      localServiceResult.setResultCode("1");
      localServiceResult.setErrorCode(10001);
      localServiceResult.setErrorMessage(localSendDynamicPasswordResponse.resultMessage);
    }
    return localServiceResult;
  }

  /**
   * A non-zero body result, such as a ticket the server does not accept, becomes failure 10001.
   */
  public ServiceResult checkLoginStatusByTicket(ServiceRequest paramServiceRequest) {
    ServiceResult localServiceResult = ResponseParser.parse(paramServiceRequest, CheckLoginStatusByTicketResponse.class);
    CheckLoginStatusByTicketResponse localCheckLoginStatusByTicketResponse = (CheckLoginStatusByTicketResponse)localServiceResult.getResponse();
    if ((localServiceResult.getResultCode().equals("0")) && (localCheckLoginStatusByTicketResponse.result != 0)) {
      localServiceResult.setResultCode("1");
      localServiceResult.setErrorCode(10001);
      localServiceResult.setErrorMessage(localCheckLoginStatusByTicketResponse.resultMessage);
    }
    return localServiceResult;
  }

  /**
   * Logout also checks the body result, so a rejected logout surfaces as an error, not as success.
   */
  public ServiceResult logoutByTicket(ServiceRequest paramServiceRequest) {
    ServiceResult localServiceResult = ResponseParser.parse(paramServiceRequest, LogoutByTicketResponse.class);
    LogoutByTicketResponse localLogoutByTicketResponse = (LogoutByTicketResponse)localServiceResult.getResponse();
    if ((localServiceResult.getResultCode().equals("0")) && (localLogoutByTicketResponse.result != 0)) {
      localServiceResult.setResultCode("1");
      localServiceResult.setErrorCode(10001);
      localServiceResult.setErrorMessage(localLogoutByTicketResponse.resultMessage);
    }
    return localServiceResult;
  }

  public ServiceResult uploadImages(ServiceRequest paramServiceRequest) {
    ServiceResult localServiceResult = ResponseParser.parse(paramServiceRequest, UploadImagesResponse.class);
    UploadImagesResponse localUploadImagesResponse = (UploadImagesResponse)localServiceResult.getResponse();
    if ((localServiceResult.getResultCode().equals("0")) && (localUploadImagesResponse.result != 0)) {
      localServiceResult.setResultCode("1");
      localServiceResult.setErrorCode(10001);
      localServiceResult.setErrorMessage(localUploadImagesResponse.resultMessage);
    }
    return localServiceResult;
  }

  // Routes the request to its handler by the real service code.
  public ServiceResult dispatch(ServiceRequest paramServiceRequest) {
    // Assigned in every branch, including default, so an unknown code still returns a result.
    ServiceResult localServiceResult;
    // The service code arrives as a string and is parsed as a decimal int. All codes below are
    // under Integer.MAX_VALUE (2147483647).
    String str = paramServiceRequest.getRequestEntity().getRealServiceCode();
    // Integer.parseInt throws NumberFormatException if the code is null, empty or not numeric.
    // Nothing here catches it.
    switch (Integer.parseInt(str)) {
    case 95000101:
      // Each case calls through the shared instance. A new service needs both a handler method and
      // a case here.
      localServiceResult = instance.addActionLog(paramServiceRequest);
      break;
    case 95000201:
      localServiceResult = instance.addClientLog(paramServiceRequest);
      break;
    case 95000301:
      localServiceResult = instance.addFeedback(paramServiceRequest);
      break;
    case 95000401:
      localServiceResult = instance.sendShortMessage(paramServiceRequest);
      break;
    case 95000501:
      localServiceResult = instance.generateClientId(paramServiceRequest);
      break;
    case 95001001:
      localServiceResult = instance.syncCityData(paramServiceRequest);
      break;
    case 95001201:
      localServiceResult = instance.syncAirlineData(paramServiceRequest);
      break;
    case 95001301:
      localServiceResult = instance.syncCraftTypeData(paramServiceRequest);
      break;
    case 95001401:
      localServiceResult = instance.syncAirportCityData(paramServiceRequest);
      break;
    case 95001501:
      localServiceResult = instance.syncTrainStationData(paramServiceRequest);
      break;
    case 95001601:
      localServiceResult = instance.syncCantonData(paramServiceRequest);
      break;
    case 95001701:
      localServiceResult = instance.syncIntlCityData(paramServiceRequest);
      break;
    case 95001801:
      localServiceResult = instance.syncNationData(paramServiceRequest);
      break;
    case 95001901:
      localServiceResult = instance.syncHotelHotMetroData(paramServiceRequest);
      break;
    case 95002001:
      // checkUpdate casts the request entity to OtherUpdateCheckRequest. This code is the only one
      // routed to it.
      localServiceResult = instance.checkUpdate(paramServiceRequest);
      break;
    case 95002101:
      localServiceResult = instance.clearPushMessages(paramServiceRequest);
      break;
    case 95002201:
      // Goes through the synchronized searchSubnetMask, so it waits while syncSubnetMaskData holds
      // the instance lock.
      localServiceResult = instance.searchSubnetMask(paramServiceRequest);
      break;
    case 95003001:
      localServiceResult = instance.otherUserLogin(paramServiceRequest);
      break;
    case 95003101:
      localServiceResult = instance.registerUser(paramServiceRequest);
      break;
    case 95003201:
      localServiceResult = instance.modifyUser(paramServiceRequest);
      break;
    case 95003301:
      localServiceResult = instance.changePassword(paramServiceRequest);
      break;
    case 95003401:
      localServiceResult = instance.getPassword(paramServiceRequest);
      break;
    case 95003501:
      localServiceResult = instance.getEncryptionKey(paramServiceRequest);
      break;
    case 95003601:
      localServiceResult = instance.loginNonmember(paramServiceRequest);
      break;
    case 95003701:
      localServiceResult = instance.registerNonmember(paramServiceRequest);
      break;
    case 95003801:
      localServiceResult = instance.getUserSummary(paramServiceRequest);
      break;
    case 95003901:
      localServiceResult = instance.uploadUserIcon(paramServiceRequest);
      break;
    case 95004301:
      localServiceResult = instance.subscribePushMessages(paramServiceRequest);
      break;
    case 95004401:
      localServiceResult = instance.validateMember(paramServiceRequest);
      break;
    case 95004501:
      localServiceResult = instance.operateCustomerInvoice(paramServiceRequest);
      break;
    case 95004601:
      localServiceResult = instance.searchCustomerInvoice(paramServiceRequest);
      break;
    case 95004701:
      localServiceResult = instance.loginChinaUnicomMobile(paramServiceRequest);
      break;
    case 95004801:
      localServiceResult = instance.searchTransAccount(paramServiceRequest);
      break;
    case 95005601:
      // The handler for this code accepts body results 0 and 1 as success.
      localServiceResult = instance.thirdAccount(paramServiceRequest);
      break;
    case 95006101:
      localServiceResult = instance.searchGlobalAdList(paramServiceRequest);
      break;
    case 95006701:
      localServiceResult = instance.loginThirdParty(paramServiceRequest);
      break;
    case 95007001:
      localServiceResult = instance.searchExpressStatus(paramServiceRequest);
      break;
    case 95007101:
      localServiceResult = instance.getOrderStatistics(paramServiceRequest);
      break;
    case 95007201:
      localServiceResult = instance.hideOrders(paramServiceRequest);
      break;
    case 95007301:
      localServiceResult = instance.getNonOrderStatistics(paramServiceRequest);
      break;
    case 95007701:
      localServiceResult = instance.platformPipeline(paramServiceRequest);
      break;
    case 95007801:
      localServiceResult = instance.userLogin(paramServiceRequest);
      break;
    case 95007901:
      localServiceResult = instance.sendDynamicPassword(paramServiceRequest);
      break;
    case 95008101:
      localServiceResult = instance.checkLoginStatusByTicket(paramServiceRequest);
      break;
    case 95008201:
      localServiceResult = instance.logoutByTicket(paramServiceRequest);
      break;
    case 95008301:
      localServiceResult = instance.loginByMobileAuthToken(paramServiceRequest);
      break;
    case 95008401:
      localServiceResult = instance.resetPasswordByMobileAuthToken(paramServiceRequest);
      break;
    case 95008501:
      localServiceResult = instance.sendVerifyCode(paramServiceRequest);
      break;
    case 95008601:
      localServiceResult = instance.validateMobilePhone(paramServiceRequest);
      break;
    case 95008701:
      localServiceResult = instance.registerByMobileAuthToken(paramServiceRequest);
      break;
    case 95008801:
      localServiceResult = instance.uploadImages(paramServiceRequest);
      break;
    case 95008901:
      localServiceResult = instance.nonMemberRegisterAndLogin(paramServiceRequest);
      break;
    case 95009101:
      localServiceResult = instance.loginThirdPart(paramServiceRequest);
      break;
    case 95009201:
      localServiceResult = instance.loginByDynamicPassword(paramServiceRequest);
      break;
    case 95009301:
      localServiceResult = instance.updateUserImage(paramServiceRequest);
      break;
    case 95009401:
      localServiceResult = instance.getEncryptedToken(paramServiceRequest);
      break;
    case 95009501:
      localServiceResult = instance.thirdPartBindAndLogin(paramServiceRequest);
      break;
    case 95009601:
      localServiceResult = instance.thirdPartAuthenticate(paramServiceRequest);
      break;
    case 95009701:
      localServiceResult = instance.getUserSummaryInfo(paramServiceRequest);
      break;
    case 95100201:
      localServiceResult = instance.syncHotelHotData(paramServiceRequest);
      break;
    case 95100301:
      // Takes the same instance lock as searchSubnetMask.
      localServiceResult = instance.syncSubnetMaskData(paramServiceRequest);
      break;
    // 95100303 and 95100305 share their prefix with 95100301 but go to different handlers. Each
    // code must stay unique, as a switch allows no duplicates.
    case 95100303:
      localServiceResult = instance.searchBaseData(paramServiceRequest);
      break;
    case 95100305:
      localServiceResult = instance.searchBusinessData(paramServiceRequest);
      break;
    case 95100401:
      localServiceResult = instance.searchAdData(paramServiceRequest);
      break;
    case 95301001:
      localServiceResult = instance.getNewMessageCount(paramServiceRequest);
      break;
    default:
      // Unknown codes produce a fresh failed result instead of an exception, so callers get code
      // "1" either way.
      localServiceResult = ServiceResult.create();
      localServiceResult.setResultCode("1");
      // 91002 is both the error code and the key for its message text.
      localServiceResult.setErrorCode(91002);
      localServiceResult.setErrorMessage(ErrorMessageProvider.getMessage(91002));
      break;
    }
    return localServiceResult;
  }

  /**
   * Same non-zero-result rule. The response type name is kept as its own spelling.
   */
  public ServiceResult loginByMobileAuthToken(ServiceRequest paramServiceRequest) {
    ServiceResult localServiceResult = ResponseParser.parse(paramServiceRequest, LoginByMoblieAuthTokenResponse.class);
    LoginByMoblieAuthTokenResponse localLoginByMoblieAuthTokenResponse = (LoginByMoblieAuthTokenResponse)localServiceResult.getResponse();
    if ((localServiceResult.getResultCode().equals("0")) && (localLoginByMoblieAuthTokenResponse.result != 0)) {
      localServiceResult.setResultCode("1");
      localServiceResult.setErrorCode(10001);
      localServiceResult.setErrorMessage(localLoginByMoblieAuthTokenResponse.resultMessage);
    }
    return localServiceResult;
  }

  public ServiceResult resetPasswordByMobileAuthToken(ServiceRequest paramServiceRequest) {
    ServiceResult localServiceResult = ResponseParser.parse(paramServiceRequest, ResetPasswordByMobileAuthTokenResponse.class);
    ResetPasswordByMobileAuthTokenResponse localResetPasswordByMobileAuthTokenResponse = (ResetPasswordByMobileAuthTokenResponse)localServiceResult.getResponse();
    if ((localServiceResult.getResultCode().equals("0")) && (localResetPasswordByMobileAuthTokenResponse.result != 0)) {
      localServiceResult.setResultCode("1");
      localServiceResult.setErrorCode(10001);
      localServiceResult.setErrorMessage(localResetPasswordByMobileAuthTokenResponse.resultMessage);
    }
    return localServiceResult;
  }

  public ServiceResult sendVerifyCode(ServiceRequest paramServiceRequest) {
    ServiceResult localServiceResult = ResponseParser.parse(paramServiceRequest, SendVerifyCodeResponse.class);
    SendVerifyCodeResponse localSendVerifyCodeResponse = (SendVerifyCodeResponse)localServiceResult.getResponse();
    if ((localServiceResult.getResultCode().equals("0")) && (localSendVerifyCodeResponse.result != 0)) {
      localServiceResult.setResultCode("1");
      localServiceResult.setErrorCode(10001);
      localServiceResult.setErrorMessage(localSendVerifyCodeResponse.resultMessage);
    }
    return localServiceResult;
  }

  public ServiceResult validateMobilePhone(ServiceRequest paramServiceRequest) {
    ServiceResult localServiceResult = ResponseParser.parse(paramServiceRequest, ValidateMobilePhoneResponse.class);
    ValidateMobilePhoneResponse localValidateMobilePhoneResponse = (ValidateMobilePhoneResponse)localServiceResult.getResponse();
    if ((localServiceResult.getResultCode().equals("0")) && (localValidateMobilePhoneResponse.result != 0)) {
      localServiceResult.setResultCode("1");
      localServiceResult.setErrorCode(10001);
      localServiceResult.setErrorMessage(localValidateMobilePhoneResponse.resultMessage);
    }
    return localServiceResult;
  }

  /**
   * Passed through without a body check, unlike loginByMobileAuthToken and
   * resetPasswordByMobileAuthToken. A body-level failure keeps result code "0".
   */
  public ServiceResult registerByMobileAuthToken(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, RegisterByMobileAuthTokenResponse.class);
  }

  /**
   * No body check. A registration the server rejects inside the body still reports result code
   * "0".
   */
  public ServiceResult nonMemberRegisterAndLogin(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, NonMemberRegisterAndLoginResponse.class);
  }

  /**
   * Non-zero body result becomes failure 10001 with the body's message.
   */
  public ServiceResult getUserSummaryInfo(ServiceRequest paramServiceRequest) {
    ServiceResult localServiceResult = ResponseParser.parse(paramServiceRequest, UserSummaryInfoResponse.class);
    UserSummaryInfoResponse localUserSummaryInfoResponse = (UserSummaryInfoResponse)localServiceResult.getResponse();
    if ((localServiceResult.getResultCode().equals("0")) && (localUserSummaryInfoResponse.result != 0)) {
      localServiceResult.setResultCode("1");
      localServiceResult.setErrorCode(10001);
      localServiceResult.setErrorMessage(localUserSummaryInfoResponse.resultMessage);
    }
    return localServiceResult;
  }

  public ServiceResult updateUserImage(ServiceRequest paramServiceRequest) {
    ServiceResult localServiceResult = ResponseParser.parse(paramServiceRequest, UpdateUserImageResponse.class);
    UpdateUserImageResponse localUpdateUserImageResponse = (UpdateUserImageResponse)localServiceResult.getResponse();
    if ((localServiceResult.getResultCode().equals("0")) && (localUpdateUserImageResponse.result != 0)) {
      localServiceResult.setResultCode("1");
      localServiceResult.setErrorCode(10001);
      localServiceResult.setErrorMessage(localUpdateUserImageResponse.resultMessage);
    }
    return localServiceResult;
  }

  /**
   * A failed token request surfaces as failure 10001. The response object stays attached to the
   * result.
   */
  public ServiceResult getEncryptedToken(ServiceRequest paramServiceRequest) {
    ServiceResult localServiceResult = ResponseParser.parse(paramServiceRequest, GetEncryptedTokenResponse.class);
    GetEncryptedTokenResponse localGetEncryptedTokenResponse = (GetEncryptedTokenResponse)localServiceResult.getResponse();
    if ((localServiceResult.getResultCode().equals("0")) && (localGetEncryptedTokenResponse.result != 0)) {
      localServiceResult.setResultCode("1");
      localServiceResult.setErrorCode(10001);
      localServiceResult.setErrorMessage(localGetEncryptedTokenResponse.resultMessage);
    }
    return localServiceResult;
  }

  public ServiceResult thirdPartBindAndLogin(ServiceRequest paramServiceRequest) {
    ServiceResult localServiceResult = ResponseParser.parse(paramServiceRequest, ThirdPartBindAndLoginResponse.class);
    ThirdPartBindAndLoginResponse localThirdPartBindAndLoginResponse = (ThirdPartBindAndLoginResponse)localServiceResult.getResponse();
    if ((localServiceResult.getResultCode().equals("0")) && (localThirdPartBindAndLoginResponse.result != 0)) {
      localServiceResult.setResultCode("1");
      localServiceResult.setErrorCode(10001);
      localServiceResult.setErrorMessage(localThirdPartBindAndLoginResponse.resultMessage);
    }
    return localServiceResult;
  }

  public ServiceResult loginThirdPart(ServiceRequest paramServiceRequest) {
    ServiceResult localServiceResult = ResponseParser.parse(paramServiceRequest, ThirdPartLoginResponse.class);
    ThirdPartLoginResponse localThirdPartLoginResponse = (ThirdPartLoginResponse)localServiceResult.getResponse();
    if ((localServiceResult.getResultCode().equals("0")) && (localThirdPartLoginResponse.result != 0)) {
      localServiceResult.setResultCode("1");
      localServiceResult.setErrorCode(10001);
      localServiceResult.setErrorMessage(localThirdPartLoginResponse.resultMessage);
    }
    return localServiceResult;
  }

  public ServiceResult loginByDynamicPassword(ServiceRequest paramServiceRequest) {
    ServiceResult localServiceResult = ResponseParser.parse(paramServiceRequest, LoginByDynamicPasswordResponse.class);
    LoginByDynamicPasswordResponse localLoginByDynamicPasswordResponse = (LoginByDynamicPasswordResponse)localServiceResult.getResponse();
    if ((localServiceResult.getResultCode().equals("0")) && (localLoginByDynamicPasswordResponse.result != 0)) {
      localServiceResult.setResultCode("1");
      localServiceResult.setErrorCode(10001);
      localServiceResult.setErrorMessage(localLoginByDynamicPasswordResponse.resultMessage);
    }
    return localServiceResult;
  }

  public ServiceResult thirdPartAuthenticate(ServiceRequest paramServiceRequest) {
    ServiceResult localServiceResult = ResponseParser.parse(paramServiceRequest, ThirdPartAuthenticateResponse.class);
    ThirdPartAuthenticateResponse localThirdPartAuthenticateResponse = (ThirdPartAuthenticateResponse)localServiceResult.getResponse();
    if ((localServiceResult.getResultCode().equals("0")) && (localThirdPartAuthenticateResponse.result != 0)) {
      localServiceResult.setResultCode("1");
      localServiceResult.setErrorCode(10001);
      localServiceResult.setErrorMessage(localThirdPartAuthenticateResponse.resultMessage);
    }
    return localServiceResult;
  }

  /**
   * Even a message count is checked: a non-zero body result becomes failure 10001.
   */
  public ServiceResult getNewMessageCount(ServiceRequest paramServiceRequest) {
    ServiceResult localServiceResult = ResponseParser.parse(paramServiceRequest, NewMessageCountResponse.class);
    NewMessageCountResponse localNewMessageCountResponse = (NewMessageCountResponse)localServiceResult.getResponse();
    if ((localServiceResult.getResultCode().equals("0")) && (localNewMessageCountResponse.result != 0)) {
      localServiceResult.setResultCode("1");
      localServiceResult.setErrorCode(10001);
      localServiceResult.setErrorMessage(localNewMessageCountResponse.resultMessage);
    }
    return localServiceResult;
  }

  /**
   * Log, feedback and client-id calls return the parse result as is, with no body check.
   */
  public ServiceResult addActionLog(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, ActionLogAddResponse.class);
  }

  public ServiceResult addClientLog(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, OtherClientLogAddResponse.class);
  }

  public ServiceResult addFeedback(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, OtherFeedbackAddResponse.class);
  }

  /**
   * Here result is a boolean, so false, not non-zero, marks a failure.
   */
  public ServiceResult sendShortMessage(ServiceRequest paramServiceRequest) {
    ServiceResult localServiceResult = ResponseParser.parse(paramServiceRequest, OtherShortMessageSendResponse.class);
    OtherShortMessageSendResponse localOtherShortMessageSendResponse = (OtherShortMessageSendResponse)localServiceResult.getResponse();
    // The !result test means only an explicit true counts as success once the result code is "0".
    if ((localServiceResult.getResultCode().equals("0")) && (!localOtherShortMessageSendResponse.result)) {
      localServiceResult.setResultCode("1");
      localServiceResult.setErrorCode(10001);
      localServiceResult.setErrorMessage(localOtherShortMessageSendResponse.resultMessage);
    }
    return localServiceResult;
  }

  public ServiceResult generateClientId(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, OtherClientIDGenerateResponse.class);
  }

  /**
   * The data-sync handlers return the parse result directly. Their outcome is read from the
   * response body by the caller.
   */
  public ServiceResult syncCityData(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, OtherCityDataSynchronizeResponse.class);
  }

  public ServiceResult syncAirlineData(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, OtherAirlineDataSynchronizeResponse.class);
  }

  public ServiceResult syncAirportCityData(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, OtherAirportCityDataSynchronizeResponse.class);
  }

  public ServiceResult syncTrainStationData(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, OtherTrainStationDataSynchronizeResponse.class);
  }

  public ServiceResult syncCantonData(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, OtherCantonDataSynchronizeResponse.class);
  }

  public ServiceResult syncIntlCityData(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, OtherIntlCityDataSynchronizeResponse.class);
  }

  public ServiceResult syncNationData(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, OtherNationDataSynchronizeResponse.class);
  }

  public ServiceResult syncHotelHotMetroData(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, OtherHotelHotMetroDataSynchronizeResponse.class);
  }

  /**
   * Fixes the request's serviceVersion to 1 before sending. This overwrites any value the caller
   * set on the entity.
   */
  public ServiceResult checkUpdate(ServiceRequest paramServiceRequest) {
    // The cast throws ClassCastException if the entity is not an OtherUpdateCheckRequest. dispatch
    // sends only code 95002001 here.
    OtherUpdateCheckRequest localOtherUpdateCheckRequest = (OtherUpdateCheckRequest)paramServiceRequest.getRequestEntity();
    // Must happen before parsing so the sent request carries version 1.
    localOtherUpdateCheckRequest.serviceVersion = 1;
    return ResponseParser.parse(paramServiceRequest, OtherUpdateCheckResponse.class);
  }

  /**
   * Shares the instance lock with syncSubnetMaskData, so the two subnet-mask calls never overlap.
   */
  public synchronized ServiceResult searchSubnetMask(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, OtherSubnetMaskSearchResponse.class);
  }

  /**
   * Login through this path uses the same non-zero-result rule as userLogin.
   */
  public ServiceResult otherUserLogin(ServiceRequest paramServiceRequest) {
    ServiceResult localServiceResult = ResponseParser.parse(paramServiceRequest, OtherUserLoginResponse.class);
    OtherUserLoginResponse localOtherUserLoginResponse = (OtherUserLoginResponse)localServiceResult.getResponse();
    if ((localServiceResult.getResultCode().equals("0")) && (localOtherUserLoginResponse.result != 0)) {
      localServiceResult.setResultCode("1");
      localServiceResult.setErrorCode(10001);
      localServiceResult.setErrorMessage(localOtherUserLoginResponse.resultMessage);
    }
    return localServiceResult;
  }

  /**
   * Passed through unchanged. Unlike registerNonmember, a body-level failure here keeps result
   * code "0".
   */
  public ServiceResult registerUser(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, OtherUserRegisterResponse.class);
  }

  /**
   * result is a boolean in this response, so false on a "0" result becomes failure 10001.
   */
  public ServiceResult modifyUser(ServiceRequest paramServiceRequest) {
    ServiceResult localServiceResult = ResponseParser.parse(paramServiceRequest, OtherUserModifyResponse.class);
    OtherUserModifyResponse localOtherUserModifyResponse = (OtherUserModifyResponse)localServiceResult.getResponse();
    if ((localServiceResult.getResultCode().equals("0")) && (!localOtherUserModifyResponse.result)) {
      localServiceResult.setResultCode("1");
      localServiceResult.setErrorCode(10001);
      localServiceResult.setErrorMessage(localOtherUserModifyResponse.resultMessage);
    }
    return localServiceResult;
  }

  /**
   * A rejected password change shows up as failure 10001 with the server's message.
   */
  public ServiceResult changePassword(ServiceRequest paramServiceRequest) {
    ServiceResult localServiceResult = ResponseParser.parse(paramServiceRequest, OtherPasswordChangeResponse.class);
    OtherPasswordChangeResponse localOtherPasswordChangeResponse = (OtherPasswordChangeResponse)localServiceResult.getResponse();
    if ((localServiceResult.getResultCode().equals("0")) && (localOtherPasswordChangeResponse.result != 0)) {
      localServiceResult.setResultCode("1");
      localServiceResult.setErrorCode(10001);
      localServiceResult.setErrorMessage(localOtherPasswordChangeResponse.resultMessage);
    }
    return localServiceResult;
  }

  /**
   * Same non-zero-result rule as changePassword.
   */
  public ServiceResult getPassword(ServiceRequest paramServiceRequest) {
    ServiceResult localServiceResult = ResponseParser.parse(paramServiceRequest, OtherPasswordGetResponse.class);
    OtherPasswordGetResponse localOtherPasswordGetResponse = (OtherPasswordGetResponse)localServiceResult.getResponse();
    if ((localServiceResult.getResultCode().equals("0")) && (localOtherPasswordGetResponse.result != 0)) {
      localServiceResult.setResultCode("1");
      localServiceResult.setErrorCode(10001);
      localServiceResult.setErrorMessage(localOtherPasswordGetResponse.resultMessage);
    }
    return localServiceResult;
  }

  /**
   * Non-member registration is checked, while loginNonmember below is not.
   */
  public ServiceResult registerNonmember(ServiceRequest paramServiceRequest) {
    ServiceResult localServiceResult = ResponseParser.parse(paramServiceRequest, OtherNonmemberRegisterResponse.class);
    OtherNonmemberRegisterResponse localOtherNonmemberRegisterResponse = (OtherNonmemberRegisterResponse)localServiceResult.getResponse();
    if ((localServiceResult.getResultCode().equals("0")) && (localOtherNonmemberRegisterResponse.result != 0)) {
      localServiceResult.setResultCode("1");
      localServiceResult.setErrorCode(10001);
      localServiceResult.setErrorMessage(localOtherNonmemberRegisterResponse.resultMessage);
    }
    return localServiceResult;
  }

  /**
   * Returned unchanged, while getUserSummaryInfo checks the body result.
   */
  public ServiceResult getUserSummary(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, OtherUserSummaryResponse.class);
  }

  /**
   * No body check; the caller must confirm the key is present in the response.
   */
  public ServiceResult getEncryptionKey(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, OtherEncryptionKeyGetResponse.class);
  }

  /**
   * Passed through without a body check, so a rejected non-member login can still carry result
   * code "0".
   */
  public ServiceResult loginNonmember(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, OtherNonmemberLoginResponse.class);
  }

  public ServiceResult syncCraftTypeData(ServiceRequest paramServiceRequest) {
    return ResponseParser.parse(paramServiceRequest, OtherCraftTypeDataSynchronizeResponse.class);
  }
}
