/*
 * Routes one hotel service request to a handler chosen by the numeric service code carried in the
 * request entity, and returns the handler's ServiceResult. Every handler has ResponseParser.parse
 * build the result for the response class that matches its code. Several handlers then read a
 * status field on the parsed response and, when the parse reported result code "0" but that status
 * means failure under the handler's own rule, rewrite the result to code "1" with error 10001.
 * Codes not in the switch get code "1" and error 91002. One lazily created instance serves all
 * calls.
 */
package ctrip.business;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.hotel.DetailPageTagServiceSearchResponse;
import ctrip.business.hotel.DistrictExpoInfoSearchResponse;
import ctrip.business.hotel.GetHotelConfirmInfoResponse;
import ctrip.business.hotel.GetMyWaitCommentHotelOrderCountResponse;
import ctrip.business.hotel.HotelBookCheckResponse;
import ctrip.business.hotel.HotelBussinessDataSearchResponse;
import ctrip.business.hotel.HotelCityDataSynchronizeResponse;
import ctrip.business.hotel.HotelClassificationSearchResponse;
import ctrip.business.hotel.HotelCommentKeywordSearchResponse;
import ctrip.business.hotel.HotelCommentSearchResponse;
import ctrip.business.hotel.HotelCommentSubmitResponse;
import ctrip.business.hotel.HotelCommentUsefulSubmitResponse;
import ctrip.business.hotel.HotelConditionSearchResponse;
import ctrip.business.hotel.HotelCouponValidationResponse;
import ctrip.business.hotel.HotelDetailSearchV2Response;
import ctrip.business.hotel.HotelEventQueryResponse;
import ctrip.business.hotel.HotelFavorListSearchV2Response;
import ctrip.business.hotel.HotelFavorOperateResponse;
import ctrip.business.hotel.HotelFavoriteStatSearchResponse;
import ctrip.business.hotel.HotelHotDataSynchronizeResponse;
import ctrip.business.hotel.HotelHotLandmarkResponse;
import ctrip.business.hotel.HotelHotMetroDataSynchronizeResponse;
import ctrip.business.hotel.HotelKeywordAutoCompleteResponse;
import ctrip.business.hotel.HotelListSearchV2Response;
import ctrip.business.hotel.HotelModuleConfigSearchResponse;
import ctrip.business.hotel.HotelOrderActionResponse;
import ctrip.business.hotel.HotelOrderAmountCalculationResponse;
import ctrip.business.hotel.HotelOrderAndUIDCheckResponse;
import ctrip.business.hotel.HotelOrderCancelResponse;
import ctrip.business.hotel.HotelOrderCommentRuleSearchResponse;
import ctrip.business.hotel.HotelOrderDetailSearchResponse;
import ctrip.business.hotel.HotelOrderListSearchResponse;
import ctrip.business.hotel.HotelRebateSubmitResponse;
import ctrip.business.hotel.HotelRecommendListSearchResponse;
import ctrip.business.hotel.HotelVoiceSearchResponse;
import ctrip.business.hotel.HotelZoneMetroSearchResponse;
import ctrip.business.hotel.InvoiceDeliveryFeeMergeCheckResponse;
import ctrip.business.hotel.NearbyAttractionsRecommendSearchResponse;
import ctrip.business.hotel.NearbyFacilitySearchV2Response;
import ctrip.business.hotel.NoshowSelfReviewResponse;
import ctrip.business.hotel.OutlandHotelOrderInfoLoadResponse;
import ctrip.business.hotel.RecommendProductForBUSearchResponse;
import ctrip.business.hotel.ReminderOrderResponse;
import ctrip.business.hotel.SearchPageTagServiceResponse;
import ctrip.business.hotel.TimeZoneSearchResponse;
import ctrip.business.hotel.VendorComparativeInfoSearchResponse;
import ctrip.business.hotel.HotelHistorySearchResponse;
import ctrip.business.hotel.HotelHistoryDeleteResponse;

