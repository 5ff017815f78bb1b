/*
 * Maps a numeric service code on each request to a handler method of one lazily created singleton
 * and returns whatever ServiceResult that handler builds. Control runs through getInstance, then
 * dispatch, which parses the code and picks a handler; that handler calls ResponseParser.parse
 * with its response class and may then inspect the decoded body. The only state kept is the static
 * instance, which dispatch uses to reach the handlers. Handlers that check a body result field
 * report a failure there as error code 10001, except that sendUserModify passes -101 and -102
 * through. An unrecognised code gets 91002 without any call to parse.
 */
package ctrip.business;

import android.util.Log;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.android.view.h5.service.H5PackageServiceResponse;
import ctrip.business.basic.CustomerVOIPSearchResponse;
import ctrip.business.basic.VoiceSearchResponse;
import ctrip.business.other.ChinaUnicomMobileLoginResponse;
import ctrip.business.other.CtripAppHttpResponse;
import ctrip.business.other.CustomerInvoiceOperateResponse;
import ctrip.business.other.CustomerInvoiceSearchResponse;
import ctrip.business.other.ExpressStatusSearchResponse;
import ctrip.business.other.GetMyCtripNonOrderStatisticsResponse;
import ctrip.business.other.GetMyCtripOrderStatisticsResponse;
import ctrip.business.other.GetMyCtripOrdersSearchResponse;
import ctrip.business.other.GetMyTravelTagsResponse;
import ctrip.business.other.GetOrderTipResponse;
import ctrip.business.other.GetRecommendsResponse;
import ctrip.business.other.GetUserAssetSummaryInfoResponse;
import ctrip.business.other.GlobalADListSearchResponse;
import ctrip.business.other.LoginByDynamicPasswordResponse;
import ctrip.business.other.LoginValidateResponse;
import ctrip.business.other.NewMessageCountResponse;
import ctrip.business.other.OtherCantonDataSynchronizeResponse;
import ctrip.business.other.OtherCityDataSynchronizeResponse;
import ctrip.business.other.OtherMemberValidateResponse;
import ctrip.business.other.OtherNationDataSynchronizeResponse;
import ctrip.business.other.OtherNonmemberLoginResponse;
import ctrip.business.other.OtherNonmemberRegisterResponse;
import ctrip.business.other.OtherPasswordChangeResponse;
import ctrip.business.other.OtherPushMsgSubscribeResponse;
import ctrip.business.other.OtherSubnetMaskDataSynchronizeResponse;
import ctrip.business.other.OtherSyncADDataSearchResponse;
import ctrip.business.other.OtherSyncBaseDataSearchResponse;
import ctrip.business.other.OtherUpdateCheckResponse;
import ctrip.business.other.OtherUserLoginResponse;
import ctrip.business.other.OtherUserModifyResponse;
import ctrip.business.other.OtherUserRegisterResponse;
import ctrip.business.other.PlatformPiplineResponse;
import ctrip.business.other.RegisterByMobileAuthTokenResponse;
import ctrip.business.other.ResetPasswordByMobileAuthTokenResponse;
import ctrip.business.other.SendDynamicPasswordResponse;
import ctrip.business.other.SendVerifyCodeResponse;
import ctrip.business.other.ThirdPartAuthenticateResponse;
import ctrip.business.other.ThirdPartBindAndLoginResponse;
import ctrip.business.other.ThirdPartLoginResponse;
import ctrip.business.other.ThirdPartyLoginResponse;
import ctrip.business.other.TransAccountSearchResponse;
import ctrip.business.other.UserSummaryInfoResponse;
import ctrip.business.other.ValidateMobilePhoneResponse;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.foundation.util.EncodeUtil;

/**
 * Routes a request to one handler chosen by the request bean's service code. Every handler sends
 * through ResponseParser.parse with the response class to decode into. Many then turn a state
 * "0" response into state "1" when the body reports a nonzero result.
 */
public class BusinessDispatcher {
	/**
	 * Set once by getInstance and read by dispatch to call the handlers. Because the constructor
	 * is private, the object dispatch runs on is this same instance.
	 */
	private static BusinessDispatcher instance;

