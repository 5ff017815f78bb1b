/*
 * Sends international flight order requests and copies the replies into caller-owned cache beans.
 * Each request method first runs an input check through checkValueAndGetSenderResul, directly or
 * via checkOrder. Only when the returned SenderResultModel allows sending does it build one
 * request entity, wrap it in a ServiceRequest and hand it to senderService with a callback whose
 * senderSuccess writes the reply into the bean. The order detail, delivery status and external
 * number calls all share sendOrderDetail, so they fill the same bean fields. The two payment calls
 * fill a PaymentCacheBean and delegate to CtripPaymentSender.
 */
package ctrip.sender.flight.global.sender;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.database.AppConfigDb;
import ctrip.business.enumclass.BasicBusinessTypeEnum;
import ctrip.business.enumclass.BasicUseTypeEnum;
import ctrip.business.handle.PriceType;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.flight.FlightCommUtil;
import ctrip.business.flight.FlightDeliveryFeeSearchRequest;
import ctrip.business.flight.FlightDeliveryFeeSearchResponse;
import ctrip.business.flightCommon.FlightGetTempOrderInfoRequest;
import ctrip.business.flightCommon.FlightOrderModifyV2Request;
import ctrip.business.flightCommon.FlightGetTempOrderInfoResponse;
import ctrip.business.flightCommon.model.FlightPassengerInformationModel;
import ctrip.business.intFlight.FlightIntlOrderCancelRequest;
import ctrip.business.intFlight.FlightIntlOrderCancelResponse;
import ctrip.business.intFlight.FlightIntlOrderDetailSearchRequest;
import ctrip.business.intFlight.FlightIntlOrderDetailSearchResponse;
import ctrip.business.util.EnumUtil;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.viewmodel.IDCardChildModel;
import ctrip.business.viewmodel.PersonModel;
import ctrip.foundation.util.StringUtil;
import ctrip.enumclass.EFlightDeliveryType;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.checkin.sender.FlightCheckInListSender;
import ctrip.sender.flight.global.bean.IntFlightOrderCacheBean;
import ctrip.sender.flight.global.bean.IntlFlightOrderDetailCacheBean;
import ctrip.sender.flight.global.model.FlightModifyINvoiceAndDeliveryViewModel;
import ctrip.sender.pay.cachebean.PaymentCacheBean;
import ctrip.sender.widget.CtripPaymentSender;

/**
 * Sender of the international order detail: the order of the user by its id
 * (FlightIntlOrderDetailSearch 11000401) into the detail's bean.
 */
public class IntlFlightOrderDetailSender extends Sender {
    /**
     * Single shared sender, created on the first getInstance call and returned by every later
     * call.
     */
    private static IntlFlightOrderDetailSender instance;

    public static IntlFlightOrderDetailSender getInstance() {
        // Lazy creation: nothing is built until a caller asks, and after that the same object is
        // reused.
        if (instance == null) {
            instance = new IntlFlightOrderDetailSender();
        }
        return instance;
    }

    /** The order (its id as text) into the bean; extension is what the caller adds to the ask ("" for none). */
    public SenderResultModel sendGetIntlFlightOrderDetail(IntlFlightOrderDetailCacheBean cacheBean, String orderId, String extension) {
        // The method name is passed only as the label under which the input check reports.
        return sendOrderDetail(cacheBean, orderId, "sendGetIntlFlightOrderDetail");
    }

