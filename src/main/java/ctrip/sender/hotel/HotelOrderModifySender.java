/*
 * Runs the hotel order-modify and continue-booking flow over one shared HotelOrderModifyCacheBean:
 * each send method validates cache fields through checkValueAndGetSenderResul, builds a service
 * request, and on success writes the response back into that bean. sendGetModifyOrderByUrl loads
 * the existing order and fills originalOrderInfo, the dates and the selected room, which the
 * checks of the later room-list, book-check and submit calls require.
 * sendRoomBookingCheckForModifyOrder fetches hotel policies and a book check together and seeds
 * the form through pushDataToCacheBeanFromResponse with isFirst_ true. Later room, date or
 * quantity changes go through sendRoomList and sendRoomBookingCheck, which refresh the same bean
 * with isFirst_ false. sendMakeHotelOrder turns the bean into an order-create request; the coupon,
 * invoice-fee, insurance and payment calls read or update the bean in between.
 */
package ctrip.sender.hotel;

import ctrip.business.basicModel.BasicMessageInformationModel;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.database.HotelDBUtils;
import ctrip.business.enumclass.BasicBusinessTypeEnum;
import ctrip.business.enumclass.BasicUseTypeEnum;
import ctrip.business.enumclass.HotelPayTypeEnum;
import ctrip.business.enumclass.HotelPromotionTypeEnum;
import ctrip.business.handle.PriceType;
import ctrip.business.hotel.HotelBookCheckRequest;
import ctrip.business.hotel.HotelBookCheckResponse;
import ctrip.business.hotel.HotelCouponValidationRequest;
import ctrip.business.hotel.HotelCouponValidationResponse;
import ctrip.business.hotel.HotelDetailSearchV2Request;
import ctrip.business.hotel.HotelDetailSearchV2Response;
import ctrip.business.hotel.HotelOrderDetailSearchRequest;
import ctrip.business.hotel.HotelOrderDetailSearchResponse;
import ctrip.business.hotel.InvoiceDeliveryFeeMergeCheckRequest;
import ctrip.business.hotel.InvoiceDeliveryFeeMergeCheckResponse;
import ctrip.business.hotel.model.HotelInsurancesBaseInformationModel;
import ctrip.business.hotel.model.HotelInsurancesInformationListItemModel;
import ctrip.business.hotel.model.HotelInvoiceTypeModel;
import ctrip.business.hotel.model.HotelOrderInvoiceRefModel;
import ctrip.business.hotel.model.HotelOriOrderInformationModel;
import ctrip.business.hotel.model.HotelPromotionItemModel;
import ctrip.business.hotel.model.HotelSearchSettingModel;
import ctrip.business.hotel.model.HotelTinyPriceModel;
import ctrip.business.hotel.model.InvoiceInformationModel;
import ctrip.business.overseas.HotelOrderCreateRequest;
import ctrip.business.overseas.HotelOrderCreateResponse;
import ctrip.business.overseas.HotelRoomPriceListSearchRequest;
import ctrip.business.overseas.HotelRoomPriceListSearchResponse;
import ctrip.business.overseas.model.HotelNotifyModel;
import ctrip.business.overseas.model.OutlandRoomInfoModel;
import ctrip.business.basicModel.BasicItemSettingModel;
import ctrip.foundation.util.DateUtil;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.foundation.util.StringUtil;
import ctrip.business.viewmodel.Advertise_Business_SubType;
import ctrip.business.viewmodel.Advertise_Business_Type;
import ctrip.business.viewmodel.Advertise_Page_Type;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.PersonModel;
import ctrip.model.HotelDetailRoomFilterModel;
import ctrip.sender.Sender;
import ctrip.sender.Sender.CheckValueInterface;
import ctrip.sender.SenderResultModel;
import ctrip.sender.widget.CtripPaymentSender;
import ctrip.sender.widget.PersonDownloader;
import ctrip.viewcache.hotel.HotelOrderModifyCacheBean;
import ctrip.viewcache.hotel.HotelOrderModifyCacheBean.OperationTypeEnum;
import ctrip.viewcache.hotel.viewmodel.HotelCouponItemViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelCouponsSelectorViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelInsurancesInformationViewmModel;
import ctrip.viewcache.hotel.viewmodel.HotelOptionCatetoryViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelOptionInfViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelPoliciesViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelRoomGuranteeViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelTinyPriceViewModel;
import ctrip.viewcache.hotel.viewmodel.OriginalOrderViewModel;
import ctrip.viewcache.hotel.viewmodel.RoomBasicInfoViewModel;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean;
import ctrip.android.view.hotel.common.util.HotelCommonUtil;
import ctrip.sender.pay.cachebean.PaymentCacheBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Singleton sender; it holds no per-order state of its own, so every call works only on the cache
 * bean passed in.
 */
public class HotelOrderModifySender extends Sender {
    /**
     * Lazily created single instance returned by getInstance.
     */
    private static HotelOrderModifySender _instance;

    /**
     * Creates the instance on first use and returns the same object on every later call.
     */
    public static HotelOrderModifySender getInstance() {
        if (_instance == null) {
            _instance = new HotelOrderModifySender();
        }

        return _instance;
    }

    /**
     * Derives whether a coupon can be used and how much is taken off, and picks the remark text
     * shown beside it. The three remark and flag fields are cleared first, so a non-member or an
     * empty promotion list leaves hasStraightBackActivity false, both remarks empty,
     * isCanUseCoupon false and usedCouponAmount a fresh PriceType.
     */
    private static void computeTicketAndCoupon(HotelOrderModifyCacheBean cacheBean_, HotelBookCheckResponse response_) {
        PriceType couponAmount = new PriceType();
        boolean isUseCoupon = false;

        cacheBean_.hasStraightBackActivity = false;
        cacheBean_.straightBackRemark = "";
        cacheBean_.couponBackRemark = "";

        // Promotions count only for a logged-in member; otherwise the loop is skipped and the
        // cleared defaults above stand.
        if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin //登录
                && response_.promotionList != null && response_.promotionList.size() > 0
                ) {
            // Each entry can overwrite couponAmount, so whichever matching entry comes last sets
            // the amount; for type C entries the last one also decides isUseCoupon.
            for (HotelPromotionItemModel promotionModel : response_.promotionList) {
                // A type D entry sets hasStraightBackActivity and takes its own amount as the
                // coupon amount, without checking the coupon balance.
                if (promotionModel.type.getValue() == HotelPromotionTypeEnum.D.getValue()) {
                    cacheBean_.hasStraightBackActivity = true;
                    couponAmount.priceValue = promotionModel.amount.priceValue;
                } else if (promotionModel.type.getValue() == HotelPromotionTypeEnum.C.getValue()) {
                    // A type C entry is usable only when both its amount and the bean's
                    // couponAmount are positive; a zero on either side turns isUseCoupon off but
                    // leaves couponAmount as set by an earlier entry.
                    if (promotionModel.amount.priceValue > 0
                            && cacheBean_.couponAmount.priceValue > 0) {
                        // The smaller of the two amounts is used; for example a coupon balance of
                        // 50 against a promotion amount of 30 gives 30, and 20 against 30 gives
                        // 20.
                        couponAmount.priceValue = cacheBean_.couponAmount.priceValue < promotionModel.amount.priceValue ? cacheBean_.couponAmount.priceValue : promotionModel.amount.priceValue;
                        isUseCoupon = true;
                    } else {
                        isUseCoupon = false;
                    }
                }
            }

            // The remark is looked up only when a D entry or a usable C entry was found, so no
            // remark is shown without an active discount.
            if (cacheBean_.hasStraightBackActivity || isUseCoupon) {
                String remarkStr = "";
                // The first entry with moduleType 1, key 10 and a non-empty message supplies the
                // remark; later matches are ignored because of the break.
                for (BasicMessageInformationModel model : response_.rCkRoomRefInfoList) {
                    if (model != null && model.moduleType == 1 && model.key == 10 && !StringUtil.isEmpty(model.message)) {
                        remarkStr = model.message;
                        break;
                    }
                }
                // When both a D entry and a usable coupon exist, the remark goes to
                // straightBackRemark only and couponBackRemark stays empty.
                if (cacheBean_.hasStraightBackActivity) {
                    cacheBean_.straightBackRemark = remarkStr;
                } else if (isUseCoupon) {
                    cacheBean_.couponBackRemark = remarkStr;
                }
            }

        }