	/**
	 * Private, so getInstance is the only way to obtain an object. When EncodeUtil.classVerify is
	 * true it prints the ClassLoadVerifyPatch class object to standard output, so construction
	 * references that class; otherwise it does nothing.
	 */
	private BusinessDispatcher() {// 构造函数
		
		if(EncodeUtil.classVerify){
			System.out.println(ClassLoadVerifyPatch.class);
		}
		
	}

	/**
	 * Static synchronized locks the class object, so two threads making the first call together
	 * still create only one dispatcher. Later calls return the stored object.
	 */
	public static synchronized BusinessDispatcher getInstance() {
		if (instance == null)
			instance = new BusinessDispatcher();
		return instance;
	}

	// 分发总入口
	public ServiceResult dispatch(ServiceRequest req) {

		// The code string is read with Integer.parseInt, so a non-numeric or out-of-int-range code
		// throws NumberFormatException out of dispatch instead of reaching the default branch.
		// Every numeric code, known or not, leaves resp assigned.
		ServiceResult resp = null;

		// 进行分发
		switch (Integer.parseInt(req.getRequestEntity().getRealServiceCode())) {
		// search - voice //
		case 30100301:
			// Handlers are called through the static instance rather than this; both refer to the
			// same object because only getInstance constructs one.
			resp = instance.sendVoiceSearch(req);
			break;

		// search - voip //
		case 30200101:
			resp = instance.sendCustomerVoipSearch(req);
			break;

		// other - response //
		case 95003101:
			resp = instance.sendUserRegister(req);
			break;
		case 95003001:
			resp = instance.sendUserLogin(req);
			break;
		case 95003201:
			resp = instance.sendUserModify(req);
			break;
		case 95002001:
			resp = instance.sendUpdateCheck(req);
			break;
		case 95003601:
			resp = instance.sendNonmemberLogin(req);
			break;
		case 95003701:
			resp = instance.sendNonmemberRegister(req);
			break;
		case 95004301:
			resp = instance.sendPushMsgSubscribe(req);
			break;
		case 95001001:
			resp = instance.syncCityData(req);
			break;
		case 95001601:
			resp = instance.syncCantonData(req);
			break;
		case 95001801:
			resp = instance.syncNationData(req);
			break;
		case 95100303:
			resp = instance.searchSyncBaseData(req);
			break;
		case 95006101:
			resp = instance.searchGlobalAdList(req);
			break;
		case 95004501:
			resp = instance.operateCustomerInvoice(req);
			break;
		case 95007001:
			resp = instance.searchExpressStatus(req);
			break;
		case 95006701:
			resp = instance.sendThirdPartyLogin(req);
			break;
		case 95004601:
			resp = instance.searchCustomerInvoice(req);
			break;
		case 95004801:
			resp = instance.searchTransAccount(req);
			break;
		case 95100401:
			resp = instance.searchSyncAdData(req);
			break;
		case 95004401:
			resp = instance.validateMember(req);
			break;
		case 95004701:
			resp = instance.sendChinaUnicomMobileLogin(req);
			break;
		case 95007701:
			resp = instance.sendPlatformPipline(req);
			break;
		case 95003301:
			resp = instance.sendPasswordChange(req);
			break;
		case 95009501:
			resp = instance.sendThirdPartBindAndLogin(req);
			break;
		case 95009701:
			resp = instance.getUserSummaryInfo(req);
			break;
		case 95008601:
			resp = instance.validateMobilePhone(req);
			break;
		case 95007901:
			resp = instance.sendDynamicPassword(req);
			break;
		case 95009201:
			resp = instance.sendLoginByDynamicPassword(req);
			break;
		case 95008501:
			resp = instance.sendVerifyCode(req);
			break;
		case 95009101:
			resp = instance.sendThirdPartLogin(req);
			break;
		case 95009601:
			resp = instance.authenticateThirdPart(req);
			break;
		case 95100301:
			resp = instance.syncSubnetMaskData(req);
			break;
		case 95007101:
			resp = instance.getMyCtripOrderStatistics(req);
			break;
		case 95008401:
			resp = instance.resetPasswordByMobileAuthToken(req);
			break;
		case 95008701:
			resp = instance.registerByMobileAuthToken(req);
			break;
		case 95007301:
			resp = instance.getMyCtripNonOrderStatistics(req);
			break;
		case 95007401:
			resp = instance.searchMyCtripOrders(req);
			break;
		case 95009801:
			resp = instance.validateLogin(req);
			break;
		case 95100304:
			resp = instance.sendH5PackageRequest(req);
			break;
		case 95007402:
			resp = instance.getMyTravelTags(req);
			break;
		case 95007403:
			resp = instance.getRecommends(req);
			break;
		case 95007404:
			resp = instance.getUserAssetSummaryInfo(req);
			break;
		case 95007405:
			resp = instance.getOrderTip(req);
			break;
		case 95301001:
			resp = instance.getNewMessageCount(req);
			break;
		// 95000000 is matched like any other code and selects sendAppHttp, whose only check is
		// whether a body was decoded.
		case 95000000:
			resp = instance.sendAppHttp(req);
			break;
		default:
			// For an unknown code, state "1" marks failure and 91002 is the error code, with its
			// message looked up from ErrorMessageProvider. Callers get the same fields they read
			// after a failed send.
			resp = ServiceResult.create();
			resp.setResultCode("1");
			resp.setErrorCode(91002);
			resp.setErrorMessage(ErrorMessageProvider.getMessage(91002));
			break;
		}
		return resp;
	}

