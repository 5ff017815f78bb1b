package ctrip.sender.hotel;

import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.enumclass.BasicBusinessTypeEnum;
import ctrip.business.enumclass.BasicCurrencyTypeEnum;
import ctrip.business.enumclass.HotelPayTypeEnum;
import ctrip.business.handle.PriceType;
import ctrip.business.hotel.HotelBookCheckResponse;
import ctrip.business.hotel.HotelCouponValidationResponse;
import ctrip.business.hotel.InvoiceDeliveryFeeMergeCheckRequest;
import ctrip.business.hotel.model.HotelCreditCardModel;
import ctrip.business.hotel.model.HotelCustomeRemarkModel;
import ctrip.business.hotel.model.HotelInvoiceDeliveryModeInformationModel;
import ctrip.business.hotel.model.HotelOrderInvoiceRefModel;
import ctrip.business.hotel.model.HotelRoomDailyPriceModel;
import ctrip.business.hotel.model.HotelTinyPriceModel;
import ctrip.business.hotel.model.HotelUserInformationModel;
import ctrip.business.hotel.model.InvoiceInformationModel;
import ctrip.business.overseas.model.OutlandRoomInfoModel;
import ctrip.business.viewmodel.PersonModel;
import ctrip.foundation.util.StringUtil;
import ctrip.viewcache.hotel.BaseHotelOrderCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelCouponItemViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelCouponsSelectorViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelDailyPriceInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelOrderExpensesViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelRoomGuranteeViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelSupportPayViewModel;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean;
import java.util.HashMap;
import android.os.Build;

import java.util.ArrayList;

import ctrip.android.view.hotel.common.util.HotelCommonUtil;
import ctrip.business.hotel.RecommendProductForBUSearchResponse;
import ctrip.viewcache.hotel.viewmodel.RecommendProductViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelVendorMemberInfoViewModel;

import ctrip.business.cache.ApplicationCache;
import ctrip.viewcache.UserRecordUtil;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;

/**
 * What the hotel order and comment requests say about the user and the client.
 */
public class HotelOrderBusinessSender {

    /** A user who is not logged in as a member comments anonymously. */
    public static boolean isAnonymous() {
        return ApplicationCache.getInstance().getLoginStatus() != LoginStatusEnum.MemberLogin;
    }

    /**
     * The user's membership of the vendor of a vendor room, with the Ctrip room of the same name
     * among the hotel's rooms; null when the room has no vendor.
     */
    public static HotelVendorMemberInfoViewModel checkHotelVendorMemberInfo(HotelRoomInfoViewModel vendorRoom,
            ArrayList<HotelRoomInfoViewModel> rooms) {
        if (vendorRoom == null || vendorRoom.vendorCode == null || vendorRoom.vendorCode.length() == 0) {
            return null;
        }
        HotelVendorMemberInfoViewModel info = new HotelVendorMemberInfoViewModel();
        info.isVendorMember = HotelCommonUtil.isVendorMember(vendorRoom.vendorCode);
        for (HotelRoomInfoViewModel room : rooms) {
            if (room != vendorRoom && (room.vendorCode == null || room.vendorCode.length() == 0)
                    && room.roomBasicInfo.roomName.equals(vendorRoom.roomBasicInfo.roomName)) {
                info.hasCtripRoom = true;
                info.ctripRoom = room;
                break;
            }
        }
        return info;
    }

    /** The client a request comes from: platform, device model and system version. */
    public static String getClientDetailInfo() {
        return "Android|" + Build.MODEL + "|" + Build.VERSION.RELEASE;
    }

    /** The guests of an order, from its comma-separated names. */
    public static ArrayList<String> getPassengersFromPassengerList(String passengerList) {
        ArrayList<String> names = new ArrayList<String>();
        if (passengerList != null) {
            for (String name : passengerList.split(",")) {
                if (name.trim().length() > 0) {
                    names.add(name.trim());
                }
            }
        }
        return names;
    }

    /** The recommended products of a reply; the reply carries no product list, so there are none. */
    public static ArrayList<RecommendProductViewModel> getRecommendProductList(RecommendProductForBUSearchResponse response) {
        return new ArrayList<RecommendProductViewModel>();
    }

