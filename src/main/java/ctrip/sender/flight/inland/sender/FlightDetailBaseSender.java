/*
 * Sends the inland booking flow's requests and writes their answers into the flight detail cache
 * beans. These cover re-checking a picked fare, fetching the fares of listed flights, and the
 * booking form's verification code, repeat-order, seat, express fee, coupon and order-creation
 * calls. Most public methods validate their input through checkValueAndGetSenderResul, build one
 * request entity, wrap it in a ServiceRequest and hand it to senderService with a callback that
 * reads the answer into the bean. The helpers goLeg, firstOf and firstSegment decide which leg and
 * segment a call uses. detailSearch builds the fare query that the fare re-check, the fare lists
 * and the seat check share. Passenger lists, person edits and payment info are passed on to other
 * senders.
 */
package ctrip.sender.flight.inland.sender;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.enumclass.BasicBusinessTypeEnum;
import ctrip.business.enumclass.BasicPassengerTypeEnum;
import ctrip.business.enumclass.BasicUseTypeEnum;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.flight.FlightDetailSearchRequest;
import ctrip.business.flight.FlightDetailSearchResponse;
import ctrip.business.flight.model.FlightGroupInformationModel;
import ctrip.business.flight.model.FlightInlandInforItemModel;
import ctrip.business.flight.model.FlightInlandPolicyDetailInformationModel;
import ctrip.business.flight.model.FlightListGroupItemInformationModel;
import ctrip.business.flightCommon.FlightVerityNumberSearchRequest;
import ctrip.business.CtripBusinessBean;
import ctrip.business.flight.FlightCommUtil;
import ctrip.business.flight.FlightDeliveryFeeSearchRequest;
import ctrip.business.flight.FlightDeliveryFeeSearchResponse;
import ctrip.business.flightCommon.FlightCouponCheckRequest;
import ctrip.business.flightCommon.FlightCouponCheckResponse;
import ctrip.business.flightCommon.FlightValidCouponListSearchRequest;
import ctrip.sender.flight.common.model.FlightAdditionalCouponViewModel;
import ctrip.business.flight.FlightOrderCreateRequest;
import ctrip.business.flight.FlightOrderCreateResponse;
import ctrip.business.flightCommon.FlightRepeatOrderCheckRequest;
import ctrip.business.flightCommon.model.FlightPassengerInformationModel;
import ctrip.business.handle.PriceType;
import ctrip.enumclass.EFlightDeliveryType;
import ctrip.enumclass.FlightPackageTypeEnum;
import ctrip.sender.flight.common.model.FlightOrderResultViewModel;
import ctrip.sender.flight.common.model.FlightPackageViewModel;
import ctrip.sender.flight.common.model.OrderInfoViewModel;
import ctrip.sender.widget.PersonDownloader;
import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.viewmodel.FlightOperationCodeEnum;
import ctrip.business.viewmodel.PersonModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.checkin.sender.FlightCheckInListSender;
import ctrip.sender.flight.inland.bean.FlightDetailBaseCacheBean;
import ctrip.sender.flight.inland.bean.FlightDetailGoCacheBean;
import ctrip.sender.flight.inland.bean.FlightDetailReturnCacheBean;
import ctrip.sender.flight.inland.bean.FlightOrderVerifyCacheBean;
import ctrip.sender.flight.common.model.FlightPriceViewModel;
import ctrip.sender.flight.inland.model.FlightDetailViewModel;
import ctrip.sender.flight.inland.model.FlightOrderViewModel;
import ctrip.sender.flight.inland.model.FlightTicketTypeViewModel;
import ctrip.sender.flight.inland.model.FlightListItemViewModel;
import ctrip.sender.flight.inland.model.FlightListSegmentViewModel;
import ctrip.sender.flight.inland.model.FlightPolicyInfoViewModel;
import ctrip.sender.flight.inland.model.FlightSegmentDetailViewModel;
import ctrip.sender.pay.cachebean.PaymentCacheBean;
import ctrip.sender.widget.CtripPaymentSender;
import ctrip.sender.widget.PersonSender;

import java.util.ArrayList;

import java.util.ArrayList;

