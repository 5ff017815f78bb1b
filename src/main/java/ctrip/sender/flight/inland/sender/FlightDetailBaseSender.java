package ctrip.sender.flight.inland.sender;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.flight.FlightDetailSearchRequest;
import ctrip.business.flight.FlightDetailSearchResponse;
import ctrip.business.flight.model.FlightGroupInformationModel;
import ctrip.business.flight.model.FlightInlandInforItemModel;
import ctrip.business.flight.model.FlightInlandPolicyDetailInformationModel;
import ctrip.business.flight.model.FlightListGroupItemInformationModel;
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
import ctrip.sender.flight.inland.model.FlightListItemViewModel;
import ctrip.sender.flight.inland.model.FlightListSegmentViewModel;
import ctrip.sender.flight.inland.model.FlightPolicyInfoViewModel;
import ctrip.sender.flight.inland.model.FlightSegmentDetailViewModel;

import java.util.ArrayList;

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

    /** The flights numbered segmentNo of a round-trip combination (1 going, 2 coming back) as detail segments. */
    public static ArrayList<FlightSegmentDetailViewModel> getFlightSegmentListFromCombinatMode(FlightGroupInformationModel group,
                                                                                              int segmentNo) {
        ArrayList<FlightSegmentDetailViewModel> segments = new ArrayList<FlightSegmentDetailViewModel>();
        for (FlightListGroupItemInformationModel leg : group.flightList) {
            if (leg.segmentNo == segmentNo) {
                FlightSegmentDetailViewModel segment = new FlightSegmentDetailViewModel();
                segment.setViewModelFromServiceModel(flight(leg));
                segments.add(segment);
            }
        }
        return segments;
    }

    /** The legs of an itinerary row as detail segments. */
    public static ArrayList<FlightSegmentDetailViewModel> getFlightSegmentListFromItineraryMode(FlightListItemViewModel row) {
        ArrayList<FlightSegmentDetailViewModel> segments = new ArrayList<FlightSegmentDetailViewModel>();
        for (FlightListSegmentViewModel leg : row.segments) {
            FlightInlandInforItemModel flight = new FlightInlandInforItemModel();
            flight.flightNo = leg.flightNo;
            flight.airlineCode = leg.airlineCode;
            flight.craftType = leg.craftType;
            flight.departTime = leg.departTime;
            flight.planDepartTime = leg.departTime;
            flight.arriveTime = leg.arrivalTime;
            flight.departAirportBuildingCode = leg.departTeminal;
            flight.arriveAirportBuildingCode = leg.arrivalTeminal;
            flight.comfortLevel = leg.comfortLevel;
            FlightSegmentDetailViewModel segment = new FlightSegmentDetailViewModel();
            segment.setViewModelFromServiceModel(flight);
            segments.add(segment);
        }
        return segments;
    }

    /** The fares of both flights of a combination: the outbound one's into the go view model, the return one's into the return view model. */
    public SenderResultModel sendFlightDetailFromCombinatList(FlightDetailReturnCacheBean cacheBean, FlightGroupInformationModel group) {
        FlightInlandInforItemModel out = null;
        FlightInlandInforItemModel back = null;
        for (FlightListGroupItemInformationModel leg : group.flightList) {
            if (leg.segmentNo == 1 && out == null) {
                out = flight(leg);
            } else if (leg.segmentNo == 2 && back == null) {
                back = flight(leg);
            }
        }
        return sendFares(cacheBean, "sendFlightDetailFromCombinatList", new FlightDetailViewModel[]{cacheBean.flightDetailGoViewModel,
                cacheBean.flightDetailReturnViewModel}, out, back);
    }

    /** The fares of the flight of an itinerary row (the legs of one flight with a stop), from the route's airports. */
    public SenderResultModel sendFlightDetailFromIteneraryList(FlightDetailGoCacheBean cacheBean, FlightListItemViewModel row) {
        FlightInlandInforItemModel flight = null;
        if (!row.segments.isEmpty()) {
            flight = new FlightInlandInforItemModel();
            flight.flightNo = row.segments.get(0).flightNo;
            flight.departAirportCode = cacheBean.departCity.airportCode;
            flight.arriveAirportCode = cacheBean.arriveCity.airportCode;
            flight.departTime = row.segments.get(0).departTime;
        }
        return sendFares(cacheBean, "sendFlightDetailFromIteneraryList", new FlightDetailViewModel[]{cacheBean.flightDetailGoViewModel}, flight);
    }

    /** asks the fares of each flight (FlightDetailSearch) into the detail view model at its place, keeping the segments the page set */
    private SenderResultModel sendFares(final FlightDetailBaseCacheBean cacheBean, String methodName, final FlightDetailViewModel[] details,
                                        final FlightInlandInforItemModel... flights) {
        SenderResultModel resultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                for (FlightInlandInforItemModel flight : flights) {
                    if (flight == null || flight.departTime.length() < 8) {
                        errInfo.append("the flights can't be empty");
                        return false;
                    }
                }
                return true;
            }
        }, methodName);
        if (resultModel.isCanSender()) {
            ServiceRequest[] requests = new ServiceRequest[flights.length];
            for (int i = 0; i < flights.length; i++) {
                FlightDetailSearchRequest request = new FlightDetailSearchRequest();
                request.flightNo = flights[i].flightNo;
                request.departAirportCode = flights[i].departAirportCode;
                request.arriveAirportCode = flights[i].arriveAirportCode;
                request.departDate = flights[i].departTime.substring(0, 8);
                request.tripType = cacheBean.tripType.getValue();
                requests[i] = ServiceRequest.create();
                requests[i].setRequestEntity(request);
            }
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    FlightDetailSearchResponse response = (FlightDetailSearchResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    FlightDetailViewModel detail = details[index];
                    detail.totalPolicyInfoList = new ArrayList<FlightPolicyInfoViewModel>();
                    for (FlightInlandPolicyDetailInformationModel policy : response.policyList) {
                        FlightPolicyInfoViewModel policyView = new FlightPolicyInfoViewModel();
                        policyView.cartridViewModel = cacheBean.cartridViewModel;
                        policyView.setViewModelFromServiceModel(policy);
                        detail.totalPolicyInfoList.add(policyView);
                    }
                    detail.defaultPolicyInfoList = new ArrayList<FlightPolicyInfoViewModel>(detail.totalPolicyInfoList.subList(0,
                            Math.min(1, detail.totalPolicyInfoList.size())));
                    detail.selectedPolicyModel = detail.defaultPolicyInfoList.isEmpty() ? null : detail.defaultPolicyInfoList.get(0);
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    return false;
                }
            }, requests);
        }
        return resultModel;
    }

    /** a flight of a combination as the list's flight model */
    private static FlightInlandInforItemModel flight(FlightListGroupItemInformationModel leg) {
        FlightInlandInforItemModel flight = new FlightInlandInforItemModel();
        flight.flightNo = leg.basicInfoModel.flightNo;
        flight.airlineCode = leg.basicInfoModel.airlineCode;
        flight.craftType = leg.craftInfoModel.craftType;
        flight.manufacturer = leg.manufacturer;
        flight.departAirportCode = leg.departAirportInfoModel.airportCode;
        flight.departAirportBuildingCode = leg.departAirportInfoModel.buildingShortName;
        flight.arriveAirportCode = leg.arriveAirportInfoModel.airportCode;
        flight.arriveAirportBuildingCode = leg.arriveAirportInfoModel.buildingShortName;
        flight.departTime = leg.dateInfoModel.departDate;
        flight.planDepartTime = leg.dateInfoModel.departDate;
        flight.arriveTime = leg.dateInfoModel.arriveDate;
        flight.flightStopCityItemList = leg.flightGroupStopCityInfoList;
        flight.comfortLevel = leg.comfortLevel;
        return flight;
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