    /** The member who books (no one when not logged in) and the client booked from. */
    public static HotelUserInformationModel getHotelUserInfoModel() {
        HotelUserInformationModel user = new HotelUserInformationModel();
        if (!isAnonymous()) {
            user.uid = BusinessController.getAttribute(CacheKeyEnum.user_id);
        }
        user.clientInfo = getClientDetailInfo();
        return user;
    }

    /** The payment business of a kind of hotel. */
    public static BasicBusinessTypeEnum getPaymentBusinessType(HotelOrderDetailCacheBean.HotelDataType hotelDataType) {
        if (hotelDataType == HotelOrderDetailCacheBean.HotelDataType.OverseasHotel) {
            return BasicBusinessTypeEnum.HotelInternational;
        } else if (hotelDataType == HotelOrderDetailCacheBean.HotelDataType.WiseHotel) {
            return BasicBusinessTypeEnum.HotelXH;
        }
        return BasicBusinessTypeEnum.HotelInland;
    }

    /** Every price is in RMB (or the list is empty). */
    public static boolean isAllRMBCurrency(ArrayList<HotelTinyPriceModel> prices) {
        for (HotelTinyPriceModel price : prices) {
            if (price != null && !"RMB".equalsIgnoreCase(price.currency) && !"CNY".equalsIgnoreCase(price.currency)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The two prices a page shows from a reply's list: the hotel's currency first and RMB second
     * when two prices show, else the RMB price first; a missing one is an empty price.
     */
    public static ArrayList<HotelTinyPriceModel> getPriceList(ArrayList<HotelTinyPriceModel> prices, boolean isNeedShowTwoPrice) {
        HotelTinyPriceModel rmb = null;
        HotelTinyPriceModel local = null;
        for (HotelTinyPriceModel price : prices) {
            if (price == null) {
                continue;
            }
            boolean isRMB = price.priceType == BasicCurrencyTypeEnum.RMB
                    || (price.priceType == null && ("RMB".equalsIgnoreCase(price.currency) || "CNY".equalsIgnoreCase(price.currency)));
            if (isRMB && rmb == null) {
                rmb = price;
            } else if (!isRMB && local == null) {
                local = price;
            }
        }
        ArrayList<HotelTinyPriceModel> list = new ArrayList<HotelTinyPriceModel>();
        if (isNeedShowTwoPrice) {
            list.add(local != null ? local : new HotelTinyPriceModel());
            list.add(rmb != null ? rmb : new HotelTinyPriceModel());
        } else {
            list.add(rmb != null ? rmb : local != null ? local : new HotelTinyPriceModel());
            list.add(new HotelTinyPriceModel());
        }
        return list;
    }

    /** How the room can be paid, from its booking check. */
    public static void setSupportPayInfo(HotelSupportPayViewModel model, HotelBookCheckResponse response) {
        model.isSupportPrePay = response.payEType == HotelPayTypeEnum.PP;
        model.isSupportPayAtHotel = response.payEType == HotelPayTypeEnum.FG;
        model.isSupportPreAuthorization = (response.paymentSettingsBitMap & 0x01) == 0x01;
    }

    /**
     * The guests picked per room ("1" to roomQuantity), from the guests an order had: each room
     * takes up to maxGuestCounts of them in turn.
     */
    public static HashMap<String, ArrayList<PersonModel>> getPassengers(ArrayList<PersonModel> names, int roomQuantity, int maxGuestCounts) {
        HashMap<String, ArrayList<PersonModel>> rooms = new HashMap<String, ArrayList<PersonModel>>();
        int index = 0;
        for (int room = 1; room <= roomQuantity; room++) {
            ArrayList<PersonModel> guests = new ArrayList<PersonModel>();
            for (int i = 0; i < Math.max(1, maxGuestCounts) && names != null && index < names.size(); i++) {
                guests.add(names.get(index));
                index++;
            }
            rooms.put(String.valueOf(room), guests);
        }
        return rooms;
    }

    /** The nightly prices of a booking check, each in the currency the page shows. */
    public static ArrayList<HotelDailyPriceInfoViewModel> getDailyPriceInfo(ArrayList<HotelRoomDailyPriceModel> days, boolean isNeedShowTwoPrice) {
        ArrayList<HotelDailyPriceInfoViewModel> list = new ArrayList<HotelDailyPriceInfoViewModel>();
        for (HotelRoomDailyPriceModel day : days) {
            HotelTinyPriceModel price = getPriceList(day.priceList, isNeedShowTwoPrice).get(0);
            HotelDailyPriceInfoViewModel model = new HotelDailyPriceInfoViewModel();
            model.checkInDate = day.effectDate;
            model.currency = price.currency;
            model.amount = price.price;
            model.breakfastRemark = day.breakfast;
            list.add(model);
        }
        return list;
    }

    /** The special requests the form offers: those of the reply with a title. */
    public static ArrayList<HotelCustomeRemarkModel> setSpecialRemark(ArrayList<HotelCustomeRemarkModel> remarks) {
        ArrayList<HotelCustomeRemarkModel> list = new ArrayList<HotelCustomeRemarkModel>();
        for (HotelCustomeRemarkModel remark : remarks) {
            if (remark != null && !StringUtil.isEmpty(remark.title)) {
                list.add(remark);
            }
        }
        return list;
    }

    /** The requests picked that the room still offers (by id). */
    public static ArrayList<HotelCustomeRemarkModel> setSelectRequireList(ArrayList<HotelCustomeRemarkModel> selected,
            ArrayList<HotelCustomeRemarkModel> remarks, ArrayList<HotelCustomeRemarkModel> offered) {
        ArrayList<HotelCustomeRemarkModel> list = new ArrayList<HotelCustomeRemarkModel>();
        if (selected == null) {
            return list;
        }
        for (HotelCustomeRemarkModel pick : selected) {
            for (HotelCustomeRemarkModel offer : offered) {
                if (pick != null && pick.remarkId.equals(offer.remarkId)) {
                    list.add(offer);
                    break;
                }
            }
        }
        return list;
    }

    /** How an order's invoice is sent, as a booking check asks it. */
    public static HotelOrderInvoiceRefModel getHotelOrderInvoiceRefModelForm(InvoiceInformationModel invoice) {
        HotelOrderInvoiceRefModel ref = new HotelOrderInvoiceRefModel();
        if (invoice != null) {
            ref.deliveryTypeName = invoice.deliveryTypeName;
            ref.postType = invoice.postType;
            ref.postPayType = invoice.postPayType;
            ref.deliveryFee = invoice.deliveryFee;
            ref.referenceOrderID = invoice.referenceOrderID;
        }
        return ref;
    }

    /** The delivery offered that the invoice uses (same kind, same payer), or null. */
    public static HotelInvoiceDeliveryModeInformationModel getInvoiceDeliveryModelByInvoiceRefModel(HotelOrderInvoiceRefModel ref,
            ArrayList<HotelInvoiceDeliveryModeInformationModel> modes) {
        if (ref == null || modes == null) {
            return null;
        }
        for (HotelInvoiceDeliveryModeInformationModel mode : modes) {
            if (mode != null && mode.postType == ref.postType && mode.postPayType == ref.postPayType) {
                return mode;
            }
        }
        return null;
    }

    /** The cards the hotel takes for a guarantee. */
    public static ArrayList<HotelCreditCardModel> getHotelCreditCardList(ArrayList<HotelCreditCardModel> whiteList) {
        return whiteList == null ? new ArrayList<HotelCreditCardModel>() : new ArrayList<HotelCreditCardModel>(whiteList);
    }

    /** The rooms the hotel still holds for the stay, as the page tells them (nothing when none). */
    public static String getHotelRoomQuantity(int holdRoomQuantity) {
        return holdRoomQuantity > 0 ? "仅剩" + holdRoomQuantity + "间" : "";
    }

    /** The guests of an order, from its comma-separated names. */
    public static ArrayList<PersonModel> getPersonsFromPassengerList(String passengerList) {
        ArrayList<PersonModel> persons = new ArrayList<PersonModel>();
        for (String name : getPassengersFromPassengerList(passengerList)) {
            PersonModel person = new PersonModel();
            person.nameCN = name;
            person.nameFinal = name;
            persons.add(person);
        }
        return persons;
    }

    /**
     * A coupon needs the server's check when one is picked (not "none") and, on submit, when its
     * amount does not exceed the order's price.
     */
    public static boolean isNeedCouponVaildCheck(HotelCouponsSelectorViewModel selector, HotelCouponItemViewModel coupon, PriceType orderPrice,
            boolean isSubmit, HotelOrderExpensesViewModel expenses, boolean isNeedShowTwoPrice) {
        if (coupon == null || coupon.itemType == HotelCouponItemViewModel.CouponTypeEnum.CouponNoUse) {
            expenses.couponAmount.price = new PriceType();
            return false;
        }
        return !isSubmit || coupon.amount.priceValue <= orderPrice.priceValue;
    }

    /** The promotions of the coupons offered. */
    public static ArrayList<Integer> getCouponListInfo(HotelCouponsSelectorViewModel selector) {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for (HotelCouponItemViewModel item : selector.couponsList) {
            ids.add(item.promotionID);
        }
        return ids;
    }

    /** A coupon the server took: it is the one picked, and its amount comes off the order. */
    public static void setCouponInfoForVaildCheck(HotelCouponValidationResponse response, HotelCouponsSelectorViewModel selector,
            HotelCouponItemViewModel coupon, boolean isSubmit, PriceType orderPrice, HotelOrderExpensesViewModel expenses, boolean isNeedShowTwoPrice) {
        selector.selectCouponItem = coupon;
        expenses.couponAmount.currency = "RMB";
        expenses.couponAmount.price = new PriceType(Math.min(coupon.amount.priceValue, orderPrice.priceValue));
    }

    /** What the invoice's delivery merge check asks. */
    public static InvoiceDeliveryFeeMergeCheckRequest getInvoiceDeliveryFeeMergeCheckRequestWithCacheBean(BaseHotelOrderCacheBean cacheBean) {
        InvoiceDeliveryFeeMergeCheckRequest request = new InvoiceDeliveryFeeMergeCheckRequest();
        InvoiceInformationModel invoice = cacheBean.invoiceModel;
        request.deliveryTypeName = invoice.deliveryTypeName;
        request.postType = invoice.postType;
        request.postPayType = invoice.postPayType;
        request.revPerName = invoice.revPerName;
        request.mobilephone = invoice.mobilephone;
        request.address = invoice.address;
        request.postCode = invoice.postCode;
        return request;
    }

    /** The arrival time and the hours held of the arrival picked. */
    public static void setLastArriveTimeAndHourSpan(OutlandRoomInfoModel room, HotelRoomGuranteeViewModel guarantee) {
        if (guarantee != null) {
            room.earlyArrivalTime = guarantee.latestArrivalTime;
            room.hourSpan = guarantee.hourSpan;
        }
    }

    /** the name the last invoice delivery is kept under */
    private static final String DELIVERY_RECORD = "HotelInvoiceDelivery";

    /** Keeps how the last invoice was sent (mobile, kind, payer, order), for the next one. */
    public static void saveHotelInvoiceDeliveryModel(HotelOrderInvoiceRefModel delivery) {
        UserRecordUtil records = UserRecordUtil.getInstance();
        records.saveSelectRecord(DELIVERY_RECORD, "mobilephone", delivery.mobilephone);
        records.saveSelectRecord(DELIVERY_RECORD, "postType", String.valueOf(delivery.postType));
        records.saveSelectRecord(DELIVERY_RECORD, "postPayType", String.valueOf(delivery.postPayType));
        records.saveSelectRecord(DELIVERY_RECORD, "orderID", String.valueOf(delivery.orderID));
    }

    /** How the last invoice was sent; empty before the first. */
    public static HotelOrderInvoiceRefModel getHotelInvoiceDeliveryModel() {
        UserRecordUtil records = UserRecordUtil.getInstance();
        HotelOrderInvoiceRefModel delivery = new HotelOrderInvoiceRefModel();
        String mobile = records.getSelectRecord(DELIVERY_RECORD, "mobilephone");
        delivery.mobilephone = mobile == null ? "" : mobile;
        delivery.postType = StringUtil.toInt(records.getSelectRecord(DELIVERY_RECORD, "postType"));
        delivery.postPayType = StringUtil.toInt(records.getSelectRecord(DELIVERY_RECORD, "postPayType"));
        delivery.orderID = StringUtil.toLong(records.getSelectRecord(DELIVERY_RECORD, "orderID"));
        return delivery;
    }
}
