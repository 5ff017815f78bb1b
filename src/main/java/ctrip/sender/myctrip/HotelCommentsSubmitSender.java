/*
 * Submits hotel reviews: it copies ratings, text, identity and image entries from a cache bean
 * into a submit request and writes the returned comment and hotel IDs back onto the bean. A
 * URL-driven entry point fills the bean's hotel ID, order ID and hotel name from a parameter map
 * without building any request. A detail lookup fetches hotel data and uses it to decide how the
 * bean refreshes its image tags. Each method first runs checkValueAndGetSenderResul and builds a
 * request only when the result allows sending. One lazily created instance is shared, and the
 * boolean getInstance overload sets its cache flag.
 */
package ctrip.sender.myctrip;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.hotel.HotelCommentSubmitRequest;
import ctrip.business.hotel.HotelCommentSubmitResponse;
import ctrip.business.hotel.HotelDetailSearchV2Request;
import ctrip.business.hotel.HotelDetailSearchV2Response;
import ctrip.business.hotel.model.HotelCommentUploadImageInformationModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelOrderBusinessSender;
import ctrip.sender.hotel.HotelSender;
import ctrip.viewcache.myctrip.HotelCommentsSubmitCacheBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 酒店攻略提交评论相关
 */
public class HotelCommentsSubmitSender extends HotelSender {
	private static HotelCommentsSubmitSender instance = null;

	private HotelCommentsSubmitSender() {
	}

	/**
	 * Creates the instance on the first call and returns that same object afterwards.
	 */
	public static HotelCommentsSubmitSender getInstance() {
		if (instance == null) {
			instance = new HotelCommentsSubmitSender();
		}
		return instance;
	}

	public static HotelCommentsSubmitSender getInstance(boolean isUseCache) {
		HotelCommentsSubmitSender sender = getInstance();
		sender.setUseCache(isUseCache);
		return sender;
	}

	/**
	 * 提交点评
	 */
	public SenderResultModel sendSubmitHotelComments(
			final HotelCommentsSubmitCacheBean cacheBean) {
		SenderResultModel senderResult = checkValueAndGetSenderResul(
				new CheckValueInterface() {
					// Each row pairs a bean value with a label string; the values are read when
					// this check object is constructed, before checkValueAndGetSenderResul runs
					// it.
					private String[][] checkedFields = new String[][] {
							{ cacheBean.ratPoint, "cacheBean.getRatPoint" },
							{ cacheBean.raAtPoint, "cacheBean.getRaAtPoint" },
							{ cacheBean.servPoint, "cacheBean.getServPoint" },
							{ cacheBean.faclPoint, "cacheBean.getFaclPoint" },
							{ cacheBean.content, "cacheBean.getContent" } };

					@Override
					public boolean checkValue(String errFieldName,
							StringBuilder strBuidler) {// 定制化校验
						if (StringUtil.checkEmptyFields(checkedFields, strBuidler)) {
							// A userCommentStatus of 2 lifts the orderId rule: status 2 with
							// orderId 0 passes, while status 1 with orderId 0 fails.
							// commentRuleModel must be non-null for this test.
							if (cacheBean.commentRuleModel.userCommentStatus != 2
									&& cacheBean.orderId <= 0) {
								strBuidler
										.append(" cacheBean.orderId can't be  <=0");
							} else if (cacheBean.selectIdentity == null) {
								strBuidler
										.append("cacheBean.selectIdentity can't be null");
							} else {
								return true;
							}
						}
						// Reached when an empty field is found or a rule fails.
						return false;
					}
				}, "sendSubmitHotelComments");// 初始化并校验参数
		if (senderResult.isCanSender()) {// 如果没问题
			HotelCommentSubmitRequest requestTemp = new HotelCommentSubmitRequest();
			requestTemp.hotelId = cacheBean.hotelIdComment;
			requestTemp.orderId = cacheBean.orderId;
			requestTemp.ratPoint = cacheBean.ratPoint;// 必填
			requestTemp.raAtPoint = cacheBean.raAtPoint;// 必填
			requestTemp.servPoint = cacheBean.servPoint;// 必填
			requestTemp.faclPoint = cacheBean.faclPoint;// 必填
			requestTemp.subject = cacheBean.subject;
			requestTemp.content = cacheBean.content;// 必填
			// Sets bit 1 of controlBitMap for status 2, the same case in which the check allows a
			// non-positive orderId.
			if (cacheBean.commentRuleModel.userCommentStatus == 2) {
				requestTemp.controlBitMap |= 1;
			}
			if (cacheBean.selectIdentity != null) {
				// The identity's dataValue string is sent as an int through StringUtil.toInt.
				requestTemp.userIdentity = StringUtil
						.toInt(cacheBean.selectIdentity.dataValue);
			}
			// Each image is copied into a new model, so the request does not hold the bean's own
			// objects; the bean's imageInfoList must be non-null.
			requestTemp.imageInfoList = new ArrayList<HotelCommentUploadImageInformationModel>();
			for (HotelCommentUploadImageInformationModel imgInfo : cacheBean.imageInfoList) {
				HotelCommentUploadImageInformationModel infor = new HotelCommentUploadImageInformationModel();
				infor.imageCategory = imgInfo.imageCategory;
				infor.imageId = imgInfo.imageId;
				infor.imageTitle = imgInfo.imageTitle;
				// A blank title with a positive category is filled from the bean's tag lookup. For
				// example, category 3 with an empty title takes getImageTagValueBy(3), while
				// category 0 keeps the blank title.
				if (StringUtil.isEmpty(infor.imageTitle)
						&& (infor.imageCategory > 0)) {
					infor.imageTitle = cacheBean
							.getImageTagValueBy(infor.imageCategory);
				}
				requestTemp.imageInfoList.add(infor);
			}
			requestTemp.isAnonymous = HotelOrderBusinessSender.isAnonymous();
			requestTemp.clientDetailInfo = HotelOrderBusinessSender
					.getClientDetailInfo();
			ServiceRequest request = ServiceRequest.create();
			request.setRequestEntity(requestTemp);
			senderService(senderResult, new SenderCallBack() {

				@Override
				public boolean senderSuccess(SenderTask request, int requestId) {
					HotelCommentSubmitResponse response = (HotelCommentSubmitResponse) request
							.getResponseEntityArr()[requestId].getResponse();
					// The response is dereferenced without a null test, and its IDs and message
					// replace the bean's current values.
					cacheBean.commentId = response.commentId;
					cacheBean.resultMessage = response.resultMessage;
					cacheBean.hotelDataType = response.hotelDataType;
					cacheBean.hotelId = response.hotelId;
					cacheBean.cityID = response.cityID;
					return true;
				}

				@Override
				public boolean senderFail(SenderTask request, int requestId) {
					// Nothing is written to the bean on failure.
					return false;
				}
			}, request);

		}
		return senderResult;
	}