public class HotelServiceDispatcher {
	/**
	 * The one dispatcher object, created by getInstance; dispatch invokes every handler through
	 * this field.
	 */
	private static HotelServiceDispatcher instance;
	
	private HotelServiceDispatcher(){}
	
	/**
	 * Creates the dispatcher on the first call and returns that same object afterwards; with the
	 * constructor private, this is the only way to obtain one.
	 */
	public static HotelServiceDispatcher getInstance() {
		if (instance == null) {
			instance = new HotelServiceDispatcher();
		}
		return instance;
	}
	
	/**
	 * Reads the real service code as a string and parses it to an int, so a non-numeric or null
	 * code ends in a NumberFormatException from parseInt before any handler runs. For example
	 * "15101501" parses to 15101501 and reaches cancelOrder.
	 */
	public ServiceResult dispatch(ServiceRequest request) {
		ServiceResult result = null;
		
		String realServiceCode = request.getRequestEntity().getRealServiceCode();
		int serviceCode = Integer.parseInt(realServiceCode);
		
		switch (serviceCode) {
		case 15002802:
			// Handlers are reached through the static field, which holds this same object because
			// only getInstance ever constructs a dispatcher.
			result = instance.operateFavor(request);
			break;
		case 15003001:
			result = instance.queryEvent(request);
			break;
		case 15003101:
			result = instance.searchHotLandmark(request);
			break;
		case 15003301:
			result = instance.searchClassification(request);
			break;
		case 15003401:
			result = instance.remindOrder(request);
			break;
		case 15003501:
			result = instance.searchNearbyFacilityV2(request);
			break;
		case 15003601:
			result = instance.searchNearbyAttractionsRecommend(request);
			break;
		case 15003701:
			result = instance.checkInvoiceDeliveryFeeMerge(request);
			break;
		case 15003801:
			result = instance.calculateOrderAmount(request);
			break;
		case 15003901:
			result = instance.submitNoshowSelfReview(request);
			break;
		case 15004001:
			result = instance.actOnOrder(request);
			break;
		case 15004101:
			result = instance.searchOrderCommentRule(request);
			break;
		case 15004301:
			result = instance.checkOrderAndUid(request);
			break;
		case 15004401:
			result = instance.searchRecommendProductForBu(request);
			break;
		case 15004601:
			result = instance.searchFavoriteStat(request);
			break;
		case 15004701:
			result = instance.searchFavorListV2(request);
			break;
		case 15004801:
			result = instance.submitRebate(request);
			break;
		case 15004901:
			result = instance.searchVoice(request);
			break;
		case 15005001:
			result = instance.searchDistrictExpoInfo(request);
			break;
		case 15005002:
			result = instance.searchSearchPageTagService(request);
			break;
		case 15005003:
			result = instance.searchDetailPageTagService(request);
			break;
		case 15005101:
			result = instance.validateCoupon(request);
			break;
		case 15005201:
			result = instance.searchZoneMetro(request);
			break;
		case 15005301:
			result = instance.submitCommentUseful(request);
			break;
		case 15005501:
			result = instance.searchCommentKeyword(request);
			break;
		case 15005601:
			result = instance.searchModuleConfig(request);
			break;
		case 15005801:
			result = instance.searchTimeZone(request);
			break;
		case 15005901:
			result = instance.searchVendorComparativeInfo(request);
			break;
		case 15006001:
			// The history search and history delete codes call the parser directly with no wrapper
			// method, so their results never get a status check.
			result = ResponseParser.parse(request, HotelHistorySearchResponse.class);
			break;
		case 15006101:
			result = ResponseParser.parse(request, HotelHistoryDeleteResponse.class);
			break;
		case 15020102:
			result = instance.checkBook(request);
			break;
		case 15100002:
			result = instance.searchCondition(request);
			break;
		case 15100102:
			result = instance.searchHotelListV2(request);
			break;
		case 15100202:
			result = instance.searchHotelDetailV2(request);
			break;
		case 15100301:
			result = instance.searchRecommendList(request);
			break;
		case 15101301:
			result = instance.searchOrderList(request);
			break;
		case 15101401:
			result = instance.searchOrderDetail(request);
			break;
		case 15101501:
			result = instance.cancelOrder(request);
			break;
		case 15101601:
			result = instance.searchComment(request);
			break;
		case 15101701:
			result = instance.submitComment(request);
			break;
		case 15101801:
			result = instance.loadOutlandOrderInfo(request);
			break;
		case 15102001:
			result = instance.autoCompleteKeyword(request);
			break;
		case 15901701:
			result = instance.getWaitCommentOrderCount(request);
			break;
		case 15901801:
			result = instance.getConfirmInfo(request);
			break;
		case 15901901:
			result = instance.searchBusinessData(request);
			break;
		case 15902001:
			result = instance.synchronizeCityData(request);
			break;
		case 15902101:
			result = instance.synchronizeHotData(request);
			break;
		case 15902201:
			result = instance.synchronizeHotMetroData(request);
			break;
		default:
			// unsupported service code
			result = ServiceResult.create();
			// A fresh result is built instead of parsing anything, and the message is looked up by
			// the same code 91002 so the code and its text stay paired.
			result.setResultCode("1");
			result.setErrorCode(91002);
			result.setErrorMessage(ErrorMessageProvider.getMessage(91002));
			break;
		}
		
		
		return result;
	}
	
