package ctrip.sender.flight.global.sender;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.flightCommon.model.FlightPassengerInformationModel;
import ctrip.business.handle.PriceType;
import ctrip.business.intFlight.FlightIntlOrderCreateRequest;
import ctrip.business.intFlight.FlightIntlOrderCreateResponse;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.viewmodel.PersonModel;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.checkin.sender.FlightCheckInListSender;
import ctrip.sender.flight.common.model.FlightOrderResultViewModel;
import ctrip.sender.flight.common.model.OrderInfoViewModel;
import ctrip.sender.flight.global.bean.IntFlightOrderCacheBean;

/**
 * Sender of the international booking form: the order of the itinerary and policy the form holds
 * (FlightIntlOrderCreate 11000301), with the order made and how it is paid into the form's bean.
 */
public class IntFlightOrderSender extends Sender {
    private static IntFlightOrderSender instance;

    public static IntFlightOrderSender getInstance() {
        if (instance == null) {
            instance = new IntFlightOrderSender();
        }
        return instance;
    }

    /**
     * Orders the policy for the form's passengers and contact; totalPrice is the amount the form
     * shows, submitOrderType 1 a new order (2 an order paid together with relatedPayOrderId).
     */
    public SenderResultModel sendCreateOrder(final IntFlightOrderCacheBean cacheBean, final PriceType totalPrice,
                                             int submitOrderType, long relatedPayOrderId) {
        SenderResultModel resultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                if (cacheBean == null || cacheBean.passengerList.isEmpty()) {
                    errInfo.append("cacheBean and its passengers can't be empty");
                    return false;
                }
                return true;
            }
        }, "sendCreateOrder");
        if (resultModel.isCanSender()) {
            FlightIntlOrderCreateRequest request = new FlightIntlOrderCreateRequest();
            request.productID = cacheBean.policyInfoViewModel.productID;
            request.policyID = cacheBean.policyInfoViewModel.policyID;
            request.tripType = cacheBean.tripType.getValue();
            request.passengerType = cacheBean.intlPassengerType.getValue();
            for (PersonModel person : cacheBean.passengerList) {
                FlightPassengerInformationModel passenger = new FlightPassengerInformationModel();
                passenger.inforID = person.inforID;
                passenger.nameCN = person.nameCN;
                passenger.nameEN = person.nameEN;
                passenger.nationality = person.nationality;
                passenger.gender = person.gender;
                passenger.birthday = person.birthday;
                passenger.iDCardType = person.idCardChildModel.iDCardType;
                passenger.iDCardNo = person.idCardChildModel.iDCardNo;
                request.passengerList.add(passenger);
            }
            request.contactMobile = cacheBean.contactMobile;
            request.insuranceCount = cacheBean.selectedPackageViewModel != null && cacheBean.selectedPackageViewModel.isSelectBuy
                    ? Math.max(1, cacheBean.selectedPackageViewModel.minCount) : 0;
            request.totalPrice = totalPrice == null ? new PriceType() : totalPrice;
            request.submitOrderType = submitOrderType;
            request.relatedOrderID = relatedPayOrderId;
            request.qTESnNo = cacheBean.qTEInfoModel.qTESnNo;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    FlightIntlOrderCreateResponse response = (FlightIntlOrderCreateResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    if (!FlightCheckInListSender.accepted(senderTask, index, response.result, response.resultMessage)) {
                        return false;
                    }
                    FlightOrderResultViewModel result = new FlightOrderResultViewModel();
                    result.mainOrderID = response.orderID;
                    OrderInfoViewModel order = new OrderInfoViewModel();
                    order.orderID = response.orderID;
                    order.departDate = cacheBean.departDate;
                    order.orderDescription = cacheBean.departCity.cityName + "-" + cacheBean.arriveCity.cityName;
                    result.orderInfoViewModelList.add(order);
                    result.orderTotalAmount = response.orderAmount.getPriceValueForDisplay();
                    cacheBean.flightOrderResultInfoModel = result;
                    cacheBean.flightOrderPaymentInfoModel.guid = response.guid;
                    cacheBean.flightOrderPaymentInfoModel.externalNo = response.externalNo;
                    cacheBean.flightOrderPaymentInfoModel.payExpired = response.payExpired;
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
