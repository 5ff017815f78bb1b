/*
 * Maps a numeric service code carried in a request to one handler method. Each handler calls
 * ResponseParser.parse with the response class for that service and returns the resulting
 * ServiceResult. Callers get the shared object from getInstance and usually enter through
 * dispatch, which reads the real service code from the request entity and picks the handler. Many
 * handlers also look at a status field inside the parsed response: when parsing reported success
 * with result code "0" but that field signals failure, they rewrite the ServiceResult to code "1",
 * error code 10001 and the response's own message. Numeric codes that match no case yield a new
 * failed result with error code 91002.
 */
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
 * Declares no instance fields, so the shared object carries no per-request state; each handler
 * works only on the request passed in and the result built by ResponseParser.
 */
public class BusinessApi
{
  /**
   * Created lazily by getInstance on the first call and never reset; dispatch calls every handler
   * through this field rather than through this.
   */
  private static BusinessApi instance;

  /**
   * Private, so objects of this class are created only inside it, through getInstance.
   */
  private BusinessApi()
  {
  }

  public static BusinessApi getInstance()
  {
    // The first call creates the object and later calls return that same one.
    if (instance == null)
      instance = new BusinessApi();
    return instance;
  }

  /**
   * Pass-through handler for code 95100201: returns the parsed result unchanged, with no check of
   * fields inside the response.
   */
  public ServiceResult syncHotelHotData(ServiceRequest request) {
    return ResponseParser.parse(request, OtherHotelHotDataSynchronizeResponse.class);
  }

  /**
   * One of two synchronized methods, together with searchSubnetMask. Both lock the singleton, so a
   * call to either waits while any call to either is running. The other handlers take no lock.
   */
  public synchronized ServiceResult syncSubnetMaskData(ServiceRequest request) {
    return ResponseParser.parse(request, OtherSubnetMaskDataSynchronizeResponse.class);
  }

  /**
   * Reached by code 95100305; returns whatever ResponseParser.parse produced, including its own
   * failure codes.
   */
  public ServiceResult searchBusinessData(ServiceRequest request) {
    return ResponseParser.parse(request, SyncBussinessDataSearchResponse.class);
  }

  /**
   * Code 95002101; no post-check of the response's contents.
   */
  public ServiceResult clearPushMessages(ServiceRequest request) {
    return ResponseParser.parse(request, OtherPushMessageClearResponse.class);
  }

  /**
   * Code 95004301. Follows the common post-check: a success from parsing is kept only if the
   * response's integer result is 0.
   */
  public ServiceResult subscribePushMessages(ServiceRequest request) {
    ServiceResult result = ResponseParser.parse(request, OtherPushMsgSubscribeResponse.class);
    OtherPushMsgSubscribeResponse response = (OtherPushMsgSubscribeResponse)result.getResponse();
    // The && short-circuits, so response.result is read only when parsing reported "0", and any
    // other code passes through untouched. For example, code "0" with result 3 turns into code
    // "1", while code "1" stays as it is whatever the response holds.
    if ((result.getResultCode().equals("0")) && (response.result != 0)) {
      // These three setters change the same ServiceResult object that parse returned, which is
      // then returned. The response object stays attached and is not modified.
      result.setResultCode("1");
      result.setErrorCode(10001);
      // The message comes from the server's response, not from ErrorMessageProvider as in the
      // unknown-code branch of dispatch.
      result.setErrorMessage(response.resultMessage);
    }
    return result;
  }

  /**
   * Code 95100401; pass-through.
   */
  public ServiceResult searchAdData(ServiceRequest request) {
    return ResponseParser.parse(request, OtherSyncADDataSearchResponse.class);
  }

  /**
   * Code 95100303; pass-through.
   */
  public ServiceResult searchBaseData(ServiceRequest request) {
    return ResponseParser.parse(request, OtherSyncBaseDataSearchResponse.class);
  }

  /**
   * Code 95006101; pass-through.
   */
  public ServiceResult searchGlobalAdList(ServiceRequest request) {
    return ResponseParser.parse(request, GlobalADListSearchResponse.class);
  }