	/**
	 * Plain handlers like this one return the parsed result untouched, so its result code comes
	 * only from the parse.
	 */
	public ServiceResult searchCondition(ServiceRequest request) {
		return ResponseParser.parse(request, HotelConditionSearchResponse.class);
	}
	
	public ServiceResult searchHotelListV2(ServiceRequest request) {
		return ResponseParser.parse(request, HotelListSearchV2Response.class);
	}
	
	public ServiceResult searchHotelDetailV2(ServiceRequest request) {
		return ResponseParser.parse(request, HotelDetailSearchV2Response.class);
	}
	
	public ServiceResult searchRecommendList(ServiceRequest request) {
		return ResponseParser.parse(request, HotelRecommendListSearchResponse.class);
	}
	
	public ServiceResult searchOrderList(ServiceRequest request) {
		return ResponseParser.parse(request, HotelOrderListSearchResponse.class);
	}
	
	public ServiceResult searchOrderDetail(ServiceRequest request) {
		return ResponseParser.parse(request, HotelOrderDetailSearchResponse.class);
	}
	
	/**
	 * After parsing, a result that reports code "0" is still turned into a failure when the
	 * response's boolean result is not true. Example: code "0" with result false becomes code "1",
	 * error 10001 and the response's resultMessage; code "0" with result true, or any non-"0"
	 * code, passes through unchanged.
	 */
	public ServiceResult cancelOrder(ServiceRequest request) {
		ServiceResult result = ResponseParser.parse(request, HotelOrderCancelResponse.class);
		HotelOrderCancelResponse response = (HotelOrderCancelResponse) result.getResponse();
		// The && short-circuits, so the response field is read only after the parse reported code
		// "0".
		if (result.getResultCode().equals("0") && (response.result != true))
		{
			result.setResultCode("1");
			result.setErrorCode(10001);
			result.setErrorMessage(response.resultMessage);
		}
		return result;
	}
	
	public ServiceResult checkBook(ServiceRequest request) {
		return ResponseParser.parse(request, HotelBookCheckResponse.class);
	}
	
	public ServiceResult searchComment(ServiceRequest request) {
		return ResponseParser.parse(request, HotelCommentSearchResponse.class);
	}
	
