/*
 * Serves the overseas hotel order page by passing its coupon check, room booking check,
 * submit-time coupon check and order making to the inland HotelOrderSender, with the overseas
 * cache bean as the argument. Only the insurance price check is built here. It sends a booking
 * check for the chosen room, dates, room count and pay type. From the answer it takes the current
 * cost of the insurance the order already holds and writes it into the cache bean's expense list.
 * A room must be chosen in the cache bean before the insurance check, or the check refuses to
 * send.
 */
package ctrip.sender.overseashotel;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.hotel.HotelBookCheckRequest;
import ctrip.business.hotel.HotelBookCheckResponse;
import ctrip.business.hotel.model.HotelInsurancesInformationListItemModel;
import ctrip.business.hotel.model.HotelTinyPriceModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelOrderBusinessSender;
import ctrip.sender.hotel.HotelOrderSender;
import ctrip.viewcache.hotel.BaseHotelOrderCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelCouponItemViewModel;
import ctrip.viewcache.overseashotel.OverseasHotelOrderCacheBean;

/**
 * Sender of the overseas hotel order: the booking check of the room, the coupon check
 * (HotelCouponValidation, on choosing and again on submit), the insurance priced again for the
 * room and stay (the booking check's insurances) after the coupon changed, and the order made.
 * The overseas order page's cache is an order cache of the inland form's kind, so these go the
 * inland form's ways.
 */
public class OverseasHotelOrderSender extends Sender {
    private static OverseasHotelOrderSender instance;

    public static OverseasHotelOrderSender getInstance() {
        if (instance == null) {
            instance = new OverseasHotelOrderSender();
        }
        return instance;
    }

    public SenderResultModel sendCouponVaildCheck(OverseasHotelOrderCacheBean cacheBean, HotelCouponItemViewModel coupon) {
        return HotelOrderSender.getInstance().sendCouponVaildCheck(cacheBean, coupon);
    }

    public SenderResultModel sendRoomBookingCheck(OverseasHotelOrderCacheBean cacheBean) {
        // The room and quantity are read from the cache bean itself, so both must be set there
        // before this call.
        return HotelOrderSender.getInstance().sendRoomBookingCheck(cacheBean, cacheBean.selectRoomModel, cacheBean.roomQuantity);
    }

    public SenderResultModel sendCouponVaildCheckForSubmit(OverseasHotelOrderCacheBean cacheBean) {
        return HotelOrderSender.getInstance().sendCouponVaildCheckForSubmit(cacheBean);
    }

    public SenderResultModel sendMakeOverseasHotelOrder(OverseasHotelOrderCacheBean cacheBean) {
        return HotelOrderSender.getInstance().sendMakeHotelOrder(cacheBean);
    }

    public SenderResultModel sendInsurancePriceCheck(OverseasHotelOrderCacheBean cacheBean) {
        // Overseas entry point over the method below, which accepts any order page's cache bean.
        return sendInsurancePriceCheckOf(cacheBean);
    }

    /** The insurance of the order's room and stay as the booking check prices it now (an order page's cache). */
    public SenderResultModel sendInsurancePriceCheckOf(final BaseHotelOrderCacheBean cacheBean) {
        SenderResultModel result = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String tag, StringBuilder errInfo) {
                // The request needs the room's roomID, so the check fails with this message when
                // no room or no room basic info is chosen.
                if (cacheBean.selectRoomModel == null || cacheBean.selectRoomModel.roomBasicInfo == null) {
                    errInfo.append("selectRoomModel can't be null");
                    return false;
                }
                return true;
            }
        }, "sendInsurancePriceCheck");
        // The request is built and sent only when the check passed; otherwise the result is
        // returned with nothing sent.
        if (result.isCanSender()) {
            HotelBookCheckRequest request = new HotelBookCheckRequest();
            request.hotelID = cacheBean.hotelID;
            request.roomID = cacheBean.selectRoomModel.roomBasicInfo.roomID;
            request.checkInDate = cacheBean.checkInDate;
            request.checkOutDate = cacheBean.checkOutDate;
            request.quantity = cacheBean.roomQuantity;
            // Both quantity and roomCount take roomQuantity; for example, booking 2 rooms sends 2
            // in each field.
            request.roomCount = cacheBean.roomQuantity;
            request.payEType = cacheBean.payEType;
            // The user details come from HotelOrderBusinessSender's static helper, not from the
            // cache bean.
            request.hotelUserInfoModel = HotelOrderBusinessSender.getHotelUserInfoModel();
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(result, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    HotelBookCheckResponse response = (HotelBookCheckResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    for (HotelInsurancesInformationListItemModel insurance : response.insurancesList) {
                        // An answer's insurance is used only if its insurancesID equals the one
                        // already chosen and it has at least one cost. With no match the chosen
                        // insurance and the shown amount stay as they were.
                        if (insurance.insurancesID == cacheBean.insuranceItemModel.insurancesID && insurance.costList.size() > 0) {
                            cacheBean.insuranceItemModel.costList = insurance.costList;
                            // Only the first cost sets the amount shown in the expense list. For
                            // example, a cost list of [CNY 30, CNY 60] shows CNY 30, while the
                            // whole list is kept on the insurance item.
                            HotelTinyPriceModel cost = insurance.costList.get(0);
                            cacheBean.listOfExpensesModel.insuranceAmount.currency = cost.currency;
                            cacheBean.listOfExpensesModel.insuranceAmount.price.priceValue = cost.price.priceValue;
                        }
                    }
                    // Runs after every successful answer, whether or not a matching insurance was
                    // found.
                    cacheBean.submitSelectHotelOption();
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    // On failure nothing in the cache bean is changed.
                    return false;
                }
            }, apiRequest);
        }
        return result;
    }
}