  /**
   * Code 95003901; same status check as subscribePushMessages, where a nonzero integer result
   * turns success into error code 10001.
   */
  public ServiceResult uploadUserIcon(ServiceRequest request) {
    ServiceResult result = ResponseParser.parse(request, UserIconUploadResponse.class);
    UserIconUploadResponse response = (UserIconUploadResponse)result.getResponse();
    if ((result.getResultCode().equals("0")) && (response.result != 0)) {
      result.setResultCode("1");
      result.setErrorCode(10001);
      result.setErrorMessage(response.resultMessage);
    }
    return result;
  }

  /**
   * Code 95006701. This is separate from loginThirdPart, which is reached by 95009101 and parses
   * ThirdPartLoginResponse instead of ThirdPartyLoginResponse. Both apply the same nonzero-result
   * check.
   */
  public ServiceResult loginThirdParty(ServiceRequest request) {
    ServiceResult result = ResponseParser.parse(request, ThirdPartyLoginResponse.class);
    ThirdPartyLoginResponse response = (ThirdPartyLoginResponse)result.getResponse();
    if ((result.getResultCode().equals("0")) && (response.result != 0)) {
      result.setResultCode("1");
      result.setErrorCode(10001);
      result.setErrorMessage(response.resultMessage);
    }
    return result;
  }

  /**
   * Code 95007001; pass-through.
   */
  public ServiceResult searchExpressStatus(ServiceRequest request) {
    return ResponseParser.parse(request, ExpressStatusSearchResponse.class);
  }

  /**
   * Code 95005601; uses a wider success rule than the other checked handlers.
   */
  public ServiceResult thirdAccount(ServiceRequest request) {
    ServiceResult result = ResponseParser.parse(request, OtherThirdAccountResponse.class);
    OtherThirdAccountResponse response = (OtherThirdAccountResponse)result.getResponse();
    // Two result values count as success here. Values 0 and 1 leave the parsed code "0" in place,
    // while any other value, say 2 or -1, becomes code "1" with error 10001.
    if ((result.getResultCode().equals("0")) && (response.result != 0) && (response.result != 1)) {
      result.setResultCode("1");
      result.setErrorCode(10001);
      result.setErrorMessage(response.resultMessage);
    }
    return result;
  }

  /**
   * Codes 95004501 and 95004601 go to this method and the next; both return the parsed result
   * without inspecting the response.
   */
  public ServiceResult operateCustomerInvoice(ServiceRequest request) {
    return ResponseParser.parse(request, CustomerInvoiceOperateResponse.class);
  }

  public ServiceResult searchCustomerInvoice(ServiceRequest request) {
    return ResponseParser.parse(request, CustomerInvoiceSearchResponse.class);
  }

  /**
   * Code 95004801; pass-through.
   */
  public ServiceResult searchTransAccount(ServiceRequest request) {
    return ResponseParser.parse(request, TransAccountSearchResponse.class);
  }

  /**
   * Code 95004401; pass-through.
   */
  public ServiceResult validateMember(ServiceRequest request) {
    return ResponseParser.parse(request, OtherMemberValidateResponse.class);
  }

  /**
   * Code 95004701; pass-through.
   */
  public ServiceResult loginChinaUnicomMobile(ServiceRequest request) {
    return ResponseParser.parse(request, ChinaUnicomMobileLoginResponse.class);
  }

  /**
   * Code 95007101; pass-through, while the neighbouring hideOrders applies a status check.
   */
  public ServiceResult getOrderStatistics(ServiceRequest request) {
    return ResponseParser.parse(request, GetMyCtripOrderStatisticsResponse.class);
  }

  /**
   * Code 95007201. The status is held in returnCode and the message in returnMsg, not in result
   * and resultMessage, so copying the common pattern here needs those field names.
   */
  public ServiceResult hideOrders(ServiceRequest request) {
    ServiceResult result = ResponseParser.parse(request, HideMyCtripOrdersResponse.class);
    HideMyCtripOrdersResponse response = (HideMyCtripOrdersResponse)result.getResponse();
    // Traced: if parse gives code "0" and returnCode 0, the result is returned as success; with
    // returnCode 5 it becomes code "1", error 10001, and the message taken from returnMsg.
    if ((result.getResultCode().equals("0")) && (response.returnCode != 0)) {
      result.setResultCode("1");
      result.setErrorCode(10001);
      result.setErrorMessage(response.returnMsg);
    }
    return result;
  }