	/**
	 * Uses the same rule as cancelOrder: a successful parse whose boolean result is not true is
	 * rewritten to code "1", error 10001 and the response's message.
	 */
	public ServiceResult submitComment(ServiceRequest request) {
		ServiceResult result = ResponseParser.parse(request, HotelCommentSubmitResponse.class);
		HotelCommentSubmitResponse response = (HotelCommentSubmitResponse) result.getResponse();
		if (result.getResultCode().equals("0") && (response.result != true))
		{
			result.setResultCode("1");
			result.setErrorCode(10001);
			result.setErrorMessage(response.resultMessage);	
		}	
		return result;
	}
	
	public ServiceResult loadOutlandOrderInfo(ServiceRequest request) {
		return ResponseParser.parse(request, OutlandHotelOrderInfoLoadResponse.class);
    }
	
	public ServiceResult autoCompleteKeyword(ServiceRequest request) {
		return ResponseParser.parse(request, HotelKeywordAutoCompleteResponse.class);
	}
	
	public ServiceResult getWaitCommentOrderCount(ServiceRequest request) {
		return ResponseParser.parse(request, GetMyWaitCommentHotelOrderCountResponse.class);
	}
	
	public ServiceResult getConfirmInfo(ServiceRequest request) {
		return ResponseParser.parse(request, GetHotelConfirmInfoResponse.class);
	}
	
	public ServiceResult searchBusinessData(ServiceRequest request) {
		return ResponseParser.parse(request, HotelBussinessDataSearchResponse.class);
	}
	
	public ServiceResult synchronizeCityData(ServiceRequest request) {
		return ResponseParser.parse(request, HotelCityDataSynchronizeResponse.class);
	}
	
	public ServiceResult synchronizeHotData(ServiceRequest request) {
		return ResponseParser.parse(request, HotelHotDataSynchronizeResponse.class);
	}
	
	public ServiceResult synchronizeHotMetroData(ServiceRequest request) {
		return ResponseParser.parse(request, HotelHotMetroDataSynchronizeResponse.class);
	}

	public ServiceResult searchRecommendProductForBu(ServiceRequest request) {
		return ResponseParser.parse(request, RecommendProductForBUSearchResponse.class);
	}
	
	public ServiceResult searchSearchPageTagService(ServiceRequest request) {
		return ResponseParser.parse(request, SearchPageTagServiceResponse.class);
	}
	
	public ServiceResult searchDetailPageTagService(ServiceRequest request) {
		return ResponseParser.parse(request, DetailPageTagServiceSearchResponse.class);
	}
	
	public ServiceResult searchVendorComparativeInfo(ServiceRequest request) {
		ServiceResult result = ResponseParser.parse(request, VendorComparativeInfoSearchResponse.class);
		
		VendorComparativeInfoSearchResponse response = (VendorComparativeInfoSearchResponse) result.getResponse();
		// Here only a status of 1 counts as failure: with code "0", result 1 is rewritten, while
		// result 0 or 2 is returned as parsed.
		if (result.getResultCode().equals("0") && (response.result == 1)) {
			result.setResultCode("1");
			result.setErrorCode(10001);
			result.setErrorMessage(response.resultMessage);
		}
		
		return result;
	}
	
	public ServiceResult searchZoneMetro(ServiceRequest request) {
		return ResponseParser.parse(request, HotelZoneMetroSearchResponse.class);
	}
	
	public ServiceResult submitCommentUseful(ServiceRequest request) {
		return ResponseParser.parse(request, HotelCommentUsefulSubmitResponse.class);
	}
	
	public ServiceResult searchCommentKeyword(ServiceRequest request) {
		return ResponseParser.parse(request, HotelCommentKeywordSearchResponse.class);
	}
	
	public ServiceResult searchModuleConfig(ServiceRequest request) {
		return ResponseParser.parse(request, HotelModuleConfigSearchResponse.class);
	}
	
