/*
 * Drives the inland order form from room choice to payment. sendRoomBookingCheck asks the server
 * about the chosen room and quantity, and handleRoomBookingCheck copies the reply into the shared
 * HotelOrderCacheBean: prices, taxes, pay type, insurance, coupons, guarantees, remarks, invoice
 * data and warnings. The coupon checks read and update the expense model on the same bean.
 * sendMakeHotelOrder turns the filled bean into an order request through HotelOrderSenderProtcol,
 * and sendGetPaymentInfo hands the order ID to the payment sender. The coupon check and the order
 * both read fields the booking check fills, such as selectRoomModel and listOfExpensesModel.
 */
package ctrip.sender.hotel;

import java.util.ArrayList;

import ctrip.business.basicModel.BasicMessageInformationModel;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.enumclass.BasicBusinessTypeEnum;
import ctrip.business.enumclass.BasicUseTypeEnum;
import ctrip.business.enumclass.HotelPayTypeEnum;
import ctrip.business.handle.PriceType;
import ctrip.business.hotel.HotelBookCheckRequest;
import ctrip.business.hotel.HotelBookCheckResponse;
import ctrip.business.hotel.HotelCouponValidationRequest;
import ctrip.business.hotel.HotelCouponValidationResponse;
import ctrip.business.hotel.model.HotelInsurancesInformationListItemModel;
import ctrip.business.hotel.model.HotelTinyPriceModel;
import ctrip.business.overseas.HotelOrderCreateRequest;
import ctrip.business.overseas.HotelOrderCreateResponse;
import ctrip.business.overseas.model.OutlandRoomInfoModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.viewmodel.PersonModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.pay.cachebean.PaymentCacheBean;
import ctrip.sender.widget.CtripPaymentSender;
import ctrip.viewcache.hotel.BaseHotelOrderCacheBean;
import ctrip.viewcache.hotel.HotelOrderCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelCouponItemViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelCouponsSelectorViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelOptionCatetoryViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelRoomGuranteeViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelTinyPriceViewModel;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean;

/**
 * Sender of the inland hotel order form: the booking check of the room picked (HotelBookCheck),
 * the coupon check (HotelCouponValidation), the order made (HotelOrderCreate) and the payment
 * info of the order for the pay page.
 */
public class HotelOrderSender extends Sender {
    /**
     * Single shared instance, made on the first getInstance call.
     */
    private static HotelOrderSender instance;

    public static HotelOrderSender getInstance() {
        if (instance == null) {
            instance = new HotelOrderSender();
        }
        return instance;
    }