/**
 * Sender of the inland booking pages: the check of the fare picked before its booking form opens
 * (the flight's fares asked again, FlightDetailSearch 10000201), the verification code a
 * booking's phone gets (13003201), and the booking form's checks and submit: a repeat order
 * (13001201), the seats left (10000201), the express fee (10002401), the coupons (13002301,
 * 13002401), the order (10002201) and its payment info.
 */
public class FlightDetailBaseSender extends Sender {
    /**
     * Single shared instance, created lazily by getInstance; unlike a synchronized getter, two
     * first calls racing on different threads are not serialized here.
     */
    private static FlightDetailBaseSender instance;

    /**
     * Private so that instances come only from getInstance.
     */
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
        // The check fails when the bean is null or the phone number is empty; nothing is sent
        // then.
        SenderResultModel resultModel = checkValueAndGetSenderResul(cacheBean == null || StringUtil.isEmpty(phoneNum),
                "the phone number can't be empty", "sendFlightGetVerifyCode");
        if (resultModel.isCanSender()) {
            // The number is stored before the request goes out, so the bean holds it whether or
            // not the call succeeds.
            cacheBean.phoneNum = phoneNum;
            FlightVerityNumberSearchRequest request = new FlightVerityNumberSearchRequest();
            request.mobilePhone = phoneNum;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            // The answer is handled by DONE; no field of it is read into the bean here.
            senderService(resultModel, DONE, apiRequest);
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
        // firstSegment picks the return leg on a return bean and the outbound leg on a go bean, so
        // the fare checked is the one of the leg being booked.
        final FlightSegmentDetailViewModel segment = firstSegment(cacheBean);
        // The length guard matters because detailSearch takes the first eight characters of the
        // departure time as the day. A shorter time would make that substring throw.
        SenderResultModel resultModel = checkValueAndGetSenderResul(policy == null || segment == null || segment.departDateTime.length() < 8,
                "the fare and its flight can't be empty", "sendOrderCombineSearchWithFlightDetailBaseCacheBean");
        if (resultModel.isCanSender()) {
            ServiceRequest apiRequest = detailSearch(segment.flightNo, segment.departureAirportCode, segment.arrivalAirportCode,
                    segment.departDateTime, tripType);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    ServiceResult result = senderTask.getResponseEntityArr()[index];
                    FlightDetailSearchResponse response = (FlightDetailSearchResponse) result.getResponse();
                    FlightInlandPolicyDetailInformationModel sold = null;
                    // There is no break, so if the answer lists the same policy id twice, the last
                    // match is the one used.
                    for (FlightInlandPolicyDetailInformationModel one : response.policyList) {
                        if (one.policyID.equals(policy.policyId)) {
                            sold = one;
                        }
                    }
                    // A fare no longer in the answer fails the call: the operation code tells the
                    // page to return to the first trip's list, and the error message goes on the
                    // service result for display.
                    if (sold == null) {
                        cacheBean.flightOrderViewModel.operationCode = FlightOperationCodeEnum.returnFirstTripAndRefresh;
                        result.setErrorMessage("该舱位已售完，请重新选择航班");
                        return false;
                    }
                    // The bean's cartridge view model is set before the conversion, the same order
                    // sendFares uses.
                    FlightPolicyInfoViewModel now = new FlightPolicyInfoViewModel();
                    now.cartridViewModel = cacheBean.cartridViewModel;
                    now.setViewModelFromServiceModel(sold);
                    // Only the adult ticket price is compared. For example, a fare listed at 800
                    // and answered at 850 sets priceHasChanged and takes the new price model. A
                    // change in the child or baby price alone leaves the operation code null.
                    boolean priceChanged = now.flightPolicyPriceModel.adultPriceModel.ticketPrice.priceValue
                            != policy.flightPolicyPriceModel.adultPriceModel.ticketPrice.priceValue;
                    if (priceChanged) {
                        policy.flightPolicyPriceModel = now.flightPolicyPriceModel;
                    }
                    // The code is reset to null when the price is unchanged, so a code left by an
                    // earlier call does not reach the page.
                    cacheBean.flightOrderViewModel.operationCode = priceChanged ? FlightOperationCodeEnum.priceHasChanged : null;
                    // The seats left are refreshed on every success, whether the price changed or
                    // not, both in the picked fare and in the order's sale policy.
                    policy.quantity = now.quantity;
                    cacheBean.flightOrderViewModel.salePolicyModel.quantity = now.quantity;
                    cacheBean.flightOrderViewModel.flightPackageList = policy.flightCartridgeModel;
                    // The ticket types are built from the policy's price model, which by now holds
                    // the new prices if they changed.
                    putTicketType(cacheBean.flightOrderViewModel, BasicPassengerTypeEnum.Adult, policy.flightPolicyPriceModel.adultPriceModel);
                    putTicketType(cacheBean.flightOrderViewModel, BasicPassengerTypeEnum.Child, policy.flightPolicyPriceModel.childPriceModel);
                    putTicketType(cacheBean.flightOrderViewModel, BasicPassengerTypeEnum.Baby, policy.flightPolicyPriceModel.babyPriceModel);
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
        // Legs keep the combination's order, and a segment number that matches no leg yields an
        // empty list.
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
            // Only the fields an itinerary leg carries are copied, and the planned departure is
            // taken to be the actual one. Airport codes are not set, so these segments suit
            // display rather than detailSearch.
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
            // Only the first leg of each direction is used, and later legs with the same segment
            // number are skipped. If a direction has no leg, its flight stays null and the check
            // in sendFares fails the call.
            if (leg.segmentNo == 1 && out == null) {
                out = flight(leg);
            } else if (leg.segmentNo == 2 && back == null) {
                back = flight(leg);
            }
        }
        // The order of the detail models matches the order of the flights, because sendFares
        // writes the answer of request i into details[i].
        return sendFares(cacheBean, "sendFlightDetailFromCombinatList", new FlightDetailViewModel[]{cacheBean.flightDetailGoViewModel,
                cacheBean.flightDetailReturnViewModel}, out, back);
    }

