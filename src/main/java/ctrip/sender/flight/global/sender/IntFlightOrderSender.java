/*
 * Builds the international booking's requests from the order form's cache bean and writes the
 * answers back into it. Most calls go through the private send helper; order creation and the
 * price check gate their answers with FlightCheckInListSender.accepted. The form's state is shared
 * across calls: sendIntDeliveryInfoSearch stores the policy and invoice types and asks the express
 * fee. sendGetQTENo stores a price-check serial number that sendCheckSeatSoldOut and
 * sendCreateOrder later send, and sendCreateOrder leaves the order and its payment ids for the
 * payment calls. Person and payment calls are handed to the shared person and payment senders.
 */
package ctrip.sender.flight.global.sender;

import ctrip.business.CtripBusinessBean;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.enumclass.BasicBusinessTypeEnum;
import ctrip.business.enumclass.BasicUseTypeEnum;
import ctrip.business.enumclass.FlightInvoiceTypeEnum;
import ctrip.business.flight.FlightCommUtil;
import ctrip.business.flight.FlightDeliveryFeeSearchRequest;
import ctrip.business.flight.FlightDeliveryFeeSearchResponse;
import ctrip.business.flightCommon.FlightCouponCheckRequest;
import ctrip.business.flightCommon.FlightValidCouponListSearchRequest;
import ctrip.business.flightCommon.model.FlightPassengerInformationModel;
import ctrip.business.handle.PriceType;
import ctrip.business.intFlight.FlightIntlOrderCreateRequest;
import ctrip.business.intFlight.FlightIntlOrderCreateResponse;
import ctrip.business.intFlight.FlightIntlQTESearchRequest;
import ctrip.business.intFlight.FlightIntlQTESearchResponse;
import ctrip.business.intFlight.FlightIntlRepeatOrderCheckRequest;
import ctrip.business.intFlight.FlightIntlRepeatOrderCheckResponse;
import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.viewmodel.PersonModel;
import ctrip.enumclass.EFlightDeliveryType;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.enumclass.QTESendPageTypeEnum;
import ctrip.sender.flight.checkin.sender.FlightCheckInListSender;
import ctrip.sender.flight.common.model.FlightAdditionalCouponViewModel;
import ctrip.sender.flight.common.model.FlightOrderResultViewModel;
import ctrip.sender.flight.common.model.OrderInfoViewModel;
import ctrip.sender.flight.global.bean.IntFlightOrderCacheBean;
import ctrip.sender.flight.global.model.IntlFlightPolicyInfoViewModel;
import ctrip.sender.flight.inland.model.FlightInvoiceTypeViewModel;
import ctrip.sender.flight.inland.sender.FlightDetailBaseSender;
import ctrip.sender.pay.cachebean.PaymentCacheBean;
import ctrip.sender.widget.CtripPaymentSender;
import ctrip.sender.widget.PersonDownloader;
import ctrip.sender.widget.PersonSender;

import java.util.ArrayList;

/**
 * Sender of the international booking form: the order of the itinerary and policy the form holds
 * (FlightIntlOrderCreate 11000301), with the order made and how it is paid into the form's bean.
 */