  /**
   * Code 95007301; pass-through.
   */
  public ServiceResult getNonOrderStatistics(ServiceRequest request) {
    return ResponseParser.parse(request, GetMyCtripNonOrderStatisticsResponse.class);
  }

  /**
   * Code 95007701; a nonzero integer result turns parsed success into error 10001.
   */
  public ServiceResult platformPipeline(ServiceRequest request) {
    ServiceResult result = ResponseParser.parse(request, PlatformPiplineResponse.class);
    PlatformPiplineResponse response = (PlatformPiplineResponse)result.getResponse();
    if ((result.getResultCode().equals("0")) && (response.result != 0)) {
      result.setResultCode("1");
      result.setErrorCode(10001);
      result.setErrorMessage(response.resultMessage);
    }
    return result;
  }

  /**
   * Code 95007801. Separate from otherUserLogin (code 95003001), which parses
   * OtherUserLoginResponse; both use the same nonzero-result check.
   */
  public ServiceResult userLogin(ServiceRequest request) {
    ServiceResult result = ResponseParser.parse(request, UserLoginResponse.class);
    UserLoginResponse response = (UserLoginResponse)result.getResponse();
    if ((result.getResultCode().equals("0")) && (response.result != 0)) {
      result.setResultCode("1");
      result.setErrorCode(10001);
      result.setErrorMessage(response.resultMessage);
    }
    return result;
  }

  /**
   * Code 95007901; common nonzero-result check.
   */
  public ServiceResult sendDynamicPassword(ServiceRequest request) {
    ServiceResult result = ResponseParser.parse(request, SendDynamicPasswordResponse.class);
    SendDynamicPasswordResponse response = (SendDynamicPasswordResponse)result.getResponse();
    if ((result.getResultCode().equals("0")) && (response.result != 0)) {
      result.setResultCode("1");
      result.setErrorCode(10001);
      result.setErrorMessage(response.resultMessage);
    }
    return result;
  }

  /**
   * Code 95008101, paired with logoutByTicket below (95008201); both use the common check.
   */
  public ServiceResult checkLoginStatusByTicket(ServiceRequest request) {
    ServiceResult result = ResponseParser.parse(request, CheckLoginStatusByTicketResponse.class);
    CheckLoginStatusByTicketResponse response = (CheckLoginStatusByTicketResponse)result.getResponse();
    if ((result.getResultCode().equals("0")) && (response.result != 0)) {
      result.setResultCode("1");
      result.setErrorCode(10001);
      result.setErrorMessage(response.resultMessage);
    }
    return result;
  }

  public ServiceResult logoutByTicket(ServiceRequest request) {
    ServiceResult result = ResponseParser.parse(request, LogoutByTicketResponse.class);
    LogoutByTicketResponse response = (LogoutByTicketResponse)result.getResponse();
    if ((result.getResultCode().equals("0")) && (response.result != 0)) {
      result.setResultCode("1");
      result.setErrorCode(10001);
      result.setErrorMessage(response.resultMessage);
    }
    return result;
  }

  /**
   * Code 95008801; common check.
   */
  public ServiceResult uploadImages(ServiceRequest request) {
    ServiceResult result = ResponseParser.parse(request, UploadImagesResponse.class);
    UploadImagesResponse response = (UploadImagesResponse)result.getResponse();
    if ((result.getResultCode().equals("0")) && (response.result != 0)) {
      result.setResultCode("1");
      result.setErrorCode(10001);
      result.setErrorMessage(response.resultMessage);
    }
    return result;
  }