    /** The fares of the flight of an itinerary row (the legs of one flight with a stop), from the route's airports. */
    public SenderResultModel sendFlightDetailFromIteneraryList(FlightDetailGoCacheBean cacheBean, FlightListItemViewModel row) {
        FlightInlandInforItemModel flight = null;
        // A row with no legs leaves the flight null, which fails sendFares' check.
        if (!row.segments.isEmpty()) {
            flight = new FlightInlandInforItemModel();
            flight.flightNo = row.segments.get(0).flightNo;
            // The airports come from the searched route rather than from the legs, so one query
            // covers the flight with its stop from the first airport to the last.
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
                // A null flight or a departure time under eight characters fails the whole call
                // before any request is built, since detailSearch cuts the day out of that time.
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
            // One request per flight in the same order, so the callback's index names both the
            // response and the detail model it fills.
            ServiceRequest[] requests = new ServiceRequest[flights.length];
            for (int i = 0; i < flights.length; i++) {
                requests[i] = detailSearch(flights[i].flightNo, flights[i].departAirportCode, flights[i].arriveAirportCode,
                        flights[i].departTime, cacheBean.tripType);
            }
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    FlightDetailSearchResponse response = (FlightDetailSearchResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    FlightDetailViewModel detail = details[index];
                    // The fare list is rebuilt from scratch, so fares of an earlier answer do not
                    // remain.
                    detail.totalPolicyInfoList = new ArrayList<FlightPolicyInfoViewModel>();
                    for (FlightInlandPolicyDetailInformationModel policy : response.policyList) {
                        FlightPolicyInfoViewModel policyView = new FlightPolicyInfoViewModel();
                        policyView.cartridViewModel = cacheBean.cartridViewModel;
                        policyView.setViewModelFromServiceModel(policy);
                        detail.totalPolicyInfoList.add(policyView);
                    }
                    // The default list holds at most the first fare. For example, five answered
                    // fares give a default list of one and select that fare, while none give an
                    // empty list and a null selection. The new ArrayList copies the element rather
                    // than keeping a view of the full list.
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
        // Maps a combination leg onto the list's flight model; the planned departure is set to the
        // leg's departure date.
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

    /**
     * Saves a passenger changed on the booking form to the user's saved passengers (the edit of
     * 13001401, as PersonSender sends it); mode 1 when the passenger came from the booking's
     * cache, 2 when typed. The form hands one passenger.
     */
    public SenderResultModel sendUpdatePersonInfo(int mode, ArrayList<PersonModel> persons) {
        // Only the first person is sent; an empty list sends a new PersonModel instead.
        return PersonSender.getInstance().sendEditPerson(persons.isEmpty() ? new PersonModel() : persons.get(0));
    }

    /** The fare sells the ticket type when it has a price for it. */
    private static void putTicketType(FlightOrderViewModel order, BasicPassengerTypeEnum type, FlightPriceViewModel price) {
        FlightTicketTypeViewModel ticket = new FlightTicketTypeViewModel();
        ticket.type = type;
        // A ticket type counts as sold only with a price above zero. For example, a child price of
        // 0 marks Child unavailable. The map is keyed by type, so a later call replaces the
        // earlier entry for that type.
        ticket.isAvailable = price != null && price.ticketPrice.priceValue > 0;
        order.availableTickets.put(type, ticket);
    }

    /**
     * The ways the booking's order may be paid (the payment info of the order, 31000101, as for
     * any order), asked before its pay page opens.
     */
    public SenderResultModel sendVerifyPaymentInfo(PaymentCacheBean cacheBean, int orderId) {
        // Passed on to the payment sender as an inland flight order being paid.
        return CtripPaymentSender.getInstance().sendGetPaymentInfo(cacheBean, orderId, BasicBusinessTypeEnum.FlightInland, BasicUseTypeEnum.Pay);
    }

    /** the outbound leg's view model of the bean (a go bean's, or a return bean's first leg) */
    private static FlightDetailViewModel goLeg(FlightDetailBaseCacheBean cacheBean) {
        // A bean of neither type yields null, which callers treat as having no leg.
        if (cacheBean instanceof FlightDetailReturnCacheBean) {
            return ((FlightDetailReturnCacheBean) cacheBean).flightDetailGoViewModel;
        }
        return cacheBean instanceof FlightDetailGoCacheBean ? ((FlightDetailGoCacheBean) cacheBean).flightDetailGoViewModel : null;
    }

    private static FlightSegmentDetailViewModel firstOf(FlightDetailViewModel leg) {
        // Returns null for a missing leg, a missing segment list or an empty one, so callers need
        // only one null check.
        return leg == null || leg.flightSegmentList == null || leg.flightSegmentList.isEmpty() ? null : leg.flightSegmentList.get(0);
    }

    /** The passengers' names as the order takes them, comma separated. */
    private static String names(java.util.List<PersonModel> persons) {
        StringBuilder names = new StringBuilder();
        // Names are joined with bare commas; an empty list gives an empty string.
        for (PersonModel person : persons) {
            names.append(names.length() > 0 ? "," : "").append(person.nameFinal);
        }
        return names.toString();
    }

    /**
     * Asks whether the user already holds an order of the flight and day for one of the
     * passengers (13001201); the check fails with the server's message when so.
     */
    public SenderResultModel sendCheckRepeatOrder(final FlightDetailBaseCacheBean cacheBean) {
        // The outbound leg's first segment is used even on a return bean, unlike firstSegment, so
        // the repeat check is always about the outbound flight and day.
        final FlightSegmentDetailViewModel segment = firstOf(goLeg(cacheBean));
        SenderResultModel resultModel = checkValueAndGetSenderResul(segment == null || segment.departDateTime.length() < 8, "the flight can't be empty",
                "sendCheckRepeatOrder");
        if (resultModel.isCanSender()) {
            FlightRepeatOrderCheckRequest request = new FlightRepeatOrderCheckRequest();
            request.flightNo = segment.flightNo;
            // The day is the first eight characters of the departure time, which the check above
            // guarantees to exist.
            request.departDate = segment.departDateTime.substring(0, 8);
            request.passengerNames = names(cacheBean.flightOrderViewModel.passengerList);
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, DONE, apiRequest);
        }
        return resultModel;
    }

    /**
     * Asks the seats left of the booked fare again (its flight's fares, 10000201) into the sale
     * policy; a fare no longer sold leaves none.
     */
    public SenderResultModel sendFlightOrderCheckSeatNum(final FlightDetailBaseCacheBean cacheBean, final TripTypeEnum tripType) {
        // The leg is non-null whenever the check passes, since firstOf returns null for a null
        // leg. Its selected fare must be set before this call.
        final FlightDetailViewModel leg = goLeg(cacheBean);
        final FlightSegmentDetailViewModel segment = firstOf(leg);
        SenderResultModel resultModel = checkValueAndGetSenderResul(segment == null || segment.departDateTime.length() < 8, "the flight can't be empty",
                "sendFlightOrderCheckSeatNum");
        if (resultModel.isCanSender()) {
            ServiceRequest apiRequest = detailSearch(segment.flightNo, segment.departureAirportCode, segment.arrivalAirportCode,
                    segment.departDateTime, tripType);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    FlightDetailSearchResponse response = (FlightDetailSearchResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    int seats = 0;
                    // The quantity of the last matching fare is kept. When no fare matches, seats
                    // stays 0, and the sale policy records none left.
                    for (FlightInlandPolicyDetailInformationModel one : response.policyList) {
                        if (one.policyID.equals(leg.selectedPolicyModel.policyId)) {
                            seats = one.quantity;
                        }
                    }
                    cacheBean.flightOrderViewModel.salePolicyModel.quantity = seats;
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
     * Makes the order of the booking (10002201): its fares, passengers, contact, delivery,
     * insurances and coupon; the order made, its amount and how it is paid go into the bean.
     * adultCount is what the form hands (the count of its adult tickets).
     */
    public SenderResultModel sendCreateOrder(final FlightDetailBaseCacheBean cacheBean, PriceType adultCount) {
        // Both the outbound first segment and the order are read once here and captured by the
        // callback below.
        final FlightDetailViewModel goLeg = goLeg(cacheBean);
        final FlightSegmentDetailViewModel go = firstOf(goLeg);
        final FlightOrderViewModel order = cacheBean.flightOrderViewModel;
        // The call needs an outbound segment with a full day and at least one passenger; the
        // return leg is optional.
        SenderResultModel resultModel = checkValueAndGetSenderResul(go == null || go.departDateTime.length() < 8 || order.passengerList.isEmpty(),
                "the flight and the passengers can't be empty", "sendCreateOrder");
        if (resultModel.isCanSender()) {
            FlightOrderCreateRequest request = new FlightOrderCreateRequest();
            request.flightNo = go.flightNo;
            request.departAirportCode = go.departureAirportCode;
            request.arriveAirportCode = go.arrivalAirportCode;
            request.departDate = go.departDateTime.substring(0, 8);
            request.policyID = goLeg.selectedPolicyModel.policyId;
            // Return fields are filled only on a return bean whose return leg has a segment with a
            // full day. Otherwise the request goes out as a one-way order.
            if (cacheBean instanceof FlightDetailReturnCacheBean) {
                FlightDetailViewModel backLeg = ((FlightDetailReturnCacheBean) cacheBean).flightDetailReturnViewModel;
                FlightSegmentDetailViewModel back = firstOf(backLeg);
                if (back != null && back.departDateTime.length() >= 8) {
                    request.returnFlightNo = back.flightNo;
                    request.returnDepartAirportCode = back.departureAirportCode;
                    request.returnArriveAirportCode = back.arrivalAirportCode;
                    request.returnDate = back.departDateTime.substring(0, 8);
                    request.returnPolicyID = backLeg.selectedPolicyModel.policyId;
                }
            }
            for (PersonModel person : order.passengerList) {
                FlightPassengerInformationModel passenger = new FlightPassengerInformationModel();
                passenger.inforID = person.inforID;
                passenger.nameCN = person.nameCN;
                passenger.nameEN = person.nameEN;
                passenger.nationality = person.nationality;
                passenger.gender = person.gender;
                passenger.birthday = person.birthday;
                // The ID card type and number are sent only when the person has an ID card model;
                // otherwise those fields keep the request's defaults.
                if (person.idCardChildModel != null) {
                    passenger.iDCardType = person.idCardChildModel.iDCardType;
                    passenger.iDCardNo = person.idCardChildModel.iDCardNo;
                }
                request.passengerList.add(passenger);
            }
            request.contactMobile = order.contactMobile;
            // No selected delivery type is sent as 0.
            request.deliveryType = order.dispatchModel.selectDispatchType == null ? 0 : order.dispatchModel.selectDispatchType.getValue();
            // Express sends to the EMS address and delivery sends to the post address. Any other
            // type sends an empty address.
            CustomerAddressItemModel to = request.deliveryType == EFlightDeliveryType.eExpress.getValue() ? order.dispatchModel.emsAddressModel
                    : request.deliveryType == EFlightDeliveryType.eDelivery.getValue() ? order.dispatchModel.postAddressModel : null;
            // The address is the combined city name followed by the street address, with nothing
            // between them.
            request.deliveryAddress = to == null ? "" : FlightCommUtil.getCombineCityNameWithAddressModel(to) + to.address;
            for (FlightPackageViewModel pkg : order.flightPackageList) {
                // Any selected insurance package sets the count to the number of passengers. For
                // example, three passengers give 3. Without one, the request keeps its default
                // count.
                if (pkg.isSelectBuy && pkg.packageType == FlightPackageTypeEnum.FLIGHT_PACKAGE_INSURANCE) {
                    request.insuranceCount = order.passengerList.size();
                }
            }
            // The coupon amount is sent only when the coupon is marked used; otherwise it is 0.
            request.couponAmount = order.flightCouponInfoModel.isUsedCoupon ? order.flightCouponInfoModel.usedCouponBalance.priceValue : 0;
            request.latitude = String.valueOf(cacheBean.flightSubmitPositionModel.latitude);
            request.longitude = String.valueOf(cacheBean.flightSubmitPositionModel.longitude);
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    FlightOrderCreateResponse response = (FlightOrderCreateResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    // The order result lists a single order, built from the outbound flight number
                    // and day only, even when a return leg was booked.
                    FlightOrderResultViewModel result = new FlightOrderResultViewModel();
                    result.mainOrderID = response.orderID;
                    result.orderTotalAmount = response.orderAmount.getPriceValueForDisplay();
                    result.orderResultMsg = response.resultMessage;
                    result.reminder = response.reminder;
                    OrderInfoViewModel made = new OrderInfoViewModel();
                    made.orderID = response.orderID;
                    made.departDate = go.departDateTime.substring(0, 8);
                    made.orderDescription = go.flightNo;
                    result.orderInfoViewModelList.add(made);
                    cacheBean.flightOrderResultInfoModel = result;
                    // The payment fields are written into the bean's existing payment info model,
                    // which must already exist.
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

    /** The user's passengers (13001301) again, with what they saved, before the passenger list opens. */
    public SenderResultModel sendPersonAirlinePassengerCardList(int mode) {
        // Passed on to the person downloader.
        return PersonDownloader.getInstance().sendGetPersonList();
    }

    /** A request of the booking's fare that changes nothing in the bean when answered. */
    private SenderResultModel sendPlain(String methodName, CtripBusinessBean request, final SenderCallBack answer) {
        // The check runs with a null check interface, and the request is sent right after it,
        // whatever the check returns.
        SenderResultModel resultModel = checkValueAndGetSenderResul(null, methodName);
        ServiceRequest apiRequest = ServiceRequest.create();
        apiRequest.setRequestEntity(request);
        // With no callback given, the answer goes to DONE.
        senderService(resultModel, answer != null ? answer : DONE, apiRequest);
        return resultModel;
    }

    /**
     * The express fee of the booking's tickets to the address (10002401) into the delivery the
     * fare offers: express is offered there at that fee, or not at all. Its token is kept as the
     * booking's orderDeliveryToken, which the form cancels when it goes.
     */
    public SenderResultModel sendCheckDispatchFee(final FlightDetailBaseCacheBean cacheBean, String locationName) {
        FlightDetailViewModel leg = goLeg(cacheBean);
        FlightDeliveryFeeSearchRequest request = new FlightDeliveryFeeSearchRequest();
        // With no outbound leg the policy id is empty; with one, its selected fare must be set.
        request.policyID = leg == null ? "" : leg.selectedPolicyModel.policyId;
        request.locationName = locationName == null ? "" : locationName;
        SenderResultModel resultModel = sendPlain("sendCheckDispatchFee", request, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int index) {
                FlightDeliveryFeeSearchResponse response = (FlightDeliveryFeeSearchResponse) senderTask.getResponseEntityArr()[index].getResponse();
                // Only the EMS support flag and fee are taken from the answer.
                cacheBean.flightOrderViewModel.dispatchImportContentModel.isSupportedForEMS = response.isSupportEMS;
                cacheBean.flightOrderViewModel.dispatchImportContentModel.sendFeeForEMS = response.emsFee;
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int index) {
                return false;
            }
        });
        // The token is read after sending, so the form can cancel this particular request through
        // orderDeliveryToken.
        cacheBean.flightOrderViewModel.orderDeliveryToken = resultModel.getToken();
        return resultModel;
    }

    /** The user's coupons the booking may take (13002301); the answer lists none it could add. */
    public SenderResultModel sendGetAdditionalCouponList(FlightDetailBaseCacheBean cacheBean) {
        FlightDetailViewModel leg = goLeg(cacheBean);
        FlightValidCouponListSearchRequest request = new FlightValidCouponListSearchRequest();
        // Same policy-id rule as the express fee request; the answer goes to DONE and nothing of
        // it is read into the bean here.
        request.policyID = leg == null ? "" : leg.selectedPolicyModel.policyId;
        return sendPlain("sendGetAdditionalCouponList", request, null);
    }

    /** Whether the coupon may be used on the booking (13002401); refused with the server's message. */
    public SenderResultModel sendCheckAdditionalCoupon(FlightDetailBaseCacheBean cacheBean, FlightAdditionalCouponViewModel coupon, int index) {
        FlightDetailViewModel leg = goLeg(cacheBean);
        FlightCouponCheckRequest request = new FlightCouponCheckRequest();
        // A null coupon is sent as an empty code.
        request.couponCode = coupon == null ? "" : coupon.couponCode;
        request.policyID = leg == null ? "" : leg.selectedPolicyModel.policyId;
        return sendPlain("sendCheckAdditionalCoupon", request, COUPON_CHECKED);
    }

    /** What a coupon check does with its answer: the coupon is taken only when the server accepts it. */
    public static final SenderCallBack COUPON_CHECKED = new SenderCallBack() {
        @Override
        public boolean senderSuccess(SenderTask senderTask, int index) {
            FlightCouponCheckResponse response = (FlightCouponCheckResponse) senderTask.getResponseEntityArr()[index].getResponse();
            // The outcome is what FlightCheckInListSender.accepted decides from the answer's
            // result and message. A false return fails the call.
            return FlightCheckInListSender.accepted(senderTask, index, response.result, response.resultMessage);
        }

        @Override
        public boolean senderFail(SenderTask senderTask, int index) {
            // A failed call fails the check as well.
            return false;
        }
    };

    /** the fares of one flight (FlightDetailSearch), on the day its departure time starts with; the list's sender asks them so too */
    static ServiceRequest detailSearch(String flightNo, String departAirportCode, String arriveAirportCode, String departTime,
                                               TripTypeEnum tripType) {
        // Package-private so other senders in this package can build the same fare query.
        FlightDetailSearchRequest request = new FlightDetailSearchRequest();
        request.flightNo = flightNo;
        request.departAirportCode = departAirportCode;
        request.arriveAirportCode = arriveAirportCode;
        // Callers must pass a departure time of at least eight characters; its first eight are
        // sent as the day.
        request.departDate = departTime.substring(0, 8);
        // A null trip type is sent as one-way.
        request.tripType = (tripType == null ? TripTypeEnum.OW : tripType).getValue();
        ServiceRequest apiRequest = ServiceRequest.create();
        apiRequest.setRequestEntity(request);
        return apiRequest;
    }

    /** the first segment of the leg being booked: the return leg on a return bean, else the outbound one */
    private static FlightSegmentDetailViewModel firstSegment(FlightDetailBaseCacheBean cacheBean) {
        FlightDetailViewModel detail = null;
        // The return bean is tested first and yields its return leg, whereas goLeg yields the
        // outbound leg of the same bean.
        if (cacheBean instanceof FlightDetailReturnCacheBean) {
            detail = ((FlightDetailReturnCacheBean) cacheBean).flightDetailReturnViewModel;
        } else if (cacheBean instanceof FlightDetailGoCacheBean) {
            detail = ((FlightDetailGoCacheBean) cacheBean).flightDetailGoViewModel;
        }
        // A missing detail, a missing segment list or an empty one yields null, which the callers'
        // checks turn into a failed call.
        if (detail == null || detail.flightSegmentList == null || detail.flightSegmentList.isEmpty()) {
            return null;
        }
        return detail.flightSegmentList.get(0);
    }
}