	public ServiceResult searchTimeZone(ServiceRequest request) {
		ServiceResult result = ResponseParser.parse(request, TimeZoneSearchResponse.class);
		
		TimeZoneSearchResponse response = (TimeZoneSearchResponse) result.getResponse();
		// Any non-zero status fails: with code "0", result 0 is kept and result 3 becomes code "1"
		// with the response's message.
		if (result.getResultCode().equals("0") && (response.result != 0)) {
			result.setResultCode("1");
			result.setErrorCode(10001);
			result.setErrorMessage(response.resultMessage);
		}
		
		return result;
	}
	
	public ServiceResult validateCoupon(ServiceRequest request) {
		ServiceResult result = ResponseParser.parse(request, HotelCouponValidationResponse.class);
		
		HotelCouponValidationResponse response = (HotelCouponValidationResponse) result.getResponse();
		// The rule is inverted from searchTimeZone: only a status of 1 counts as success, so with
		// code "0", result 0 or 2 is rewritten to code "1", error 10001.
		if (result.getResultCode().equals("0") && (response.result != 1)) {
			result.setResultCode("1");
			result.setErrorCode(10001);
			result.setErrorMessage(response.resultMessage);
		}
		
		return result;
	}

	public ServiceResult remindOrder(ServiceRequest request) {
		return ResponseParser.parse(request, ReminderOrderResponse.class);
	}
	
	public ServiceResult searchHotLandmark(ServiceRequest request) {
		return ResponseParser.parse(request, HotelHotLandmarkResponse.class);
	}
	
	public ServiceResult queryEvent(ServiceRequest request) {
		return ResponseParser.parse(request, HotelEventQueryResponse.class);
	}
	
	public ServiceResult searchClassification(ServiceRequest request) {
		return ResponseParser.parse(request, HotelClassificationSearchResponse.class);
	}
	
	public ServiceResult searchNearbyFacilityV2(ServiceRequest request) {
		return ResponseParser.parse(request, NearbyFacilitySearchV2Response.class);
	}
	
	public ServiceResult checkInvoiceDeliveryFeeMerge(ServiceRequest request) {
		ServiceResult result = ResponseParser.parse(request, InvoiceDeliveryFeeMergeCheckResponse.class);
		
		InvoiceDeliveryFeeMergeCheckResponse response = (InvoiceDeliveryFeeMergeCheckResponse) result.getResponse();
		// Only a status of 2 is treated as failure; results 0 and 1 under code "0" are returned as
		// parsed.
		if (result.getResultCode().equals("0") && (response.result == 2)) {
			result.setResultCode("1");
			result.setErrorCode(10001);
			result.setErrorMessage(response.resultMessage);
		}
		
		return result;
	}
	
	public ServiceResult searchDistrictExpoInfo(ServiceRequest request) {
		return ResponseParser.parse(request, DistrictExpoInfoSearchResponse.class);
	}
	
	public ServiceResult searchNearbyAttractionsRecommend(ServiceRequest request) {
		return ResponseParser.parse(request, NearbyAttractionsRecommendSearchResponse.class);
	}
	
	/**
	 * Follows the boolean rule: a successful parse whose result is not true becomes code "1",
	 * error 10001 with the response's message.
	 */
	public ServiceResult submitNoshowSelfReview(ServiceRequest request) {
		ServiceResult result = ResponseParser.parse(request, NoshowSelfReviewResponse.class);
		NoshowSelfReviewResponse response = (NoshowSelfReviewResponse) result.getResponse();
		if (result.getResultCode().equals("0") && (response.result != true))
		{
			result.setResultCode("1");
			result.setErrorCode(10001);
			result.setErrorMessage(response.resultMessage);	
		}
		return result;
	}
	
	/**
	 * Same boolean check as submitNoshowSelfReview, applied to the order action response.
	 */
	public ServiceResult actOnOrder(ServiceRequest request) {
		ServiceResult result = ResponseParser.parse(request, HotelOrderActionResponse.class);
		HotelOrderActionResponse response = (HotelOrderActionResponse) result.getResponse();
		if (result.getResultCode().equals("0") && (response.result != true))
		{
			result.setResultCode("1");
			result.setErrorCode(10001);
			result.setErrorMessage(response.resultMessage);	
		}
		return result;
	}
	
