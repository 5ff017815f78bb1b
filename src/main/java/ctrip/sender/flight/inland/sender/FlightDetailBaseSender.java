package ctrip.sender.flight.inland.sender;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.flight.FlightDetailSearchRequest;
import ctrip.business.flight.FlightDetailSearchResponse;
import ctrip.business.flight.model.FlightInlandPolicyDetailInformationModel;
import ctrip.business.flightCommon.FlightVerityNumberSearchRequest;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.viewmodel.FlightOperationCodeEnum;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.inland.bean.FlightDetailBaseCacheBean;
import ctrip.sender.flight.inland.bean.FlightDetailGoCacheBean;
import ctrip.sender.flight.inland.bean.FlightDetailReturnCacheBean;
import ctrip.sender.flight.inland.bean.FlightOrderVerifyCacheBean;
import ctrip.sender.flight.inland.model.FlightDetailViewModel;
import ctrip.sender.flight.inland.model.FlightPolicyInfoViewModel;
import ctrip.sender.flight.inland.model.FlightSegmentDetailViewModel;

/**
 * Sender of the inland booking pages: the check of the fare picked before its booking form opens
 * (the flight's fares asked again, FlightDetailSearch 10000201) and the verification code a
 * booking's phone gets (13003201).
 */
public class FlightDetailBaseSender extends Sender {
    private static FlightDetailBaseSender instance;

    private FlightDetailBaseSender() {
    }

    public static FlightDetailBaseSender getInstance() {
        if (instance == null) {
            instance = new FlightDetailBaseSender();
        }
        return instance;
    }

    /** Has a verification code sent to the mobile phone, kept in the bean. */
    public SenderResultModel sendFlightGetVerifyCode(final FlightOrderVerifyCacheBean cacheBean, final String phoneNum) {
        SenderResultModel resultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                if (cacheBean == null || StringUtil.isEmpty(phoneNum)) {
                    errInfo.append("the phone number can't be empty");
                    return false;
                }
                return true;
            }
        }, "sendFlightGetVerifyCode");
        if (resultModel.isCanSender()) {
            cacheBean.phoneNum = phoneNum;
            FlightVerityNumberSearchRequest request = new FlightVerityNumberSearchRequest();
            request.mobilePhone = phoneNum;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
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
     * Asks the fares of the fare's flight again before the booking form opens: the fare must still
     * be sold (else the page goes back to the first trip's list, operationCode
     * returnFirstTripAndRefresh); a new price is taken into the fare (priceHasChanged). The
     * booking then starts from the fare's seats left and packages.
     */
    public SenderResultModel sendOrderCombineSearchWithFlightDetailBaseCacheBean(final FlightDetailBaseCacheBean cacheBean,
                                                                            final TripTypeEnum tripType,
                                                                            final FlightPolicyInfoViewModel policy) {
        final FlightSegmentDetailViewModel segment = firstSegment(cacheBean);
        SenderResultModel resultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                if (policy == null || segment == null || segment.departDateTime.length() < 8) {
                    errInfo.append("the fare and its flight can't be empty");
                    return false;
                }
                return true;
            }
        }, "sendOrderCombineSearchWithFlightDetailBaseCacheBean");
        if (resultModel.isCanSender()) {
            FlightDetailSearchRequest request = new FlightDetailSearchRequest();
            request.flightNo = segment.flightNo;
            request.departAirportCode = segment.departureAirportCode;
            request.arriveAirportCode = segment.arrivalAirportCode;
            request.departDate = segment.departDateTime.substring(0, 8);
            request.tripType = (tripType == null ? TripTypeEnum.OW : tripType).getValue();
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    ServiceResult result = senderTask.getResponseEntityArr()[index];
                    FlightDetailSearchResponse response = (FlightDetailSearchResponse) result.getResponse();
                    FlightInlandPolicyDetailInformationModel sold = null;
                    for (FlightInlandPolicyDetailInformationModel one : response.policyList) {
                        if (one.policyID.equals(policy.policyId)) {
                            sold = one;
                        }
                    }
                    if (sold == null) {
                        cacheBean.flightOrderViewModel.operationCode = FlightOperationCodeEnum.returnFirstTripAndRefresh;
                        result.setErrorMessage("该舱位已售完，请重新选择航班");
                        return false;
                    }
                    FlightPolicyInfoViewModel now = new FlightPolicyInfoViewModel();
                    now.cartridViewModel = cacheBean.cartridViewModel;
                    now.setViewModelFromServiceModel(sold);
                    boolean priceChanged = now.flightPolicyPriceModel.adultPriceModel.ticketPrice.priceValue
                            != policy.flightPolicyPriceModel.adultPriceModel.ticketPrice.priceValue;
                    if (priceChanged) {
                        policy.flightPolicyPriceModel = now.flightPolicyPriceModel;
                    }
                    cacheBean.flightOrderViewModel.operationCode = priceChanged ? FlightOperationCodeEnum.priceHasChanged : null;
                    policy.quantity = now.quantity;
                    cacheBean.flightOrderViewModel.salePolicyModel.quantity = now.quantity;
                    cacheBean.flightOrderViewModel.flightPackageList = policy.flightCartridgeModel;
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

    /** the first segment of the leg being booked: the return leg on a return bean, else the outbound one */
    private static FlightSegmentDetailViewModel firstSegment(FlightDetailBaseCacheBean cacheBean) {
        FlightDetailViewModel detail = null;
        if (cacheBean instanceof FlightDetailReturnCacheBean) {
            detail = ((FlightDetailReturnCacheBean) cacheBean).flightDetailReturnViewModel;
        } else if (cacheBean instanceof FlightDetailGoCacheBean) {
            detail = ((FlightDetailGoCacheBean) cacheBean).flightDetailGoViewModel;
        }
        if (detail == null || detail.flightSegmentList == null || detail.flightSegmentList.isEmpty()) {
            return null;
        }
        return detail.flightSegmentList.get(0);
    }
}
