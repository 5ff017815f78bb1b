// Stand-in for the remote business backend's hotel order services: an order made (HotelOrderCreate 17000301) goes into the hotel store (a modify submit replaces its original); its detail (with the invoice it carried and each night's price of a room), cancel, delete, reminder, rebate and confirmation answer from that store; its detail tells how it was made (支付方式, 担保, the latest arrival as yyyyMMddHHmmss); a prepaid or guaranteed order is unpaid (待支付) until the pay services answered its charge paid, or the order it replaces was paid.
package ctrip.stub.server;

import ctrip.business.CtripBusinessBean;
import ctrip.business.basicModel.BasicCoordinateModel;
import ctrip.business.basicModel.BasicMessageInformationModel;
import ctrip.business.enumclass.BasicCoordinateTypeEnum;
import ctrip.business.enumclass.BasicCurrencyTypeEnum;
import ctrip.business.handle.PriceType;
import ctrip.business.hotel.GetHotelConfirmInfoRequest;
import ctrip.business.hotel.GetHotelConfirmInfoResponse;
import ctrip.business.hotel.HotelOrderActionRequest;
import ctrip.business.hotel.HotelOrderActionResponse;
import ctrip.business.hotel.HotelOrderCancelRequest;
import ctrip.business.hotel.HotelOrderCancelResponse;
import ctrip.business.hotel.HotelOrderDetailSearchRequest;
import ctrip.business.hotel.HotelOrderDetailSearchResponse;
import ctrip.business.hotel.HotelOrderListSearchRequest;
import ctrip.business.hotel.HotelOrderListSearchResponse;
import ctrip.business.hotel.HotelRebateSubmitRequest;
import ctrip.business.hotel.NearbyAttractionsRecommendSearchRequest;
import ctrip.business.hotel.OutlandHotelOrderInfoLoadRequest;
import ctrip.business.hotel.OutlandHotelOrderInfoLoadResponse;
import ctrip.business.hotel.HotelRebateSubmitResponse;
import ctrip.business.hotel.RecommendProductForBUSearchRequest;
import ctrip.business.hotel.ReminderOrderRequest;
import ctrip.business.hotel.ReminderOrderResponse;
import ctrip.business.hotel.model.HotelOrderListItemModel;
import ctrip.business.hotel.model.HotelTinyPriceModel;
import ctrip.business.hotel.model.TelephoneInformationModel;
import ctrip.business.overseas.HotelOrderCreateRequest;
import ctrip.business.overseas.HotelOrderCreateResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class HotelOrderServices {

    static final Class<?>[] REQUESTS = {
            HotelOrderCreateRequest.class, HotelOrderDetailSearchRequest.class, HotelOrderCancelRequest.class,
            HotelOrderActionRequest.class, ReminderOrderRequest.class, HotelRebateSubmitRequest.class,
            GetHotelConfirmInfoRequest.class, RecommendProductForBUSearchRequest.class, NearbyAttractionsRecommendSearchRequest.class,
            OutlandHotelOrderInfoLoadRequest.class, HotelOrderListSearchRequest.class
    };

    /** HotelOrderDetailSearchResponse.flag bits the detail page reads */
    private static final int FLAG_COMMENT = 1, FLAG_CANCEL = 8, FLAG_CONFIRM = 0x20, FLAG_EXTEND = 0x40, FLAG_MODIFY = 0x100, FLAG_REMIND = 0x400, FLAG_DELETE = 0x2000;
    /** orderStatus: confirmed, unpaid, or cancelled (the page reads bit 4 as a closed order) */
    private static final int STATUS_CONFIRMED = 1, STATUS_UNPAID = 2, STATUS_CANCELLED = 4;
    /** HotelOrderCreateRequest.controlBitMap: the order replaces the one it modifies */
    private static final int CONTROL_MODIFY = 0x10;
    /** HotelOrderCreateRequest.controlBitMap: the order is paid when booked (a pay-at-hotel room changed to prepaid) */
    private static final int CONTROL_PREPAID = 0x20;

    private final HotelServices.Store store;
    private final ReferenceData reference;

    HotelOrderServices(HotelServices.Store store, ReferenceData reference) {
        this.store = store;
        this.reference = reference;
    }

    /** answers the request when it is an order service's; false when it is none */
    boolean handle(String me, CtripBusinessBean request, CtripBusinessBean response) {
        if (request instanceof HotelOrderCreateRequest) {
            try {
                create(me, (HotelOrderCreateRequest) request, (HotelOrderCreateResponse) response);
            } catch (YouthServices.Failure refused) {
                // an order made answers resultCode 1, so a refusal answers 0 with its text
                ((HotelOrderCreateResponse) response).resultCode = 0;
                ((HotelOrderCreateResponse) response).resultMessage = refused.getMessage();
            }
        } else if (request instanceof HotelOrderDetailSearchRequest) {
            detail(find(me, ((HotelOrderDetailSearchRequest) request).orderId), (HotelOrderDetailSearchResponse) response);
        } else if (request instanceof HotelOrderCancelRequest) {
            HotelServices.Order order = find(me, ((HotelOrderCancelRequest) request).orderId);
            if (order.cancelled || !cancellable(order)) {
                throw new YouthServices.Failure("该订单不能取消");
            }
            order.cancelled = true;
            order.stayed = false;
            ((HotelOrderCancelResponse) response).result = true;
            ((HotelOrderCancelResponse) response).resultMessage = "订单已取消";
        } else if (request instanceof HotelOrderActionRequest) {
            HotelServices.Order order = find(me, ((HotelOrderActionRequest) request).orderID);
            if (!order.cancelled) {
                throw new YouthServices.Failure("只能删除已取消的订单");
            }
            store.orders.remove(order);
            ((HotelOrderActionResponse) response).result = true;
            ((HotelOrderActionResponse) response).resultMessage = "订单已删除";
        } else if (request instanceof ReminderOrderRequest) {
            HotelServices.Order order = find(me, ((ReminderOrderRequest) request).orderID);
            BasicMessageInformationModel message = new BasicMessageInformationModel();
            message.moduleType = 1;
            message.key = 1;
            message.message = order.cancelled ? "订单已取消，无需催单" : "已提醒酒店尽快处理您的订单" + order.orderId;
            ((ReminderOrderResponse) response).reminderMessageList.add(message);
        } else if (request instanceof HotelRebateSubmitRequest) {
            HotelServices.Order order = find(me, ((HotelRebateSubmitRequest) request).orderID);
            if (!order.stayed) {
                throw new YouthServices.Failure("入住后才能申请返现");
            }
            // an application taken answers resultCode 0: the app's dispatcher reads any other as refused
            ((HotelRebateSubmitResponse) response).resultCode = 0;
            ((HotelRebateSubmitResponse) response).resultMessage = "返现申请已提交";
        } else if (request instanceof HotelOrderListSearchRequest) {
            waitingForComment(me, (HotelOrderListSearchRequest) request, (HotelOrderListSearchResponse) response);
        } else if (request instanceof OutlandHotelOrderInfoLoadRequest) {
            voucher(find(me, ((OutlandHotelOrderInfoLoadRequest) request).orderId), (OutlandHotelOrderInfoLoadResponse) response);
        } else if (request instanceof GetHotelConfirmInfoRequest) {
            HotelServices.Order order = find(me, ((GetHotelConfirmInfoRequest) request).orderID);
            ((GetHotelConfirmInfoResponse) response).message = order.cancelled ? "订单已取消" : "订单" + order.orderId + "已确认，请凭入住人证件办理入住";
        } else if (!(request instanceof RecommendProductForBUSearchRequest) && !(request instanceof NearbyAttractionsRecommendSearchRequest)) {
            // the recommended products and the places to comment on next have no rows in the
            // reference data: they answer none
            return false;
        }
        return true;
    }

    /** A page of the member's stayed orders not yet commented, the latest first. */
    private void waitingForComment(String me, HotelOrderListSearchRequest request, HotelOrderListSearchResponse response) {
        int index = 0;
        int from = (Math.max(1, request.pageIndex) - 1) * request.pageSize;
        for (int i = store.orders.size() - 1; i >= 0; i--) {
            HotelServices.Order order = store.orders.get(i);
            if (!order.uid.equals(me) || !order.stayed || order.commented || store.unpaid(order)) {
                continue;
            }
            if (index >= from && index < from + request.pageSize) {
                ReferenceData.Row hotel = reference.find("hotel", order.hotelId);
                HotelOrderListItemModel item = new HotelOrderListItemModel();
                item.orderID = order.orderId;
                item.hotelID = order.hotelId;
                item.cityID = hotel.intAt(1);
                item.hotelName = hotel.fields[2];
                item.checkInDate = order.checkInDate;
                item.checkOutDate = order.checkOutDate;
                item.currency = "RMB";
                item.totalAmount = new PriceType(room(order.hotelId, order.roomId).intAt(5) * 100L * (order.quantity * nights(order) - order.roomNightsLeftOut) + order.deliveryFee);
                response.orderList.add(item);
            }
            index++;
        }
        response.totalCount = index;
        response.result = 1;
    }

    /** A room of the hotel, as many as it has left, for a stay from today on, for the guests named. */
    private void create(String me, HotelOrderCreateRequest request, HotelOrderCreateResponse response) {
        ReferenceData.Row hotel = reference.find("hotel", request.hotelID);
        if (hotel == null) {
            throw new YouthServices.Failure("酒店不存在");
        }
        ReferenceData.Row room = room(request.hotelID, request.roomInfo.roomID);
        if (room == null) {
            throw new YouthServices.Failure("房型不存在");
        }
        int quantity = Math.max(1, request.roomInfo.quantity);
        if (room.intAt(6) < quantity) {
            throw new YouthServices.Failure("该房型已订完");
        }
        String today = day(new Date());
        String checkIn = day(request.checkInDate), checkOut = day(request.checkOutDate);
        if (checkIn.length() != 8 || checkOut.compareTo(checkIn) <= 0 || checkIn.compareTo(today) < 0) {
            throw new YouthServices.Failure("入住日期有误");
        }
        if (empty(request.roomInfo.passengerList)) {
            throw new YouthServices.Failure("请填写入住人");
        }
        if (empty(request.contactPhone)) {
            throw new YouthServices.Failure("请填写联系手机");
        }
        if ((request.controlBitMap & CONTROL_MODIFY) == 0 && request.oriOrderID != 0) {
            // an extension (续住): the order's stay goes on from its check-out to the new one, for
            // the rooms asked for; the order's others are left out of the nights added
            HotelServices.Order original = find(me, request.oriOrderID);
            if (original.cancelled || !checkIn.equals(original.checkOutDate) || quantity > original.quantity) {
                throw new YouthServices.Failure("该订单不能续住");
            }
            long before = nights(original);
            original.checkOutDate = checkOut;
            original.roomNightsLeftOut += (original.quantity - quantity) * (nights(original) - before);
            response.resultCode = 1;
            response.orderID = original.orderId;
            response.resultMessage = "续住成功";
            return;
        }
        HotelServices.Order order = new HotelServices.Order();
        if ((request.controlBitMap & CONTROL_MODIFY) != 0) {
            HotelServices.Order original = find(me, request.oriOrderID);
            order.paidBefore = original.payable && !store.unpaid(original);
            original.cancelled = true;
            original.stayed = false;
        }
        order.orderId = ++store.lastId;
        order.uid = me;
        order.hotelId = request.hotelID;
        order.roomId = request.roomInfo.roomID;
        order.quantity = quantity;
        order.checkInDate = checkIn;
        order.checkOutDate = checkOut;
        order.passengerList = request.roomInfo.passengerList;
        order.arrivalTime = request.roomInfo.earlyArrivalTime;
        order.contactPhone = request.contactPhone;
        order.contactEmail = request.contactEmail;
        order.remark = request.customerRemark;
        order.invoice = request.invoiceModel;
        if (order.invoice != null && order.invoice.needInvoice) {
            // the way it is mailed, named as the booking check offers it: the courier is the one paid with the order
            order.invoice.deliveryTypeName = order.invoice.postPayType == 1 ? "快递" : "平邮";
            order.deliveryFee = order.invoice.postPayType == 1 ? HotelServices.COURIER_FEE : 0;
            order.invoice.deliveryFee = new PriceType(order.deliveryFee);
            order.invoice.deliveryFeeDisplayText = order.deliveryFee > 0 ? "¥" + order.deliveryFee / 100 : "";
        }
        order.prepaid = room.fields.length > 7 && "PP".equals(room.fields[7]) || (request.controlBitMap & CONTROL_PREPAID) != 0;
        order.payable = order.prepaid || request.roomInfo.earlyArrivalTime.compareTo(checkIn + "180000") > 0;
        order.orderDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        // an order is stayed from its check-in day: then it can be commented on, once paid if it is to be paid
        order.stayed = checkIn.compareTo(today) <= 0;
        store.orders.add(order);
        response.resultCode = 1;
        response.orderID = order.orderId;
        response.resultMessage = "订单提交成功";
    }

    private void detail(HotelServices.Order order, HotelOrderDetailSearchResponse response) {
        ReferenceData.Row hotel = reference.find("hotel", order.hotelId);
        ReferenceData.Row room = room(order.hotelId, order.roomId);
        String[] h = hotel.fields;
        response.orderID = order.orderId;
        response.orderDate = order.orderDate;
        response.checkInDate = order.checkInDate;
        response.checkOutDate = order.checkOutDate;
        response.lateArrTime = order.arrivalTime;
        response.hotelId = order.hotelId;
        response.hotelName = h[2];
        // a hotel abroad is of data type 2
        response.hotelStatus = reference.find("overseashotel", order.hotelId) != null ? 2 : 1;
        response.hotelDataType = response.hotelStatus;
        response.cityID = hotel.intAt(1);
        response.hotelAddress = h[5];
        response.hotelDisplayTelephone = h[13];
        TelephoneInformationModel phone = new TelephoneInformationModel();
        phone.telephoneNo = h[13];
        response.hotelTelephoneList.add(phone);
        BasicCoordinateModel position = new BasicCoordinateModel();
        position.coordinateEType = BasicCoordinateTypeEnum.GD;
        position.latitude = h[6];
        position.longitude = h[7];
        response.coordinateItemList.add(position);
        response.roomID = order.roomId;
        response.roomName = room.fields[2];
        response.breakfast = room.fields[4];
        response.quantity = order.quantity;
        response.passengerList = order.passengerList;
        response.passengers = order.passengerList.replace(",", "、");
        response.contactMobilephone = order.contactPhone;
        response.contactEmail = order.contactEmail;
        response.contactRemark = order.remark;
        response.invoiceModel = order.invoice;
        boolean unpaid = store.unpaid(order);
        response.orderStatus = order.cancelled ? STATUS_CANCELLED : unpaid ? STATUS_UNPAID : STATUS_CONFIRMED;
        response.orderStatusRemark = order.cancelled ? "已取消" : unpaid ? "待支付" : "已确认";
        HotelTinyPriceModel total = new HotelTinyPriceModel();
        total.currency = "RMB";
        total.priceType = BasicCurrencyTypeEnum.RMB;
        total.price = new PriceType(room.intAt(5) * 100L * (order.quantity * nights(order) - order.roomNightsLeftOut) + order.deliveryFee);
        response.orderTotalPriceList.add(total);
        // each night's price of a room (its breakfast with it): the price detail's nights, for the order's rooms
        response.roomDailyPriceList.addAll(HotelServices.dailyPrices(room, HotelServices.stayNights(order.checkInDate, order.checkOutDate)));
        // how the order was made: paid when booked, or at the hotel and, arriving late, guaranteed by the first night
        boolean prepaid = order.prepaid;
        response.payType = prepaid ? 0 : 1;
        response.payTypeRemark = prepaid ? "预付" : "到店付";
        response.guaranteeInfo = prepaid ? "全额预付 ¥" + total.price.priceValue / 100 : order.payable ? "首晚担保 ¥" + room.intAt(5) * order.quantity : "";
        int flag = 0;
        if (order.cancelled) {
            flag |= FLAG_DELETE;
        } else {
            flag |= FLAG_CONFIRM | FLAG_REMIND;
            // an order can be extended until its stay has ended
            if (order.checkOutDate.compareTo(day(new Date())) > 0) {
                flag |= FLAG_EXTEND;
            }
            // an order can be cancelled or modified until its check-in day is over
            if (cancellable(order)) {
                flag |= FLAG_CANCEL | FLAG_MODIFY;
            }
            if (order.stayed && !order.commented && !unpaid) {
                flag |= FLAG_COMMENT;
            }
        }
        response.flag = flag;
    }

    /** the order's confirmation as the hotel's voucher shows it */
    private void voucher(HotelServices.Order order, OutlandHotelOrderInfoLoadResponse response) {
        ReferenceData.Row hotel = reference.find("hotel", order.hotelId);
        ReferenceData.Row room = room(order.hotelId, order.roomId);
        response.orderID = order.orderId;
        response.confirmNo = "C" + order.orderId;
        response.orderDate = order.orderDate;
        response.hotelName = hotel.fields[2];
        response.address = hotel.fields[5];
        response.hotelTelephone = hotel.fields[13];
        response.roomName = room.fields[2];
        response.breakfast = room.fields[4];
        response.quantity = order.quantity;
        response.passengers = order.passengerList.replace(",", "、");
        response.passengerNum = String.valueOf(order.passengerList.split(",").length);
        response.checkIn = order.checkInDate;
        response.checkOut = order.checkOutDate;
        response.noteToHotel = order.remark;
    }

    /** an order can be cancelled until its check-in day is over */
    private static boolean cancellable(HotelServices.Order order) {
        return order.checkInDate.compareTo(day(new Date())) >= 0;
    }

    /** the member's order of the id */
    private HotelServices.Order find(String me, long orderId) {
        for (HotelServices.Order order : store.orders) {
            if (order.orderId == orderId && order.uid.equals(me)) {
                return order;
            }
        }
        throw new YouthServices.Failure("订单不存在");
    }

    private ReferenceData.Row room(int hotelId, int roomId) {
        for (ReferenceData.Row room : reference.of("room")) {
            if (room.intAt(0) == hotelId && room.intAt(1) == roomId) {
                return room;
            }
        }
        return null;
    }

    private static long nights(HotelServices.Order order) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
            return Math.max(1, (format.parse(order.checkOutDate).getTime() - format.parse(order.checkInDate).getTime()) / 86400000L);
        } catch (java.text.ParseException e) {
            return 1;
        }
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
    }

    /** the day of a yyyyMMdd... date */
    private static String day(String date) {
        return date == null || date.length() < 8 ? "" : date.substring(0, 8);
    }

    private static boolean empty(String s) {
        return s == null || s.length() == 0;
    }
}
