package ctrip.sender.flight.global.sender;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.intFlight.FlightIntlOrderDetailSearchRequest;
import ctrip.business.intFlight.FlightIntlOrderDetailSearchResponse;
import ctrip.business.util.EnumUtil;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.checkin.sender.FlightCheckInListSender;
import ctrip.sender.flight.global.bean.IntlFlightOrderDetailCacheBean;

/**
 * Sender of the international order detail: the order of the user by its id
 * (FlightIntlOrderDetailSearch 11000401) into the detail's bean.
 */
public class IntlFlightOrderDetailSender extends Sender {
    private static IntlFlightOrderDetailSender instance;

    public static IntlFlightOrderDetailSender getInstance() {
        if (instance == null) {
            instance = new IntlFlightOrderDetailSender();
        }
        return instance;
    }

    /** The order (its id as text) into the bean; extension is what the caller adds to the ask ("" for none). */
    public SenderResultModel sendGetIntlFlightOrderDetail(IntlFlightOrderDetailCacheBean cacheBean, String orderId, String extension) {
        return sendOrderDetail(cacheBean, orderId, "sendGetIntlFlightOrderDetail");
    }

    SenderResultModel sendOrderDetail(final IntlFlightOrderDetailCacheBean cacheBean, final String orderId, String methodName) {
        SenderResultModel resultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                if (cacheBean == null || StringUtil.toLong(orderId) <= 0) {
                    errInfo.append("cacheBean and the order id can't be empty");
                    return false;
                }
                return true;
            }
        }, methodName);
        if (resultModel.isCanSender()) {
            FlightIntlOrderDetailSearchRequest request = new FlightIntlOrderDetailSearchRequest();
            request.orderID = StringUtil.toLong(orderId);
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    FlightIntlOrderDetailSearchResponse response = (FlightIntlOrderDetailSearchResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    if (!FlightCheckInListSender.accepted(senderTask, index, response.result, response.resultMessage)) {
                        return false;
                    }
                    cacheBean.intOrderId = response.orderID;
                    cacheBean.orderDate = response.orderDate;
                    cacheBean.orderStatusRemarkInt = response.orderStatus;
                    cacheBean.orderAmount = response.orderAmount.getPriceValueForDisplay();
                    TripTypeEnum tripType = (TripTypeEnum) EnumUtil.getEnumByValue(response.tripType, TripTypeEnum.class);
                    cacheBean.tripType = tripType == null ? TripTypeEnum.OW : tripType;
                    cacheBean.contactMobile = response.contactMobile;
                    cacheBean.isTempOrder = response.isTempOrder;
                    cacheBean.canIshowCancelButton = response.canCancel;
                    cacheBean.flightInfoInOrderDetailList = response.flightInfoList;
                    cacheBean.passengerInOrderDetailList = response.passengerList;
                    cacheBean.policyInfoModel = response.policyInfo;
                    cacheBean.invoiceInfoList = response.invoiceList;
                    cacheBean.paymentViewModel.guid = response.guid;
                    cacheBean.paymentViewModel.externalNo = response.externalNo;
                    cacheBean.paymentViewModel.payExpired = response.payExpired;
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
}