  // Routes the request to its handler by the real service code.
  public ServiceResult dispatch(ServiceRequest request) {
    // Assigned in every branch of the switch, including default, so it is always set when
    // returned.
    ServiceResult result;
    // The real service code is a String on the request entity and must hold a decimal int.
    // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, and
    // dispatch does not catch it.
    String serviceCode = request.getRequestEntity().getRealServiceCode();
    // Each case calls through the static instance field, which is set by the time this runs,
    // because objects of this class are created only in getInstance. For example, "95007201"
    // parses to 95007201 and selects hideOrders, while "95007202" matches no case and falls to
    // default.
    switch (Integer.parseInt(serviceCode)) {
    // Each case maps one exact code to one handler, so adding a service means adding both a case
    // here and a handler method.
    case 95000101:
      result = instance.addActionLog(request);
      break;
    case 95000201:
      result = instance.addClientLog(request);
      break;
    case 95000301:
      result = instance.addFeedback(request);
      break;
    case 95000401:
      result = instance.sendShortMessage(request);
      break;
    case 95000501:
      result = instance.generateClientId(request);
      break;
    case 95001001:
      result = instance.syncCityData(request);
      break;
    case 95001201:
      result = instance.syncAirlineData(request);
      break;
    case 95001301:
      result = instance.syncCraftTypeData(request);
      break;
    case 95001401:
      result = instance.syncAirportCityData(request);
      break;
    case 95001501:
      result = instance.syncTrainStationData(request);
      break;
    case 95001601:
      result = instance.syncCantonData(request);
      break;
    case 95001701:
      result = instance.syncIntlCityData(request);
      break;
    case 95001801:
      result = instance.syncNationData(request);
      break;
    case 95001901:
      result = instance.syncHotelHotMetroData(request);
      break;
    // checkUpdate is the only handler that changes the request before parsing it.
    case 95002001:
      result = instance.checkUpdate(request);
      break;
    case 95002101:
      result = instance.clearPushMessages(request);
      break;
    // This code and 95100301 further down reach the two synchronized handlers.
    case 95002201:
      result = instance.searchSubnetMask(request);
      break;
    case 95003001:
      result = instance.otherUserLogin(request);
      break;
    case 95003101:
      result = instance.registerUser(request);
      break;
    case 95003201:
      result = instance.modifyUser(request);
      break;
    case 95003301:
      result = instance.changePassword(request);
      break;
    case 95003401:
      result = instance.getPassword(request);
      break;
    case 95003501:
      result = instance.getEncryptionKey(request);
      break;
    case 95003601:
      result = instance.loginNonmember(request);
      break;
    case 95003701:
      result = instance.registerNonmember(request);
      break;
    case 95003801:
      result = instance.getUserSummary(request);
      break;
    case 95003901:
      result = instance.uploadUserIcon(request);
      break;
    case 95004301:
      result = instance.subscribePushMessages(request);
      break;
    case 95004401:
      result = instance.validateMember(request);
      break;
    case 95004501:
      result = instance.operateCustomerInvoice(request);
      break;
    case 95004601:
      result = instance.searchCustomerInvoice(request);
      break;
    case 95004701:
      result = instance.loginChinaUnicomMobile(request);
      break;
    case 95004801:
      result = instance.searchTransAccount(request);
      break;
    case 95005601:
      result = instance.thirdAccount(request);
      break;
    case 95006101:
      result = instance.searchGlobalAdList(request);
      break;
    case 95006701:
      result = instance.loginThirdParty(request);
      break;
    case 95007001:
      result = instance.searchExpressStatus(request);
      break;
    case 95007101:
      result = instance.getOrderStatistics(request);
      break;
    case 95007201:
      result = instance.hideOrders(request);
      break;
    case 95007301:
      result = instance.getNonOrderStatistics(request);
      break;
    case 95007701:
      result = instance.platformPipeline(request);
      break;
    case 95007801:
      result = instance.userLogin(request);
      break;
    case 95007901:
      result = instance.sendDynamicPassword(request);
      break;
    case 95008101:
      result = instance.checkLoginStatusByTicket(request);
      break;
    case 95008201:
      result = instance.logoutByTicket(request);
      break;
    case 95008301:
      result = instance.loginByMobileAuthToken(request);
      break;
    case 95008401:
      result = instance.resetPasswordByMobileAuthToken(request);
      break;
    case 95008501:
      result = instance.sendVerifyCode(request);
      break;
    case 95008601:
      result = instance.validateMobilePhone(request);
      break;
    case 95008701:
      result = instance.registerByMobileAuthToken(request);
      break;
    case 95008801:
      result = instance.uploadImages(request);
      break;
    case 95008901:
      result = instance.nonMemberRegisterAndLogin(request);
      break;
    case 95009101:
      result = instance.loginThirdPart(request);
      break;
    case 95009201:
      result = instance.loginByDynamicPassword(request);
      break;
    case 95009301:
      result = instance.updateUserImage(request);
      break;
    case 95009401:
      result = instance.getEncryptedToken(request);
      break;
    case 95009501:
      result = instance.thirdPartBindAndLogin(request);
      break;
    case 95009601:
      result = instance.thirdPartAuthenticate(request);
      break;
    case 95009701:
      result = instance.getUserSummaryInfo(request);
      break;
    case 95100201:
      result = instance.syncHotelHotData(request);
      break;
    case 95100301:
      result = instance.syncSubnetMaskData(request);
      break;
    // The codes 95100301, 95100303 and 95100305 differ only in their last digits yet go to three
    // different handlers, so a case label must match the code exactly.
    case 95100303:
      result = instance.searchBaseData(request);
      break;
    case 95100305:
      result = instance.searchBusinessData(request);
      break;
    case 95100401:
      result = instance.searchAdData(request);
      break;
    case 95301001:
      result = instance.getNewMessageCount(request);
      break;
    // Any numeric code without a case, for example 95000102, ends here instead of throwing.
    default:
      // ResponseParser.parse is not called for an unmatched code. The result starts from
      // ServiceResult.create, and only its code, error code and message are set here.
      result = ServiceResult.create();
      result.setResultCode("1");
      result.setErrorCode(91002);
      // The message is looked up with the same 91002 that is set as the error code, so the two
      // agree.
      result.setErrorMessage(ErrorMessageProvider.getMessage(91002));
      break;
    }
    // Every branch returns a ServiceResult; the dispatcher adds no status handling of its own
    // beyond the default case.
    return result;
  }

