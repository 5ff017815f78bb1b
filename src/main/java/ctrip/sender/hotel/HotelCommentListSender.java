package ctrip.sender.hotel;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.hotel.HotelCommentSearchRequest;
import ctrip.business.hotel.HotelCommentSearchResponse;
import ctrip.business.hotel.HotelOrderCommentRuleSearchRequest;
import ctrip.business.hotel.HotelOrderCommentRuleSearchResponse;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.hotel.HotelCommentListCacheBean;

/**
 * Sender of the hotel comment pages: the hotel's comments (HotelCommentSearch 15101601) and whether
 * the member may comment on the hotel (HotelOrderCommentRuleSearch 15004101).
 */
public class HotelCommentListSender extends Sender {
    private static HotelCommentListSender instance;

    private HotelCommentListSender() {
    }

    public static HotelCommentListSender getInstance() {
        if (instance == null) {
            instance = new HotelCommentListSender();
        }
        return instance;
    }

    /** The first page of the cache bean's hotel's comments; they land in its commentList. */
    public SenderResultModel sendGetHotelCommentList(final HotelCommentListCacheBean cacheBean) {
        SenderResultModel resultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                if (cacheBean == null || cacheBean.hotelID <= 0) {
                    errInfo.append("hotelID can't be 0");
                    return false;
                }
                return true;
            }
        }, "sendGetHotelCommentList");
        if (resultModel.isCanSender()) {
            HotelCommentSearchRequest request = new HotelCommentSearchRequest();
            request.hotelID = cacheBean.hotelID;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    HotelCommentSearchResponse response = (HotelCommentSearchResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    cacheBean.commentTotal = response.commentTotal;
                    cacheBean.commentList.clear();
                    cacheBean.commentList.addAll(response.commentList);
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
     * Asks whether the member may comment on the cache bean's hotel; the answer lands in its
     * commentRuleModel.
     */
    public SenderResultModel sendGetHotelOrderCommentRule(final HotelCommentListCacheBean cacheBean) {
        SenderResultModel resultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                if (cacheBean == null || cacheBean.hotelID <= 0) {
                    errInfo.append("hotelID can't be 0");
                    return false;
                }
                return true;
            }
        }, "sendGetHotelOrderCommentRule");
        if (resultModel.isCanSender()) {
            HotelOrderCommentRuleSearchRequest request = new HotelOrderCommentRuleSearchRequest();
            request.hotelID = cacheBean.hotelID;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    HotelOrderCommentRuleSearchResponse response = (HotelOrderCommentRuleSearchResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    cacheBean.commentRuleModel.isCanComment = response.isCanComment;
                    cacheBean.commentRuleModel.displayMessage = response.displayMessage;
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