    /**
     * Shared by every caller that reloads the full order. It checks the bean and id, sends one
     * detail request and, on an accepted reply, overwrites the detail fields of the bean. The
     * returned model is what the caller inspects; the bean changes only inside the success
     * callback.
     */
    SenderResultModel sendOrderDetail(final IntlFlightOrderDetailCacheBean cacheBean, final String orderId, String methodName) {
        SenderResultModel resultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                // The text id must parse to a positive number, so "0" or "-3" is refused with the
                // message below and no request goes out.
                if (cacheBean == null || StringUtil.toLong(orderId) <= 0) {
                    errInfo.append("cacheBean and the order id can't be empty");
                    return false;
                }
                return true;
            }
        }, methodName);
        if (resultModel.isCanSender()) {
            FlightIntlOrderDetailSearchRequest request = new FlightIntlOrderDetailSearchRequest();
            // The id is parsed a second time here; the check above has already guaranteed that the
            // result is above zero.
            request.orderID = StringUtil.toLong(orderId);
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    FlightIntlOrderDetailSearchResponse response = (FlightIntlOrderDetailSearchResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    // When the reply is not accepted, the callback stops before any assignment, so
                    // the bean keeps whatever values it held before this call.
                    if (!FlightCheckInListSender.accepted(senderTask, index, response.result, response.resultMessage)) {
                        return false;
                    }
                    cacheBean.intOrderId = response.orderID;
                    cacheBean.orderDate = response.orderDate;
                    cacheBean.orderStatusRemarkInt = response.orderStatus;
                    cacheBean.orderAmount = response.orderAmount.getPriceValueForDisplay();
                    TripTypeEnum tripType = (TripTypeEnum) EnumUtil.getEnumByValue(response.tripType, TripTypeEnum.class);
                    // A trip type value that matches no TripTypeEnum constant falls back to
                    // TripTypeEnum.OW rather than leaving the field null.
                    cacheBean.tripType = tripType == null ? TripTypeEnum.OW : tripType;
                    cacheBean.contactMobile = response.contactMobile;
                    cacheBean.isTempOrder = response.isTempOrder;
                    cacheBean.canIshowCancelButton = response.canCancel;
                    // True only when both flags are set: a temporary order whose canCancel is
                    // false gives false here.
                    cacheBean.isCanTempToImmd = response.isTempOrder && response.canCancel;
                    // The reply's lists are assigned, not rebuilt, so the bean and the response
                    // share the same list objects.
                    cacheBean.flightInfoInOrderDetailList = response.flightInfoList;
                    cacheBean.passengerInOrderDetailList = response.passengerList;
                    cacheBean.policyInfoModel = response.policyInfo;
                    // Writes into the nested priceInfoModel, paymentViewModel and
                    // deliverInfoModel, so the bean must already hold those objects; a null one
                    // would throw here.
                    cacheBean.priceInfoModel.remark = response.priceInfo.discount;
                    cacheBean.priceInfoModel.price = response.priceInfo.price.getPriceValueForDisplay();
                    cacheBean.priceInfoModel.fuelCharge = response.priceInfo.fuelCharge.getPriceValueForDisplay();
                    cacheBean.priceInfoModel.tax = response.priceInfo.tax.getPriceValueForDisplay();
                    cacheBean.invoiceInfoList = response.invoiceList;
                    cacheBean.paymentViewModel.guid = response.guid;
                    cacheBean.paymentViewModel.externalNo = response.externalNo;
                    cacheBean.paymentViewModel.payExpired = response.payExpired;
                    cacheBean.deliverInfoModel.deliveryType = response.deliveryType;
                    cacheBean.deliverInfoModel.address = response.deliveryAddress;
                    // Set to the express delivery display text on every successful read, whatever
                    // deliveryType the reply carries.
                    cacheBean.emsDispatchnameForDisplay = EFlightDeliveryType.eExpress.getDis();
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    // A failed send leaves the bean untouched.
                    return false;
                }
            }, apiRequest);
        }
        return resultModel;
    }

    /**
     * The temporary order (13001601) into the order form's bean: marked temporary under its id,
     * with its trip, contact and passengers (each with the document it was booked on), its flights and fare.
     */
    public SenderResultModel sendGetTempOrderInfo(final IntFlightOrderCacheBean cacheBean, final long orderId) {
        // Uses the boolean form of the check: the request is refused when the bean is null or the
        // id is zero or negative.
        SenderResultModel resultModel = checkValueAndGetSenderResul(cacheBean == null || orderId <= 0, "cacheBean and the order id can't be empty", "sendGetTempOrderInfo");
        if (resultModel.isCanSender()) {
            FlightGetTempOrderInfoRequest request = new FlightGetTempOrderInfoRequest();
            request.orderID = orderId;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    FlightGetTempOrderInfoResponse response = (FlightGetTempOrderInfoResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    if (!FlightCheckInListSender.accepted(senderTask, index, response.result, response.resultMessage)) {
                        return false;
                    }
                    // The bean is marked temporary directly on success; the reply itself is not
                    // consulted for this flag.
                    cacheBean.tempOrderViewModel.isTempOrder = true;
                    cacheBean.tempOrderViewModel.tempOrderID = response.orderID;
                    TripTypeEnum tripType = (TripTypeEnum) EnumUtil.getEnumByValue(response.tripType, TripTypeEnum.class);
                    cacheBean.tripType = tripType == null ? TripTypeEnum.OW : tripType;
                    cacheBean.contactMobile = response.contactMobile;
                    // Cleared before refilling, so repeated calls replace the passenger list
                    // instead of appending to it.
                    cacheBean.passengerList.clear();
                    for (FlightPassengerInformationModel passenger : response.passengerList) {
                        PersonModel person = new PersonModel();
                        person.inforID = passenger.inforID;
                        person.nameCN = passenger.nameCN;
                        person.nameEN = passenger.nameEN;
                        person.nationality = passenger.nationality;
                        person.gender = passenger.gender;
                        person.birthday = passenger.birthday;
                        person.idCardChildModel.iDCardType = passenger.iDCardType;
                        person.idCardChildModel.iDCardNo = passenger.iDCardNo;
                        // ticketed under the name booked, the document named as its type (and the bookings it may serve)
                        person.nameFinal = passenger.nameEN.length() > 0 ? passenger.nameEN : passenger.nameCN;
                        // Looks up the document type by its number as text. When no entry is
                        // found, idCardName and flag keep the values PersonModel starts with.
                        IDCardChildModel type = AppConfigDb.getIdCardByType(String.valueOf(passenger.iDCardType));
                        if (type != null) {
                            person.idCardChildModel.idCardName = type.idCardName;
                            person.idCardChildModel.flag = type.flag;
                        }
                        cacheBean.passengerList.add(person);
                    }
                    // Outbound and return segments are converted separately by the same helpers,
                    // so each direction gets its own detail list and duration.
                    cacheBean.goSegmentDetailList = IntFlightListBaseSender.segments(response.goSegmentList);
                    cacheBean.returnSegmentDetailList = IntFlightListBaseSender.segments(response.returnSegmentList);
                    cacheBean.departDuration = IntFlightListBaseSender.journey(response.goSegmentList);
                    cacheBean.arriveDuration = IntFlightListBaseSender.journey(response.returnSegmentList);
                    // Only the first policy in the list is used. With an empty list, the policy
                    // view model and its productID keep their earlier values.
                    if (!response.policyList.isEmpty()) {
                        cacheBean.policyInfoViewModel.setViewModelFromServiceModel(response.policyList.get(0));
                        cacheBean.policyInfoViewModel.productID = response.productID;
                    }
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    return false;
                }
            }, apiRequest);
        }
        return resultModel;
    }

    /**
     * Cancels the order (11000801; flag 1 as first asked, 0 confirmed): whether it was cancelled
     * and the server's word go into the bean, a refusal included, for the page to show.
     */
    public SenderResultModel sendGetIntlFlightOrderCancel(final IntlFlightOrderDetailCacheBean cacheBean, final long orderId, final int flag) {
        // Same null and positive-id check as the temporary order request, with its own label.
        SenderResultModel resultModel = checkValueAndGetSenderResul(cacheBean == null || orderId <= 0, "cacheBean and the order id can't be empty", "sendGetIntlFlightOrderCancel");
        if (resultModel.isCanSender()) {
            FlightIntlOrderCancelRequest request = new FlightIntlOrderCancelRequest();
            request.orderID = orderId;
            // The flag is sent as given; this method does not check it against any set of values.
            request.cancelFlag = flag;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    FlightIntlOrderCancelResponse response = (FlightIntlOrderCancelResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    // No acceptance check is made here: a result of 0 counts as cancelled, and any
                    // other code stores false with the server's message. The callback still
                    // returns true in that case, so the bean holds the refusal as well.
                    cacheBean.cancelOrderSuccess = response.result == 0;
                    cacheBean.cancelOrderSuccessMessage = response.resultMessage;
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    return false;
                }
            }, apiRequest);
        }
        return resultModel;
    }

    /** Where the itinerary is on its way: the order read anew (no delivery steps while unsent). */
    public SenderResultModel senderFlightOrderDeliveryStatus(IntlFlightOrderDetailCacheBean cacheBean, long orderId) {
        // The long id is turned into text only because sendOrderDetail takes a string, which it
        // parses back.
        return sendOrderDetail(cacheBean, "" + orderId, "senderFlightOrderDeliveryStatus");
    }

    /** The order's external number for paying again: the order read anew, which holds it. */
    public SenderResultModel sendGetIntlFlightExternalNo(IntlFlightOrderDetailCacheBean cacheBean) {
        // Reads the id already stored in the bean, so the bean must be non-null here and must hold
        // a positive id to pass the check in sendOrderDetail.
        return sendOrderDetail(cacheBean, "" + cacheBean.intOrderId, "sendGetIntlFlightExternalNo");
    }

    /** The ways the order may be paid (the order's payment info), into the pay page's bean. */
    public SenderResultModel sendGetPaymentInfo(PaymentCacheBean paymentCacheBean, long orderId) {
        // Fixes the business type to Global and the use to Pay; everything else is done by
        // CtripPaymentSender.
        return CtripPaymentSender.getInstance().sendGetPaymentInfo(paymentCacheBean, orderId,
                BasicBusinessTypeEnum.Global, BasicUseTypeEnum.Pay);
    }

    /** Paying on: the bill, external number and amount still to pay, with the order's payment info. */
    public SenderResultModel sendGetContinueToPayInfo(PaymentCacheBean paymentCacheBean, long orderId, long billNo,
            String externalNo, PriceType payAmount) {
        // These three fields are set before the payment info request so that the delegated call
        // sees the bill, the external number and the amount still owed.
        paymentCacheBean.billNo = billNo;
        paymentCacheBean.orderInfoModel.externalNOForGroup = externalNo;
        paymentCacheBean.orderInfoModel.mainOrderAmount = payAmount;
        return sendGetPaymentInfo(paymentCacheBean, orderId);
    }

    /**
     * Checks the id stored in the bean rather than a parameter. Its callers therefore need a bean
     * already loaded by an order detail call.
     */
    private SenderResultModel checkOrder(final IntlFlightOrderDetailCacheBean cacheBean, String methodName) {
        return checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                // A null bean or a stored id of zero or below refuses the call; for example, a
                // freshly built bean whose id is still 0 is refused.
                if (cacheBean == null || cacheBean.intOrderId <= 0) {
                    errInfo.append("the order id can't be empty");
                    return false;
                }
                return true;
            }
        }, methodName);
    }

    /** The delivery fee to the address (a province-city-district line): free when nothing is charged. */
    public SenderResultModel sendCheckDispatchFee(final IntlFlightOrderDetailCacheBean cacheBean, final String addressName) {
        SenderResultModel resultModel = checkOrder(cacheBean, "sendCheckDispatchFee");
        if (resultModel.isCanSender()) {
            FlightDeliveryFeeSearchRequest request = new FlightDeliveryFeeSearchRequest();
            // The address text is sent exactly as given, with no parsing or trimming.
            request.locationName = addressName;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    FlightDeliveryFeeSearchResponse fee = (FlightDeliveryFeeSearchResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    // Free only when the raw price value is exactly zero; any non-zero fee clears
                    // the flag, and the display form of the fee is stored either way.
                    cacheBean.isSendForFree = fee.emsFee.priceValue == 0;
                    cacheBean.deliveryFee = fee.emsFee.getPriceValueForDisplay();
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    return false;
                }
            }, apiRequest);
        }
        return resultModel;
    }

    /** Saves the delivery address and invoice title the user changed; the page reloads the order after. */
    public SenderResultModel sendFlightSaveModifyInvoiceAndDelivery(final IntlFlightOrderDetailCacheBean cacheBean) {
        SenderResultModel resultModel = checkOrder(cacheBean, "sendFlightSaveModifyInvoiceAndDelivery");
        if (resultModel.isCanSender()) {
            // The bean must already hold a modification model; its fields are read without a null
            // check.
            FlightModifyINvoiceAndDeliveryViewModel modify = cacheBean.needModifyInvoiceAndDeliveryModel;
            final FlightOrderModifyV2Request request = new FlightOrderModifyV2Request();
            request.orderID = cacheBean.intOrderId;
            // The address is the combined city name followed by the street address. Without an
            // address model, the request keeps its default deliveryAddress.
            if (modify.emsAddressModel != null) {
                request.deliveryAddress = FlightCommUtil.getCombineCityNameWithAddressModel(modify.emsAddressModel) + modify.emsAddressModel.address;
            }
            // Only the first invoice's title is sent, and only when the list exists and is not
            // empty.
            if (modify.invoiceInfoList != null && !modify.invoiceInfoList.isEmpty()) {
                request.invoiceTitle = modify.invoiceInfoList.get(0).title;
            }
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    // The request is final so the callback can read it. On success, the bean takes
                    // the address that was sent, not a value from the reply.
                    cacheBean.deliveryAddress = request.deliveryAddress;
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    // A failed save leaves the bean's deliveryAddress as it was.
                    return false;
                }
            }, apiRequest);
        }
        return resultModel;
    }
}
