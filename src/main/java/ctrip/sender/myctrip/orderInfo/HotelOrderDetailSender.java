/*
 * Builds the service requests behind a hotel order detail screen, sends them through the inherited
 * checkValueAndGetSenderResul and senderService pair, and writes the answers into cache beans.
 * Each network method first runs a CheckValueInterface check. Only when the returned
 * SenderResultModel reports isCanSender does it wrap a request entity in a ServiceRequest and
 * dispatch it with a SenderCallBack, whose success handler copies the response into the caller's
 * bean. The order detail bean is shared state: sendGetOrderDetail and sendReminderOrder fill it
 * through createCacheBeanByDetailResponse. The delete, confirm-info, reminder, rebate and
 * recommendation calls then read orderIdDetail, cityId, dates, names and coordinates from it, so
 * those fields must be loaded or set before they run. The room-check and hotel-detail methods only
 * prepare a bean and hand it to another hotel sender.
 */
package ctrip.sender.myctrip.orderInfo;

import ctrip.business.basicModel.BasicCoordinateModel;
import ctrip.business.basicModel.BasicMessageInformationModel;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.database.HotelDBUtils;
import ctrip.business.handle.PriceType;
import ctrip.business.enumclass.BasicCoordinateTypeEnum;
import ctrip.business.enumclass.BasicCurrencyTypeEnum;
import ctrip.business.enumclass.HotelPromotionTypeEnum;
import ctrip.business.hotel.GetHotelConfirmInfoRequest;
import ctrip.business.hotel.GetHotelConfirmInfoResponse;
import ctrip.business.hotel.HotelOrderActionRequest;
import ctrip.business.hotel.HotelOrderActionResponse;
import ctrip.business.hotel.HotelOrderCancelRequest;
import ctrip.business.hotel.HotelOrderDetailSearchRequest;
import ctrip.business.hotel.HotelOrderDetailSearchResponse;
import ctrip.business.hotel.HotelRebateSubmitRequest;
import ctrip.business.hotel.OutlandHotelOrderInfoLoadRequest;
import ctrip.business.hotel.OutlandHotelOrderInfoLoadResponse;
import ctrip.business.hotel.RecommendProductForBUSearchRequest;
import ctrip.business.hotel.RecommendProductForBUSearchResponse;
import ctrip.business.hotel.ReminderOrderRequest;
import ctrip.business.hotel.ReminderOrderResponse;
import ctrip.business.hotel.model.HotelCustomeRemarkModel;
import ctrip.business.hotel.model.HotelInsurancesInformationListItemModel;
import ctrip.business.hotel.model.HotelPositionInformationModel;
import ctrip.business.hotel.model.HotelPromotionItemModel;
import ctrip.business.hotel.model.HotelTinyPriceModel;
import ctrip.business.hotel.model.TelephoneInformationModel;
import ctrip.foundation.util.DateUtil;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelDetailSender;
import ctrip.sender.hotel.HotelOrderBusinessSender;
import ctrip.sender.hotel.HotelOrderExtendSender;
import ctrip.sender.hotel.HotelOrderModifySender;
import ctrip.viewcache.hotel.HotelDetailCacheBean;
import ctrip.viewcache.hotel.HotelOrderExtendCacheBean;
import ctrip.viewcache.hotel.HotelOrderModifyCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelTinyPriceViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelTourActivityModel;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean.HotelDataType;
import ctrip.viewcache.myctrip.orderInfo.viewmodel.HotelProxyViewModel;
import ctrip.viewcache.overseashotel.viewmodel.ConfirmationOrdersViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class HotelOrderDetailSender extends Sender {

	/**
	 * Lazily created shared instance; it stays null until the first getInstance call.
	 */
	private static HotelOrderDetailSender instance;

	private HotelOrderDetailSender() {
	}

	/**
	 * Creates the instance on the first call and returns that same object on later calls; the
	 * private constructor keeps other classes from making more.
	 */
	public static HotelOrderDetailSender getInstance() {
		if (instance == null) {
			instance = new HotelOrderDetailSender();
		}
		return instance;
	}

	/**
	 * Stores the requested operation on the bean before delegating, so the modify sender receives
	 * it with the bean; the result model from that sender is returned as is.
	 */
	public SenderResultModel sendRoomBookingCheckForModifyOrder(
			final HotelOrderModifyCacheBean bean,
			final HotelOrderModifyCacheBean.OperationTypeEnum operation) {
		bean.operationType = operation;
		return HotelOrderModifySender.getInstance()
				.sendRoomBookingCheckForModifyOrder(bean);
	}

	/**
	 * Pure delegation: the bean and the result model pass through to HotelOrderExtendSender
	 * unchanged.
	 */
	public SenderResultModel sendRoomBookingCheckFromOrderDetail(
			final HotelOrderExtendCacheBean bean) {
		return HotelOrderExtendSender.getInstance()
				.sendRoomBookingCheckFromOrderDetail(bean);
	}

	/**
	 * Public entry point that always passes NormalHotel to the three-argument overload.
	 */
	public SenderResultModel sendGetOrderDetail(final HotelOrderDetailCacheBean bean,
			final long orderID) {
		return sendGetOrderDetail(bean, orderID, HotelDataType.NormalHotel);
	}

	@SuppressWarnings("unchecked")
	private SenderResultModel sendGetOrderDetail(
			final HotelOrderDetailCacheBean bean, final long orderID, final HotelDataType type) {
		// Rejects an orderID of 0 or below with a message, so the request below is built only when
		// isCanSender reports true.
		SenderResultModel senderModel = checkValueAndGetSenderResul(
				new CheckValueInterface() {
					@Override
					public boolean checkValue(String key,
											  StringBuilder resultMessage) {
						if (orderID <= 0) {
							resultMessage.append("orderID can't be <= 0\uff01");
							return false;
						}
						return true;
					}
				}, "sendGetOrderDetail");

		if (senderModel.isCanSender()) {

			HotelOrderDetailSearchRequest detailRequest = new HotelOrderDetailSearchRequest();
			detailRequest.orderId = orderID;
			// flag is sent as 0, the same value sendReminderOrder uses for its detail request.
			detailRequest.flag = 0;

			ServiceRequest request = ServiceRequest.create();
			request.setRequestEntity(detailRequest);

			// On success the response at this task's index is cast to the detail response type and
			// copied into the bean; a failure returns false and leaves the bean as it was.
			senderService(senderModel, new SenderCallBack() {

				@Override
				public boolean senderSuccess(SenderTask senderTask, int index) {
					HotelOrderDetailSearchResponse response = (HotelOrderDetailSearchResponse) senderTask
							.getResponseEntityArr()[index]
							.getResponse();
					createCacheBeanByDetailResponse(response, bean);
					return true;
				}

				@Override
				public boolean senderFail(SenderTask senderTask, int index) {
					return false;
				}

			}, request);

		}

		return senderModel;

	}

	@SuppressWarnings("unchecked")
	public SenderResultModel sendGetOrderDetailByUrl(
			final HotelOrderDetailCacheBean bean, HashMap<String, String> mapOfParameters) {
		// The parsed orderId is stored on the bean before the send, so it is kept even when
		// validation later stops the request for a value of 0 or below.
		long orderID = StringUtil.toLong(mapOfParameters.get("orderId"));
		// bean may be null here; only this store is skipped, and the bean is still passed on to
		// the detail send.
		if (bean != null)
			bean.orderIdDetail = orderID;
		return sendGetOrderDetail(bean, orderID);
	}

	@SuppressWarnings("unchecked")
	public SenderResultModel sendGetOtherRecommendProduct(final HotelOrderDetailCacheBean bean) {
		// This check always passes, so the request is built whenever the base class allows
		// sending.
		SenderResultModel senderModel = checkValueAndGetSenderResul(
				new CheckValueInterface() {
					@Override
					public boolean checkValue(String key,
											  StringBuilder resultMessage) {
						return true;
					}
				}, "sendGetOtherRecommendProduct");

		if (senderModel.isCanSender()) {

			RecommendProductForBUSearchRequest recommendRequest = new RecommendProductForBUSearchRequest();

			// cityId, the dates, hotelName, cityName and coordinateItemList all come from the
			// bean, normally as filled by a detail load.
			recommendRequest.searchSettingModel.cityID = bean.cityId;

			String checkInDate = bean.checkInDate;
			String checkOutDate = bean.checkOutDate;

			// When DateUtil, in mode 2, judges the default check-in date to be after the order's
			// check-in date, both dates are replaced together by the default pair so the search
			// range stays consistent. Otherwise the order's own dates are sent. For example, an
			// order whose check-in already lies before the default check-in date is searched with
			// the default dates.
			if (DateUtil.firstDateStrAfterSecondDateStr(DateUtil.getDefaultCheckInDate(),
					checkInDate, 2)) {

				String nowDate = DateUtil.getDefaultCheckInDate();
				String nextDate = DateUtil.getDefaultCheckOutDate();

				checkInDate = nowDate;
				checkOutDate = nextDate;

			}

			recommendRequest.searchSettingModel.checkInDate = checkInDate;
			recommendRequest.searchSettingModel.checkOutDate = checkOutDate;

			recommendRequest.hotelName = bean.hotelName;
			recommendRequest.cityName = bean.cityName;

			ArrayList<HotelPositionInformationModel> arrayList = new ArrayList<HotelPositionInformationModel>();
			// Only non-null coordinates of type GD or GG are copied into position models. A list
			// of [GD, null, another type, GG] yields two positions.
			for (BasicCoordinateModel basicCoordinateModel : bean.coordinateItemList) {

				if (basicCoordinateModel != null
						&& (basicCoordinateModel.coordinateEType == BasicCoordinateTypeEnum.GD || basicCoordinateModel.coordinateEType == BasicCoordinateTypeEnum.GG)) {

					HotelPositionInformationModel informationModel = new HotelPositionInformationModel();

					informationModel.coordinateEType = basicCoordinateModel.coordinateEType;
					informationModel.latitude = basicCoordinateModel.latitude;
					informationModel.longitude = basicCoordinateModel.longitude;

					arrayList.add(informationModel);
				}
			}

			// The list may be empty when no coordinate qualifies; it is still attached to the
			// request.
			recommendRequest.hotelPositionList = arrayList;

			ServiceRequest request = ServiceRequest.create();
			request.setRequestEntity(recommendRequest);

			senderService(senderModel, new SenderCallBack() {

				@Override
				public boolean senderSuccess(SenderTask senderTask, int index) {
					RecommendProductForBUSearchResponse response = (RecommendProductForBUSearchResponse) senderTask
							.getResponseEntityArr()[index]
							.getResponse();
					// The raw response is turned into the bean's recommendation list by
					// HotelOrderBusinessSender, replacing any earlier list.
					bean.recommendProductList = HotelOrderBusinessSender
							.getRecommendProductList(response);
					return true;
				}

				@Override
				public boolean senderFail(SenderTask senderTask, int index) {
					return false;
				}

			}, request);
		}

		return senderModel;

	}

	/**
	 * Validates the id and sends a cancel request. The success handler reads nothing from the
	 * response, so callers see the outcome only through the returned SenderResultModel.
	 */
	public SenderResultModel sendGetHotelOrderCancel(final long orderId, final HotelDataType type) {
		SenderResultModel senderModel = checkValueAndGetSenderResul(
				new CheckValueInterface() {
					@Override
					public boolean checkValue(String key,
											  StringBuilder resultMessage) {
						if (orderId <= 0) {
							resultMessage.append("orderId cat't be orderId <= 0");
							return false;
						}
						return true;
					}
				}, "sendGetHotelOrderCancel");
		if (senderModel.isCanSender()) {
			HotelOrderCancelRequest cancelRequest = new HotelOrderCancelRequest();
			cancelRequest.serviceVersion = 1;
			cancelRequest.orderId = orderId;

			ServiceRequest apiRequest = ServiceRequest.create();
			apiRequest.setRequestEntity(cancelRequest);

			// Both handlers only report the outcome; no bean is updated.
			senderService(senderModel, new SenderCallBack() {
				@Override
				public boolean senderSuccess(SenderTask sendr, int index) {
					return true;
				}

				@Override
				public boolean senderFail(SenderTask senderTask, int index) {
					return false;
				}

			}, apiRequest);

		}
		return senderModel;

	}

	/**
	 * No validation is done, and the order id comes from bean.orderIdDetail, so the bean must
	 * already hold the order's id.
	 */
	public SenderResultModel sendGetRebateSubmitStatus(
			final HotelOrderDetailCacheBean bean) {

		SenderResultModel senderModel = checkValueAndGetSenderResul(
				new CheckValueInterface() {
					@Override
					public boolean checkValue(String key,
											  StringBuilder resultMessage) {
						return true;
					}
				}, "sendGetRebateSubmitStatus");

		if (senderModel.isCanSender()) {

			HotelRebateSubmitRequest submitRequest = new HotelRebateSubmitRequest();

			submitRequest.orderID = bean.orderIdDetail;

			ServiceRequest apiRequest = ServiceRequest.create();
			apiRequest.setRequestEntity(submitRequest);

			// The response is not read; success and failure are reported only through the return
			// values.
			senderService(senderModel, new SenderCallBack() {

				@Override
				public boolean senderFail(SenderTask senderTask, int index) {
					return false;
				}

				@Override
				public boolean senderSuccess(SenderTask senderTask, int index) {
					return true;
				}

			}, apiRequest);

		}

		return senderModel;

	}

	/**
	 * Uses the orderId argument rather than the bean's orderIdDetail, then stores the confirmation
	 * view model on the bean.
	 */
	public SenderResultModel sendGetHotelOrderConfirmation(
			final HotelOrderDetailCacheBean bean, final long orderId) {
		SenderResultModel senderModel = checkValueAndGetSenderResul(
				new CheckValueInterface() {
					@Override
					public boolean checkValue(String key,
											  StringBuilder resultMessage) {
						if (orderId <= 0) {
							resultMessage
									.append("orderId cat't be orderID <= 0");
							return false;
						}
						return true;
					}
				}, "sendGetHotelOrderConfirmation");
		if (senderModel.isCanSender()) {
			OutlandHotelOrderInfoLoadRequest request = new OutlandHotelOrderInfoLoadRequest();
			request.orderId = orderId;

			ServiceRequest apiRequest = ServiceRequest.create();
			apiRequest.setRequestEntity(request);

			senderService(senderModel, new SenderCallBack() {
				@Override
				public boolean senderSuccess(SenderTask sendr, int index) {
					// Fields are copied one for one into a new view model. The names differ only
					// for breakfast, which becomes breakFast, and for addionalInfo, which becomes
					// additionalInfo.
					OutlandHotelOrderInfoLoadResponse response = (OutlandHotelOrderInfoLoadResponse) sendr
							.getResponseEntityArr()[index].getResponse();
					ConfirmationOrdersViewModel viewModel = new ConfirmationOrdersViewModel();
					viewModel.orderID = response.orderID;
					viewModel.confirmNo = response.confirmNo;
					viewModel.orderDate = response.orderDate;
					viewModel.hotelName = response.hotelName;
					viewModel.quantity = response.quantity;
					viewModel.hotelTelephone = response.hotelTelephone;
					viewModel.hotelFax = response.hotelFax;
					viewModel.breakFast = response.breakfast;
					viewModel.passengers = response.passengers;
					viewModel.passengerNum = response.passengerNum;
					viewModel.roomCondition = response.roomCondition;
					viewModel.roomName = response.roomName;
					viewModel.address = response.address;
					viewModel.payTypeInfo = response.payTypeInfo;
					viewModel.priceInfo = response.priceInfo;
					viewModel.checkIn = response.checkIn;
					viewModel.checkOut = response.checkOut;
					viewModel.remark = response.remark;
					viewModel.additionalInfo = response.addionalInfo;
					viewModel.noteToHotel = response.noteToHotel;

					// The bean's confirmation model is replaced as a whole, so nothing from an
					// earlier order's confirmation remains.
					bean.confirmationOrder = viewModel;

					return true;
				}

				@Override
				public boolean senderFail(SenderTask senderTask, int index) {
					return false;
				}
			}, apiRequest);
		}

		return senderModel;

	}

	/**
	 * Writes the hotel id and dates into the bean and forces isTodayBeforeDawn to false before
	 * delegating, so the detail sender receives the same dates it is also given as arguments.
	 */
	public SenderResultModel sendGetHotelDetail(final HotelDetailCacheBean bean,
			int hotelId, String checkInDate, String checkOutDate) {
		bean.hotelBasicInfoModel.hotelID = hotelId;
		bean.checkInDate = checkInDate;
		bean.checkOutDate = checkOutDate;
		bean.isTodayBeforeDawn = false;

		return HotelDetailSender.getInstance().sendGetHotelDetail(
				bean, hotelId, bean.checkInDate, bean.checkOutDate);
	}

	/**
	 * Requires bean.orderIdDetail above 0 and sends an action request with actionType 1 for that
	 * order.
	 */
	public SenderResultModel sendDeleteHotelOrder(final HotelOrderDetailCacheBean bean) {
		SenderResultModel senderModel = checkValueAndGetSenderResul(
				new CheckValueInterface() {
					@Override
					public boolean checkValue(String key,
											  StringBuilder resultMessage) {
						if (bean.orderIdDetail <= 0) {
							resultMessage.append("orderID can't be <= 0!");
							return false;
						}
						return true;
					}
				}, "sendDeleteHotelOrder");
		if (senderModel.isCanSender()) {
			HotelOrderActionRequest actionRequest = new HotelOrderActionRequest();
			actionRequest.orderID = bean.orderIdDetail;
			actionRequest.actionType = 1;

			ServiceRequest apiRequest = ServiceRequest.create();
			apiRequest.setRequestEntity(actionRequest);

			senderService(senderModel, new SenderCallBack() {
				@Override
				public boolean senderSuccess(SenderTask sendr, int index) {
					HotelOrderActionResponse response = (HotelOrderActionResponse) sendr
							.getResponseEntityArr()[index].getResponse();
					// The service's result message is kept on the bean for the caller to read
					// after the send.
					bean.deleteOrderResultMessage = response.resultMessage;
					return true;
				}

				@Override
				public boolean senderFail(SenderTask senderTask, int index) {
					return false;
				}
			}, apiRequest);
		}

		return senderModel;

	}

	/**
	 * Requires bean.orderIdDetail above 0 and asks the service for the order's confirmation
	 * information.
	 */
	@SuppressWarnings("unchecked")
	public SenderResultModel sendGetHotelConfirmInfo(final HotelOrderDetailCacheBean bean) {
		SenderResultModel senderModel = checkValueAndGetSenderResul(
				new CheckValueInterface() {
					@Override
					public boolean checkValue(String key,
											  StringBuilder resultMessage) {
						if (bean.orderIdDetail <= 0) {
							resultMessage.append("orderID can't be <= 0!");
							return false;
						}
						return true;
					}
				}, "sendGetHOtelConfirmInfo");
		if (senderModel.isCanSender()) {
			GetHotelConfirmInfoRequest request = new GetHotelConfirmInfoRequest();
			request.orderID = bean.orderIdDetail;

			ServiceRequest apiRequest = ServiceRequest.create();
			apiRequest.setRequestEntity(request);

			senderService(senderModel, new SenderCallBack() {
				@Override
				public boolean senderSuccess(SenderTask sendr, int index) {
					ServiceResult apiResponse = sendr
							.getResponseEntityArr()[index];
					// The type check means a response of any other type still reports success but
					// leaves orderConfirmInfoMessage unchanged.
					if (apiResponse.getResponse() instanceof GetHotelConfirmInfoResponse) {
						GetHotelConfirmInfoResponse response = (GetHotelConfirmInfoResponse) apiResponse
								.getResponse();
						bean.orderConfirmInfoMessage = response.message;
					}
					return true;
				}

				@Override
				public boolean senderFail(SenderTask senderTask, int index) {
					return false;
				}
			}, apiRequest);
		}

		return senderModel;

	}

	/**
	 * Sends two requests in one task: a reminder for the order and a fresh detail search. The
	 * detail search also carries the bean's current orderStatus. Both use bean.orderIdDetail,
	 * which must be above 0.
	 */
	public SenderResultModel sendReminderOrder(final HotelOrderDetailCacheBean bean) {
		SenderResultModel senderModel = checkValueAndGetSenderResul(
				new CheckValueInterface() {
					@Override
					public boolean checkValue(String key,
											  StringBuilder resultMessage) {
						if (bean.orderIdDetail <= 0) {
							resultMessage.append("orderID can't be <= 0!");
							return false;
						}
						return true;
					}
				}, "sendReminderOrder");

		if (senderModel.isCanSender()) {

			ServiceRequest apiRequestDetail = ServiceRequest.create();
			HotelOrderDetailSearchRequest detailSearchRequest = new HotelOrderDetailSearchRequest();
			detailSearchRequest.orderId = bean.orderIdDetail;
			detailSearchRequest.orderStatus = bean.orderStatus;
			detailSearchRequest.flag = 0;

			apiRequestDetail.setRequestEntity(detailSearchRequest);

			ServiceRequest apiRequestReminder = ServiceRequest.create();
			ReminderOrderRequest reminderOrderRequest = new ReminderOrderRequest();
			reminderOrderRequest.orderID = bean.orderIdDetail;

			apiRequestReminder.setRequestEntity(reminderOrderRequest);

			// The reminder request is passed first and the detail request second. The callback
			// runs per index and tells the responses apart by type, so each handler branch works
			// regardless of the order they come back in.
			senderService(senderModel, new SenderCallBack() {
				@Override
				public boolean senderSuccess(SenderTask sendr, int index) {
					ServiceResult response = sendr.getResponseEntityArr()[index];

					if (response.getResponse() instanceof HotelOrderDetailSearchResponse) {

						HotelOrderDetailSearchResponse detailResponse = (HotelOrderDetailSearchResponse) response
								.getResponse();
						// A re-fetched detail overwrites the bean exactly as sendGetOrderDetail
						// does, so flags such as isCanReminderOrder reflect the order after the
						// reminder.
						createCacheBeanByDetailResponse(detailResponse, bean);

					} else if (response.getResponse() instanceof ReminderOrderResponse) {

						ReminderOrderResponse reminderOrderResponse = (ReminderOrderResponse) response
								.getResponse();
						// Resets the hint and defaults to a dialog alert. The first moduleType 1
						// message with key 1 or 99 and non-empty text becomes the hint and
						// switches the alert to a toast. For messages (1,2,"a"), (1,99,""),
						// (1,1,"b"), the second is skipped for being empty and "b" is shown as a
						// toast.
						bean.remindOrderStateHint = "";
						bean.hotelReminderAlertType = HotelOrderDetailCacheBean.HotelReminderAlertType.AlertDialog;
						for (BasicMessageInformationModel basicMessageInformationModel : reminderOrderResponse.reminderMessageList) {
							if (basicMessageInformationModel.moduleType == 1) {
								if (basicMessageInformationModel.key == 1
										|| basicMessageInformationModel.key == 99) {
									if (!StringUtil
											.isEmpty(basicMessageInformationModel.message)) {
										bean.remindOrderStateHint = basicMessageInformationModel.message;
										bean.hotelReminderAlertType = HotelOrderDetailCacheBean.HotelReminderAlertType.Toast;
										break;
									}
								}
							}
						}
						return true;
					}
					// Responses of any other type are ignored but still count as success.
					return true;
				}

				@Override
				public boolean senderFail(SenderTask senderTask, int index) {
					return false;
				}

			}, apiRequestReminder, apiRequestDetail);

		}

		return senderModel;

	}

	/**
	 * Copies a detail response onto the bean. Most fields are overwritten, but some fields
	 * (hotelTelephoneList, couponAmount, subTotalPrice, mainTotalPrice,
	 * hotelOptionInfListFromOrderDetail, marriottCode) keep their old values when the response
	 * gives nothing for them. In orderMessageList, entries with moduleType 1 are told apart by
	 * key: 1 extension hint, 2 proxy title, 3 proxy remark, 4 modify hint, 5 additional info, 6
	 * rebate remark.
	 */
	final void createCacheBeanByDetailResponse(
			HotelOrderDetailSearchResponse detailResponse, HotelOrderDetailCacheBean bean) {
		// These identity, date and contact fields are overwritten unconditionally, including with
		// whatever empty values the response carries.
		bean.orderIdDetail = detailResponse.orderID;
		bean.orderDate = detailResponse.orderDate;
		bean.checkInDate = detailResponse.checkInDate;
		bean.checkOutDate = detailResponse.checkOutDate;
		bean.earlyArrTime = detailResponse.earlyArrTime;
		bean.lateArrTime = detailResponse.lateArrTime;

		bean.hotelId = detailResponse.hotelId;
		bean.maskedHotelId = detailResponse.maskedHotelId;
		bean.hotelName = detailResponse.hotelName;
		bean.maskedHotelName = detailResponse.maskedHotelName;
		bean.payType = detailResponse.payType;
		bean.quantity = detailResponse.quantity;
		bean.orderStatus = detailResponse.orderStatus;
		bean.orderStatusRemark = detailResponse.orderStatusRemark;
		bean.contactMobilephone = detailResponse.contactMobilephone;
		bean.contactEmail = detailResponse.contactEmail;
		bean.cityName = detailResponse.cityName;
		bean.hotelDisplayTelephone = detailResponse.hotelDisplayTelephone;

		if (detailResponse.hotelTelephoneList != null
				&& detailResponse.hotelTelephoneList.size() > 0) {
			// The bean's existing numbers are replaced by those in the response.
			bean.hotelTelephoneList.clear();
			for (TelephoneInformationModel telephoneInformationModel : detailResponse.hotelTelephoneList) {
				bean.hotelTelephoneList.add(telephoneInformationModel.telephoneNo);
			}
		}

		bean.hotelFax = detailResponse.hotelFax;
		bean.hotelAddress = detailResponse.hotelAddress;
		bean.roomName = detailResponse.roomName;
		bean.breakfast = detailResponse.breakfast;
		bean.contactRemark = detailResponse.contactRemark;
		bean.passengers = detailResponse.passengers;
		bean.guaranteeInfo = detailResponse.guaranteeInfo;
		bean.lastCancelTime = detailResponse.lastCancelTime;
		bean.invoiceModel = detailResponse.invoiceModel;
		bean.backAmount = detailResponse.backAmount;

		// The raw flag is kept on the bean because the cashback check further down reads bit 0x02
		// from it.
		bean.orderDetailFlag = detailResponse.flag;
		bean.orderDetailExtension = detailResponse.extension;

		// Values are pulled out of the extension string by key through StringUtil; backType feeds
		// the cashback condition below.
		bean.backType = StringUtil.handleExtensionStrToGetValue(detailResponse.extension,
				"CashBackType");
		bean.orderGuaranteeMessage = StringUtil.handleExtensionStrToGetValue(
				detailResponse.extension, "GuaranteeMessage");

		// Stored for sendGetOtherRecommendProduct, which builds its position list from it.
		bean.coordinateItemList = detailResponse.coordinateItemList;

		// hotelPriceType is 1 only when maskedHotelId is positive and equals hotelId. For example,
		// masked 0 gives 0, masked 5 with hotel 5 gives 1, and masked 5 with hotel 7 gives 0.
		if (detailResponse.maskedHotelId <= 0) {

			bean.hotelPriceType = 0;

		} else if (detailResponse.maskedHotelId == detailResponse.hotelId) {

			bean.hotelPriceType = 1;

		} else {

			bean.hotelPriceType = 0;

		}

		// hotelStatus 1, 2 and 3 map to normal, overseas and wise hotels; any other value falls
		// back to NormalHotel.
		switch (detailResponse.hotelStatus) {
			case 1:
				bean.hotelType = HotelDataType.NormalHotel;
				break;
			case 2:
				bean.hotelType = HotelDataType.OverseasHotel;
				break;
			case 3:
				bean.hotelType = HotelDataType.WiseHotel;
				break;
			default:
				bean.hotelType = HotelDataType.NormalHotel;
				break;
		}

		bean.cityId = detailResponse.cityID;
		bean.tourActivityModel = HotelTourActivityModel.changeModel(detailResponse.hotelTourTicketModel);

		// Extension state comes from flag bits 0x40 and 0x80. With neither bit set, the action is
		// hidden. If 0x80 is set, the action shows as unusable, whatever 0x40 says. If only 0x40
		// is set, it shows as usable. For flag 0xC0, 0x80 wins and the action is unusable. The
		// hint is cleared first so an earlier order's hint does not remain.
		bean.extenOrderStateHint = "";
		if ((detailResponse.flag & 0x40) == 0 && ((detailResponse.flag & 0x80) == 0)) {

			bean.extenOrderState = HotelOrderDetailCacheBean.ExtenOrderStates.ExtenOrderStateHidden;

		} else if ((detailResponse.flag & 0x80) == 0x80) {

			bean.extenOrderState = HotelOrderDetailCacheBean.ExtenOrderStates.ExtenOrderStateShowAndUnusable;

			// Takes the first moduleType 1 key 1 message even if its text is empty, unlike the
			// modify and additional-info loops, which skip empty text.
			for (BasicMessageInformationModel basicMessageInformationModel : detailResponse.orderMessageList) {

				if (basicMessageInformationModel.moduleType == 1
						&& basicMessageInformationModel.key == 1) {

					bean.extenOrderStateHint = basicMessageInformationModel.message;

					break;

				}

			}

		} else {

			bean.extenOrderState = HotelOrderDetailCacheBean.ExtenOrderStates.ExtenOrderStateShowAndUsable;

		}

		bean.roomID = detailResponse.roomID;
		bean.checkAVID = detailResponse.checkAVID;
		bean.ratePlanID = detailResponse.ratePlanID;
		bean.subPayType = detailResponse.subPayType;

		// A new proxy model is made on each call. Later key 2 and key 3 messages overwrite earlier
		// ones, so the last match of each key wins, and null entries are skipped.
		bean.proxyViewModel = new HotelProxyViewModel();

		String proxyTitle = "";
		String proxyRemark = "";

		if (detailResponse.orderMessageList != null) {
			for (BasicMessageInformationModel messageInformationModel : detailResponse.orderMessageList) {

				if (messageInformationModel != null
						&& messageInformationModel.moduleType == 1) {

					if (messageInformationModel.key == 2) {

						proxyTitle = messageInformationModel.message;

					} else if (messageInformationModel.key == 3) {

						proxyRemark = messageInformationModel.message;

					}

				}

			}

		}

		// Proxy info is shown only when a title exists; without one, the remark is cleared even if
		// the response had it.
		if (StringUtil.isEmpty(proxyTitle)) {

			bean.proxyViewModel.isShowProxyInfo = false;
			bean.proxyViewModel.proxyTitle = "";

			bean.proxyViewModel.proxyRemark = "";

		} else {

			bean.proxyViewModel.isShowProxyInfo = true;
			bean.proxyViewModel.proxyTitle = proxyTitle;

			if (StringUtil.isEmpty(proxyRemark)) {

				bean.proxyViewModel.proxyRemark = "";

			} else {

				bean.proxyViewModel.proxyRemark = proxyRemark;

			}

		}

		bean.modifyOrderStateHint = "";
		// Same pattern as the extension state, using bits 0x100 and 0x200. For flag 0x300, 0x200
		// wins and the action is unusable. The hint is the first non-empty key 4 message.
		if ((detailResponse.flag & 0x100) == 0 && (detailResponse.flag & 0x200) == 0) {

			bean.modifyOrderState = HotelOrderDetailCacheBean.ModifyOrderStates.ModifyOrderStatesHidden;

		} else if ((detailResponse.flag & 0x200) == 0x200) {

			bean.modifyOrderState = HotelOrderDetailCacheBean.ModifyOrderStates.ModifyOrderStatesShowAndUnusable;

			for (BasicMessageInformationModel basicMessageInformationModel : detailResponse.orderMessageList) {

				if (basicMessageInformationModel.moduleType == 1
						&& basicMessageInformationModel.key == 4) {

					if (!StringUtil
							.isEmpty(basicMessageInformationModel.message)) {

						bean.modifyOrderStateHint = basicMessageInformationModel.message;
						break;

					}

				}

			}

		} else {

			bean.modifyOrderState = HotelOrderDetailCacheBean.ModifyOrderStates.ModifyOrderStatesShowAndUsable;

		}

		// Passengers are rebuilt for display from the structured list rather than from the
		// passengers field copied above.
		bean.passengesListForDisplay = HotelOrderBusinessSender
				.getPassengersFromPassengerList(detailResponse.passengerList);

		// Starting from the response's remark, each non-empty hotelDescription is appended with a
		// comma separator. Remark "A" with descriptions "B", "" and "C" gives "A,B,C"; an empty
		// remark with "B" gives "B".
		bean.contactRemark = detailResponse.contactRemark;

		bean.specialRemarkList = detailResponse.remarkList;
		for (HotelCustomeRemarkModel hotelCustomeRemarkModel : detailResponse.remarkList) {

			if (hotelCustomeRemarkModel != null) {

				if (!StringUtil.isEmpty(hotelCustomeRemarkModel.hotelDescription)) {

					if (!StringUtil.isEmpty(bean.contactRemark)) {

						bean.contactRemark = bean.contactRemark + ",";

					}

					bean.contactRemark = bean.contactRemark
							+ hotelCustomeRemarkModel.hotelDescription;

				}

			}

		}

		// customerRemark keeps the response's remark without the appended hotel descriptions.
		bean.customerRemark = detailResponse.contactRemark;

		bean.promotionList = detailResponse.orderPromotionList;

		// Reset before the scan so an order without a type Y promotion reports no coupon; the
		// first type Y entry supplies the amount.
		bean.hasCouponActivity = false;

		for (HotelPromotionItemModel hotelPromotionItemModel : detailResponse.orderPromotionList) {

			if (hotelPromotionItemModel != null
					&& hotelPromotionItemModel.type == HotelPromotionTypeEnum.Y) {

				bean.hasCouponActivity = true;
				bean.couponAmount = hotelPromotionItemModel.amount;
				break;

			}

		}

		// payTypeRemark is split on a literal pipe, escaped because | is alternation in a regex.
		// "A|B|C" gives [A, B, C], and trailing empty pieces are dropped by String.split, so
		// "A|B|" gives [A, B]. An empty remark leaves the list empty.
		ArrayList<String> payTypePriceInfoList = new ArrayList<String>();

		if (!StringUtil.isEmpty(detailResponse.payTypeRemark)) {

			String[] payTypePriceInfoArr = detailResponse.payTypeRemark
					.split("\\|");

			if (payTypePriceInfoArr != null && payTypePriceInfoArr.length > 0) {

				Collections.addAll(payTypePriceInfoList, payTypePriceInfoArr);

			}

		}

		bean.payTypeRemarkList = payTypePriceInfoList;

		// Bit 0x400 of the response flag allows sending a reminder for the order.
		if ((detailResponse.flag & 0x400) == 0x400) {

			bean.isCanReminderOrder = true;

		} else {

			bean.isCanReminderOrder = false;

		}

		// Cleared first; the first moduleType 1 key 5 message with non-empty text becomes the
		// additional info.
		bean.additionalInfoMessage = "";
		for (BasicMessageInformationModel basicMessageInformationModel : detailResponse.orderMessageList) {

			if (basicMessageInformationModel.moduleType == 1
					&& basicMessageInformationModel.key == 5) {

				if (!StringUtil
						.isEmpty(basicMessageInformationModel.message)) {

					bean.additionalInfoMessage = basicMessageInformationModel.message;
					break;

				}

			}

		}

		// The SMS button flag is set to false on every detail load.
		bean.isShowSendSMSBtn = false;

		// Expects a non-null orderOptionalsList; an empty list only clears hasOptionInfList.
		if (detailResponse.orderOptionalsList.size() < 1)
			bean.hasOptionInfList = false;
		else {
			bean.hotelOptionInfListFromOrderDetail = detailResponse
					.orderOptionalsList;
			bean.hasOptionInfList = true;
		}

		// hotelDataType 3 is the only value that sets isTaiwanHotel.
		bean.isTaiwanHotel = detailResponse.hotelDataType == 3;

		bean.isNeedShowTwoPrice = false;

		// With more than one total, two-price mode is on: the RMB entry goes to subTotalPrice and
		// the Local entry to mainTotalPrice. For [RMB 500, Local 100], main is the Local total and
		// sub is the RMB total. A single entry goes to mainTotalPrice whatever its currency.
		if (detailResponse.orderTotalPriceList != null
				&& detailResponse.orderTotalPriceList.size() > 0) {

			if (detailResponse.orderTotalPriceList.size() > 1) {

				bean.isNeedShowTwoPrice = true;

				for (HotelTinyPriceModel hotelTinyPriceModel : detailResponse.orderTotalPriceList) {

					if (hotelTinyPriceModel != null
							&& hotelTinyPriceModel.priceType == BasicCurrencyTypeEnum.RMB) {

						bean.subTotalPrice = hotelTinyPriceModel;

					} else if (hotelTinyPriceModel != null
							&& hotelTinyPriceModel.priceType == BasicCurrencyTypeEnum.Local) {

						bean.mainTotalPrice = hotelTinyPriceModel;

					}

				}

			} else {

				HotelTinyPriceModel hotelTinyPriceModel = detailResponse.orderTotalPriceList
						.get(0);

				if (hotelTinyPriceModel != null) {

					bean.mainTotalPrice = hotelTinyPriceModel;

				}

			}

		}

		// the page shows the totals and, when the order answers them, its nights through its price detail
		bean.priceDetailViewModel.dailyPriceList = HotelOrderBusinessSender.getDailyPriceInfo(detailResponse.roomDailyPriceList, bean.isNeedShowTwoPrice);
		// The price detail is shown only when at least one daily price line was produced.
		bean.priceDetailViewModel.isShowPriceDetail = !bean.priceDetailViewModel.dailyPriceList.isEmpty();
		bean.priceDetailViewModel.isNeedShowTwoPrice = bean.isNeedShowTwoPrice;
		bean.priceDetailViewModel.roomQuantity = bean.quantity;
		bean.priceDetailViewModel.totalMainAmount = HotelTinyPriceViewModel.changeModel(bean.mainTotalPrice);
		bean.priceDetailViewModel.totalSubAmount = HotelTinyPriceViewModel.changeModel(bean.subTotalPrice);
		bean.priceDetailViewModel.invoiceDeliveryAmount.price = detailResponse.invoiceModel.deliveryFee;
		bean.priceDetailViewModel.roomAmount = HotelTinyPriceViewModel.changeModel(bean.mainTotalPrice);
		// Room amount is the main total minus the invoice delivery fee. A total of 520 with a fee
		// of 20 gives a room amount of 500. mainTotalPrice and invoiceModel must be non-null here,
		// and mainTotalPrice may come from an earlier load when the response had no totals.
		bean.priceDetailViewModel.roomAmount.price = new PriceType(bean.mainTotalPrice.price.priceValue - detailResponse.invoiceModel.deliveryFee.priceValue);

		bean.totalBackText = "";
		bean.backRemark = "";

		// Cashback text needs bit 0x02 of the stored flag and non-empty backType and backAmount.
		// When orderStatus has bit 0x04 set, the remark stays empty; otherwise it is the first
		// non-empty moduleType 1 key 6 message.
		if ((bean.orderDetailFlag & 0x02) == 0x02
				&& !StringUtil.isEmpty(bean.backType)
				&& !StringUtil.isEmpty(bean.backAmount)) {

			bean.totalBackText = "\u603b\u8ba1";

			if ((bean.orderStatus & 0x04) == 0x04) {

				bean.backRemark = "";

			} else {

				for (BasicMessageInformationModel basicMessageInformationModel : detailResponse.orderMessageList) {

					if (basicMessageInformationModel != null
							&& basicMessageInformationModel.moduleType == 1
							&& basicMessageInformationModel.key == 6) {

						if (!StringUtil
								.isEmpty(basicMessageInformationModel.message)) {

							bean.backRemark = basicMessageInformationModel.message;
							break;

						}

					}

				}

			}

		}

		// Bit 0x1000 allows continued booking and bit 0x2000 allows deleting the order. Flag
		// 0x3000 enables both.
		if ((detailResponse.flag & 0x1000) == 0x1000) {

			bean.isCanContinueBooking = true;

		} else {

			bean.isCanContinueBooking = false;

		}

		if ((detailResponse.flag & 0x2000) == 0x2000) {

			bean.isCanDeleteOrder = true;

		} else {

			bean.isCanDeleteOrder = false;

		}

		bean.countryCode = detailResponse.countryCode;

		bean.taxRemark = detailResponse.taxRemark;

		// Only the first insurance entry whose type has bit 0x01 set is copied, and its remark
		// comes from a locally stored config value. If no entry matches, the bean's previous
		// insurance fields stay as they were.
		if (detailResponse.insurancesList != null && detailResponse.insurancesList.size() > 0) {

			for (HotelInsurancesInformationListItemModel hotelInsurancesInformationListItemModel : detailResponse.insurancesList) {

				if ((hotelInsurancesInformationListItemModel.insurancesType & 0x01) == 0x01) {

					bean.insurancesInfoModel.insurancesID = hotelInsurancesInformationListItemModel.insurancesID;
					bean.insurancesInfoModel.insurancesType = hotelInsurancesInformationListItemModel.insurancesType;
					bean.insurancesInfoModel.insurancesName = hotelInsurancesInformationListItemModel.insurancesName;
					bean.insurancesInfoModel.productCode = hotelInsurancesInformationListItemModel.productCode;
					bean.insurancesInfoModel.companyID = hotelInsurancesInformationListItemModel.companyID;
					bean.insurancesInfoModel.flag = hotelInsurancesInformationListItemModel.flag;
					bean.insurancesInfoModel.costList = hotelInsurancesInformationListItemModel.costList;
					bean.insurancesInfoModel.insurancesRemark = HotelDBUtils
							.getConfigValue(150012);
					break;

				}

			}

		}

		bean.orderProcessDescriptionModel = detailResponse.orderProcessDescriptionModel;

		bean.localAddress = detailResponse.localAddress;

		bean.hotelBaseInfoModel = detailResponse.hotelBaseInfoModel;

		// limitCondition is copied only when bookingLimit is 2; hotelLimitInfoModel must be
		// non-null for this check.
		if (detailResponse.hotelLimitInfoModel.bookingLimit == 2) {
			bean.marriottCode = detailResponse.hotelLimitInfoModel.limitCondition;
		}

	}

}
