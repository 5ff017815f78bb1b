package ctrip.sender.hotel;

import java.util.ArrayList;

import ctrip.business.enumclass.HotelPayTypeEnum;
import ctrip.business.hotel.InvoiceDeliveryFeeMergeCheckResponse;
import ctrip.business.overseas.HotelOrderCreateRequest;
import ctrip.business.overseas.HotelOrderCreateResponse;
import ctrip.business.overseas.model.OutlandRoomInfoModel;
import ctrip.business.viewmodel.PersonModel;
import ctrip.foundation.util.StringUtil;
import ctrip.viewcache.hotel.BaseHotelOrderCacheBean;

/**
 * What the hotel order senders share in making an order (HotelOrderCreate): the room part and the
 * request from an order page's cache, and what the reply leaves in it.
 */
public class HotelOrderSenderProtcol {

    /** the room picked, how many, and its guests (all rooms' names, comma-separated) */
    public static OutlandRoomInfoModel buildOutlandRoomInfoModel(BaseHotelOrderCacheBean cacheBean) {
        OutlandRoomInfoModel room = new OutlandRoomInfoModel();
        room.roomID = cacheBean.selectRoomModel.roomBasicInfo.roomID;
        room.checkAVID = cacheBean.selectRoomModel.roomBasicInfo.checkAvID;
        room.ratePlanID = cacheBean.selectRoomModel.roomBasicInfo.ratePlanID;
        room.quantity = cacheBean.roomQuantity;
        StringBuilder names = new StringBuilder();
        int count = 0;
        for (int i = 1; i <= cacheBean.roomQuantity; i++) {
            ArrayList<PersonModel> guests = cacheBean.selectPassenges.get(String.valueOf(i));
            if (guests == null) {
                continue;
            }
            for (PersonModel guest : guests) {
                names.append(names.length() > 0 ? "," : "").append(guest.nameFinal);
                count++;
            }
        }
        room.passengers = count;
        room.passengerList = names.toString();
        return room;
    }

    /** the order of the hotel, stay, room, contact, requests, invoice and way to pay the page holds */
    public static HotelOrderCreateRequest buildBaseHotelOrderCreateRequest(BaseHotelOrderCacheBean cacheBean, OutlandRoomInfoModel room,
            boolean withInvoice) {
        HotelOrderCreateRequest request = new HotelOrderCreateRequest();
        request.hotelID = cacheBean.hotelID;
        request.checkInDate = cacheBean.checkInDate;
        request.checkOutDate = cacheBean.checkOutDate;
        request.roomInfo = room;
        request.contactPhone = cacheBean.contactPhone;
        request.contactEmail = cacheBean.contactEmail;
        StringBuilder remark = new StringBuilder(cacheBean.customerRemark == null ? "" : cacheBean.customerRemark);
        for (int i = 0; i < cacheBean.selectSpecialRequireList.size(); i++) {
            remark.append(remark.length() > 0 ? "," : "").append(cacheBean.selectSpecialRequireList.get(i).title);
        }
        request.customerRemark = remark.toString();
        // an order paid when booked (a prepaid room, or one changed to prepaid) says so by bit 0x20
        if (cacheBean.payEType == HotelPayTypeEnum.PP) {
            request.controlBitMap |= 0x20;
        }
        if (withInvoice && cacheBean.invoiceModel != null && cacheBean.invoiceModel.needInvoice) {
            request.invoiceModel = cacheBean.invoiceModel;
        }
        return request;
    }

    /** A made order stops at the reply's black list mark when there is one. */
    public static void handleBaseHotelOrderResponse(HotelOrderCreateResponse response, BaseHotelOrderCacheBean cacheBean) {
        cacheBean.hasBlackInfo = (response.orderOperateType & 0x04) == 0x04;
        if (cacheBean.hasBlackInfo) {
            return;
        }
        cacheBean.orderID = String.valueOf(response.orderID);
    }

    /** The merged delivery leaves its fee as the invoice's delivery fee. */
    public static void handleInvoiceDeliveryFeeMergeCheckResponse(InvoiceDeliveryFeeMergeCheckResponse response, BaseHotelOrderCacheBean cacheBean) {
        if (!StringUtil.isEmpty(response.resultMessage)) {
            cacheBean.invoiceModel.deliveryFeeDisplayText = response.resultMessage;
        }
    }
}