        // Written outside the login branch so a non-member always ends with coupon use off and a
        // zero amount.
        cacheBean_.isCanUseCoupon = isUseCoupon;
        cacheBean_.usedCouponAmount = couponAmount;
    }

    /**
     * Chooses the advertising subtype from the hotel kind, asks HotelCommonUtil for the
     * booking-page activity, then prices it for the whole stay into totalTourActivityPrice. Must
     * run after hotelDataType and isTaiwanHotel are final for this response.
     */
    private void handleAdvertiseActivity(HotelOrderModifyCacheBean cacheBean_) {
        Advertise_Business_SubType businessSubType = Advertise_Business_SubType.AD_BU_SUB_HOTEL_INLAND;
        // Only overseas hotels that are not Taiwan hotels use the international subtype; a Taiwan
        // hotel, although stored as OverseasHotel, falls through to the inland default.
        if (cacheBean_.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.OverseasHotel && !cacheBean_.isTaiwanHotel) {
            businessSubType = Advertise_Business_SubType.AD_BU_SUB_HOTEL_INTL;
        } else if (cacheBean_.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.WiseHotel) {
            businessSubType = Advertise_Business_SubType.AD_BU_SUB_HOTEL_WISE;
        }
        // The NoCalc variant returns the activity without a total; its title is copied into
        // defaultTourActivityTitle before the total is computed from it.
        BasicActivityInfoViewModel tmpActivityModel = HotelCommonUtil.handleAdvertiseActivityNoCalc(cacheBean_,
                Advertise_Business_Type.AD_BU_HOTEL
                , businessSubType
                , Advertise_Page_Type.AD_PAGE_BookingPage, BasicActivityInfoViewModel.ActivityType.Special);
        // 根据单房差情况计算总价
        cacheBean_.defaultTourActivityTitle = tmpActivityModel.activityTitle;
        // Number of nights between check-in and check-out as counted by
        // HotelCommonUtil.getDayCount with its last flag false.
        int stayDays = HotelCommonUtil.getDayCount(cacheBean_.checkInDate, cacheBean_.checkOutDate, false);
        // The total depends on nights and room count; for example a three-night stay with two
        // rooms passes 3 and 2 along with the activity and its title.
        cacheBean_.totalTourActivityPrice = HotelCommonUtil.handleAdvertiseActivityForCalc(tmpActivityModel, cacheBean_.defaultTourActivityTitle, stayDays, cacheBean_.roomQuantity);
    }

    /**
     * Copies a book-check response into the cache bean, recomputing prices, options, coupons,
     * guarantee choice, remarks, invoice support, insurance and the advertising activity. isFirst_
     * is true only for the initial load, where selections are taken from the original order; on
     * later calls the user's current choices are kept where they still match. isRoomChange is
     * computed before lastSelectRoomModel is overwritten near the end, so each call compares the
     * current room against the one used by the previous call. The steps run in order because later
     * ones read fields set earlier, such as hotelDataType, isNeedShowTwoPrice and couponAmount.
     */
    final void pushDataToCacheBeanFromResponse(HotelOrderModifyCacheBean cacheBean_, HotelBookCheckResponse response_, boolean isFirst_) {
        boolean isRoomChange;

        // A missing previous or current room counts as a room change, so the first push after
        // loading always resets special requests and the invoice flag below.
        if (cacheBean_.lastSelectRoomModel == null || cacheBean_.selectRoomModel == null) {
            isRoomChange = true;
        } else {
            isRoomChange = !cacheBean_.selectRoomModel.isSameRoomInfo(cacheBean_.lastSelectRoomModel);
        }

        //是否特殊地区
        cacheBean_.isSpecialRegion = (response_.status & 0x02) == 0x02;

        //根据服务器返回 判断是国内还是国外
        if (cacheBean_.hotelDataType != HotelOrderDetailCacheBean.HotelDataType.WiseHotel) {
            // Bit 0x02 of status marks a special region and bit 0x01 an overseas hotel; for
            // example status 3 sets both. WiseHotel is never reclassified here, and a Taiwan hotel
            // is forced to OverseasHotel whatever the status bits say.
            if (cacheBean_.isTaiwanHotel) {
                cacheBean_.hotelDataType = HotelOrderDetailCacheBean.HotelDataType.OverseasHotel;
            } else if ((response_.status & 0x01) == 0x01) {
                cacheBean_.hotelDataType = HotelOrderDetailCacheBean.HotelDataType.OverseasHotel;
            } else {
                cacheBean_.hotelDataType = HotelOrderDetailCacheBean.HotelDataType.NormalHotel;
            }
        }

        //填写总费用
        //支付方式
        cacheBean_.payEType = response_.payEType;
        // Pay type and sub pay type come from the server on every call and drive the dual-price
        // and invoice decisions below.
        cacheBean_.subPayType = response_.subPayType;


        //判断是否需要显示总金额
        cacheBean_.isNeedShowTwoPrice = false;

        // Dual prices are shown only when some price is not in RMB and the hotel is
        // special-region, Taiwan or overseas, and then only for FG pay or PP with sub pay type 2.
        // For example an overseas hotel in a foreign currency paid by FG shows two prices, while
        // an all-RMB price list never does.
        if (HotelOrderBusinessSender.isAllRMBCurrency(response_.roomPriceList)) {
            cacheBean_.isNeedShowTwoPrice = false;
        } else if (cacheBean_.isSpecialRegion || cacheBean_.isTaiwanHotel || cacheBean_.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.OverseasHotel) {
            //是特殊地区 或者是台湾酒店 或者是海外酒店
            if (response_.payEType == HotelPayTypeEnum.FG || (response_.payEType == HotelPayTypeEnum.PP && response_.subPayType == 2)) {
                //需要显示 人民币总价
                cacheBean_.isNeedShowTwoPrice = true;
            }
        }

        //支付方式信息
        HotelOrderBusinessSender.setSupportPayInfo(cacheBean_.supportPayViewModel, response_);

        //最大入住人数
        cacheBean_.maxGuestCounts = response_.maxGuestCounts;
        // A zero or negative guest limit from the server is raised to 1 so passenger allocation
        // always has at least one slot per room.
        if (cacheBean_.maxGuestCounts <= 0) {
            cacheBean_.maxGuestCounts = 1;
        }

        // Passenger maps are built only on the first push; later pushes keep whatever the user has
        // edited in selectPassenges.
        if (isFirst_) {
            //只有初始化的时候，才设置入住人信息
            cacheBean_.orignalPassengesList.clear();
            // selectPassenges and orignalPassengesList are built by two separate calls, each from
            // its own ListCopier.copy of passengesNameList, rather than sharing one result.
            cacheBean_.selectPassenges = HotelOrderBusinessSender.getPassengers(ListCopier.copy(cacheBean_.passengesNameList), cacheBean_.roomQuantity, cacheBean_.maxGuestCounts);
            cacheBean_.orignalPassengesList = HotelOrderBusinessSender.getPassengers(ListCopier.copy(cacheBean_.passengesNameList), cacheBean_.roomQuantity, cacheBean_.maxGuestCounts);
        }

        // Order quantity bounds are refreshed on every push from the server values.
        cacheBean_.minQuantityPerOrder = response_.minQuantityPerOrder;
        cacheBean_.maxQuantityPerOrder = response_.maxQuantityPerOrder;


        //价格信息
        cacheBean_.roomPriceList = response_.roomPriceList;
        // getPriceList is read by index: entry 0 becomes the main total and entry 1 the secondary
        // total, so it must return at least two entries.
        ArrayList<HotelTinyPriceModel> tmpPriceList = HotelOrderBusinessSender.getPriceList(response_.roomPriceList, cacheBean_.isNeedShowTwoPrice);
        cacheBean_.listOfExpensesModel.mainTotalPrice = HotelTinyPriceViewModel.changeModel(tmpPriceList.get(0));
        cacheBean_.listOfExpensesModel.subTotalPrice = HotelTinyPriceViewModel.changeModel(tmpPriceList.get(1));

        //可选服务
        if (response_.addOptionList.size() > 0) {
            // With options present, the first push passes the order-detail options so previously
            // bought options are preselected; later pushes pass null and rebuild without that
            // preselection.
            cacheBean_.hasOptionInfList = true;
            if (isFirst_) {
                cacheBean_.hotelOptionInfList = HotelOptionCatetoryViewModel.getOptionCatetoryListByBusinessList(response_.addOptionList, cacheBean_.isNeedShowTwoPrice, cacheBean_.hotelOptionInfListFromOrderDetail);
            } else {
                cacheBean_.hotelOptionInfList = HotelOptionCatetoryViewModel.getOptionCatetoryListByBusinessList(response_.addOptionList, cacheBean_.isNeedShowTwoPrice, null);
            }

        } else {
            // When the response has no options, hotelOptionInfList is left as it was and only the
            // flag is cleared.
            cacheBean_.hasOptionInfList = false;
        }
        // selectHotelOption returns the priced total of chosen options; entry 0 fills the option
        // amount and entry 1 its CNY counterpart.
        ArrayList<HotelTinyPriceViewModel> userPriceListTmp = HotelOptionInfViewModel.selectHotelOption(cacheBean_.hotelOptionInfList);
        // With fewer than two entries the previous option amounts are kept unchanged.
        if (userPriceListTmp != null && userPriceListTmp.size() > 1) {
            HotelTinyPriceViewModel tmpModel1 = userPriceListTmp.get(0);
            HotelTinyPriceViewModel tmpModel2 = userPriceListTmp.get(1);
            cacheBean_.listOfExpensesModel.hotelOptionAmount.price.priceValue = tmpModel1.price.priceValue;
            cacheBean_.listOfExpensesModel.hotelOptionAmount.currency = tmpModel1.currency;
            cacheBean_.listOfExpensesModel.hotelOptionAmount.exchange = tmpModel1.exchange;

            cacheBean_.listOfExpensesModel.hotelOptionCNYAmount.price.priceValue = tmpModel2.price.priceValue;
            cacheBean_.listOfExpensesModel.hotelOptionCNYAmount.currency = tmpModel2.currency;
            cacheBean_.listOfExpensesModel.hotelOptionCNYAmount.exchange = tmpModel2.exchange;
        }

        //每日价格
        cacheBean_.listOfExpensesModel.dailyPriceList = HotelOrderBusinessSender.getDailyPriceInfo(response_.roomDailyPriceList, cacheBean_.isNeedShowTwoPrice);


        //选择优惠券
        if (cacheBean_.couponsViewModel == null) {
            // The coupon selector is reused and cleaned rather than replaced when it already
            // exists; handleCouponsInfo then refills it from the promotion list and returns
            // whether the widget is shown.
            cacheBean_.couponsViewModel = new HotelCouponsSelectorViewModel();
        } else {
            cacheBean_.couponsViewModel.clean();
        }
        cacheBean_.showCouponWidget = HotelCouponsSelectorViewModel.handleCouponsInfo(cacheBean_.couponsViewModel, response_.promotionList);

        //重置 优惠券价格
        cacheBean_.listOfExpensesModel.couponAmount.price = new PriceType();

        //政府税费
        ArrayList<HotelTinyPriceModel> priceListTmp = HotelOrderBusinessSender.getPriceList(response_.totalFeeList, cacheBean_.isNeedShowTwoPrice);
        // Taxes and fees use the same two-entry layout as the room price: entry 0 is the display
        // amount, entry 1 the CNY amount.
        cacheBean_.listOfExpensesModel.displayTaxAmount = HotelTinyPriceViewModel.changeModel(priceListTmp.get(0));
        cacheBean_.listOfExpensesModel.displayTaxCNYAmount = HotelTinyPriceViewModel.changeModel(priceListTmp.get(1));


        //初始化时需要保存 晚到时间
        cacheBean_.lastArrivalTime = response_.lastArrivalTime;
        // Latest arrival time and hour span are stored as returned; sendMakeHotelOrder sends them
        // directly for overseas and Taiwan hotels.
        cacheBean_.hourSpan = response_.hourSpan;


        //保证信息
        cacheBean_.roomGuranteeList = HotelRoomGuranteeViewModel.transResponseModelToViewModelListresponse(response_.roomGuranteeList, cacheBean_.isNeedShowTwoPrice);
        // The guarantee choice is restored in two ways: on the first push by matching
        // latestArrivalTime to the original order's lateArrTime, on later pushes by matching the
        // previous choice's arrivalTimeAbbrText against the new list.
        if (isFirst_) {
            //需要从 订单详情里面取得 保证信息，然后选择 默认的项(其实都是lateArrTime这个字段）
            boolean isTheGuranteeFound = false;
            // Entries with an empty latestArrivalTime never match, so an original order without a
            // late arrival time falls through to the default.
            if (cacheBean_.roomGuranteeList != null && cacheBean_.roomGuranteeList.size() > 0) {
                for (HotelRoomGuranteeViewModel tmpModel : cacheBean_.roomGuranteeList) {
                    if (tmpModel != null && !StringUtil.isEmpty(tmpModel.latestArrivalTime) && tmpModel.latestArrivalTime.equals(cacheBean_.originalOrderInfo.lateArrTime)) {
                        isTheGuranteeFound = true;
                        cacheBean_.listOfExpensesModel.selectGuranteeInformation = tmpModel;
                        break;
                    }
                }
            }
            // When nothing matched, the first guarantee entry is selected; an empty or null list
            // leaves the selection as it was.
            if (!isTheGuranteeFound && cacheBean_.roomGuranteeList != null && cacheBean_.roomGuranteeList.size() > 0) {
                //默认选择保证信息的第一个
                cacheBean_.listOfExpensesModel.selectGuranteeInformation = cacheBean_.roomGuranteeList.get(0);
            }
        } else {
            // Later pushes rebuild roomGuranteeList with new objects, so the old selection is
            // swapped for the equal entry from the new list.
            boolean isTheGuranteeFound = false;
            // A null previous selection skips matching and goes straight to the first-entry
            // default below.
            if (cacheBean_.listOfExpensesModel.selectGuranteeInformation != null && cacheBean_.roomGuranteeList != null && cacheBean_.roomGuranteeList.size() > 0) {
                for (HotelRoomGuranteeViewModel tmpModel : cacheBean_.roomGuranteeList) {
                    if (tmpModel != null
                            && !StringUtil.isEmpty(cacheBean_.listOfExpensesModel.selectGuranteeInformation.arrivalTimeAbbrText)
                            && cacheBean_.listOfExpensesModel.selectGuranteeInformation.arrivalTimeAbbrText.equals(tmpModel.arrivalTimeAbbrText)) {
                        isTheGuranteeFound = true;
                        cacheBean_.listOfExpensesModel.selectGuranteeInformation = tmpModel;
                        break;
                    }
                }
            }
            // Same fallback as on the first push: first entry when no match, unchanged when the
            // list is empty.
            if (!isTheGuranteeFound && cacheBean_.roomGuranteeList != null && cacheBean_.roomGuranteeList.size() > 0) {
                //默认选择保证信息的第一个
                cacheBean_.listOfExpensesModel.selectGuranteeInformation = cacheBean_.roomGuranteeList.get(0);
            }
        }


        //优惠信息
        //直减与优惠券是互斥的
        cacheBean_.promotionList = response_.promotionList;

        // couponAmount must be stored before computeTicketAndCoupon runs, because that method
        // compares promotion amounts against this value.
        cacheBean_.couponAmount = response_.couponAmount;

        // Sets isCanUseCoupon, usedCouponAmount and the straight-back and coupon remarks from the
        // login state and the promotion list.
        computeTicketAndCoupon(cacheBean_, response_);

        // isUseCoupons is switched on only at first load when the original order used a coupon and
        // a coupon is usable now; this block never switches it off.
        if (isFirst_ && cacheBean_.isCanUseCoupon && cacheBean_.originalOrderInfo.isUseCoupon) {
            //初始化时候,使用优惠券 根据之前的订单单来
            cacheBean_.isUseCoupons = true;
        }


        //特殊需求
        cacheBean_.isCanUserRemark = response_.isCanUserRemark;
        // The displayable special-request list is rebuilt on every push from the response remarks.
        cacheBean_.specialRequireListForDisplay = HotelOrderBusinessSender.setSpecialRemark(response_.remarkList);
        // First push maps the order's existing selections onto the new list; a later push with a
        // room change starts from null; a later push with the same room keeps the current
        // selection untouched.
        if (isFirst_) {
            cacheBean_.selectSpecialRequireList = HotelOrderBusinessSender.setSelectRequireList(cacheBean_.selectSpecialRequireList, response_.remarkList, cacheBean_.specialRequireListForDisplay);
        } else if (isRoomChange) {
            //房型发生了变化 重置特殊需求
            cacheBean_.selectSpecialRequireList = HotelOrderBusinessSender.setSelectRequireList(null, response_.remarkList, cacheBean_.specialRequireListForDisplay);
            // A room change also drops the free-text request so it does not carry over to a
            // different room.
            cacheBean_.customerRemark = "";//清空 客户自定义特殊需求
        }


        //发票信息
        cacheBean_.invoiceBodyList = response_.invoiceTypeList;
        // Invoices default to unsupported and are enabled only for PP payment in the cases checked
        // next.
        cacheBean_.isSupportInvoice = false;
        //根据 支付方式 来
        if (response_.payEType == HotelPayTypeEnum.PP) {
            // Because && binds tighter than ||, this reads as normal hotel, or wise hotel, or
            // overseas hotel with sub pay type 1 or 3. For example an overseas PP order with sub
            // pay type 2 gets no invoice support.
            if (cacheBean_.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.NormalHotel
                    || cacheBean_.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.WiseHotel
                    || cacheBean_.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.OverseasHotel && (response_.subPayType == 1 || response_.subPayType == 3)
                    ) {
                cacheBean_.isSupportInvoice = true;
            }
        }

        //房型变化时 重置是否需要发票
        if (isRoomChange) {
            // A room change always turns needInvoice off, creating an empty invoice model if none
            // exists, so later invoice reads do not meet a null model.
            if (cacheBean_.invoiceModel != null) {
                cacheBean_.invoiceModel.needInvoice = false;
            } else {
                cacheBean_.invoiceModel = new InvoiceInformationModel();
                cacheBean_.invoiceModel.needInvoice = false;
            }
        }

        // The delivery mode is looked up from the current invoice model against the new delivery
        // mode list on every push.
        HotelOrderInvoiceRefModel invoiceModelForm_ = HotelOrderBusinessSender.getHotelOrderInvoiceRefModelForm(cacheBean_.invoiceModel);
        cacheBean_.invoiceDeliveryModeList = response_.invoiceDeliveryModeList;
        // The result may be null when no delivery mode matches; the fee below is then left
        // unchanged.
        cacheBean_.invoiceDeliveryModeFromOrder = HotelOrderBusinessSender.getInvoiceDeliveryModelByInvoiceRefModel(invoiceModelForm_, response_.invoiceDeliveryModeList);
        if (cacheBean_.invoiceDeliveryModeFromOrder != null) {
            // Only postType 1 with postPayType 1 sets a delivery fee, and it is always shown in
            // RMB.
            if (cacheBean_.invoiceDeliveryModeFromOrder.postType == 1 && cacheBean_.invoiceDeliveryModeFromOrder.postPayType == 1) {
                cacheBean_.listOfExpensesModel.invoiceDeliveryAmount.currency = "RMB";
                cacheBean_.listOfExpensesModel.invoiceDeliveryAmount.price.priceValue = cacheBean_.invoiceDeliveryModeFromOrder.value.priceValue;
            }
        }


        //备注信息
        cacheBean_.modifyInfo = "";
        // All remark fields and the warning list are cleared before the scan so a response without
        // a given message key leaves it empty rather than stale.
        cacheBean_.proxyRemark = "";
        cacheBean_.inTheLimitRemark = "";
        cacheBean_.warningInfoListForOrder = new ArrayList<>();
        cacheBean_.insuranceItemModel.insurancesButtonRemark = "";
        // Only entries with moduleType 1 and a non-empty message are used; key 1 fills
        // proxyRemark, 8 modifyInfo, 6 inTheLimitRemark, 3 the warning list and 9 the insurance
        // button remark.
        if (response_.rCkRoomRefInfoList != null && response_.rCkRoomRefInfoList.size() > 0) {
            for (BasicMessageInformationModel messageModel : response_.rCkRoomRefInfoList) {
                // For keys 1, 8, 6 and 9 a later entry with the same key overwrites an earlier
                // one.
                if (messageModel != null && messageModel.moduleType == 1 && messageModel.key == 1 && !StringUtil.isEmpty(messageModel.message)) {
                    //过滤的时候分下类
                    cacheBean_.proxyRemark = messageModel.message;
                } else if (messageModel != null && messageModel.moduleType == 1 && messageModel.key == 8 && !StringUtil.isEmpty(messageModel.message)) {
                    cacheBean_.modifyInfo = messageModel.message;
                } else if (messageModel != null && messageModel.moduleType == 1 && messageModel.key == 6 && !StringUtil.isEmpty(messageModel.message)) {
                    cacheBean_.inTheLimitRemark = messageModel.message;
                } else if (messageModel != null && messageModel.moduleType == 1 && messageModel.key == 3 && !StringUtil.isEmpty(messageModel.message)) {
                    // Key 3 is the only one that accumulates, so every such message is kept in
                    // order.
                    cacheBean_.warningInfoListForOrder.add(messageModel.message);
                } else if (messageModel != null && messageModel.moduleType == 1 && messageModel.key == 9 && !StringUtil.isEmpty(messageModel.message)) {
                    cacheBean_.insuranceItemModel.insurancesButtonRemark = messageModel.message;
                }
            }
        }


        // Stored as returned for later guarantee handling.
        cacheBean_.lastGuranteeDay = response_.lastGuranteeDay;


        //需要过滤下 信用卡列表
        cacheBean_.creditCardList = HotelOrderBusinessSender.getHotelCreditCardList(response_.whiteList);
        // Bit 0x01 of paymentSettingsBitMap sets isPreAuthorization; other bits are not read here.
        cacheBean_.isPreAuthorization = (response_.paymentSettingsBitMap & 0x01) == 0x01; //是否预授权
        // bookingLimit 2 sets the restricted-booking flag; any other value clears it.
        cacheBean_.isMarriottHotel = response_.bookingLimit == 2; //是否万豪专属限制预订
        cacheBean_.taxRemark = response_.taxRemark;

        //设置订单里面是否有保险
        cacheBean_.showInsurance = false;
        // With a non-empty insurance list, the first entry whose insurancesType has bit 1 set
        // supplies the insurance; if none has that bit, showInsurance stays false and
        // insuranceItemModel keeps its previous values.
        if (response_.insurancesList != null && response_.insurancesList.size() > 0) {
            for (HotelInsurancesInformationListItemModel tmpModel : response_.insurancesList) {
                // Bit 1 marks an entry as eligible; for example types 1 and 3 qualify, type 2 does
                // not.
                if ((tmpModel.insurancesType & 1) == 1) {
                    cacheBean_.showInsurance = true;
                    cacheBean_.insuranceItemModel.insurancesID = tmpModel.insurancesID;
                    cacheBean_.insuranceItemModel.insurancesType = tmpModel.insurancesType;
                    cacheBean_.insuranceItemModel.insurancesName = tmpModel.insurancesName;
                    cacheBean_.insuranceItemModel.costList = tmpModel.costList;
                    //保险费用 是CostList里面的第一个
                    if (tmpModel.costList != null && tmpModel.costList.size() > 0) {
                        // The first cost entry is taken as the insurance fee; an empty cost list
                        // leaves the previous fee in place.
                        HotelTinyPriceModel priceModel = tmpModel.costList.get(0);
                        cacheBean_.listOfExpensesModel.insuranceAmount.price.priceValue = priceModel.price.priceValue;
                        cacheBean_.listOfExpensesModel.insuranceAmount.currency = priceModel.currency;
                        cacheBean_.listOfExpensesModel.insuranceAmount.exchange = priceModel.exchange;
                    }
                    //酒店内显示的保险remark文案
                    cacheBean_.insuranceItemModel.insurancesRemark = HotelDBUtils.getConfigValue(150012);
                    break;
                }
            }
        } else {
            //没有保险
            cacheBean_.showInsurance = false;
            // No insurance list at all resets the insurance view model and the fee to zero.
            cacheBean_.insuranceItemModel = new HotelInsurancesInformationViewmModel();
            cacheBean_.listOfExpensesModel.insuranceAmount.price.priceValue = 0;
        }

        //填写剩余房间数
        cacheBean_.hotelRoomQuantity = HotelOrderBusinessSender.getHotelRoomQuantity(response_.holdRoomQuantity);


        //保存上一个 选择的房型
        cacheBean_.lastSelectRoomModel = cacheBean_.selectRoomModel;

        //处理营销活动(注意是 没有计算 理想单房差的情况)
        handleAdvertiseActivity(cacheBean_);


        //需要设置下是 国内还是国外
        if (cacheBean_.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.OverseasHotel) {
            // Taiwan hotels were stored as OverseasHotel above, so they are marked Global here
            // too; the country type, the activity pricing before it and the option submission
            // after it all run last because they read the final hotelDataType and option list.
            cacheBean_.listOfExpensesModel.hotelCountryType = CityModel.CountryEnum.Global;
        } else {
            cacheBean_.listOfExpensesModel.hotelCountryType = CityModel.CountryEnum.Domestic;
        }


        //提交已选的可选服务
        cacheBean_.submitSelectHotelOption();
    }

    /**
     * Checks a chosen coupon with the server, or skips the call when no check is needed. isSubmit_
     * distinguishes a check while editing from the one run just before placing the order, which
     * also clears the coupon on rejection.
     */
    private SenderResultModel sendCouponVaildCheck(final HotelOrderModifyCacheBean cacheBean_, final HotelCouponItemViewModel selectCouponItemFinal_, final boolean isSubmit_) {
        SenderResultModel result = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String tag_, StringBuilder stringBuilder_) {


                // Both the selector model and the chosen item are required; either being null
                // stops the request with a message.
                if (cacheBean_.couponsViewModel == null) {
                    stringBuilder_.append("couponsViewModel can't be emptyOrNull");
                    return false;
                } else if (selectCouponItemFinal_ == null) {
                    stringBuilder_.append("selectCouponItemFinal can't be emptyOrNull");
                    return false;
                } else {
                    return true;
                }
            }

        }, "sendCouponVaildCheck");
        // Nothing is sent when the parameter check fails; the result is returned as it came back
        // from the check.
        if (result.isCanSender()) {
            // When isNeedCouponVaildCheck reports no check is needed, the result is marked with
            // setUnSync(false) and returned before any request is built.
            if (!HotelOrderBusinessSender.isNeedCouponVaildCheck(cacheBean_.couponsViewModel, selectCouponItemFinal_, cacheBean_.listOfExpensesModel.mainTotalPrice.price, isSubmit_, cacheBean_.listOfExpensesModel, cacheBean_.isNeedShowTwoPrice)) {
                result.setUnSync(false);
                return result;
            }

            // The request carries the chosen coupon code and the promotion IDs collected from the
            // selector.
            HotelCouponValidationRequest request_ = new HotelCouponValidationRequest();
            request_.couponCode = selectCouponItemFinal_.couponCode;
            request_.appID = 2;//跨平台传2
            // getCouponListInfo collects the promotion IDs from the current selector state.
            request_.promotionIDList = HotelOrderBusinessSender.getCouponListInfo(cacheBean_.couponsViewModel);


            final ServiceRequest apiRequest_ = ServiceRequest.create();
            apiRequest_.setRequestEntity(request_);

            // The callbacks update the cache bean only; the returned result is the same object
            // handed to senderService.
            senderService(result, new SenderCallBack() {
                @Override
                public boolean senderFail(SenderTask senderTask_, int taskIndex_) {
                    ServiceResult response = senderTask_.getResponseEntityArr()[taskIndex_];
                    // Only result code "1" with error code 10001 is treated as a rejected coupon;
                    // any other failure changes nothing in the bean.
                    if ("1".equals(response.getResultCode()) && response.getErrorCode() == 10001) {
                        //优惠券不可用
                        cacheBean_.couponCheckToastMsg = response.getErrorMessage();
                        // During editing only the toast message is stored and the selection stays;
                        // at submit the coupon amount is zeroed, options are resubmitted and the
                        // selection is switched to the no-coupon item.
                        if (isSubmit_) {
                            //如果是 订单提交时候的优惠券检查，需要清空优惠券选择
                            cacheBean_.listOfExpensesModel.couponAmount.price.priceValue = 0;
                            cacheBean_.submitSelectHotelOption();
                            // Replaces the selection with the shared no-coupon model so the page
                            // shows no coupon applied.
                            cacheBean_.couponsViewModel.selectCouponItem = HotelCouponItemViewModel.getNoUseCouponModel();
                        }
                    }
                    return false;
                }

                @Override
                public boolean senderSuccess(SenderTask senderTask_, int taskIndex_) {
                    ServiceResult response = senderTask_.getResponseEntityArr()[taskIndex_];
                    HotelCouponValidationResponse responseEntity_ = (HotelCouponValidationResponse) response.getResponse();
                    // On success the helper writes the validated coupon into the selector and
                    // price list, using the same main total and dual-price setting as the
                    // pre-check.
                    HotelOrderBusinessSender.setCouponInfoForVaildCheck(responseEntity_, cacheBean_.couponsViewModel, selectCouponItemFinal_, isSubmit_, cacheBean_.listOfExpensesModel.mainTotalPrice.price, cacheBean_.listOfExpensesModel, cacheBean_.isNeedShowTwoPrice);
                    return true;
                }
            }, apiRequest_);
        }


        return result;
    }

    //检查房型是否有空
    private SenderResultModel sendRoomBookingCheck(final HotelOrderModifyCacheBean cacheBean_, final boolean isForModifyOrder_) {

        // Re-checks availability and pricing for the selected room and dates, then refreshes the
        // bean through pushDataToCacheBeanFromResponse with isFirst_ false. isForModifyOrder_ is
        // true for room or date changes and false when only the room count changes.
        SenderResultModel result = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String tag_, StringBuilder stringBuilder_) {

                // Dates must be exactly eight characters long; a shorter or longer string stops
                // the request.
                if (StringUtil.isEmpty(cacheBean_.checkInDate) || cacheBean_.checkInDate.length() != 8) {
                    stringBuilder_.append("checkInDate can't be emptyOrNull");
                    return false;
                }

                if (StringUtil.isEmpty(cacheBean_.checkOutDate) || cacheBean_.checkOutDate.length() != 8) {
                    stringBuilder_.append("checkOutDate can't be emptyOrNull");
                    return false;
                }

                // roomBasicInfo is required because setBookingRequestByCacheBean reads its IDs and
                // pay types directly.
                if (cacheBean_.selectRoomModel == null || cacheBean_.selectRoomModel.roomBasicInfo == null) {
                    stringBuilder_.append("selectRoomModel can't be empty or null");
                    return false;
                }

                if (cacheBean_.originalOrderInfo == null) {
                    stringBuilder_.append("originalOrderInfo can not empty or null!");
                    return false;
                }

                return true;
            }
        }, "sendRoomBookingCheck");

        if (result.isCanSender()) {
            // The request is built only after the checks pass, since it dereferences
            // selectRoomModel and originalOrderInfo.
            HotelBookCheckRequest bookCheckRequest = setBookingRequestByCacheBean(cacheBean_, isForModifyOrder_);
            final ServiceRequest apiRequest_ = ServiceRequest.create();
            apiRequest_.setRequestEntity(bookCheckRequest);
            senderService(result, new SenderCallBack() {
                @Override
                public boolean senderFail(SenderTask senderTask_, int taskIndex_) {
                    ServiceResult response = senderTask_.getResponseEntityArr()[taskIndex_];
                    // Error 10001 with result code "1" marks the selected room full, and the first
                    // equal room in roomInfoList too so the list shows the same state.
                    if ("1".equals(response.getResultCode()) && response.getErrorCode() == 10001) {
                        //出错
                        //更新房间状态
                        cacheBean_.selectRoomModel.roomStatusType = HotelRoomInfoViewModel.RoomStatusType.FullHouse;
                        // Stops at the first equal room; duplicates further down keep their old
                        // status.
                        for (HotelRoomInfoViewModel tmpModel : cacheBean_.roomInfoList) {
                            if (tmpModel != null && tmpModel.isSameRoomInfo(cacheBean_.selectRoomModel)) {
                                tmpModel.roomStatusType = HotelRoomInfoViewModel.RoomStatusType.FullHouse;
                                break;
                            }
                        }

                    }
                    return false;
                }

                @Override
                public boolean senderSuccess(SenderTask senderTask_, int taskIndex_) {
                    ServiceResult response = senderTask_.getResponseEntityArr()[taskIndex_];
                    // A response of any other type is ignored, but the callback still reports
                    // success.
                    if (response.getResponse() instanceof HotelBookCheckResponse) {
                        HotelBookCheckResponse responseEntity_ = (HotelBookCheckResponse) response.getResponse();
                        cacheBean_.minQualityToastRemark = "";
                        // For a room or date change on a normal, non-Taiwan hotel, the room count
                        // can only go up to the server's minimum. For example with 1 room and a
                        // server count of 2, roomQuantity becomes 2 and a toast is set; with 3
                        // rooms and a server count of 2 it stays 3.
                        if (isForModifyOrder_) {
                            //需要根据最少保证起订，来判断 当前多预定几个房间
                            if (cacheBean_.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.NormalHotel && !cacheBean_.isTaiwanHotel) {
                                // The toast is cleared above first, so it is only non-empty when
                                // the count was raised by this response.
                                if (responseEntity_.roomCount > cacheBean_.roomQuantity) {
                                    cacheBean_.roomQuantity = responseEntity_.roomCount;
                                    cacheBean_.minQualityToastRemark = String.format("此房型至少预订%d间", responseEntity_.roomCount);
                                }
                            } else {
                                // Overseas, wise and Taiwan hotels take the server count as is, up
                                // or down.
                                cacheBean_.roomQuantity = responseEntity_.roomCount;
                            }
                        } else {
                            cacheBean_.roomQuantity = responseEntity_.roomCount;
                        }
                        // roomQuantity is updated before the push so passenger and price handling
                        // inside it uses the new count.
                        pushDataToCacheBeanFromResponse(cacheBean_, responseEntity_, false);
                    }
                    return true;
                }
            }, apiRequest_);
        }

        return result;
    }

    /**
     * Builds the book-check request from the selected room, dates, login state, original order and
     * invoice fields. The room count depends on whether the stay stays within the original order
     * for the same room and on the hotel kind.
     */
    private HotelBookCheckRequest setBookingRequestByCacheBean(HotelOrderModifyCacheBean cacheBean_, boolean isForModifyOrder_) {
        HotelBookCheckRequest bookCheckRequest = new HotelBookCheckRequest();
        bookCheckRequest.hotelID = cacheBean_.hotelID;
        bookCheckRequest.roomID = cacheBean_.selectRoomModel.roomBasicInfo.roomID;
        bookCheckRequest.checkAVID = cacheBean_.selectRoomModel.roomBasicInfo.checkAvID;
        bookCheckRequest.ratePlanID = cacheBean_.selectRoomModel.roomBasicInfo.ratePlanID;
        bookCheckRequest.payEType = cacheBean_.selectRoomModel.roomBasicInfo.payEType;
        bookCheckRequest.subPayType = cacheBean_.selectRoomModel.roomBasicInfo.subPayType;
        bookCheckRequest.checkInDate = cacheBean_.checkInDate;
        bookCheckRequest.checkOutDate = cacheBean_.checkOutDate;

        // Modify mode compares the new stay with the original order; the else branch uses the
        // user's current room count as is.
        if (isForModifyOrder_) {
            //修改订单
            if (DateUtil.compareDateStr(cacheBean_.checkInDate, cacheBean_.originalOrderInfo.checkInDate, 2) >= 0
                    && DateUtil.compareDateStr(cacheBean_.checkOutDate, cacheBean_.originalOrderInfo.checkOutDate, 2) <= 0
                    && cacheBean_.selectRoomModel.isSameRoomInfo(cacheBean_.originalOrderInfo.originalRoomModel)) {
                //没有改变入住的时间或者缩短了,并且是相同的房间
                if (cacheBean_.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.NormalHotel && !cacheBean_.isTaiwanHotel) {
                    // Same room and a stay no longer than the original keeps at least the room's
                    // minimum booking; for example minBookingRoom 2 and roomQuantity 1 send 2,
                    // while roomQuantity 3 sends 3.
                    bookCheckRequest.roomCount = cacheBean_.selectRoomModel.minBookingRoom < cacheBean_.roomQuantity ? cacheBean_.roomQuantity : cacheBean_.selectRoomModel.minBookingRoom;
                } else {
                    bookCheckRequest.roomCount = cacheBean_.roomQuantity;
                }
            } else {
                // A different room or a longer stay starts from 1 and, for normal non-Taiwan
                // hotels, is raised to the larger of minimum booking and current count; other
                // hotel kinds send 1.
                bookCheckRequest.roomCount = 1; // 默认设置为1
                //普通酒店 不少于最少起订房间数
                if (cacheBean_.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.NormalHotel && !cacheBean_.isTaiwanHotel) {
                    bookCheckRequest.roomCount = cacheBean_.selectRoomModel.minBookingRoom < cacheBean_.roomQuantity ? cacheBean_.roomQuantity : cacheBean_.selectRoomModel.minBookingRoom;
                }
            }
        } else {
            // Used by the room-count change path and by sendRoomBookingCheckForModifyOrder, which
            // passes false.
            bookCheckRequest.roomCount = cacheBean_.roomQuantity;
        }

        // isCouponRefund is true only for a logged-in member, matching the login rule in
        // computeTicketAndCoupon.
        bookCheckRequest.isCouponRefund = false;
        if (ApplicationCache.getInstance().getLoginStatus() == LoginStatusEnum.MemberLogin) { //登录
            bookCheckRequest.isCouponRefund = true;
        }

        //当前是订单修改
        if (cacheBean_.operationType == OperationTypeEnum.ModifyOrder) {
            // In modify mode the request carries the original order ID and its pay type, sub pay
            // type and guarantee, and sets bit 0x10 of controlBitMap.
            bookCheckRequest.originalOrderID = cacheBean_.originalOrderInfo.originalOrderID;

            HotelOriOrderInformationModel tmpModel = new HotelOriOrderInformationModel();
            // PP maps to 0 and every other pay type to 1.
            tmpModel.payType = cacheBean_.originalOrderInfo.payEType == HotelPayTypeEnum.PP ? 0 : 1;
            tmpModel.subPayType = cacheBean_.originalOrderInfo.subPayType;
            tmpModel.guaranteeInfo = cacheBean_.originalOrderInfo.guaranteeInfo;

            bookCheckRequest.originalOrderInfoModel = tmpModel;
            bookCheckRequest.controlBitMap |= 0x10;
        }

        // Wise hotels add bit 0x01; both bits can be set together for a wise-hotel modification.
        if (cacheBean_.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.WiseHotel) {
            bookCheckRequest.controlBitMap |= 0x01;
        }

        //发票
        bookCheckRequest.invoiceModel.deliveryTypeName = cacheBean_.invoiceModel.deliveryTypeName;
        // Invoice delivery fields are copied from invoiceModel, so it must be non-null when this
        // request is built.
        bookCheckRequest.invoiceModel.deliveryFee = cacheBean_.invoiceModel.deliveryFee;
        bookCheckRequest.invoiceModel.postType = cacheBean_.invoiceModel.postType;
        bookCheckRequest.invoiceModel.postPayType = cacheBean_.invoiceModel.postPayType;
        bookCheckRequest.invoiceModel.referenceOrderID = cacheBean_.invoiceModel.referenceOrderID;

        //用户信息
        bookCheckRequest.hotelUserInfoModel = HotelOrderBusinessSender.getHotelUserInfoModel();

        return bookCheckRequest;

    }

    //订单修改的有关接口
    public SenderResultModel sendCouponVaildCheck(HotelOrderModifyCacheBean cacheBean_, HotelCouponItemViewModel selectCoupon_) {
        // Editing-time coupon check: a rejected coupon stores its message but keeps the selection.
        return sendCouponVaildCheck(cacheBean_, selectCoupon_, false);
    }

    //订单提交时候的 检查是否有优惠券
    public SenderResultModel sendCouponVaildCheckForSubmit(HotelOrderModifyCacheBean cacheBean_) {
        // Submit-time coupon check on the current selection; couponsViewModel must exist here
        // since it is read before the null checks run.
        return sendCouponVaildCheck(cacheBean_, cacheBean_.couponsViewModel.selectCouponItem, true);
    }

    /**
     * Loads the existing order named by the page parameters and fills the cache bean with its
     * dates, room, passengers, invoice, promotions, insurance and hotel kind. The fields it
     * writes, above all originalOrderInfo and selectRoomModel, are what the later room-list and
     * book-check calls check for.
     */
    public SenderResultModel sendGetModifyOrderByUrl(final HotelOrderModifyCacheBean cacheBean_, HashMap<String, String> paraIn_) {

        // The order ID arrives as a string in the parameter map and is parsed to a long; the check
        // below rejects values of zero or less.
        final long toLong = StringUtil.toLong(paraIn_.get("orderId"));

        OperationTypeEnum ope = OperationTypeEnum.ModifyOrder;
        // operationType 1 selects continue booking; 0 and any other value select order
        // modification.
        switch (StringUtil.toInt(paraIn_.get("operationType"))) {
            case 0: {//默认为 修改订单
                ope = OperationTypeEnum.ModifyOrder;
                break;
            }
            case 1: {//继续预订
                ope = OperationTypeEnum.ContinueBooking;
                break;
            }
            default: {//默认为 修改订单
                ope = OperationTypeEnum.ModifyOrder;
                break;
            }
        }
        // Written before validation, so the operation type is set even when the order ID check
        // fails.
        cacheBean_.operationType = ope;

        // The only check is a positive order ID.
        SenderResultModel result = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String tag_, StringBuilder stringBuilder_) {
                if (toLong <= 0) {
                    stringBuilder_.append("orderId can't be <= 0!");
                    return false;
                }
                return true;
            }
        }, "sendGetModifyOrderByUrl");

        if (result.isCanSender()) {
            // flag is sent as 0 with the order ID.
            HotelOrderDetailSearchRequest tmpRequest = new HotelOrderDetailSearchRequest();
            tmpRequest.orderId = toLong;
            tmpRequest.flag = 0;


            final ServiceRequest apiRequest_ = ServiceRequest.create();
            apiRequest_.setRequestEntity(tmpRequest);

            senderService(result, new SenderCallBack() {
                @Override
                public boolean senderFail(SenderTask senderTask_, int taskIndex_) {
                    return false;
                }

                @Override
                public boolean senderSuccess(SenderTask senderTask_, int taskIndex_) {

                    // The response is cast without a type check, unlike the book-check callbacks.
                    ServiceResult responseTmp = senderTask_.getResponseEntityArr()[taskIndex_];
                    HotelOrderDetailSearchResponse responseEntity = (HotelOrderDetailSearchResponse) responseTmp.getResponse();

                    cacheBean_.cityID = responseEntity.cityID;
                    cacheBean_.checkInDate = responseEntity.checkInDate;
                    cacheBean_.checkOutDate = responseEntity.checkOutDate;
                    cacheBean_.hotelID = responseEntity.hotelId;

                    cacheBean_.selectSpecialRequireList = responseEntity.remarkList;
                    cacheBean_.customerRemark = responseEntity.contactRemark;
                    cacheBean_.invoiceModel = responseEntity.invoiceModel;
                    cacheBean_.roomQuantity = responseEntity.quantity;

                    cacheBean_.contactPhone = responseEntity.contactMobilephone;
                    cacheBean_.contactEmail = responseEntity.contactEmail;

                    // The plain hotel name is preferred and the masked name is used when it is
                    // empty.
                    if (!StringUtil.isEmpty(responseEntity.hotelName)) {
                        cacheBean_.hotelName = responseEntity.hotelName;
                    } else if (!StringUtil.isEmpty(responseEntity.maskedHotelName)) {
                        cacheBean_.hotelName = responseEntity.maskedHotelName;
                    } else {
                        cacheBean_.hotelName = responseEntity.hotelName;
                    }

                    // hotelStatus 3 maps to WiseHotel, 1 to NormalHotel and 2 to OverseasHotel;
                    // any other value leaves hotelDataType as it was.
                    if (responseEntity.hotelStatus == 3) {
                        //是新酒店
                        cacheBean_.hotelDataType = HotelOrderDetailCacheBean.HotelDataType.WiseHotel;
                    } else if (responseEntity.hotelStatus == 1) {
                        //是普通酒店 或者特价房
                        cacheBean_.hotelDataType = HotelOrderDetailCacheBean.HotelDataType.NormalHotel;
                    } else if (responseEntity.hotelStatus == 2) {
                        //是国外酒店
                        cacheBean_.hotelDataType = HotelOrderDetailCacheBean.HotelDataType.OverseasHotel;
                    }

                    //从订单明细中获取入住人和房间信息
                    cacheBean_.passengesNameList = HotelOrderBusinessSender.getPersonsFromPassengerList(responseEntity.passengerList);

                    // The selected room is created on demand and only its basic IDs are filled
                    // here; the fuller room data comes from the later room-list and book-check
                    // calls.
                    if (cacheBean_.selectRoomModel == null) {
                        cacheBean_.selectRoomModel = new HotelRoomInfoViewModel();
                    }
                    if (cacheBean_.selectRoomModel.roomBasicInfo == null) {
                        cacheBean_.selectRoomModel.roomBasicInfo = new RoomBasicInfoViewModel();
                    }
                    cacheBean_.selectRoomModel.roomBasicInfo.roomName = responseEntity.roomName;
                    cacheBean_.selectRoomModel.roomBasicInfo.roomID = responseEntity.roomID;
                    cacheBean_.selectRoomModel.roomBasicInfo.checkAvID = responseEntity.checkAVID;
                    cacheBean_.selectRoomModel.roomBasicInfo.ratePlanID = responseEntity.ratePlanID;
                    // payType 0 maps to PP and every other value to FG; the same mapping is used
                    // for the original order below.
                    cacheBean_.selectRoomModel.roomBasicInfo.payEType = responseEntity.payType == 0 ? HotelPayTypeEnum.PP : HotelPayTypeEnum.FG;
                    cacheBean_.selectRoomModel.roomBasicInfo.subPayType = responseEntity.subPayType;

                    //初始化时，默认保留上一个 选择房型
                    cacheBean_.lastSelectRoomModel = cacheBean_.selectRoomModel;

                    // originalOrderInfo keeps the order as it was, for the stay and room
                    // comparisons in setBookingRequestByCacheBean and the first-load defaults.
                    if (cacheBean_.originalOrderInfo == null) {
                        cacheBean_.originalOrderInfo = new OriginalOrderViewModel();
                    }
                    cacheBean_.originalOrderInfo.roomID = responseEntity.roomID;
                    cacheBean_.originalOrderInfo.checkAvID = responseEntity.checkAVID;
                    cacheBean_.originalOrderInfo.ratePlanID = responseEntity.ratePlanID;
                    cacheBean_.originalOrderInfo.payEType = responseEntity.payType == 0 ? HotelPayTypeEnum.PP : HotelPayTypeEnum.FG; //更换成枚举
                    cacheBean_.originalOrderInfo.subPayType = responseEntity.subPayType;
                    cacheBean_.originalOrderInfo.guaranteeInfo = responseEntity.guaranteeInfo;
                    cacheBean_.originalOrderInfo.lateArrTime = responseEntity.lateArrTime;

                    // The numeric order ID is stored as a string; setBookingRequestByCacheBean
                    // sends it as is and sendMakeHotelOrder parses it back to a long.
                    cacheBean_.originalOrderInfo.originalOrderID = String.valueOf(responseEntity.orderID);
                    cacheBean_.originalOrderInfo.checkInDate = responseEntity.checkInDate;
                    cacheBean_.originalOrderInfo.checkOutDate = responseEntity.checkOutDate;
                    cacheBean_.originalOrderInfo.roomQuantity = responseEntity.quantity;
                    // originalRoomModel shares the same object as selectRoomModel at this point,
                    // not a separate copy.
                    cacheBean_.originalOrderInfo.originalRoomModel = cacheBean_.selectRoomModel;//房型信息由下一个接口获取

                    //可选服务
                    if (responseEntity.orderOptionalsList.size() > 0) {
                        // Ordered options are kept for the first push, where they preselect the
                        // matching options in the new list.
                        cacheBean_.hotelOptionInfListFromOrderDetail = responseEntity.orderOptionalsList;
                        cacheBean_.hasOptionInfList = true;
                    } else {
                        cacheBean_.hasOptionInfList = false;
                    }


                    //默认填写上次邮寄发票信息
                    cacheBean_.invoiceModel.mobilephone = responseEntity.invoiceModel.mobilephone;
                    cacheBean_.invoiceModel.deliveryTypeName = responseEntity.invoiceModel.deliveryTypeName;
                    cacheBean_.invoiceModel.deliveryFeeDisplayText = responseEntity.invoiceModel.deliveryFeeDisplayText;
                    cacheBean_.invoiceModel.deliveryFee = responseEntity.invoiceModel.deliveryFee;
                    cacheBean_.invoiceModel.postType = responseEntity.invoiceModel.postType;
                    cacheBean_.invoiceModel.postPayType = responseEntity.invoiceModel.postPayType;
                    cacheBean_.invoiceModel.referenceOrderID = responseEntity.invoiceModel.referenceOrderID;

                    // As in pushDataToCacheBeanFromResponse, only postType 1 with postPayType 1
                    // shows a delivery fee, in RMB; here the fee object itself is assigned.
                    if (responseEntity.invoiceModel.postType == 1 && responseEntity.invoiceModel.postPayType == 1) {
                        cacheBean_.listOfExpensesModel.invoiceDeliveryAmount.currency = "RMB";
                        cacheBean_.listOfExpensesModel.invoiceDeliveryAmount.price = responseEntity.invoiceModel.deliveryFee;
                    }

                    // Any type C promotion on the order marks the original as coupon-using; the
                    // flag is never cleared here.
                    for (HotelPromotionItemModel itemModel_ : responseEntity.orderPromotionList) {
                        if (itemModel_ != null && itemModel_.type == HotelPromotionTypeEnum.C) {
                            cacheBean_.originalOrderInfo.isUseCoupon = true;
                            break;
                        }
                    }

                    //设置国家类型
                    cacheBean_.isTaiwanHotel = responseEntity.hotelDataType == 0x03;
                    // isTaiwanHotel above comes from hotelDataType 0x03 of the order;
                    // sendRoomBookingCheckForModifyOrder may overwrite it from the hotel detail.
                    cacheBean_.countryCode = responseEntity.countryCode;
                    //判断 入住的是否有保险
                    cacheBean_.showInsurance = false;
                    cacheBean_.listOfExpensesModel.hasInsurances = false;
                    // Insurance counts only when an entry has bit 0x01 in its type; hasInsurances
                    // set here is what sendMakeHotelOrder checks before adding insurance to the
                    // order.
                    if (responseEntity.insurancesList != null && responseEntity.insurancesList.size() > 0) {
                        for (HotelInsurancesInformationListItemModel tmpModel : responseEntity.insurancesList) {
                            if (tmpModel != null && (tmpModel.insurancesType & 0x01) == 0x01) {
                                cacheBean_.showInsurance = true;
                                cacheBean_.listOfExpensesModel.hasInsurances = true;
                                break;
                            }
                        }
                    }

                    //万豪
                    if (responseEntity.hotelLimitInfoModel.bookingLimit == 2
                            && !StringUtil.isEmpty(responseEntity.hotelLimitInfoModel.limitCondition)) {
                        //bookingLimit:0,非限制性预订 1,限制型预订 2,万豪专属限制预订
                        cacheBean_.isMarriottHotel = true;
                        // The restricted-booking flag and code are set only when bookingLimit is 2
                        // and a condition string is present; otherwise both are cleared.
                        cacheBean_.marriottCode = responseEntity.hotelLimitInfoModel.limitCondition;
                    } else {
                        cacheBean_.isMarriottHotel = false;
                        cacheBean_.marriottCode = "";
                    }

                    //地图需要的
                    cacheBean_.cityName = responseEntity.cityName;
                    // City name and coordinates are stored for the map view.
                    cacheBean_.coordinateItemList = responseEntity.coordinateItemList;
                    return true;
                }
            }, apiRequest_);
        }


        return result;
    }

    /** the insurance priced again after the coupon changed (an overseas hotel's order) */
    public SenderResultModel sendInsurancePriceCheck(HotelOrderModifyCacheBean cacheBean_) {
        // Delegates to the overseas order sender, which prices the insurance from this cache bean.
        return ctrip.sender.overseashotel.OverseasHotelOrderSender.getInstance().sendInsurancePriceCheckOf(cacheBean_);
    }

    //获取支付信息
    public SenderResultModel sendGetPaymentInfo(PaymentCacheBean cacheBean_, String orderId_, boolean isGuranteeOrderPay, HotelOrderDetailCacheBean.HotelDataType hotelDataType_, boolean isIncludeChina_) {

        // The business type comes from the hotel kind, but isIncludeChina_ forces HotelInland
        // regardless of kind.
        BasicBusinessTypeEnum businessType = HotelOrderBusinessSender.getPaymentBusinessType(hotelDataType_);
        businessType = isIncludeChina_ ? BasicBusinessTypeEnum.HotelInland : businessType;
        BasicUseTypeEnum useType = BasicUseTypeEnum.Pay;
        // A guarantee payment uses the Guarantee use type; everything else uses Pay.
        useType = isGuranteeOrderPay ? BasicUseTypeEnum.Guarantee : useType;


        // The order ID is passed as a string and parsed to a long before the payment sender is
        // called.
        long orderId = StringUtil.toLong(orderId_);

        // The payment sender fills the given PaymentCacheBean, not the order-modify bean.
        return CtripPaymentSender.getInstance().sendGetPaymentInfo(cacheBean_, orderId, businessType, useType);
    }


    //填写邮寄地址时候
    public SenderResultModel sendInvoiceDeliveryFeeMerge(final HotelOrderModifyCacheBean cacheBean_) {
        // Requests the merged invoice delivery fee after the mailing address is filled in; the
        // parameter check always passes.
        SenderResultModel result = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String tag_, StringBuilder stringBuilder_) {
                return true;
            }
        }, "sendInvoiceDeliveryFeeMerge");

        if (result.isCanSender()) {
            //填写邮寄地址时候
            InvoiceDeliveryFeeMergeCheckRequest request = HotelOrderBusinessSender.getInvoiceDeliveryFeeMergeCheckRequestWithCacheBean(cacheBean_);
            // The request itself is built by a shared helper from the cache bean.
            final ServiceRequest apiRequest_ = ServiceRequest.create();
            apiRequest_.setRequestEntity(request);

            senderService(result, new SenderCallBack() {
                @Override
                public boolean senderFail(SenderTask senderTask_, int taskIndex_) {
                    return false;
                }

                @Override
                public boolean senderSuccess(SenderTask senderTask_, int taskIndex_) {

                    ServiceResult responseTmp = senderTask_.getResponseEntityArr()[taskIndex_];
                    InvoiceDeliveryFeeMergeCheckResponse response = (InvoiceDeliveryFeeMergeCheckResponse) responseTmp.getResponse();
                    // The shared handler writes the fee response into the cache bean first.
                    HotelOrderSenderProtcol.handleInvoiceDeliveryFeeMergeCheckResponse(response, cacheBean_);

                    // The delivery mode is then looked up again from the current invoiceModel and
                    // invoiceDeliveryModeList, as in pushDataToCacheBeanFromResponse.
                    HotelOrderInvoiceRefModel invoiceModelForm_ = HotelOrderBusinessSender.getHotelOrderInvoiceRefModelForm(cacheBean_.invoiceModel);
                    cacheBean_.invoiceDeliveryModeFromOrder = HotelOrderBusinessSender.getInvoiceDeliveryModelByInvoiceRefModel(invoiceModelForm_, cacheBean_.invoiceDeliveryModeList);

                    return true;
                }
            }, apiRequest_);

        }

        return result;
    }

    /**
     * 提交所有 信息
     */
    public SenderResultModel sendMakeHotelOrder(final HotelOrderModifyCacheBean cacheBean_) {
        // Validates the form, builds an order-create request from the cache bean and sends it; on
        // success it stores the new order ID, the message and whether payment is complete.
        SenderResultModel result = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String tag_, StringBuilder stringBuilder_) {

                // Missing dates, room or room info, or an empty price list stop at once; the next
                // three checks only append messages and fail together at the end.
                if (cacheBean_.checkInDate == null || cacheBean_.checkOutDate == null) {
                    stringBuilder_.append("cacheBean.checkInDate and cacheBean.checkOutDate can't be null!");
                    return false;
                }
                if (cacheBean_.selectRoomModel == null) {
                    stringBuilder_.append("cacheBean.selectRoomModel can't be null!");
                    return false;
                }
                if (cacheBean_.selectRoomModel.roomBasicInfo == null) {
                    stringBuilder_.append("cacheBean.selectRoomModel.roomBasicInfo can't be null!");
                    return false;
                }

                if (cacheBean_.roomPriceList == null || cacheBean_.roomPriceList.size() <= 0) {
                    stringBuilder_.append("cacheBean.roomPriceList can't be null!");
                    return false;
                }

                // Empty passengers, a room count of zero or less and an empty contact phone can
                // all be reported in one message.
                if (cacheBean_.selectPassenges == null || cacheBean_.selectPassenges.size() <= 0) {
                    stringBuilder_.append("cacheBean.selectPassenges can't be Empty!");
                }
                if (cacheBean_.roomQuantity <= 0) {
                    stringBuilder_.append("cacheBean.roomQuantity can't be 0!");
                }

                if (StringUtil.isEmpty(cacheBean_.contactPhone)) {
                    stringBuilder_.append("contactName or contactPhone can't be Empty!");
                }
                // Any appended message fails the check, so one missing field is enough to block
                // submission.
                if (stringBuilder_.length() > 0) {
                    return false;
                }
                return true;
            }
        }, "sendMakeHotelOrder");


        if (result.isCanSender()) {
            // The room info is built by a shared helper and completed here with arrival time, hour
            // span and passengers.
            final OutlandRoomInfoModel roomInfoModelParam_ = HotelOrderSenderProtcol.buildOutlandRoomInfoModel(cacheBean_);
            //最晚预抵时间信息

            if (cacheBean_.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.OverseasHotel || cacheBean_.isTaiwanHotel) {
                //国外取用时候  最晚预抵时间 和 小时范围的值 直接就是前一个成功界面的值
                roomInfoModelParam_.earlyArrivalTime = cacheBean_.lastArrivalTime;
                // Overseas and Taiwan hotels send the latest arrival time and hour span stored
                // from the last book-check response; other hotels derive them from the selected
                // guarantee entry.
                roomInfoModelParam_.hourSpan = cacheBean_.hourSpan;
            } else {
                HotelOrderBusinessSender.setLastArriveTimeAndHourSpan(roomInfoModelParam_, cacheBean_.listOfExpensesModel.selectGuranteeInformation);
            }

            //把selectPassenses转换成 passengerList
            final ArrayList<PersonModel> passengersListTmp = new ArrayList<>();
            // selectPassenges is keyed by room number as a string starting at "1"; rooms beyond
            // roomQuantity are ignored and empty rooms add nobody.
            for (int i = 1; i <= cacheBean_.roomQuantity; i++) {
                // For example with two rooms holding A and B in room "1" and C in room "2",
                // passengers becomes 3 and passengerList becomes "A,B,C".
                ArrayList<PersonModel> data = cacheBean_.selectPassenges.get(String.valueOf(i));
                if (data != null && data.size() > 0) {
                    passengersListTmp.addAll(data);
                }
            }
            // Guest count is the total number of persons across all rooms, not the number of
            // rooms.
            roomInfoModelParam_.passengers = passengersListTmp.size();//客人数
            StringBuilder passengesStrBuilder_ = new StringBuilder();
            for (PersonModel model2 : passengersListTmp) {
                passengesStrBuilder_.append(model2.nameFinal + ",");
            }
            // Removes the trailing comma left by the join loop; with no passengers the string
            // stays empty.
            if (passengesStrBuilder_.length() > 0) {
                passengesStrBuilder_.deleteCharAt(passengesStrBuilder_.length() - 1);
            }
            roomInfoModelParam_.passengerList = passengesStrBuilder_.toString();


            // The shared builder turns the bean and room info into the base order-create request.
            HotelOrderCreateRequest orderCreateRequest = HotelOrderSenderProtcol.buildBaseHotelOrderCreateRequest(cacheBean_, roomInfoModelParam_, true);


            //当前是订单修改
            if (cacheBean_.operationType == OperationTypeEnum.ModifyOrder) {
                // Modification orders set bit 0x10 and carry the original order ID parsed back to
                // a long; continue-booking orders send neither.
                orderCreateRequest.controlBitMap |= 0x10;
                orderCreateRequest.oriOrderID = StringUtil.toLong(cacheBean_.originalOrderInfo.originalOrderID);
            }


            //添加上保险信息
            if (cacheBean_.listOfExpensesModel.hasInsurances && cacheBean_.insuranceItemModel != null) {
                // Insurance is added only when the loaded order had eligible insurance and an
                // insurance view model exists; its ID, type and cost list come from the last
                // book-check push.
                HotelInsurancesBaseInformationModel insuranceModel = new HotelInsurancesBaseInformationModel();
                insuranceModel.insurancesID = cacheBean_.insuranceItemModel.insurancesID;
                insuranceModel.insurancesType = cacheBean_.insuranceItemModel.insurancesType;
                insuranceModel.costList = cacheBean_.insuranceItemModel.costList;

                orderCreateRequest.insurancesList.add(insuranceModel);
            }

            final ServiceRequest apiRequest_ = ServiceRequest.create();
            apiRequest_.setRequestEntity(orderCreateRequest);


            senderService(result, new SenderCallBack() {
                @Override
                public boolean senderFail(SenderTask senderTask_, int taskIndex_) {
                    return false;
                }

                @Override
                public boolean senderSuccess(SenderTask senderTask_, int taskIndex_) {
                    ServiceResult responseTmp = senderTask_.getResponseEntityArr()[taskIndex_];
                    HotelOrderCreateResponse responseEntity = (HotelOrderCreateResponse) responseTmp.getResponse();
                    // The shared handler processes the create response before the result fields
                    // below are set.
                    HotelOrderSenderProtcol.handleBaseHotelOrderResponse(responseEntity, cacheBean_);
                    // the order made, as the modify page's result and detail read it
                    cacheBean_.orderResultViewModel.orderID = responseEntity.orderID;
                    cacheBean_.orderResultViewModel.resultMessage = responseEntity.resultMessage;
                    // When hasBlackInfo is set, isCompletePay is not touched and keeps its
                    // previous value.
                    if (!cacheBean_.hasBlackInfo) {
                        // Bit 0x02 of orderOperateType marks payment as complete; without it
                        // isCompletePay is set false.
                        if ((responseEntity.orderOperateType & 0x02) == 0x02) {
                            cacheBean_.isCompletePay = true;
                        } else {
                            cacheBean_.isCompletePay = false;
                        }
                    }
                    return true;
                }
            }, apiRequest_);
        }

        return result;
    }


    /**
     * 订单修改时候的各种单房间检查
     */
    public SenderResultModel sendRoomBookingCheck(HotelOrderModifyCacheBean cacheBean_) {
        // Check for room or date changes; a normal non-Taiwan hotel keeps at least the room's
        // minimum booking count.
        return sendRoomBookingCheck(cacheBean_, true);
    }

    //只改变房间数量的时候，需要传递数据
    public SenderResultModel sendRoomBookingCheckForChangeRoomCount(HotelOrderModifyCacheBean cacheBean_) {
        // Check for a room-count change only; the requested count is the current roomQuantity.
        return sendRoomBookingCheck(cacheBean_, false);
    }

    /**
     * Initial load for the modify page: sends a hotel-detail search and a book check in one task
     * and seeds the form through pushDataToCacheBeanFromResponse with isFirst_ true. Requires the
     * dates, selected room and original order that sendGetModifyOrderByUrl fills.
     */
    public SenderResultModel sendRoomBookingCheckForModifyOrder(final HotelOrderModifyCacheBean cacheBean_) {
        SenderResultModel result = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String tag_, StringBuilder stringBuilder_) {

                // Both dates must be non-null and exactly eight characters long.
                if (cacheBean_.checkInDate == null || cacheBean_.checkOutDate == null || cacheBean_.checkInDate.length() != 8 || cacheBean_.checkOutDate.length() != 8) {
                    stringBuilder_.append("checkInDate and checkOutDate is not correct!");
                    return false;
                }

                if (cacheBean_.selectRoomModel == null || cacheBean_.selectRoomModel.roomBasicInfo == null) {
                    stringBuilder_.append("selectRoomModel can not empty or null!");
                    return false;
                }

                if (cacheBean_.originalOrderInfo == null) {
                    stringBuilder_.append("originalOrderInfo can not empty or null!");
                    return false;
                }

                return true;
            }
        }, "sendRoomBookingCheckForModifyOrder");
        if (result.isCanSender()) {

            // Built with false, so the room count sent is the stored roomQuantity from the order.
            final HotelBookCheckRequest bookCheckRequest = setBookingRequestByCacheBean(cacheBean_, false);

            final ServiceRequest apiRequest_ = ServiceRequest.create();
            apiRequest_.setRequestEntity(bookCheckRequest);

            // The detail search asks for hotel information without room info and for a single
            // room.
            HotelDetailSearchV2Request tmpV2Param_ = new HotelDetailSearchV2Request();
            tmpV2Param_.hotelID = cacheBean_.hotelID;
            tmpV2Param_.isNeedRoomInfo = false;
            tmpV2Param_.roomQuantity = 1;
            // Hotel data type 3 is sent for Taiwan hotels, 2 for overseas and 1 otherwise; the
            // response's own value later decides isTaiwanHotel.
            if (cacheBean_.isTaiwanHotel) {
                tmpV2Param_.hotelDataType = 3;
            } else {
                tmpV2Param_.hotelDataType = cacheBean_.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.OverseasHotel ? 2 : 1;
            }
            tmpV2Param_.hotelSourceType = 0;
            // Wise hotels are searched with price type 1, all others with 0.
            tmpV2Param_.hotelPriceType = cacheBean_.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.WiseHotel ? 1 : 0;

            HotelSearchSettingModel tmpModel_ = new HotelSearchSettingModel();
            tmpModel_.checkInDate = cacheBean_.checkInDate;
            tmpModel_.checkOutDate = cacheBean_.checkOutDate;
            // City and district are sent as 0 and only the dates filter the search.
            tmpModel_.cityID = 0;
            tmpModel_.districtID = 0;
            tmpV2Param_.htlBasicFilterParamsModel = tmpModel_;

            // No pay-type or control bits are set for the detail search.
            tmpV2Param_.payTypeBitMap = 0;
            tmpV2Param_.controlBitMap = 0;

            final ServiceRequest apiRequest_v2_ = ServiceRequest.create();
            apiRequest_v2_.setRequestEntity(tmpV2Param_);

            //酒店政策
            //预抵时间
            ArrayList<ServiceRequest> requestList = new ArrayList<>();
            // The detail request is added first and the book check second, and both are passed to
            // senderService in that order.
            requestList.add(apiRequest_v2_);
            requestList.add(apiRequest_);
            // The success callback runs per task index and tells the two responses apart by type.
            senderService(result, new SenderCallBack() {
                @Override
                public boolean senderFail(SenderTask senderTask_, int taskIndex_) {
                    return false;
                }

                @Override
                public boolean senderSuccess(SenderTask senderTask_, int taskIndex_) {
                    ServiceResult responseTmp = senderTask_.getResponseEntityArr()[taskIndex_];

                    // The detail response fills hotel policies, the earliest arrival remark and
                    // isTaiwanHotel.
                    if (responseTmp.getResponse() instanceof HotelDetailSearchV2Response) {
                        HotelDetailSearchV2Response response = (HotelDetailSearchV2Response) responseTmp.getResponse();
                        // hotelPoliciesModel is replaced here; sendRoomList later writes
                        // hotelWarningList into this object.
                        cacheBean_.hotelPoliciesModel = HotelPoliciesViewModel.changeToViewModel(response);

                        //最早到店时间
                        cacheBean_.earliestArrivalRemark = "";
                        // The first service item of type 1 with a non-empty value gives the
                        // earliest arrival remark; without one it stays empty.
                        for (BasicItemSettingModel tmpModel_ : response.hotelServiceList) {
                            if (tmpModel_ != null && tmpModel_.itemType == 1 && !StringUtil.isEmpty(tmpModel_.itemValue)) {
                                cacheBean_.earliestArrivalRemark = tmpModel_.itemValue;
                                break;
                            }
                        }

                        //分离出是不是台湾的 酒店
                        if (response.hotelBasicInfoModel != null && response.hotelBasicInfoModel.hotelDataType == 3) {
                            //hotelDataType → 1:正常酒店列表 2:国际酒店列表 3台湾
                            cacheBean_.isTaiwanHotel = true;
                        } else {
                            cacheBean_.isTaiwanHotel = false;
                        }

                    } else if (responseTmp.getResponse() instanceof HotelBookCheckResponse) {
                        //带入之前选择的发票信息
                        HotelBookCheckResponse response = (HotelBookCheckResponse) responseTmp.getResponse();

                        // A previously chosen invoice body is restored only when the order wanted
                        // an invoice, matched case-insensitively against the new invoice types.
                        if (cacheBean_.invoiceModel != null && cacheBean_.invoiceModel.needInvoice) {
                            for (HotelInvoiceTypeModel tmpModel : response.invoiceTypeList) {
                                // Stops at the first match; with no match selectInvoicebody is
                                // left as it was.
                                if (tmpModel != null && tmpModel.invoiceRemark.equalsIgnoreCase(cacheBean_.invoiceModel.invoicebody)) {
                                    cacheBean_.selectInvoicebody = tmpModel;
                                    break;
                                }
                            }
                        }

                        // The server count replaces roomQuantity before the first push so
                        // passenger slots are built for that many rooms.
                        cacheBean_.roomQuantity = response.roomCount;
                        // isFirst_ true makes the push take passengers, options, guarantee and
                        // coupon use from the original order.
                        pushDataToCacheBeanFromResponse(cacheBean_, response, true);
                    }


                    // Runs after either response is handled, with the same task and index.
                    PersonDownloader.getInstance().sendGetPersonAsMainServer(senderTask_, taskIndex_);

                    return true;
                }
            }, requestList.get(0), requestList.get(1));
        }

        return result;
    }


    //获取房型价格信息
    public SenderResultModel sendRoomList(final HotelOrderModifyCacheBean cacheBean_) {
        // Fetches the room price list for the hotel and dates, keeps the current room selected at
        // the top when it is still bookable, and applies the room filter.
        SenderResultModel result = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String tag_, StringBuilder stringBuilder_) {
                if (StringUtil.isEmpty(cacheBean_.checkInDate) || StringUtil.isEmpty(cacheBean_.checkOutDate)) {
                    stringBuilder_.append("checkInDate or checkOutDate can't be emptyOrNull");
                    return false;
                }
                if (cacheBean_.selectRoomModel == null) {
                    stringBuilder_.append("selectRoomModel can't be null");
                    return false;
                }

                if (cacheBean_.originalOrderInfo == null) {
                    stringBuilder_.append("originalOrderInfo can not empty or null!");
                    return false;
                }
                return true;
            }
        }, "sendRoomList");

        if (result.isCanSender()) {
            // quantity is always 1 in this request, whatever roomQuantity holds.
            HotelRoomPriceListSearchRequest request_ = new HotelRoomPriceListSearchRequest();
            request_.hotelId = cacheBean_.hotelID;
            request_.quantity = 1;
            request_.checkInDate = cacheBean_.checkInDate;
            request_.checkOutDate = cacheBean_.checkOutDate;

            // Control bits are set independently: 0x01 for wise hotels, 0x02 for overseas and 0x10
            // for Taiwan; a Taiwan hotel stored as overseas gets both 0x02 and 0x10.
            if (cacheBean_.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.WiseHotel) {
                request_.controlBitMap |= 0x01;
            }
            if (cacheBean_.hotelDataType == HotelOrderDetailCacheBean.HotelDataType.OverseasHotel) {
                request_.controlBitMap |= 0x02;
            }
            if (cacheBean_.isTaiwanHotel) {
                request_.controlBitMap |= 0x10;
            }

            // Modification adds bit 0x800 to flag and the original order ID as a string; continue
            // booking sends neither.
            if (cacheBean_.operationType == OperationTypeEnum.ModifyOrder) {
                request_.flag |= 0x800;
                request_.originalOrderID = cacheBean_.originalOrderInfo.originalOrderID;
            }

            final ServiceRequest apiRequest_ = ServiceRequest.create();
            apiRequest_.setRequestEntity(request_);
            //获取酒店房间 价格 列表
            senderService(result, new SenderCallBack() {
                @Override
                public boolean senderFail(SenderTask senderTask_, int taskIndex_) {
                    return false;
                }

                @Override
                public boolean senderSuccess(SenderTask senderTask_, int taskIndex_) {
                    ServiceResult apiResponse_ = senderTask_.getResponseEntityArr()[taskIndex_];
                    HotelRoomPriceListSearchResponse response = (HotelRoomPriceListSearchResponse) apiResponse_.getResponse();

                    //设置酒店备注
                    ArrayList<String> tmpStrList = new ArrayList<String>();
                    // Only notices with a non-empty message are kept, in response order.
                    for (HotelNotifyModel model_ : response.hotelNotifyList) {
                        if (model_ != null && !StringUtil.isEmpty(model_.message)) {
                            tmpStrList.add(model_.message);
                        }
                    }
                    // Writes into the existing policies model, so hotelPoliciesModel must already
                    // be set, as sendRoomBookingCheckForModifyOrder does.
                    cacheBean_.hotelPoliciesModel.hotelWarningList = tmpStrList;

                    // The room list is rebuilt from the response, so earlier statuses such as
                    // FullHouse set by a failed book check are replaced.
                    cacheBean_.roomInfoList = HotelRoomInfoViewModel.transResponseModelToViewModelList(response.roomList);
                    boolean isSameRoomFound = false;
                    // The selection is replaced by the first equal room that is bookable; an equal
                    // room that is not bookable leaves the old selection object as is.
                    if (cacheBean_.selectRoomModel != null && cacheBean_.selectRoomModel.roomBasicInfo != null) {
                        for (HotelRoomInfoViewModel tmpRoomModel : cacheBean_.roomInfoList) {
                            if (tmpRoomModel != null) {
                                if (tmpRoomModel.roomBasicInfo != null
                                        && tmpRoomModel.isSameRoomInfo(cacheBean_.selectRoomModel)
                                        && tmpRoomModel.roomStatusInfo != null
                                        && tmpRoomModel.roomStatusInfo.isBookable) {
                                    //相同的房型,具体的价格模式也相同,就是说楼层,床型 之类的都要一样
                                    cacheBean_.selectRoomModel = tmpRoomModel;
                                    cacheBean_.selectRoomModel.roomStatusType = HotelRoomInfoViewModel.RoomStatusType.Selected;
                                    isSameRoomFound = true;
                                    break;
                                }
                            }
                        }
                    }
                    // A matched room is moved to the front of the list so the current choice shows
                    // first.
                    if (isSameRoomFound) {
                        //如果存在 之前的房型,需要刷新在列表中的显示
                        cacheBean_.roomInfoList.remove(cacheBean_.selectRoomModel);
                        cacheBean_.roomInfoList.add(0, cacheBean_.selectRoomModel);
                    }

                    // orgRoomInfoList is a shallow clone: it is a separate list but holds the same
                    // room objects, so filtering the list does not remove entries from the
                    // original.
                    cacheBean_.orgRoomInfoList = (ArrayList<HotelRoomInfoViewModel>) cacheBean_.roomInfoList.clone();

                    // The filter model is created only when missing or not yet initialised, so
                    // filter choices made earlier survive later room-list refreshes.
                    if (cacheBean_.roomFilterModel == null || !cacheBean_.roomFilterModel.roomFilterModelInited) {
                        //保证 该 只会 添加一次
                        cacheBean_.roomFilterModel = new HotelDetailRoomFilterModel(cacheBean_.hotelDataType, cacheBean_.isTaiwanHotel);
                    }
                    // Filters roomInfoList using orgRoomInfoList as the full set.
                    cacheBean_.roomFilterModel.filterRoomList(cacheBean_.roomInfoList, cacheBean_.orgRoomInfoList);

                    return true;
                }
            }, apiRequest_);
        }

        return result;
    }
}