  /**
   * Code 95008301; common nonzero-result check.
   */
  public ServiceResult loginByMobileAuthToken(ServiceRequest request) {
    ServiceResult result = ResponseParser.parse(request, LoginByMoblieAuthTokenResponse.class);
    LoginByMoblieAuthTokenResponse response = (LoginByMoblieAuthTokenResponse)result.getResponse();
    if ((result.getResultCode().equals("0")) && (response.result != 0)) {
      result.setResultCode("1");
      result.setErrorCode(10001);
      result.setErrorMessage(response.resultMessage);
    }
    return result;
  }

  /**
   * Code 95008401; common check.
   */
  public ServiceResult resetPasswordByMobileAuthToken(ServiceRequest request) {
    ServiceResult result = ResponseParser.parse(request, ResetPasswordByMobileAuthTokenResponse.class);
    ResetPasswordByMobileAuthTokenResponse response = (ResetPasswordByMobileAuthTokenResponse)result.getResponse();
    if ((result.getResultCode().equals("0")) && (response.result != 0)) {
      result.setResultCode("1");
      result.setErrorCode(10001);
      result.setErrorMessage(response.resultMessage);
    }
    return result;
  }

  /**
   * Code 95008501; common check.
   */
  public ServiceResult sendVerifyCode(ServiceRequest request) {
    ServiceResult result = ResponseParser.parse(request, SendVerifyCodeResponse.class);
    SendVerifyCodeResponse response = (SendVerifyCodeResponse)result.getResponse();
    if ((result.getResultCode().equals("0")) && (response.result != 0)) {
      result.setResultCode("1");
      result.setErrorCode(10001);
      result.setErrorMessage(response.resultMessage);
    }
    return result;
  }

  /**
   * Code 95008601; common check.
   */
  public ServiceResult validateMobilePhone(ServiceRequest request) {
    ServiceResult result = ResponseParser.parse(request, ValidateMobilePhoneResponse.class);
    ValidateMobilePhoneResponse response = (ValidateMobilePhoneResponse)result.getResponse();
    if ((result.getResultCode().equals("0")) && (response.result != 0)) {
      result.setResultCode("1");
      result.setErrorCode(10001);
      result.setErrorMessage(response.resultMessage);
    }
    return result;
  }