public class IntFlightOrderSender extends Sender {
    /**
     * Lazily created single instance.
     */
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
        // Only a null bean or an empty passenger list is rejected; the policy, dispatch and QTE
        // models are read without checks, so the form must have filled them
        // (sendIntDeliveryInfoSearch sets the policy).
        SenderResultModel resultModel = checkValueAndGetSenderResul(cacheBean == null || cacheBean.passengerList.isEmpty(), "cacheBean and its passengers can't be empty", "sendCreateOrder");
        if (resultModel.isCanSender()) {
            FlightIntlOrderCreateRequest request = new FlightIntlOrderCreateRequest();
            request.productID = cacheBean.policyInfoViewModel.productID;
            request.policyID = cacheBean.policyInfoViewModel.policyID;
            request.tripType = cacheBean.tripType.getValue();
            request.passengerType = cacheBean.intlPassengerType.getValue();
            // Each form person becomes one passenger, in list order; the id card comes from the
            // person's idCardChildModel, which must not be null.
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
            // Insurance is counted only when a package is selected and marked to buy, and then at
            // least one: minCount 0 gives 1, minCount 3 gives 3; otherwise 0.
            request.insuranceCount = cacheBean.selectedPackageViewModel != null && cacheBean.selectedPackageViewModel.isSelectBuy
                    ? Math.max(1, cacheBean.selectedPackageViewModel.minCount) : 0;
            // A null total is sent as a new PriceType rather than null.
            request.totalPrice = totalPrice == null ? new PriceType() : totalPrice;
            request.submitOrderType = submitOrderType;
            request.relatedOrderID = relatedPayOrderId;
            // The serial number stored by the last sendQTESearch answer; without a prior check the
            // bean's current value is sent.
            request.qTESnNo = cacheBean.qTEInfoModel.qTESnNo;
            // No delivery type chosen is sent as 0.
            request.deliveryType = cacheBean.dispatchModel.selectDispatchType == null ? 0 : cacheBean.dispatchModel.selectDispatchType.getValue();
            // Express takes the EMS address and delivery the post address; any other type has no
            // address and sends "".
            CustomerAddressItemModel to = request.deliveryType == EFlightDeliveryType.eExpress.getValue() ? cacheBean.dispatchModel.emsAddressModel
                    : request.deliveryType == EFlightDeliveryType.eDelivery.getValue() ? cacheBean.dispatchModel.postAddressModel : null;
            // The address text is the combined city name from FlightCommUtil followed by the
            // street address.
            request.deliveryAddress = to == null ? "" : FlightCommUtil.getCombineCityNameWithAddressModel(to) + to.address;
            // Invoice type and title are added only for delivery values above
            // eNotNeedExpenseAccount's; otherwise the request keeps its defaults. When added, the
            // invoice view model must be present with a selected type.
            if (request.deliveryType > EFlightDeliveryType.eNotNeedExpenseAccount.getValue()) {
                request.invoiceType = cacheBean.dispatchModel.invoiceInfoViewModel.selectedInvoiceType.getValue();
                request.invoiceTitle = cacheBean.dispatchModel.invoiceInfoViewModel.invoiceTitle;
            }
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    FlightIntlOrderCreateResponse response = (FlightIntlOrderCreateResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    // A refused answer leaves the bean's order result and payment info as they
                    // were.
                    if (!FlightCheckInListSender.accepted(senderTask, index, response.result, response.resultMessage)) {
                        return false;
                    }
                    // The result holds one order line: its id, the form's departure date and a
                    // departure-arrival city name description; the total is the server's order
                    // amount as display text.
                    FlightOrderResultViewModel result = new FlightOrderResultViewModel();
                    result.mainOrderID = response.orderID;
                    OrderInfoViewModel order = new OrderInfoViewModel();
                    order.orderID = response.orderID;
                    order.departDate = cacheBean.departDate;
                    order.orderDescription = cacheBean.departCity.cityName + "-" + cacheBean.arriveCity.cityName;
                    result.orderInfoViewModelList.add(order);
                    result.orderTotalAmount = response.orderAmount.getPriceValueForDisplay();
                    cacheBean.flightOrderResultInfoModel = result;
                    // The payment ids and expiry are kept in the bean for the payment step that
                    // follows.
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

    /**
     * The price check of the policy (11000501): a new check with its serial number when qTENo is empty,
     * else the check asked again; its fare, taxes and whether its seats are sold out go into the bean.
     */
    public SenderResultModel sendQTESearch(final IntFlightOrderCacheBean cacheBean, String qTENo,
                                           QTESendPageTypeEnum pageType, IntlFlightPolicyInfoViewModel policy) {
        // Null inputs are sent as "" and a null page type as ORDERPAGE.
        FlightIntlQTESearchRequest request = new FlightIntlQTESearchRequest();
        request.productID = policy == null || policy.productID == null ? "" : policy.productID;
        request.policyID = policy == null || policy.policyID == null ? "" : policy.policyID;
        request.qTESnNo = qTENo == null ? "" : qTENo;
        request.pageType = (pageType == null ? QTESendPageTypeEnum.ORDERPAGE : pageType).getValue();
        return send("sendQTESearch", request, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int index) {
                FlightIntlQTESearchResponse response = (FlightIntlQTESearchResponse) senderTask.getResponseEntityArr()[index].getResponse();
                if (!FlightCheckInListSender.accepted(senderTask, index, response.result, response.resultMessage)) {
                    return false;
                }
                // The returned serial number replaces the stored one, so a new check started with
                // "" leaves the number that the later seat check and order creation send.
                cacheBean.qTEInfoModel.qTESnNo = response.qTESnNo;
                cacheBean.qTEInfoModel.qTEPrice = response.price;
                cacheBean.qTEInfoModel.qTETax = response.tax;
                cacheBean.qTEInfoModel.isSeatSoldOut = response.isSeatSoldOut;
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int index) {
                return false;
            }
        });
    }

