/*
 * Asks HotelOrderCommentRuleSearch whether the order named in a hotel push message can be
 * commented on, and keeps the server's display message on the push cache bean.
 */
package ctrip.sender.hotel;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.hotel.HotelOrderCommentRuleSearchRequest;
import ctrip.business.hotel.HotelOrderCommentRuleSearchResponse;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.hotel.HotelPushServiceCacheBean;

/**
 * The requests of a hotel push message: whether its order can be commented on.
 */
public class HotelPushServiceSender extends Sender {

    /**
     * Shared instance, created lazily by getInstance.
     */
    private static HotelPushServiceSender instance;

    public static HotelPushServiceSender getInstance() {
        if (instance == null) {
            instance = new HotelPushServiceSender();
        }
        return instance;
    }

    /** asks the comment rule of the pushed order's hotel; the call fails when it cannot be commented on */
    public SenderResultModel sendGetPushServiceCheck(final HotelPushServiceCacheBean bean) {
        // A hotel ID of 0 or less stops the request before it is built. The order ID is sent as
        // the bean holds it, without a check.
        SenderResultModel resultModel = checkValueAndGetSenderResul(bean.hotelID <= 0, "hotelID can't be <= 0", "sendGetPushServiceCheck");
        if (resultModel.isCanSender()) {
            HotelOrderCommentRuleSearchRequest request = new HotelOrderCommentRuleSearchRequest();
            request.hotelID = bean.hotelID;
            request.orderID = bean.orderID;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    HotelOrderCommentRuleSearchResponse response = (HotelOrderCommentRuleSearchResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    // The display message is stored before the comment flag is returned, so it is
                    // on the bean even when the order cannot be commented on.
                    bean.displayMessage = response.displayMessage;
                    return response.isCanComment;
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
