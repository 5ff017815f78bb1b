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
import ctrip.foundation.util.EncodeUtil;

/**
 * Routes a request to one handler chosen by the request bean's service code. Every handler sends
 * through CtripBusiness.sendServer with the response class to decode into. Many then turn a state
 * "0" response into state "1" when the body reports a nonzero result.
 */
public class BusinessDispatcher {
	/**
	 * Only getInstance sets this. dispatch calls handlers through this field, which is non-null by
	 * then because the private constructor is reached only from getInstance.
	 */
	private static BusinessDispatcher instance;

	private BusinessDispatcher() {// 构造函数
		
		// The ClassLoadVerifyPatch reference runs only when EncodeUtil.classVerify is true;
		// otherwise construction does nothing.
		if(EncodeUtil.classVerify){
			System.out.println(ClassLoadVerifyPatch.class);
		}
		
	}

	/**
	 * Creates the single dispatcher on the first call; later calls return the same object.
	 */
	public static BusinessDispatcher getInstance() {
		if (instance == null)
			instance = new BusinessDispatcher();
		return instance;
	}

	// 分发总入口
	public BusinessResponseEntity dispatch(BusinessRequestEntity req) {

		// Entry point for all service calls. The real service code must be a decimal string:
		// Integer.parseInt throws NumberFormatException for a non-numeric or null value, and that
		// exception leaves this method. Each code maps to exactly one handler, and Java rejects a
		// repeated case label, so a code cannot be routed twice. A code with no case is never sent
		// and gets the default failure response.
		BusinessResponseEntity resp = null;

		// 进行分发
		switch (Integer.parseInt(req.getRequestBean().getRealServiceCode())) {
		// search - voice //
		case 30100301:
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
			// 95100301, 95100303 and 95100304 differ only in the last digits but reach three
			// unrelated handlers: subnet mask sync, base data search and the H5 package request.
			// Compare all eight digits when adding a code.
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
		case 95000000:
			// Code 95000000 goes to sendAppHttp, which checks only whether a body came back, not a
			// result field.
			resp = instance.sendAppHttp(req);
			break;
		default:
			// For an unknown code, state "1" marks failure and 91002 is the error code, with its
			// message looked up from ServerExceptionDefine. Callers get the same fields they read
			// after a failed send.
			resp = BusinessResponseEntity.getInstance();
			resp.setResponseState("1");
			resp.setErrorCode(91002);
			resp.setErrorInfo(ServerExceptionDefine.getExceptionMsg(91002));
			break;
		}
		return resp;
	}

