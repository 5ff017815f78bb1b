package ctrip.sender.hotel;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.hotel.HotelBookCheckRequest;
import ctrip.business.hotel.HotelBookCheckResponse;
import ctrip.business.overseas.HotelOrderCreateRequest;
import ctrip.foundation.util.StringUtil;
import ctrip.viewcache.hotel.viewmodel.AuditRoomViewModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.foundation.util.DateUtil;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.hotel.HotelOrderExtendCacheBean;

/**
 * The requests of the extend-stay page.
 */
public class HotelOrderExtendSender extends Sender {

    private static HotelOrderExtendSender instance;

    public static HotelOrderExtendSender getInstance() {
        if (instance == null) {
            instance = new HotelOrderExtendSender();
        }
        return instance;
    }

    /**
     * Checks that the order's room can be had one more night, from the order's check-out, for the
     * rooms ticked (the first of a page not yet drawn); the bean carries the order from its detail
     * page and gets the night asked for.
     */
    public SenderResultModel sendRoomBookingCheckFromOrderDetail(final HotelOrderExtendCacheBean bean) {
        SenderResultModel resultModel = checkValueAndGetSenderResul(bean.orderId <= 0 || bean.hotelID <= 0,
                "orderId and hotelID can't be <= 0", "sendRoomBookingCheckFromOrderDetail");
        if (resultModel.isCanSender()) {
            bean.checkOutDate = DateUtil.getDateByStep(bean.checkInDate, 1);
            sendBookCheck(resultModel, bean, Math.max(1, selectedRooms(bean)));
        }
        return resultModel;
    }

    /**
     * Checks the room again for the nights now asked for (from the order's check-out to the
     * bean's check-out) and the rooms picked; the bean gets the new price.
     */
    public SenderResultModel sendRoomBookingCheck(final HotelOrderExtendCacheBean bean) {
        SenderResultModel resultModel = checkValueAndGetSenderResul(StringUtil.isEmpty(bean.checkInDate) || bean.checkOutDate.compareTo(bean.checkInDate) <= 0,
                "checkOutDate must be after checkInDate", "sendRoomBookingCheck");
        if (resultModel.isCanSender()) {
            sendBookCheck(resultModel, bean, Math.max(1, selectedRooms(bean)));
        }
        return resultModel;
    }

    /** the check of the bean's room for its dates and that many rooms; the bean gets the answer */
    private void sendBookCheck(SenderResultModel resultModel, final HotelOrderExtendCacheBean bean, int quantity) {
        HotelBookCheckRequest request = new HotelBookCheckRequest();
        request.hotelID = bean.hotelID;
        request.roomID = bean.roomID;
        request.checkInDate = bean.checkInDate;
        request.checkOutDate = bean.checkOutDate;
        request.quantity = quantity;
        ServiceRequest apiRequest = ServiceRequest.create();
        apiRequest.setRequestEntity(request);
        senderService(resultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int index) {
                takeBookCheck(bean, (HotelBookCheckResponse) senderTask.getResponseEntityArr()[index].getResponse());
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int index) {
                return false;
            }
        }, apiRequest);
    }

    /**
     * Makes the extension as an order of the same room for the added nights, with the original
     * order's id (oriOrderID): the backend moves that order's check-out.
     */
    public SenderResultModel sendMakeHotelOrder(final HotelOrderExtendCacheBean bean) {
        SenderResultModel resultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                if (bean.orderId <= 0) {
                    errInfo.append("orderId can't be <= 0");
                }
                if (StringUtil.isEmpty(bean.contactPhone)) {
                    errInfo.append("contactPhone can't be Empty!");
                }
                return errInfo.length() == 0;
            }
        }, "sendMakeHotelOrder");
        if (resultModel.isCanSender()) {
            HotelOrderCreateRequest request = new HotelOrderCreateRequest();
            request.hotelID = bean.hotelID;
            request.checkInDate = bean.checkInDate;
            request.checkOutDate = bean.checkOutDate;
            request.roomInfo.roomID = bean.roomID;
            request.roomInfo.quantity = Math.max(1, selectedRooms(bean));
            request.roomInfo.passengerList = bean.passengers.replace("、", ",");
            request.contactPhone = bean.contactPhone;
            request.contactEmail = bean.contactEmail;
            request.oriOrderID = bean.orderId;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, DONE, apiRequest);
        }
        return resultModel;
    }

    /** the rooms ticked on the page; the single room of a one-room order counts */
    private static int selectedRooms(HotelOrderExtendCacheBean bean) {
        if (bean.auditRoomList.size() <= 1) {
            return bean.auditRoomList.size();
        }
        int count = 0;
        for (AuditRoomViewModel room : bean.auditRoomList) {
            if (room.isSelected) {
                count++;
            }
        }
        return count;
    }

    /** the price of the nights asked for and the rooms of the order, one a room (the first ticked) */
    private static void takeBookCheck(HotelOrderExtendCacheBean bean, HotelBookCheckResponse response) {
        bean.maxQuantityPerOrder = response.maxQuantityPerOrder;
        bean.minQuantityPerOrder = response.minQuantityPerOrder;
        if (!response.roomPriceList.isEmpty()) {
            bean.mainTotalPrice = response.roomPriceList.get(0);
        }
        if (bean.auditRoomList.isEmpty()) {
            for (int i = 0; i < Math.max(1, bean.quantity); i++) {
                AuditRoomViewModel room = new AuditRoomViewModel();
                room.isSelected = i == 0;
                bean.auditRoomList.add(room);
            }
        }
    }
}