  /**
   * Code 95008701; pass-through, although the neighbouring mobile-token handlers check the result
   * field.
   */
  public ServiceResult registerByMobileAuthToken(ServiceRequest request) {
    return ResponseParser.parse(request, RegisterByMobileAuthTokenResponse.class);
  }

  /**
   * Code 95008901; pass-through.
   */
  public ServiceResult nonMemberRegisterAndLogin(ServiceRequest request) {
    return ResponseParser.parse(request, NonMemberRegisterAndLoginResponse.class);
  }

  /**
   * Code 95009701; common check. This is distinct from getUserSummary (95003801), which parses a
   * different response class and applies no check.
   */
  public ServiceResult getUserSummaryInfo(ServiceRequest request) {
    ServiceResult result = ResponseParser.parse(request, UserSummaryInfoResponse.class);
    UserSummaryInfoResponse response = (UserSummaryInfoResponse)result.getResponse();
    if ((result.getResultCode().equals("0")) && (response.result != 0)) {
      result.setResultCode("1");
      result.setErrorCode(10001);
      result.setErrorMessage(response.resultMessage);
    }
    return result;
  }

  /**
   * Code 95009301; common check.
   */
  public ServiceResult updateUserImage(ServiceRequest request) {
    ServiceResult result = ResponseParser.parse(request, UpdateUserImageResponse.class);
    UpdateUserImageResponse response = (UpdateUserImageResponse)result.getResponse();
    if ((result.getResultCode().equals("0")) && (response.result != 0)) {
      result.setResultCode("1");
      result.setErrorCode(10001);
      result.setErrorMessage(response.resultMessage);
    }
    return result;
  }

  /**
   * Code 95009401; common check.
   */
  public ServiceResult getEncryptedToken(ServiceRequest request) {
    ServiceResult result = ResponseParser.parse(request, GetEncryptedTokenResponse.class);
    GetEncryptedTokenResponse response = (GetEncryptedTokenResponse)result.getResponse();
    if ((result.getResultCode().equals("0")) && (response.result != 0)) {
      result.setResultCode("1");
      result.setErrorCode(10001);
      result.setErrorMessage(response.resultMessage);
    }
    return result;
  }

  /**
   * Code 95009501; common check.
   */
  public ServiceResult thirdPartBindAndLogin(ServiceRequest request) {
    ServiceResult result = ResponseParser.parse(request, ThirdPartBindAndLoginResponse.class);
    ThirdPartBindAndLoginResponse response = (ThirdPartBindAndLoginResponse)result.getResponse();
    if ((result.getResultCode().equals("0")) && (response.result != 0)) {
      result.setResultCode("1");
      result.setErrorCode(10001);
      result.setErrorMessage(response.resultMessage);
    }
    return result;
  }

  /**
   * Code 95009101; common check.
   */
  public ServiceResult loginThirdPart(ServiceRequest request) {
    ServiceResult result = ResponseParser.parse(request, ThirdPartLoginResponse.class);
    ThirdPartLoginResponse response = (ThirdPartLoginResponse)result.getResponse();
    if ((result.getResultCode().equals("0")) && (response.result != 0)) {
      result.setResultCode("1");
      result.setErrorCode(10001);
      result.setErrorMessage(response.resultMessage);
    }
    return result;
  }

  /**
   * Code 95009201; common check.
   */
  public ServiceResult loginByDynamicPassword(ServiceRequest request) {
    ServiceResult result = ResponseParser.parse(request, LoginByDynamicPasswordResponse.class);
    LoginByDynamicPasswordResponse response = (LoginByDynamicPasswordResponse)result.getResponse();
    if ((result.getResultCode().equals("0")) && (response.result != 0)) {
      result.setResultCode("1");
      result.setErrorCode(10001);
      result.setErrorMessage(response.resultMessage);
    }
    return result;
  }

  /**
   * Code 95009601; common check.
   */
  public ServiceResult thirdPartAuthenticate(ServiceRequest request) {
    ServiceResult result = ResponseParser.parse(request, ThirdPartAuthenticateResponse.class);
    ThirdPartAuthenticateResponse response = (ThirdPartAuthenticateResponse)result.getResponse();
    if ((result.getResultCode().equals("0")) && (response.result != 0)) {
      result.setResultCode("1");
      result.setErrorCode(10001);
      result.setErrorMessage(response.resultMessage);
    }
    return result;
  }