	/**
	 * Failure here is resultCode == 1 exactly, unlike the nonzero tests in the other handlers; any
	 * other value, such as -1 or 2, leaves the response as success. A failure carries error code
	 * 10001 and the server's resultMessage.
	 */
	public BusinessResponseEntity sendVoiceSearch(BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				VoiceSearchResponse.class);
		// The cast assumes sendServer put a bean of the class passed in; a bean of another type
		// would throw ClassCastException here.
		VoiceSearchResponse bodyRes = (VoiceSearchResponse) res
				.getResponseBean();
		if (res.getResponseState().equals("0") && bodyRes.resultCode == 1) {
			res.setResponseState("1");
			res.setErrorInfo(bodyRes.resultMessage);
			res.setErrorCode(10001);
		}
		return res;
	}

	public BusinessResponseEntity sendCustomerVoipSearch(
			BusinessRequestEntity req) {
		// Handlers like this one return sendServer's result unchanged, so no body-level result is
		// turned into state "1" here.
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				CustomerVOIPSearchResponse.class);
		return res;
	}

	public BusinessResponseEntity sendUpdateCheck(BusinessRequestEntity req) {

		// use protocol buffer for this request
		req.setProtocolBuffer(true);

		// The protocol buffer flag is set on req before sendServer is called, so this send already
		// sees it.
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				OtherUpdateCheckResponse.class);

		return res;
	}

	public BusinessResponseEntity sendUserLogin(BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				OtherUserLoginResponse.class);
		OtherUserLoginResponse bodyRes = (OtherUserLoginResponse) res
				.getResponseBean();
		// This is the post-check most handlers use. A transport success ("0") whose body result is
		// nonzero becomes failure "1" with error code 10001 and the body's resultMessage. Because
		// && short-circuits, the body is read only when the state is "0".
		if (res.getResponseState().equals("0") && bodyRes.result != 0) {
			res.setResponseState("1");
			res.setErrorCode(10001);
			res.setErrorInfo(bodyRes.resultMessage);
		}

		return res;
	}

	public BusinessResponseEntity sendUserRegister(BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				OtherUserRegisterResponse.class);

		return res;
	}

	public BusinessResponseEntity sendUserModify(BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				OtherUserModifyResponse.class);
		OtherUserModifyResponse bodyRes = (OtherUserModifyResponse) res
				.getResponseBean();
		if (res.getResponseState().equals("0")) {
			// This is logged at error level for every state "0" response, including resultCode 0.
			Log.e("responseBean.resultCode", bodyRes.resultCode + "");
			if (bodyRes.resultCode != 0) {
				// Only -101 and -102 reach the caller as their own error code; every other nonzero
				// code becomes 10001. For example, resultCode -102 gives errorCode -102, and
				// resultCode 5 gives 10001.
				if (bodyRes.resultCode == -101 || bodyRes.resultCode == -102)
					res.setErrorCode(bodyRes.resultCode);
				else
					res.setErrorCode(10001);
				res.setResponseState("1");
				res.setErrorInfo(bodyRes.resultMessage);
			}
		}

		return res;
	}

	public BusinessResponseEntity sendPasswordChange(BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				OtherPasswordChangeResponse.class);
		OtherPasswordChangeResponse bodyRes = (OtherPasswordChangeResponse) res
				.getResponseBean();
		if (res.getResponseState().equals("0") && bodyRes.result != 0) {
			res.setResponseState("1");
			res.setErrorCode(10001);
			res.setErrorInfo(bodyRes.resultMessage);
		}

		return res;
	}

	public BusinessResponseEntity sendNonmemberRegister(
			BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				OtherNonmemberRegisterResponse.class);
		OtherNonmemberRegisterResponse bodyRes = (OtherNonmemberRegisterResponse) res
				.getResponseBean();
		if (res.getResponseState().equals("0") && bodyRes.result != 0) {
			res.setResponseState("1");
			res.setErrorCode(10001);
			res.setErrorInfo(bodyRes.resultMessage);
		}

		return res;
	}

	public BusinessResponseEntity sendNonmemberLogin(BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				OtherNonmemberLoginResponse.class);

		return res;
	}

	public BusinessResponseEntity syncCityData(BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				OtherCityDataSynchronizeResponse.class);

		return res;
	}

	public BusinessResponseEntity syncCantonData(BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				OtherCantonDataSynchronizeResponse.class);

		return res;
	}

	public BusinessResponseEntity syncNationData(BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				OtherNationDataSynchronizeResponse.class);

		return res;
	}

	/**
	 * This is the only synchronized handler, so calls to it on the shared dispatcher run one at a
	 * time. Other handlers, including the other sync methods, are not serialized against it.
	 */
	public synchronized BusinessResponseEntity syncSubnetMaskData(
			BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				OtherSubnetMaskDataSynchronizeResponse.class);

		return res;
	}

	public BusinessResponseEntity sendPushMsgSubscribe(
			BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				OtherPushMsgSubscribeResponse.class);
		OtherPushMsgSubscribeResponse bodyRes = (OtherPushMsgSubscribeResponse) res
				.getResponseBean();
		if (res.getResponseState().equals("0") && bodyRes.result != 0) {
			res.setResponseState("1");
			res.setErrorCode(10001);
			res.setErrorInfo(bodyRes.resultMessage);
		}
		return res;
	}

	public BusinessResponseEntity searchSyncAdData(BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				OtherSyncADDataSearchResponse.class);
		return res;
	}

	public BusinessResponseEntity searchSyncBaseData(BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				OtherSyncBaseDataSearchResponse.class);
		return res;
	}

	public BusinessResponseEntity searchGlobalAdList(BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				GlobalADListSearchResponse.class);
		return res;
	}

	public BusinessResponseEntity sendThirdPartyLogin(BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				ThirdPartyLoginResponse.class);
		ThirdPartyLoginResponse bodyRes = (ThirdPartyLoginResponse) res
				.getResponseBean();
		if (res.getResponseState().equals("0") && bodyRes.result != 0) {
			res.setResponseState("1");
			res.setErrorCode(10001);
			res.setErrorInfo(bodyRes.resultMessage);
		}
		return res;
	}

	public BusinessResponseEntity searchExpressStatus(BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				ExpressStatusSearchResponse.class);
		return res;
	}

	public BusinessResponseEntity operateCustomerInvoice(
			BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				CustomerInvoiceOperateResponse.class);
		return res;
	}

	public BusinessResponseEntity searchCustomerInvoice(
			BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				CustomerInvoiceSearchResponse.class);
		return res;
	}

	public BusinessResponseEntity searchTransAccount(BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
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
	public BusinessResponseEntity validateMember(BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				OtherMemberValidateResponse.class);
		return res;
	}

	public BusinessResponseEntity sendChinaUnicomMobileLogin(
			BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				ChinaUnicomMobileLoginResponse.class);

		return res;
	}

	public BusinessResponseEntity getMyCtripOrderStatistics(
			BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				GetMyCtripOrderStatisticsResponse.class);
		return res;
	}

	public BusinessResponseEntity getMyCtripNonOrderStatistics(
			BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				GetMyCtripNonOrderStatisticsResponse.class);
		return res;
	}

	public BusinessResponseEntity sendPlatformPipline(BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				PlatformPiplineResponse.class);
		PlatformPiplineResponse bodyRes = (PlatformPiplineResponse) res
				.getResponseBean();
		if (res.getResponseState().equals("0") && bodyRes.result != 0) {
			res.setResponseState("1");
			res.setErrorCode(10001);
			res.setErrorInfo(bodyRes.resultMessage);
		}
		return res;
	}

	public BusinessResponseEntity sendDynamicPassword(BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				SendDynamicPasswordResponse.class);
		SendDynamicPasswordResponse bodyRes = (SendDynamicPasswordResponse) res
				.getResponseBean();
		if (res.getResponseState().equals("0") && bodyRes.result != 0) {
			res.setResponseState("1");
			res.setErrorCode(10001);
			res.setErrorInfo(bodyRes.resultMessage);
		}
		return res;
	}

	public BusinessResponseEntity resetPasswordByMobileAuthToken(
			BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				ResetPasswordByMobileAuthTokenResponse.class);
		ResetPasswordByMobileAuthTokenResponse bodyRes = (ResetPasswordByMobileAuthTokenResponse) res
				.getResponseBean();
		if (res.getResponseState().equals("0") && bodyRes.result != 0) {
			res.setResponseState("1");
			res.setErrorCode(10001);
			res.setErrorInfo(bodyRes.resultMessage);
		}
		return res;
	}

	public BusinessResponseEntity sendVerifyCode(BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				SendVerifyCodeResponse.class);
		SendVerifyCodeResponse bodyRes = (SendVerifyCodeResponse) res
				.getResponseBean();
		if (res.getResponseState().equals("0") && bodyRes.result != 0) {
			res.setResponseState("1");
			res.setErrorCode(10001);
			res.setErrorInfo(bodyRes.resultMessage);
		}
		return res;
	}

	public BusinessResponseEntity validateMobilePhone(BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				ValidateMobilePhoneResponse.class);
		ValidateMobilePhoneResponse bodyRes = (ValidateMobilePhoneResponse) res
				.getResponseBean();
		if (res.getResponseState().equals("0") && bodyRes.result != 0) {
			res.setResponseState("1");
			res.setErrorCode(10001);
			res.setErrorInfo(bodyRes.resultMessage);
		}
		return res;
	}

	public BusinessResponseEntity getUserSummaryInfo(BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				UserSummaryInfoResponse.class);
		UserSummaryInfoResponse bodyRes = (UserSummaryInfoResponse) res
				.getResponseBean();
		if (res.getResponseState().equals("0") && bodyRes.result != 0) {
			res.setResponseState("1");
			res.setErrorCode(10001);
			res.setErrorInfo(bodyRes.resultMessage);
		}
		return res;
	}

	public BusinessResponseEntity sendThirdPartBindAndLogin(
			BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				ThirdPartBindAndLoginResponse.class);
		ThirdPartBindAndLoginResponse bodyRes = (ThirdPartBindAndLoginResponse) res
				.getResponseBean();
		if (res.getResponseState().equals("0") && bodyRes.result != 0) {
			res.setResponseState("1");
			res.setErrorCode(10001);
			res.setErrorInfo(bodyRes.resultMessage);
		}
		return res;
	}

	public BusinessResponseEntity sendThirdPartLogin(BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				ThirdPartLoginResponse.class);
		ThirdPartLoginResponse bodyRes = (ThirdPartLoginResponse) res
				.getResponseBean();
		if (res.getResponseState().equals("0") && bodyRes.result != 0) {
			res.setResponseState("1");
			res.setErrorCode(10001);
			res.setErrorInfo(bodyRes.resultMessage);
		}
		return res;
	}

	public BusinessResponseEntity sendLoginByDynamicPassword(
			BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				LoginByDynamicPasswordResponse.class);
		LoginByDynamicPasswordResponse bodyRes = (LoginByDynamicPasswordResponse) res
				.getResponseBean();
		if (res.getResponseState().equals("0") && bodyRes.result != 0) {
			res.setResponseState("1");
			res.setErrorCode(10001);
			res.setErrorInfo(bodyRes.resultMessage);
		}
		return res;
	}

	public BusinessResponseEntity authenticateThirdPart(BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				ThirdPartAuthenticateResponse.class);
		ThirdPartAuthenticateResponse bodyRes = (ThirdPartAuthenticateResponse) res
				.getResponseBean();
		if (res.getResponseState().equals("0") && bodyRes.result != 0) {
			res.setResponseState("1");
			res.setErrorCode(10001);
			res.setErrorInfo(bodyRes.resultMessage);
		}
		return res;
	}

	public BusinessResponseEntity getNewMessageCount(BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				NewMessageCountResponse.class);
		NewMessageCountResponse bodyRes = (NewMessageCountResponse) res
				.getResponseBean();
		if (res.getResponseState().equals("0") && bodyRes.result != 0) {
			res.setResponseState("1");
			res.setErrorCode(10001);
			res.setErrorInfo(bodyRes.resultMessage);
		}
		return res;
	}

	public BusinessResponseEntity registerByMobileAuthToken(
			BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				RegisterByMobileAuthTokenResponse.class);
		return res;
	}

	public BusinessResponseEntity searchMyCtripOrders(BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				GetMyCtripOrdersSearchResponse.class);
		GetMyCtripOrdersSearchResponse bodyRes = (GetMyCtripOrdersSearchResponse) res
				.getResponseBean();
		// This check reads resultCode whatever the response state is, so a nonzero resultCode
		// marks the response as failure "1" with code 10001 even when sendServer's state was not
		// "0".
		if (bodyRes.resultCode != 0) {
			res.setResponseState("1");
			res.setErrorCode(10001);
			res.setErrorInfo(bodyRes.resultMessage);
		}
		return res;
	}

	public BusinessResponseEntity validateLogin(BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				LoginValidateResponse.class);
		LoginValidateResponse bodyRes = (LoginValidateResponse) res
				.getResponseBean();
		if (res.getResponseState().equals("0") && bodyRes.result != 0) {
			res.setResponseState("1");
			res.setErrorCode(10001);
			res.setErrorInfo(bodyRes.resultMessage);
		}
		return res;
	}

	public BusinessResponseEntity sendH5PackageRequest(BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				H5PackageServiceResponse.class);
		return res;
	}

	public BusinessResponseEntity getMyTravelTags(BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				GetMyTravelTagsResponse.class);
		GetMyTravelTagsResponse bodyRes = (GetMyTravelTagsResponse) res.getResponseBean();
		// These four handlers test the body's resultCode field rather than result; the rule is
		// otherwise the same as in the other handlers.
		if (res.getResponseState().equals("0") && bodyRes.resultCode != 0) {
			res.setResponseState("1");
			res.setErrorCode(10001);
			res.setErrorInfo(bodyRes.resultMessage);
		}
		return res;
	}

	public BusinessResponseEntity getRecommends(BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				GetRecommendsResponse.class);
		GetRecommendsResponse bodyRes = (GetRecommendsResponse) res.getResponseBean();
		if (res.getResponseState().equals("0") && bodyRes.resultCode != 0) {
			res.setResponseState("1");
			res.setErrorCode(10001);
			res.setErrorInfo(bodyRes.resultMessage);
		}
		return res;
	}

	public BusinessResponseEntity getOrderTip(BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				GetOrderTipResponse.class);
		GetOrderTipResponse bodyRes = (GetOrderTipResponse) res.getResponseBean();
		if (res.getResponseState().equals("0") && bodyRes.resultCode != 0) {
			res.setResponseState("1");
			res.setErrorCode(10001);
			res.setErrorInfo(bodyRes.resultMessage);
		}
		return res;
	}

	public BusinessResponseEntity getUserAssetSummaryInfo(BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				GetUserAssetSummaryInfoResponse.class);
		GetUserAssetSummaryInfoResponse bodyRes = (GetUserAssetSummaryInfoResponse) res.getResponseBean();
		if (res.getResponseState().equals("0") && bodyRes.resultCode != 0) {
			res.setResponseState("1");
			res.setErrorCode(10001);
			res.setErrorInfo(bodyRes.resultMessage);
		}
		return res;
	}

	public BusinessResponseEntity sendAppHttp(BusinessRequestEntity req) {
		BusinessResponseEntity res = CtripBusiness.sendServer(req,
				CtripAppHttpResponse.class);
		CtripAppHttpResponse bodyRes = (CtripAppHttpResponse) res.getResponseBean();
		// A missing body is the only failure this handler adds. The state becomes "1", while the
		// error code and message stay as sendServer left them, because both are read back and set
		// again unchanged.
		if (bodyRes == null) {
			res.setResponseState("1");
			res.setErrorCode(res.getErrorCode());
			res.setErrorInfo(res.getErrorInfo());
		}
		return res;
	}
}
