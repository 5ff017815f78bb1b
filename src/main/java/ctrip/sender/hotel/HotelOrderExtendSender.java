package ctrip.sender.hotel;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.hotel.HotelBookCheckRequest;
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
     * Checks that the order's room can be had one more night, from the order's check-out; the
     * bean carries the order from its detail page and gets the night asked for.
     */
    public SenderResultModel sendRoomBookingCheckFromOrderDetail(final HotelOrderExtendCacheBean bean) {
        SenderResultModel resultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                if (bean.orderId <= 0 || bean.hotelID <= 0) {
                    errInfo.append("orderId and hotelID can't be <= 0");
                    return false;
                }
                return true;
            }
        }, "sendRoomBookingCheckFromOrderDetail");
        if (resultModel.isCanSender()) {
            bean.checkOutDate = DateUtil.getDateByStep(bean.checkInDate, 1);
            HotelBookCheckRequest request = new HotelBookCheckRequest();
            request.hotelID = bean.hotelID;
            request.roomID = bean.roomID;
            request.checkInDate = bean.checkInDate;
            request.checkOutDate = bean.checkOutDate;
            request.quantity = bean.quantity;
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
}