  /**
   * Code 95301001; common check.
   */
  public ServiceResult getNewMessageCount(ServiceRequest request) {
    ServiceResult result = ResponseParser.parse(request, NewMessageCountResponse.class);
    NewMessageCountResponse response = (NewMessageCountResponse)result.getResponse();
    if ((result.getResultCode().equals("0")) && (response.result != 0)) {
      result.setResultCode("1");
      result.setErrorCode(10001);
      result.setErrorMessage(response.resultMessage);
    }
    return result;
  }

  /**
   * Codes 95000101 through 95000301 map to this handler and the next two, all pass-through.
   */
  public ServiceResult addActionLog(ServiceRequest request) {
    return ResponseParser.parse(request, ActionLogAddResponse.class);
  }

  public ServiceResult addClientLog(ServiceRequest request) {
    return ResponseParser.parse(request, OtherClientLogAddResponse.class);
  }

  public ServiceResult addFeedback(ServiceRequest request) {
    return ResponseParser.parse(request, OtherFeedbackAddResponse.class);
  }

  /**
   * Code 95000401; its status field has a different type from most checked handlers.
   */
  public ServiceResult sendShortMessage(ServiceRequest request) {
    ServiceResult result = ResponseParser.parse(request, OtherShortMessageSendResponse.class);
    OtherShortMessageSendResponse response = (OtherShortMessageSendResponse)result.getResponse();
    // Here result is a boolean, so failure is a false value rather than a nonzero number. Code "0"
    // with result false becomes code "1" and error 10001, while true keeps the success.
    if ((result.getResultCode().equals("0")) && (!response.result)) {
      result.setResultCode("1");
      result.setErrorCode(10001);
      result.setErrorMessage(response.resultMessage);
    }
    return result;
  }

  /**
   * Code 95000501; pass-through.
   */
  public ServiceResult generateClientId(ServiceRequest request) {
    return ResponseParser.parse(request, OtherClientIDGenerateResponse.class);
  }

  /**
   * Codes 95001001 through 95001901 map to these sync handlers, all pass-through. The exception is
   * 95001301, which goes to syncCraftTypeData at the end of the class.
   */
  public ServiceResult syncCityData(ServiceRequest request) {
    return ResponseParser.parse(request, OtherCityDataSynchronizeResponse.class);
  }

  public ServiceResult syncAirlineData(ServiceRequest request) {
    return ResponseParser.parse(request, OtherAirlineDataSynchronizeResponse.class);
  }

  public ServiceResult syncAirportCityData(ServiceRequest request) {
    return ResponseParser.parse(request, OtherAirportCityDataSynchronizeResponse.class);
  }

  public ServiceResult syncTrainStationData(ServiceRequest request) {
    return ResponseParser.parse(request, OtherTrainStationDataSynchronizeResponse.class);
  }

  public ServiceResult syncCantonData(ServiceRequest request) {
    return ResponseParser.parse(request, OtherCantonDataSynchronizeResponse.class);
  }

  public ServiceResult syncIntlCityData(ServiceRequest request) {
    return ResponseParser.parse(request, OtherIntlCityDataSynchronizeResponse.class);
  }

  public ServiceResult syncNationData(ServiceRequest request) {
    return ResponseParser.parse(request, OtherNationDataSynchronizeResponse.class);
  }

  public ServiceResult syncHotelHotMetroData(ServiceRequest request) {
    return ResponseParser.parse(request, OtherHotelHotMetroDataSynchronizeResponse.class);
  }

  /**
   * Code 95002001; adjusts the request entity before parsing.
   */
  public ServiceResult checkUpdate(ServiceRequest request) {
    // The cast expects the entity for this code to be an OtherUpdateCheckRequest; any other entity
    // type throws ClassCastException before parsing starts.
    OtherUpdateCheckRequest checkRequest = (OtherUpdateCheckRequest)request.getRequestEntity();
    // Written before ResponseParser.parse is called, since setting it afterwards could not affect
    // this call. It replaces whatever serviceVersion the caller set with 1 on every update check.
    checkRequest.serviceVersion = 1;
    return ResponseParser.parse(request, OtherUpdateCheckResponse.class);
  }