	public ServiceResult searchOrderCommentRule(ServiceRequest request) {
		ServiceResult result = ResponseParser.parse(request, HotelOrderCommentRuleSearchResponse.class);
		HotelOrderCommentRuleSearchResponse response = (HotelOrderCommentRuleSearchResponse) result.getResponse();
		// This response is checked through its resultCode field, and only the value 1 flags
		// failure; 0 or 2 under code "0" are left alone.
		if (result.getResultCode().equals("0") && (response.resultCode == 1))
		{
			result.setResultCode("1");
			result.setErrorCode(10001);
			result.setErrorMessage(response.resultMessage);	
		}
		return result;
	}
	
	public ServiceResult calculateOrderAmount(ServiceRequest request) {
		return ResponseParser.parse(request, HotelOrderAmountCalculationResponse.class);
	}
	
	public ServiceResult checkOrderAndUid(ServiceRequest request) {
		ServiceResult result = ResponseParser.parse(request, HotelOrderAndUIDCheckResponse.class);
		HotelOrderAndUIDCheckResponse response = (HotelOrderAndUIDCheckResponse) result.getResponse();
		// Any non-zero resultCode turns a code "0" result into code "1", error 10001 carrying the
		// response's message.
		if (result.getResultCode().equals("0") && (response.resultCode != 0))
		{
			result.setResultCode("1");
			result.setErrorCode(10001);
			result.setErrorMessage(response.resultMessage);	
		}
		return result;
	}


	public ServiceResult searchVoice(ServiceRequest request) {
		ServiceResult result = ResponseParser.parse(request, HotelVoiceSearchResponse.class);
		HotelVoiceSearchResponse response = (HotelVoiceSearchResponse) result.getResponse();
		// Same non-zero resultCode rule as checkOrderAndUid: resultCode 0 is kept, and resultCode
		// 5 is rewritten.
		if (result.getResultCode().equals("0") && (response.resultCode != 0))
		{
			result.setResultCode("1");
			result.setErrorCode(10001);
			result.setErrorMessage(response.resultMessage);	
		}
		return result;	
	}
	
	public ServiceResult searchFavoriteStat(ServiceRequest request) {
		return ResponseParser.parse(request, HotelFavoriteStatSearchResponse.class);		
	}
	
	public ServiceResult searchFavorListV2(ServiceRequest request) {
		return ResponseParser.parse(request, HotelFavorListSearchV2Response.class);		
	}
	
	
	/**
	 * Casts inline and applies the boolean rule, but sets only the result code "1" and error
	 * 10001; unlike the other checked handlers, it copies no resultMessage into the error message.
	 */
	public ServiceResult operateFavor(ServiceRequest request) {
		ServiceResult result = ResponseParser.parse(request, HotelFavorOperateResponse.class);
		if (result.getResultCode().equals("0") && (((HotelFavorOperateResponse) result.getResponse()).result != true))
		{
			result.setResultCode("1");
			result.setErrorCode(10001);
		}
		return result;
	}
	
	public ServiceResult submitRebate(ServiceRequest request)
	{
		ServiceResult result = ResponseParser.parse(request, HotelRebateSubmitResponse.class);
		HotelRebateSubmitResponse response = (HotelRebateSubmitResponse) result.getResponse();
		// A non-zero resultCode under code "0" becomes code "1", error 10001 with the response's
		// message; resultCode 0 passes through.
		if (result.getResultCode().equals("0") && (response.resultCode != 0))
		{
			result.setResultCode("1");
			result.setErrorCode(10001);
			result.setErrorMessage(response.resultMessage);	
		}
		return result;	
	}
}