	public ServiceResult sendVoiceSearch(ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				VoiceSearchResponse.class);
		VoiceSearchResponse bodyRes = (VoiceSearchResponse) res
				.getResponse();
		// Unlike most handlers, only a body resultCode of exactly 1 counts as failure. With state
		// "0", resultCode 1 becomes state "1" with error 10001 and the body message, while
		// resultCode 2 or -1 leaves the result as success. The && stops before bodyRes is read
		// when the state is not "0".
		if (res.getResultCode().equals("0") && bodyRes.resultCode == 1) {
			res.setResultCode("1");
			res.setErrorMessage(bodyRes.resultMessage);
			res.setErrorCode(10001);
		}
		return res;
	}

	public ServiceResult sendCustomerVoipSearch(
			ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				CustomerVOIPSearchResponse.class);
		return res;
	}

	public ServiceResult sendUpdateCheck(ServiceRequest req) {

		// use protocol buffer for this request
		req.setProtocolBuffer(true);

		// The request is switched to protocol buffer mode before parse receives it; setting the
		// flag after this call could not affect this exchange, since parse has already returned.
		ServiceResult res = ResponseParser.parse(req,
				OtherUpdateCheckResponse.class);

		return res;
	}

	public ServiceResult sendUserLogin(ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				OtherUserLoginResponse.class);
		OtherUserLoginResponse bodyRes = (OtherUserLoginResponse) res
				.getResponse();
		// This is the common body check. bodyRes.result is read only when parse left state "0",
		// and any nonzero value, for example 3 or -1, turns the result into state "1" with error
		// code 10001 and the body's resultMessage. A result of 0 leaves everything parse set
		// unchanged.
		if (res.getResultCode().equals("0") && bodyRes.result != 0) {
			res.setResultCode("1");
			res.setErrorCode(10001);
			res.setErrorMessage(bodyRes.resultMessage);
		}

		return res;
	}

	public ServiceResult sendUserRegister(ServiceRequest req) {
		// No body field is checked here, so whatever state parse set is final for a registration.
		ServiceResult res = ResponseParser.parse(req,
				OtherUserRegisterResponse.class);

		return res;
	}

	public ServiceResult sendUserModify(ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				OtherUserModifyResponse.class);
		OtherUserModifyResponse bodyRes = (OtherUserModifyResponse) res
				.getResponse();
		// Only a state "0" response is examined; any other state is returned as parse left it, and
		// bodyRes is never read.
		if (res.getResultCode().equals("0")) {
			// Writes the body resultCode to the Android log at error level on every state "0"
			// response, including successful ones with 0.
			Log.e("responseBean.resultCode", bodyRes.resultCode + "");
			if (bodyRes.resultCode != 0) {
				// Codes -101 and -102 are passed through as the error code, so they stay
				// distinguishable from other failures. Any other nonzero code, for example 7, is
				// reported as 10001. In every failure case the state becomes "1" and the body
				// message is copied.
				if (bodyRes.resultCode == -101 || bodyRes.resultCode == -102)
					res.setErrorCode(bodyRes.resultCode);
				else
					res.setErrorCode(10001);
				res.setResultCode("1");
				res.setErrorMessage(bodyRes.resultMessage);
			}
		}

		return res;
	}

	public ServiceResult sendPasswordChange(ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				OtherPasswordChangeResponse.class);
		OtherPasswordChangeResponse bodyRes = (OtherPasswordChangeResponse) res
				.getResponse();
		// Applies the same nonzero-result rule as sendUserLogin to the password change body.
		if (res.getResultCode().equals("0") && bodyRes.result != 0) {
			res.setResultCode("1");
			res.setErrorCode(10001);
			res.setErrorMessage(bodyRes.resultMessage);
		}

		return res;
	}

	public ServiceResult sendNonmemberRegister(
			ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				OtherNonmemberRegisterResponse.class);
		OtherNonmemberRegisterResponse bodyRes = (OtherNonmemberRegisterResponse) res
				.getResponse();
		// A nonzero register result on a state "0" response becomes failure 10001 with the body
		// message.
		if (res.getResultCode().equals("0") && bodyRes.result != 0) {
			res.setResultCode("1");
			res.setErrorCode(10001);
			res.setErrorMessage(bodyRes.resultMessage);
		}

		return res;
	}

	public ServiceResult sendNonmemberLogin(ServiceRequest req) {
		// There is no body check, so a nonmember login keeps the state parse gave it.
		ServiceResult res = ResponseParser.parse(req,
				OtherNonmemberLoginResponse.class);

		return res;
	}

	public ServiceResult syncCityData(ServiceRequest req) {
		// The city, canton and nation sync handlers each return parse's result unchanged.
		ServiceResult res = ResponseParser.parse(req,
				OtherCityDataSynchronizeResponse.class);

		return res;
	}

	public ServiceResult syncCantonData(ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				OtherCantonDataSynchronizeResponse.class);

		return res;
	}

	public ServiceResult syncNationData(ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				OtherNationDataSynchronizeResponse.class);

		return res;
	}

	/**
	 * This is the only synchronized handler. It locks this dispatcher instance, so concurrent
	 * subnet mask syncs run one after another, while the other handlers are not blocked by it.
	 * getInstance uses a different lock, the class object.
	 */
	public synchronized ServiceResult syncSubnetMaskData(
			ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				OtherSubnetMaskDataSynchronizeResponse.class);

		return res;
	}

	public ServiceResult sendPushMsgSubscribe(
			ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				OtherPushMsgSubscribeResponse.class);
		OtherPushMsgSubscribeResponse bodyRes = (OtherPushMsgSubscribeResponse) res
				.getResponse();
		// A push subscription failure reported in the body's result becomes error 10001.
		if (res.getResultCode().equals("0") && bodyRes.result != 0) {
			res.setResultCode("1");
			res.setErrorCode(10001);
			res.setErrorMessage(bodyRes.resultMessage);
		}
		return res;
	}

	public ServiceResult searchSyncAdData(ServiceRequest req) {
		// Returned unchanged; whatever state parse sets for the ad data sync is final.
		ServiceResult res = ResponseParser.parse(req,
				OtherSyncADDataSearchResponse.class);
		return res;
	}

	public ServiceResult searchSyncBaseData(ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				OtherSyncBaseDataSearchResponse.class);
		return res;
	}

	public ServiceResult searchGlobalAdList(ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				GlobalADListSearchResponse.class);
		return res;
	}

	public ServiceResult sendThirdPartyLogin(ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				ThirdPartyLoginResponse.class);
		ThirdPartyLoginResponse bodyRes = (ThirdPartyLoginResponse) res
				.getResponse();
		// A nonzero result on a third-party login body becomes state "1" with error 10001.
		if (res.getResultCode().equals("0") && bodyRes.result != 0) {
			res.setResultCode("1");
			res.setErrorCode(10001);
			res.setErrorMessage(bodyRes.resultMessage);
		}
		return res;
	}

	public ServiceResult searchExpressStatus(ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				ExpressStatusSearchResponse.class);
		return res;
	}

	public ServiceResult operateCustomerInvoice(
			ServiceRequest req) {
		// Invoice operate and invoice search results are both passed back without reading the
		// body.
		ServiceResult res = ResponseParser.parse(req,
				CustomerInvoiceOperateResponse.class);
		return res;
	}

	public ServiceResult searchCustomerInvoice(
			ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				CustomerInvoiceSearchResponse.class);
		return res;
	}

	public ServiceResult searchTransAccount(ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				TransAccountSearchResponse.class);
		return res;
	}

	/*
	 * ***********************
	 * 
	 * @function 会员校验
	 * 
	 * @param req
	 **************************/
	public ServiceResult validateMember(ServiceRequest req) {
		// Member validation is returned as parsed; this handler adds no failure mapping of its
		// own.
		ServiceResult res = ResponseParser.parse(req,
				OtherMemberValidateResponse.class);
		return res;
	}

	public ServiceResult sendChinaUnicomMobileLogin(
			ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				ChinaUnicomMobileLoginResponse.class);

		return res;
	}

	public ServiceResult getMyCtripOrderStatistics(
			ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				GetMyCtripOrderStatisticsResponse.class);
		return res;
	}

	public ServiceResult getMyCtripNonOrderStatistics(
			ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				GetMyCtripNonOrderStatisticsResponse.class);
		return res;
	}

	public ServiceResult sendPlatformPipline(ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				PlatformPiplineResponse.class);
		PlatformPiplineResponse bodyRes = (PlatformPiplineResponse) res
				.getResponse();
		// Pipeline body failures map to 10001 under the usual nonzero-result rule.
		if (res.getResultCode().equals("0") && bodyRes.result != 0) {
			res.setResultCode("1");
			res.setErrorCode(10001);
			res.setErrorMessage(bodyRes.resultMessage);
		}
		return res;
	}

	public ServiceResult sendDynamicPassword(ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				SendDynamicPasswordResponse.class);
		SendDynamicPasswordResponse bodyRes = (SendDynamicPasswordResponse) res
				.getResponse();
		// On a body failure, the body's resultMessage becomes the error message that callers read.
		if (res.getResultCode().equals("0") && bodyRes.result != 0) {
			res.setResultCode("1");
			res.setErrorCode(10001);
			res.setErrorMessage(bodyRes.resultMessage);
		}
		return res;
	}

	public ServiceResult resetPasswordByMobileAuthToken(
			ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				ResetPasswordByMobileAuthTokenResponse.class);
		ResetPasswordByMobileAuthTokenResponse bodyRes = (ResetPasswordByMobileAuthTokenResponse) res
				.getResponse();
		// The reset counts as failed when result is nonzero, even though parse reported state "0".
		if (res.getResultCode().equals("0") && bodyRes.result != 0) {
			res.setResultCode("1");
			res.setErrorCode(10001);
			res.setErrorMessage(bodyRes.resultMessage);
		}
		return res;
	}

	public ServiceResult sendVerifyCode(ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				SendVerifyCodeResponse.class);
		SendVerifyCodeResponse bodyRes = (SendVerifyCodeResponse) res
				.getResponse();
		// A nonzero verify-code result overrides the success state from parse.
		if (res.getResultCode().equals("0") && bodyRes.result != 0) {
			res.setResultCode("1");
			res.setErrorCode(10001);
			res.setErrorMessage(bodyRes.resultMessage);
		}
		return res;
	}

	public ServiceResult validateMobilePhone(ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				ValidateMobilePhoneResponse.class);
		ValidateMobilePhoneResponse bodyRes = (ValidateMobilePhoneResponse) res
				.getResponse();
		// Phone validation uses the same rule: a nonzero result on state "0" becomes "1" with
		// 10001.
		if (res.getResultCode().equals("0") && bodyRes.result != 0) {
			res.setResultCode("1");
			res.setErrorCode(10001);
			res.setErrorMessage(bodyRes.resultMessage);
		}
		return res;
	}

	public ServiceResult getUserSummaryInfo(ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				UserSummaryInfoResponse.class);
		UserSummaryInfoResponse bodyRes = (UserSummaryInfoResponse) res
				.getResponse();
		// A nonzero result on the summary info body is reported as failure 10001.
		if (res.getResultCode().equals("0") && bodyRes.result != 0) {
			res.setResultCode("1");
			res.setErrorCode(10001);
			res.setErrorMessage(bodyRes.resultMessage);
		}
		return res;
	}

	public ServiceResult sendThirdPartBindAndLogin(
			ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				ThirdPartBindAndLoginResponse.class);
		ThirdPartBindAndLoginResponse bodyRes = (ThirdPartBindAndLoginResponse) res
				.getResponse();
		// A failed bind-and-login body turns the response into state "1" carrying the body
		// message.
		if (res.getResultCode().equals("0") && bodyRes.result != 0) {
			res.setResultCode("1");
			res.setErrorCode(10001);
			res.setErrorMessage(bodyRes.resultMessage);
		}
		return res;
	}

	public ServiceResult sendThirdPartLogin(ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				ThirdPartLoginResponse.class);
		ThirdPartLoginResponse bodyRes = (ThirdPartLoginResponse) res
				.getResponse();
		// sendThirdPartLogin and sendThirdPartyLogin decode different response classes but apply
		// the same nonzero-result rule.
		if (res.getResultCode().equals("0") && bodyRes.result != 0) {
			res.setResultCode("1");
			res.setErrorCode(10001);
			res.setErrorMessage(bodyRes.resultMessage);
		}
		return res;
	}

	public ServiceResult sendLoginByDynamicPassword(
			ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				LoginByDynamicPasswordResponse.class);
		LoginByDynamicPasswordResponse bodyRes = (LoginByDynamicPasswordResponse) res
				.getResponse();
		// Dynamic-password login follows the same mapping: a nonzero result becomes error 10001.
		if (res.getResultCode().equals("0") && bodyRes.result != 0) {
			res.setResultCode("1");
			res.setErrorCode(10001);
			res.setErrorMessage(bodyRes.resultMessage);
		}
		return res;
	}

	public ServiceResult authenticateThirdPart(ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				ThirdPartAuthenticateResponse.class);
		ThirdPartAuthenticateResponse bodyRes = (ThirdPartAuthenticateResponse) res
				.getResponse();
		// A nonzero authentication result becomes state "1" even when the exchange itself
		// succeeded.
		if (res.getResultCode().equals("0") && bodyRes.result != 0) {
			res.setResultCode("1");
			res.setErrorCode(10001);
			res.setErrorMessage(bodyRes.resultMessage);
		}
		return res;
	}

	public ServiceResult getNewMessageCount(ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				NewMessageCountResponse.class);
		NewMessageCountResponse bodyRes = (NewMessageCountResponse) res
				.getResponse();
		// A nonzero result makes the message count response a failure with 10001; a zero result
		// leaves the decoded body with state "0".
		if (res.getResultCode().equals("0") && bodyRes.result != 0) {
			res.setResultCode("1");
			res.setErrorCode(10001);
			res.setErrorMessage(bodyRes.resultMessage);
		}
		return res;
	}

	public ServiceResult registerByMobileAuthToken(
			ServiceRequest req) {
		// Unlike resetPasswordByMobileAuthToken, this registration handler returns parse's result
		// without checking the body.
		ServiceResult res = ResponseParser.parse(req,
				RegisterByMobileAuthTokenResponse.class);
		return res;
	}

	public ServiceResult searchMyCtripOrders(ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				GetMyCtripOrdersSearchResponse.class);
		GetMyCtripOrdersSearchResponse bodyRes = (GetMyCtripOrdersSearchResponse) res
				.getResponse();
		// When a body is present, this check reads resultCode whatever the response state is, so a
		// nonzero resultCode marks the response as failure "1" with code 10001 even when
		// sendServer's state was not "0".
		if (bodyRes != null && bodyRes.resultCode != 0) {
			res.setResultCode("1");
			res.setErrorCode(10001);
			res.setErrorMessage(bodyRes.resultMessage);
		}
		return res;
	}

	public ServiceResult validateLogin(ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				LoginValidateResponse.class);
		LoginValidateResponse bodyRes = (LoginValidateResponse) res
				.getResponse();
		// Login validation with a nonzero result becomes failure 10001 carrying resultMessage.
		if (res.getResultCode().equals("0") && bodyRes.result != 0) {
			res.setResultCode("1");
			res.setErrorCode(10001);
			res.setErrorMessage(bodyRes.resultMessage);
		}
		return res;
	}

	public ServiceResult sendH5PackageRequest(ServiceRequest req) {
		// The H5 package response is returned unchanged.
		ServiceResult res = ResponseParser.parse(req,
				H5PackageServiceResponse.class);
		return res;
	}

	public ServiceResult getMyTravelTags(ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				GetMyTravelTagsResponse.class);
		GetMyTravelTagsResponse bodyRes = (GetMyTravelTagsResponse) res.getResponse();
		// This group of handlers reads the body field resultCode instead of result, with the same
		// rule: a nonzero value on state "0" becomes state "1" with error 10001 and resultMessage.
		if (res.getResultCode().equals("0") && bodyRes.resultCode != 0) {
			res.setResultCode("1");
			res.setErrorCode(10001);
			res.setErrorMessage(bodyRes.resultMessage);
		}
		return res;
	}

	public ServiceResult getRecommends(ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				GetRecommendsResponse.class);
		GetRecommendsResponse bodyRes = (GetRecommendsResponse) res.getResponse();
		// Recommendations follow the resultCode rule: for example, resultCode 5 on state "0"
		// becomes "1" with error 10001.
		if (res.getResultCode().equals("0") && bodyRes.resultCode != 0) {
			res.setResultCode("1");
			res.setErrorCode(10001);
			res.setErrorMessage(bodyRes.resultMessage);
		}
		return res;
	}

	public ServiceResult getOrderTip(ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				GetOrderTipResponse.class);
		GetOrderTipResponse bodyRes = (GetOrderTipResponse) res.getResponse();
		// An order tip with a nonzero resultCode is reported as failure 10001.
		if (res.getResultCode().equals("0") && bodyRes.resultCode != 0) {
			res.setResultCode("1");
			res.setErrorCode(10001);
			res.setErrorMessage(bodyRes.resultMessage);
		}
		return res;
	}

	public ServiceResult getUserAssetSummaryInfo(ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				GetUserAssetSummaryInfoResponse.class);
		GetUserAssetSummaryInfoResponse bodyRes = (GetUserAssetSummaryInfoResponse) res.getResponse();
		// An asset summary with a nonzero resultCode is reported as failure 10001.
		if (res.getResultCode().equals("0") && bodyRes.resultCode != 0) {
			res.setResultCode("1");
			res.setErrorCode(10001);
			res.setErrorMessage(bodyRes.resultMessage);
		}
		return res;
	}

	public ServiceResult sendAppHttp(ServiceRequest req) {
		ServiceResult res = ResponseParser.parse(req,
				CtripAppHttpResponse.class);
		CtripAppHttpResponse bodyRes = (CtripAppHttpResponse) res.getResponse();
		// Only checks whether a body was decoded. With no body the state is forced to "1";
		// otherwise the result is returned without looking at any body field.
		if (bodyRes == null) {
			res.setResultCode("1");
			// The error code and message are written back with the values they already hold, so
			// the failure keeps whatever code and message parse recorded.
			res.setErrorCode(res.getErrorCode());
			res.setErrorMessage(res.getErrorMessage());
		}
		return res;
	}
}