    /** A new price check of the policy (11000501) and its serial number. */
    public SenderResultModel sendGetQTENo(IntFlightOrderCacheBean cacheBean, IntlFlightPolicyInfoViewModel policy) {
        // An empty qTENo makes sendQTESearch start a new check.
        return sendQTESearch(cacheBean, "", QTESendPageTypeEnum.ORDERPAGE, policy);
    }

    /** The price check qTENo asked again (11000501): whether the policy's seats have sold out since. */
    public SenderResultModel sendCheckSeatSoldOut(IntFlightOrderCacheBean cacheBean, String qTENo) {
        // Repeats the check for the policy the bean holds.
        return sendQTESearch(cacheBean, qTENo, QTESendPageTypeEnum.ORDERPAGE, cacheBean.policyInfoViewModel);
    }

    /** Whether the user holds an order of the itinerary for one of the passengers (11000601), into repeatInfoModel. */
    public SenderResultModel sendCheckRepeatOrder(final IntFlightOrderCacheBean cacheBean) {
        FlightIntlRepeatOrderCheckRequest request = new FlightIntlRepeatOrderCheckRequest();
        // A null product id is sent as "".
        request.productID = cacheBean.policyInfoViewModel.productID == null ? "" : cacheBean.policyInfoViewModel.productID;
        StringBuilder names = new StringBuilder();
        for (PersonModel person : cacheBean.passengerList) {
            // Names are joined with commas, each the English name when not empty, else the Chinese
            // one: nameEN "A/B", then a passenger with empty nameEN and nameCN "C", gives "A/B,C".
            // nameEN must not be null.
            names.append(names.length() > 0 ? "," : "").append(person.nameEN.length() > 0 ? person.nameEN : person.nameCN);
        }
        request.passengerNames = names.toString();
        return send("sendCheckRepeatOrder", request, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int index) {
                FlightIntlRepeatOrderCheckResponse response = (FlightIntlRepeatOrderCheckResponse) senderTask.getResponseEntityArr()[index].getResponse();
                // Any orderID above 0 marks a repeat order; this answer is not passed through
                // accepted, and the server's message is stored as is.
                cacheBean.repeatInfoModel.isRepeatOrder = response.orderID > 0;
                cacheBean.repeatInfoModel.repeatMsg = response.resultMessage;
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int index) {
                return false;
            }
        });
    }

    /** The express fee of the tickets to the place named (10002401) into the delivery the booking offers. */
    public SenderResultModel sendCheckDispatchFee(final IntFlightOrderCacheBean cacheBean, String locationName) {
        FlightDeliveryFeeSearchRequest request = new FlightDeliveryFeeSearchRequest();
        // A null policy id or location is sent as "".
        request.policyID = cacheBean.policyInfoViewModel.policyID == null ? "" : cacheBean.policyInfoViewModel.policyID;
        request.locationName = locationName == null ? "" : locationName;
        return send("sendCheckDispatchFee", request, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int index) {
                FlightDeliveryFeeSearchResponse response = (FlightDeliveryFeeSearchResponse) senderTask.getResponseEntityArr()[index].getResponse();
                // Whether EMS express is offered, and its fee, go into dispatchImportContentModel.
                cacheBean.dispatchImportContentModel.isSupportedForEMS = response.isSupportEMS;
                cacheBean.dispatchImportContentModel.sendFeeForEMS = response.emsFee;
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int index) {
                return false;
            }
        });
    }

    /**
     * The delivery the policy offers before the form opens: express to the departure city at its fee (10002401),
     * with an invoice on request, of the types the order page names (旅行套餐发票, 普通发票).
     */
    public SenderResultModel sendIntDeliveryInfoSearch(IntFlightOrderCacheBean cacheBean, IntlFlightPolicyInfoViewModel policy) {
        // A null policy keeps the one the bean already holds.
        if (policy != null) {
            cacheBean.policyInfoViewModel = policy;
        }
        // Invoice support is switched on and the two types are rebuilt from empty on each call, so
        // repeated calls don't duplicate them.
        cacheBean.dispatchImportContentModel.invoiceInfoViewModel.isSupportInvoice = true;
        ArrayList<FlightInvoiceTypeViewModel> types = cacheBean.dispatchImportContentModel.invoiceInfoViewModel.invoiceTypeInfoList;
        types.clear();
        types.add(invoiceType(FlightInvoiceTypeEnum.Package, "旅行套餐发票"));
        types.add(invoiceType(FlightInvoiceTypeEnum.Balance, "普通发票"));
        // The fee asked is for the departure city's name.
        return sendCheckDispatchFee(cacheBean, cacheBean.departCity.cityName);
    }

    /**
     * One invoice choice with the given type and display name.
     */
    private static FlightInvoiceTypeViewModel invoiceType(FlightInvoiceTypeEnum type, String name) {
        FlightInvoiceTypeViewModel model = new FlightInvoiceTypeViewModel();
        model.invoiceType = type;
        model.invoiceName = name;
        return model;
    }

    /** The user's coupons the booking may take (13002301); the answer lists none it could add. */
    public SenderResultModel sendGetAdditionalCouponList(IntFlightOrderCacheBean cacheBean) {
        // Passed with no callback, so send's default accepts any success and nothing is stored.
        FlightValidCouponListSearchRequest request = new FlightValidCouponListSearchRequest();
        request.policyID = cacheBean.policyInfoViewModel.policyID == null ? "" : cacheBean.policyInfoViewModel.policyID;
        return send("sendGetAdditionalCouponList", request, null);
    }

    /** The user's cash coupons (13002301); none is issued, so the form offers none. */
    public SenderResultModel sendGetCustomerCoupon(IntFlightOrderCacheBean cacheBean) {
        // Coupons are switched off in the bean before asking, whatever the answer.
        cacheBean.flightCouponInfoModel.isCanUseCoupon = false;
        return sendGetAdditionalCouponList(cacheBean);
    }

    /** Whether the coupon may be used on the booking (13002401); refused with the server's message. */
    public SenderResultModel sendCheckAdditionalCoupon(IntFlightOrderCacheBean cacheBean, FlightAdditionalCouponViewModel coupon, int index) {
        FlightCouponCheckRequest request = new FlightCouponCheckRequest();
        request.couponCode = coupon == null ? "" : coupon.couponCode;
        request.policyID = cacheBean.policyInfoViewModel.policyID == null ? "" : cacheBean.policyInfoViewModel.policyID;
        // The answer goes to the coupon-check callback shared with FlightDetailBaseSender.
        return send("sendCheckAdditionalCoupon", request, FlightDetailBaseSender.COUPON_CHECKED);
    }

    /** The user's passengers (13001301) again, with what they saved, before the passenger list opens. */
    public SenderResultModel sendPersonAirlinePassengerCardList(int mode) {
        // Handed to PersonDownloader's person list download.
        return PersonDownloader.getInstance().sendGetPersonList();
    }

    /** Saves the passenger changed on the form among the user's persons: updateType 1 added, 2 edited. */
    public SenderResultModel sendUpdatePersonInfo(int updateType, ArrayList<PersonModel> persons) {
        // Only the first person is saved, and an empty list saves a blank PersonModel; updateType
        // 1 adds it and any other value edits it.
        PersonModel person = persons.isEmpty() ? new PersonModel() : persons.get(0);
        return updateType == 1 ? PersonSender.getInstance().sendAddPerson(person) : PersonSender.getInstance().sendEditPerson(person);
    }

    /** The ways the international order may be paid (31000101). */
    public SenderResultModel sendGetPaymentInfo(PaymentCacheBean cacheBean, int orderId) {
        // Asked with the Global business type and the Pay use type.
        return CtripPaymentSender.getInstance().sendGetPaymentInfo(cacheBean, orderId, BasicBusinessTypeEnum.Global, BasicUseTypeEnum.Pay);
    }

    /** A request of the booking; answer null takes any success as it is. */
    private SenderResultModel send(String methodName, CtripBusinessBean request, SenderCallBack answer) {
        // No value check is given, and senderService is called below without testing isCanSender.
        SenderResultModel resultModel = checkValueAndGetSenderResul(null, methodName);
        ServiceRequest apiRequest = ServiceRequest.create();
        apiRequest.setRequestEntity(request);
        // A null answer is replaced by a callback that reports success for any answer and failure
        // for any failure, storing nothing.
        senderService(resultModel, answer != null ? answer : new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int index) {
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int index) {
                return false;
            }
        }, apiRequest);
        return resultModel;
    }
}