  /**
   * Code 95002201; shares the singleton lock with syncSubnetMaskData.
   */
  public synchronized ServiceResult searchSubnetMask(ServiceRequest request) {
    return ResponseParser.parse(request, OtherSubnetMaskSearchResponse.class);
  }

  /**
   * Code 95003001; common nonzero-result check.
   */
  public ServiceResult otherUserLogin(ServiceRequest request) {
    ServiceResult result = ResponseParser.parse(request, OtherUserLoginResponse.class);
    OtherUserLoginResponse response = (OtherUserLoginResponse)result.getResponse();
    if ((result.getResultCode().equals("0")) && (response.result != 0)) {
      result.setResultCode("1");
      result.setErrorCode(10001);
      result.setErrorMessage(response.resultMessage);
    }
    return result;
  }

  /**
   * Code 95003101; pass-through.
   */
  public ServiceResult registerUser(ServiceRequest request) {
    return ResponseParser.parse(request, OtherUserRegisterResponse.class);
  }

  /**
   * Code 95003201; checks a boolean status.
   */
  public ServiceResult modifyUser(ServiceRequest request) {
    ServiceResult result = ResponseParser.parse(request, OtherUserModifyResponse.class);
    OtherUserModifyResponse response = (OtherUserModifyResponse)result.getResponse();
    // Like sendShortMessage, result is a boolean here; false turns the parsed success into error
    // 10001.
    if ((result.getResultCode().equals("0")) && (!response.result)) {
      result.setResultCode("1");
      result.setErrorCode(10001);
      result.setErrorMessage(response.resultMessage);
    }
    return result;
  }

  /**
   * Code 95003301; common check.
   */
  public ServiceResult changePassword(ServiceRequest request) {
    ServiceResult result = ResponseParser.parse(request, OtherPasswordChangeResponse.class);
    OtherPasswordChangeResponse response = (OtherPasswordChangeResponse)result.getResponse();
    if ((result.getResultCode().equals("0")) && (response.result != 0)) {
      result.setResultCode("1");
      result.setErrorCode(10001);
      result.setErrorMessage(response.resultMessage);
    }
    return result;
  }

  /**
   * Code 95003401; common check.
   */
  public ServiceResult getPassword(ServiceRequest request) {
    ServiceResult result = ResponseParser.parse(request, OtherPasswordGetResponse.class);
    OtherPasswordGetResponse response = (OtherPasswordGetResponse)result.getResponse();
    if ((result.getResultCode().equals("0")) && (response.result != 0)) {
      result.setResultCode("1");
      result.setErrorCode(10001);
      result.setErrorMessage(response.resultMessage);
    }
    return result;
  }

  /**
   * Code 95003701; common check.
   */
  public ServiceResult registerNonmember(ServiceRequest request) {
    ServiceResult result = ResponseParser.parse(request, OtherNonmemberRegisterResponse.class);
    OtherNonmemberRegisterResponse response = (OtherNonmemberRegisterResponse)result.getResponse();
    if ((result.getResultCode().equals("0")) && (response.result != 0)) {
      result.setResultCode("1");
      result.setErrorCode(10001);
      result.setErrorMessage(response.resultMessage);
    }
    return result;
  }

  /**
   * Code 95003801; pass-through.
   */
  public ServiceResult getUserSummary(ServiceRequest request) {
    return ResponseParser.parse(request, OtherUserSummaryResponse.class);
  }

  /**
   * Code 95003501; pass-through.
   */
  public ServiceResult getEncryptionKey(ServiceRequest request) {
    return ResponseParser.parse(request, OtherEncryptionKeyGetResponse.class);
  }

  /**
   * Code 95003601; pass-through, while registerNonmember checks its result.
   */
  public ServiceResult loginNonmember(ServiceRequest request) {
    return ResponseParser.parse(request, OtherNonmemberLoginResponse.class);
  }

  /**
   * Code 95001301; pass-through, placed apart from the other sync handlers.
   */
  public ServiceResult syncCraftTypeData(ServiceRequest request) {
    return ResponseParser.parse(request, OtherCraftTypeDataSynchronizeResponse.class);
  }
}