    /** The room, as many as asked, for the stay of the form: what it costs and how it is booked. */
    public SenderResultModel sendRoomBookingCheck(final HotelOrderCacheBean cacheBean, final HotelRoomInfoViewModel room, final int quantity) {
        // The checks run in order and stop at the first failure: first the stay dates, then the
        // room and its basic info, which the request below reads field by field.
        SenderResultModel result = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String tag, StringBuilder errInfo) {
                if (StringUtil.isEmpty(cacheBean.checkInDate) || StringUtil.isEmpty(cacheBean.checkOutDate)) {
                    errInfo.append("checkInDate and checkOutDate can't be empty");
                    return false;
                }
                if (room == null || room.roomBasicInfo == null) {
                    errInfo.append("selectRoomModel can't be null");
                    return false;
                }
                return true;
            }
        }, "sendRoomBookingCheck");
        if (result.isCanSender()) {
            HotelBookCheckRequest request = new HotelBookCheckRequest();
            request.hotelID = cacheBean.hotelID;
            request.roomID = room.roomBasicInfo.roomID;
            request.checkAVID = room.roomBasicInfo.checkAvID;
            request.ratePlanID = room.roomBasicInfo.ratePlanID;
            request.payEType = room.roomBasicInfo.payEType;
            request.subPayType = room.roomBasicInfo.subPayType;
            request.checkInDate = cacheBean.checkInDate;
            request.checkOutDate = cacheBean.checkOutDate;
            request.isTodayBeforeDawn = cacheBean.isTodayBeforeDawn;
            // A quantity of 0 or less is sent as 1, and quantity and roomCount always carry the
            // same value.
            request.quantity = Math.max(1, quantity);
            request.roomCount = Math.max(1, quantity);
            // A coupon refund is asked for only when the user is logged in as a member.
            request.isCouponRefund = ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin;
            // Bit 0x01 of controlBitMap is set only for hotels whose data type is WiseHotel. Any
            // other bits keep the value the request started with.
            if (cacheBean.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.WiseHotel) {
                request.controlBitMap |= 0x01;
            }
            // When the pay-now switch is on, the prepaid type overwrites the room's own payEType
            // set above, so this step must come after that assignment.
            if (cacheBean.cashToPrepayButtonOn) {
                request.payEType = HotelPayTypeEnum.PP;
            }
            request.hotelUserInfoModel = HotelOrderBusinessSender.getHotelUserInfoModel();
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(result, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    // room and quantity are the values captured when the request was sent, so the
                    // cache reflects what was asked for even if the form changed while the call
                    // ran.
                    handleRoomBookingCheck(cacheBean, room, quantity,
                            (HotelBookCheckResponse) senderTask.getResponseEntityArr()[index].getResponse());
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    return false;
                }
            }, apiRequest);
        }
        return result;
    }

    /** What the form shows and the order takes from a booking check of the room, as many as asked. */
    public static void handleRoomBookingCheck(HotelOrderCacheBean cacheBean, HotelRoomInfoViewModel room, int quantity,
            HotelBookCheckResponse response) {
        // The new room is stored first, so that isRoomChange compares it with lastSelectRoomModel,
        // which is updated only at the end of this method.
        cacheBean.selectRoomModel = room;
        cacheBean.roomQuantity = Math.max(1, quantity);
        // This is true on the first check (no earlier room) or when isSameRoomInfo reports a
        // different room. Below, it decides whether the chosen special requests are kept and
        // whether the invoice request is cleared.
        boolean isRoomChange = cacheBean.lastSelectRoomModel == null || cacheBean.selectRoomModel == null
                || !cacheBean.selectRoomModel.isSameRoomInfo(cacheBean.lastSelectRoomModel);
        // Bit 0x02 of status marks a special region. Two prices are shown only in such a region,
        // and only when the room prices are not all in RMB.
        cacheBean.isSpecialRegion = (response.status & 0x02) == 0x02;
        cacheBean.payEType = response.payEType;
        cacheBean.subPayType = response.subPayType;
        cacheBean.isNeedShowTwoPrice = !HotelOrderBusinessSender.isAllRMBCurrency(response.roomPriceList) && cacheBean.isSpecialRegion;
        HotelOrderBusinessSender.setSupportPayInfo(cacheBean.supportPayViewModel, response);
        // a pay-at-hotel room that may be paid now instead (status bit 0x04) offers 改为预付, with its remark (key 7)
        cacheBean.showCashToPrepay = (response.status & 0x04) == 0x04;
        // A reply of 0 guests is raised to 1.
        cacheBean.maxGuestCounts = Math.max(1, response.maxGuestCounts);
        cacheBean.minQuantityPerOrder = response.minQuantityPerOrder;
        cacheBean.maxQuantityPerOrder = response.maxQuantityPerOrder;
        // For a minimum of 3 rooms the toast text carries the number 3. For a minimum of 0 or 1
        // the text is empty.
        cacheBean.minQualityToastRemark = response.minQuantityPerOrder > 1 ? String.format("此房型至少预订%d间", response.minQuantityPerOrder) : "";
        cacheBean.hotelRoomQuantity = HotelOrderBusinessSender.getHotelRoomQuantity(response.holdRoomQuantity);
        // the cancel insurance the room offers (the first of kind 1) and its cost, for the order page's insurance bar
        cacheBean.showInsurance = false;
        // Only the first insurance whose type has bit 1 set is taken, and showInsurance stays
        // false when none matches. For example, with types 2 then 3 the second is picked, because
        // 3 & 1 is 1.
        for (HotelInsurancesInformationListItemModel insurance : response.insurancesList) {
            if ((insurance.insurancesType & 1) == 1) {
                cacheBean.showInsurance = true;
                cacheBean.insuranceItemModel.insurancesID = insurance.insurancesID;
                cacheBean.insuranceItemModel.insurancesType = insurance.insurancesType;
                cacheBean.insuranceItemModel.insurancesName = insurance.insurancesName;
                cacheBean.insuranceItemModel.costList = insurance.costList;
                // Only the first cost is copied into the expense amount. An empty cost list leaves
                // the earlier insurance amount in place.
                if (insurance.costList.size() > 0) {
                    cacheBean.listOfExpensesModel.insuranceAmount.currency = insurance.costList.get(0).currency;
                    cacheBean.listOfExpensesModel.insuranceAmount.price.priceValue = insurance.costList.get(0).price.priceValue;
                }
                break;
            }
        }

        cacheBean.roomPriceList = response.roomPriceList;
        ArrayList<HotelTinyPriceModel> prices = HotelOrderBusinessSender.getPriceList(response.roomPriceList, cacheBean.isNeedShowTwoPrice);
        // The indexes here expect getPriceList to return at least two entries: the first becomes
        // the main total and the second the sub total.
        cacheBean.listOfExpensesModel.mainTotalPrice = HotelTinyPriceViewModel.changeModel(prices.get(0));
        cacheBean.listOfExpensesModel.subTotalPrice = HotelTinyPriceViewModel.changeModel(prices.get(1));
        cacheBean.listOfExpensesModel.dailyPriceList = HotelOrderBusinessSender.getDailyPriceInfo(response.roomDailyPriceList, cacheBean.isNeedShowTwoPrice);
        // Taxes and fees use the same two-entry layout: first the display amount, then the CNY
        // amount.
        ArrayList<HotelTinyPriceModel> taxes = HotelOrderBusinessSender.getPriceList(response.totalFeeList, cacheBean.isNeedShowTwoPrice);
        cacheBean.listOfExpensesModel.displayTaxAmount = HotelTinyPriceViewModel.changeModel(taxes.get(0));
        cacheBean.listOfExpensesModel.displayTaxCNYAmount = HotelTinyPriceViewModel.changeModel(taxes.get(1));
        cacheBean.taxRemark = response.taxRemark;

        cacheBean.hasOptionInfList = response.addOptionList.size() > 0;
        // An empty option list gives an empty list rather than null, so readers can iterate
        // without a null check.
        cacheBean.hotelOptionInfList = cacheBean.hasOptionInfList
                ? HotelOptionCatetoryViewModel.getOptionCatetoryListByBusinessList(response.addOptionList, cacheBean.isNeedShowTwoPrice, null)
                : new ArrayList<HotelOptionCatetoryViewModel>();

        // An existing selector is reused after clean(), so coupon state from an earlier room does
        // not carry over.
        if (cacheBean.couponsViewModel == null) {
            cacheBean.couponsViewModel = new HotelCouponsSelectorViewModel();
        } else {
            cacheBean.couponsViewModel.clean();
        }
        cacheBean.showCouponWidget = HotelCouponsSelectorViewModel.handleCouponsInfo(cacheBean.couponsViewModel, response.promotionList);
        // The coupon line of the expenses gets a new price on every booking check.
        cacheBean.listOfExpensesModel.couponAmount.price = new PriceType();
        cacheBean.promotionList = response.promotionList;
        cacheBean.couponAmount = response.couponAmount;
        // Coupons apply only for a logged-in member with a positive coupon amount. Otherwise
        // usedCouponAmount is a new empty price; for example, a non-member with an amount of 50
        // gets none.
        cacheBean.isCanUseCoupon = ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin
                && response.couponAmount.priceValue > 0;
        cacheBean.usedCouponAmount = cacheBean.isCanUseCoupon ? response.couponAmount : new PriceType();

        cacheBean.lastArrivalTime = response.lastArrivalTime;
        cacheBean.hourSpan = response.hourSpan;
        cacheBean.lastGuranteeDay = response.lastGuranteeDay;
        cacheBean.roomGuranteeList = HotelRoomGuranteeViewModel.transResponseModelToViewModelListresponse(response.roomGuranteeList, cacheBean.isNeedShowTwoPrice);
        cacheBean.creditCardList = HotelOrderBusinessSender.getHotelCreditCardList(response.whiteList);
        // Bit 0x01 of paymentSettingsBitMap sets pre-authorization. A bookingLimit of exactly 2
        // sets isMarriottHotel.
        cacheBean.isPreAuthorization = (response.paymentSettingsBitMap & 0x01) == 0x01;
        cacheBean.isMarriottHotel = response.bookingLimit == 2;

        cacheBean.isCanUserRemark = response.isCanUserRemark;
        cacheBean.specialRequireListForDisplay = HotelOrderBusinessSender.setSpecialRemark(response.remarkList);
        // Earlier chosen requests are passed in only when the room is unchanged. After a room
        // change, null is passed, so the selection is rebuilt from this reply's remark list.
        cacheBean.selectSpecialRequireList = HotelOrderBusinessSender.setSelectRequireList(isRoomChange ? null : cacheBean.selectSpecialRequireList,
                response.remarkList, cacheBean.specialRequireListForDisplay);

        cacheBean.invoiceBodyList = response.invoiceTypeList;
        // An invoice body that is already chosen is kept across checks. The first one from the
        // reply is picked only when none is chosen yet.
        if (cacheBean.selectInvoicebody == null && response.invoiceTypeList.size() > 0) {
            cacheBean.selectInvoicebody = response.invoiceTypeList.get(0);
        }
        cacheBean.invoiceDeliveryModeList = response.invoiceDeliveryModeList;
        // Invoices are supported only when the reply's pay type is prepaid.
        cacheBean.isSupportInvoice = response.payEType == HotelPayTypeEnum.PP;
        // A room change drops the earlier invoice request, so it has to be asked for again for the
        // new room.
        if (isRoomChange) {
            cacheBean.invoiceModel.needInvoice = false;
        }

        // All remark fields and the warnings are reset before the loop, so a message absent from
        // this reply leaves its field empty instead of holding an older value.
        cacheBean.proxyRemark = "";
        cacheBean.earliestArrivalRemark = "";
        cacheBean.gurranteeToPPRemark = "";
        cacheBean.warningInfoList = new ArrayList<String>();
        for (BasicMessageInformationModel message : response.rCkRoomRefInfoList) {
            // Only non-null messages of module type 1 that have text count. Key 1 sets the proxy
            // remark, 3 adds a warning, 6 sets the earliest arrival remark and 7 the prepay
            // remark; other keys are ignored. For repeated keys 1, 6 or 7 the last message wins,
            // while all key 3 messages accumulate.
            if (message == null || message.moduleType != 1 || StringUtil.isEmpty(message.message)) {
                continue;
            }
            if (message.key == 1) {
                cacheBean.proxyRemark = message.message;
            } else if (message.key == 3) {
                cacheBean.warningInfoList.add(message.message);
            } else if (message.key == 6) {
                cacheBean.earliestArrivalRemark = message.message;
            } else if (message.key == 7) {
                cacheBean.gurranteeToPPRemark = message.message;
            }
        }
        // This is recorded last so the next booking check can tell whether the room changed.
        cacheBean.lastSelectRoomModel = cacheBean.selectRoomModel;
        // This is called only after every field above is filled, so it works on this reply's data.
        cacheBean.submitSelectHotelOption();
    }

    public SenderResultModel sendCouponVaildCheck(BaseHotelOrderCacheBean cacheBean, HotelCouponItemViewModel coupon) {
        // This is the check made when a coupon is chosen on the form, as opposed to the check made
        // on submit.
        return sendCouponVaildCheck(cacheBean, coupon, false);
    }

    /** The coupon picked is checked again as the order is made. */
    public SenderResultModel sendCouponVaildCheckForSubmit(HotelOrderCacheBean cacheBean) {
        // couponsViewModel is read here before the shared method's checks, so it has to be set
        // before this call.
        return sendCouponVaildCheck(cacheBean, cacheBean.couponsViewModel.selectCouponItem, true);
    }

    SenderResultModel sendCouponVaildCheck(final BaseHotelOrderCacheBean cacheBean, final HotelCouponItemViewModel coupon, final boolean isSubmit) {
        // A missing selector or coupon stops the check, and the result carries the given error
        // text.
        SenderResultModel result = checkValueAndGetSenderResul(cacheBean.couponsViewModel == null || coupon == null,
                "couponsViewModel and the coupon can't be null", "sendCouponVaildCheck");
        if (result.isCanSender()) {
            // When the helper decides no server check is needed, the method returns at once
            // without sending, after calling setUnSync(false) on the model it returns.
            if (!HotelOrderBusinessSender.isNeedCouponVaildCheck(cacheBean.couponsViewModel, coupon, cacheBean.listOfExpensesModel.mainTotalPrice.price,
                    isSubmit, cacheBean.listOfExpensesModel, cacheBean.isNeedShowTwoPrice)) {
                result.setUnSync(false);
                return result;
            }
            HotelCouponValidationRequest request = new HotelCouponValidationRequest();
            request.couponCode = coupon.couponCode;
            request.appID = 2;
            request.promotionIDList = HotelOrderBusinessSender.getCouponListInfo(cacheBean.couponsViewModel);
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(result, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    HotelCouponValidationResponse response = (HotelCouponValidationResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    HotelOrderBusinessSender.setCouponInfoForVaildCheck(response, cacheBean.couponsViewModel, coupon, isSubmit,
                            cacheBean.listOfExpensesModel.mainTotalPrice.price, cacheBean.listOfExpensesModel, cacheBean.isNeedShowTwoPrice);
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    ServiceResult response = senderTask.getResponseEntityArr()[index];
                    // The server's error text is kept on the bean in every case. On submit, the
                    // coupon is also dropped: its amount is set to 0, the no-use coupon is
                    // selected, and the options are resubmitted.
                    cacheBean.couponCheckToastMsg = response.getErrorMessage();
                    if (isSubmit) {
                        cacheBean.listOfExpensesModel.couponAmount.price.priceValue = 0;
                        cacheBean.couponsViewModel.selectCouponItem = HotelCouponItemViewModel.getNoUseCouponModel();
                        cacheBean.submitSelectHotelOption();
                    }
                    return false;
                }
            }, apiRequest);
        }
        return result;
    }

    /** The order of the form: the room, its guests (one a name), the arrival, the contact, the requests and the invoice. */
    public SenderResultModel sendMakeHotelOrder(final HotelOrderCacheBean cacheBean) {
        SenderResultModel result = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String tag, StringBuilder errInfo) {
                // Only a missing room returns at once. A missing guest list and a missing phone
                // both append to errInfo, so one pass can report both, and the check passes only
                // when nothing was appended.
                if (cacheBean.selectRoomModel == null || cacheBean.selectRoomModel.roomBasicInfo == null) {
                    errInfo.append("cacheBean.selectRoomModel can't be null!");
                    return false;
                }
                if (cacheBean.passengesNameList == null || cacheBean.passengesNameList.isEmpty()) {
                    errInfo.append("cacheBean.passengesNameList can't be Empty!");
                }
                if (StringUtil.isEmpty(cacheBean.contactPhone)) {
                    errInfo.append("contactPhone can't be Empty!");
                }
                return errInfo.length() == 0;
            }
        }, "sendMakeHotelOrder");
        if (result.isCanSender()) {
            // The guests are rebuilt from passengesNameList on every call, skipping those whose
            // final name is empty, and all go under key "1". buildOutlandRoomInfoModel walks keys
            // "1" to roomQuantity, so names A, empty and B give passengerList "A,B" and a count of
            // 2.
            cacheBean.selectPassenges.clear();
            ArrayList<PersonModel> guests = new ArrayList<PersonModel>();
            for (PersonModel guest : cacheBean.passengesNameList) {
                if (!StringUtil.isEmpty(guest.nameFinal)) {
                    guests.add(guest);
                }
            }
            cacheBean.selectPassenges.put("1", guests);
            OutlandRoomInfoModel room = HotelOrderSenderProtcol.buildOutlandRoomInfoModel(cacheBean);
            room.quantity = cacheBean.roomQuantity;
            // The last arrival time and hour span come from the guarantee chosen in the expense
            // model.
            HotelOrderBusinessSender.setLastArriveTimeAndHourSpan(room, cacheBean.listOfExpensesModel.selectGuranteeInformation);
            // Passing true lets the invoice be attached when the bean asks for one.
            HotelOrderCreateRequest request = HotelOrderSenderProtcol.buildBaseHotelOrderCreateRequest(cacheBean, room, true);
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(result, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    HotelOrderCreateResponse response = (HotelOrderCreateResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    // The shared handler sets hasBlackInfo, and sets the bean's orderID only when
                    // the reply is not black-listed. The result view model below is filled in
                    // either case.
                    HotelOrderSenderProtcol.handleBaseHotelOrderResponse(response, cacheBean);
                    // Bit 0x01 of orderOperateType marks a repeated order, and bit 0x02 a
                    // completed payment.
                    cacheBean.isRepeatedOrder = (response.orderOperateType & 0x01) == 0x01;
                    cacheBean.isCompletePay = (response.orderOperateType & 0x02) == 0x02;
                    cacheBean.orderResultViewModel.orderID = response.orderID;
                    cacheBean.orderResultViewModel.resultMessage = response.resultMessage;
                    // Remarks kept from the last booking check are carried onto the result view
                    // model.
                    cacheBean.orderResultViewModel.proxyRemark = cacheBean.proxyRemark;
                    cacheBean.orderResultViewModel.vendorMemberRemark = cacheBean.vendorMemberRemark;
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    return false;
                }
            }, apiRequest);
        }
        return result;
    }

    /** What the pay page offers for the order: its guarantee for a pay-at-hotel order, else the order's price. */
    public SenderResultModel sendGetPaymentInfo(PaymentCacheBean cacheBean, long orderID, boolean isGuranteeOrderPay,
            HotelOrderDetailCacheBean.HotelDataType hotelDataType) {
        // The business type is stored on the payment bean and is also passed to the payment
        // sender. isGuranteeOrderPay selects the Guarantee use type; otherwise the Pay type is
        // used.
        BasicBusinessTypeEnum businessType = HotelOrderBusinessSender.getPaymentBusinessType(hotelDataType);
        cacheBean.mBuzTypeEnum = businessType;
        return CtripPaymentSender.getInstance().sendGetPaymentInfo(cacheBean, orderID, businessType,
                isGuranteeOrderPay ? BasicUseTypeEnum.Guarantee : BasicUseTypeEnum.Pay);
    }
}