	/**
	 * 点评 访问 url时，进行初始化 cacheBean 的hotelIdComment、orderId、hotelNameComment
	 */
	public SenderResultModel sendSubmitHotelCommentsByUrl(
			final HotelCommentsSubmitCacheBean cacheBean,
			final HashMap<String, String> urlData) {
		SenderResultModel senderResult = checkValueAndGetSenderResul(
				new CheckValueInterface() {

					@Override
					public boolean checkValue(String errFieldName,
							StringBuilder strBuidler) {// 定制化校验
						if (cacheBean == null) {
							strBuidler
									.append("cacheBeanFinal can't be null");
						} else if (urlData == null) {
							strBuidler.append("urlDataFinal can't be null");
						} else {
							return true;
						}
						return false;
					}
				}, "sendGetHotelDetail");// 初始化并校验参数
		if (senderResult.isCanSender()) {// 如果没问题
			// The hotelId and orderId values are parsed with StringUtil and overwrite the bean's
			// fields whether or not the keys are present.
			int hotelIdUrl = StringUtil.toInt(urlData
					.get("hotelId"));
			long orderIdUrl = StringUtil.toLong(urlData
					.get("orderId"));
			if (cacheBean != null) {
				cacheBean.hotelIdComment = hotelIdUrl;
				cacheBean.orderId = orderIdUrl;
				String hotelNameUrl = urlData.get("hotelNameComment");
				// The hotel name is replaced only when the map has a hotelNameComment entry.
				if (urlData.get("hotelNameComment") != null) {
					cacheBean.hotelNameComment = hotelNameUrl;
				}
			}
			senderResult.setUnSync(false);// 因为是本地结果，可以直接返回
		}
		return senderResult;
	}

	/**
	 * 获取酒店详情信息 采用的是 HotelDetailSearchV2Request 的请求
	 */
	public SenderResultModel sendGetHotelDetail(
			final HotelCommentsSubmitCacheBean cacheBean) {
		SenderResultModel senderResult = checkValueAndGetSenderResul(
				new CheckValueInterface() {

					@Override
					public boolean checkValue(String errFieldName,
							StringBuilder strBuidler) {// 定制化校验
						return true;
					}
				}, "sendGetHotelDetail");// 初始化并校验参数
		if (senderResult.isCanSender()) {// 如果没问题
			HotelDetailSearchV2Request requestTemp = new HotelDetailSearchV2Request();
			// The lookup uses hotelIdComment together with the default check-in and check-out
			// dates from DateUtil.
			requestTemp.hotelID = cacheBean.hotelIdComment;
			requestTemp.htlBasicFilterParamsModel.checkInDate = DateUtil.getDefaultCheckInDate();
			requestTemp.htlBasicFilterParamsModel.checkOutDate = DateUtil.getDefaultCheckOutDate();
			ServiceRequest request = ServiceRequest.create();
			request.setRequestEntity(requestTemp);
			senderService(senderResult, new SenderCallBack() {

				@Override
				public boolean senderSuccess(SenderTask request, int requestId) {
					HotelDetailSearchV2Response response = (HotelDetailSearchV2Response) request
							.getResponseEntityArr()[requestId].getResponse();
					// The flag passed to refreshImgTag is false only when featureHotelInfoModel is
					// present, isFeatureHotel is set and featureHotelType is 1; any other
					// response, including one with a null model, passes true.
					boolean isFeatureHotel = false;
					// 特色酒店（类型1）不刷新为 true
					if (response.featureHotelInfoModel != null
							&& response.featureHotelInfoModel.isFeatureHotel
							&& 1 == response.featureHotelInfoModel.featureHotelType) {
						isFeatureHotel = false;
					} else {
						isFeatureHotel = true;
					}
					cacheBean.refreshImgTag(isFeatureHotel);
					return true;
				}

				@Override
				public boolean senderFail(SenderTask request, int requestId) {
					// A failed lookup passes true, the same value a non-feature response gives.
					cacheBean.refreshImgTag(true);
					return false;
				}
			}, request);

		}
		return senderResult;
	}
}
