package ctrip.sender.hotel;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.enumclass.OperateTypeEnum;
import ctrip.business.hotel.HotelFavorListSearchV2Request;
import ctrip.business.hotel.HotelFavorListSearchV2Response;
import ctrip.business.hotel.HotelFavorOperateRequest;
import ctrip.business.hotel.HotelOrderCommentRuleSearchRequest;
import ctrip.business.hotel.HotelOrderCommentRuleSearchResponse;
import ctrip.business.hotel.model.HotelModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.hotel.HotelDetailCacheBean;

/**
 * Sender of the hotel detail page: the hotel with its rooms (HotelDetailSearchV2 15100202, as
 * the list sends it before opening the page), the favourite (HotelFavorOperate 15002802, checked
 * in the favourites of the hotel's city, HotelFavorListSearchV2 15004701) and the comment rule
 * (HotelOrderCommentRuleSearch 15004101).
 */
public class HotelDetailSender extends Sender {
    private static HotelDetailSender instance;

    private HotelDetailSender() {
    }

    public static HotelDetailSender getInstance() {
        if (instance == null) {
            instance = new HotelDetailSender();
        }
        return instance;
    }

    public SenderResultModel sendGetHotelDetail(HotelDetailCacheBean cacheBean, int hotelID, String checkInDate,
            String checkOutDate) {
        return HotelListSender.getInstance().sendGetHotelDetail(cacheBean, hotelID, checkInDate, checkOutDate);
    }

    /** The rooms again for the stay now in the cache bean (dates or room count changed). */
    public SenderResultModel sendGetHotelRoomList(HotelDetailCacheBean cacheBean) {
        return sendGetHotelDetail(cacheBean, cacheBean.hotelBasicInfoModel.hotelID, cacheBean.checkInDate,
                cacheBean.checkOutDate);
    }

    /** Adds or deletes the hotel as a favourite, or checks whether it is one; the answer lands in hotelStaticInfoModel.isCollectedHotel. */
    public SenderResultModel sendSaveFavorHotel(final HotelDetailCacheBean cacheBean, final OperateTypeEnum operateType) {
        SenderResultModel resultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                if (cacheBean == null || cacheBean.hotelBasicInfoModel.hotelID <= 0) {
                    errInfo.append("hotelID can't be 0");
                    return false;
                }
                return true;
            }
        }, "sendSaveFavorHotel");
        if (resultModel.isCanSender()) {
            final int hotelID = cacheBean.hotelBasicInfoModel.hotelID;
            ServiceRequest apiRequest = ServiceRequest.create();
            if (operateType == OperateTypeEnum.Check) {
                HotelFavorListSearchV2Request request = new HotelFavorListSearchV2Request();
                request.cityID = cacheBean.hotelBasicInfoModel.cityID;
                request.pageSize = 100;
                apiRequest.setRequestEntity(request);
            } else {
                HotelFavorOperateRequest request = new HotelFavorOperateRequest();
                request.hotelID = hotelID;
                request.cityID = cacheBean.hotelBasicInfoModel.cityID;
                request.operateType = operateType == OperateTypeEnum.Add ? 1 : 2;
                apiRequest.setRequestEntity(request);
            }
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    if (operateType == OperateTypeEnum.Check) {
                        HotelFavorListSearchV2Response response = (HotelFavorListSearchV2Response) senderTask.getResponseEntityArr()[index].getResponse();
                        boolean collected = false;
                        for (HotelModel hotel : response.hotelList) {
                            collected |= hotel.hotelID == hotelID;
                        }
                        cacheBean.hotelStaticInfoModel.isCollectedHotel = collected;
                    } else {
                        cacheBean.hotelStaticInfoModel.isCollectedHotel = operateType == OperateTypeEnum.Add;
                    }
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

    /** Asks whether the member may comment on the hotel; the answer lands in commentRuleModel. */
    public SenderResultModel sendGetHotelOrderCommentRule(final HotelDetailCacheBean cacheBean) {
        SenderResultModel resultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                if (cacheBean == null || cacheBean.hotelBasicInfoModel.hotelID <= 0) {
                    errInfo.append("hotelID can't be 0");
                    return false;
                }
                return true;
            }
        }, "sendGetHotelOrderCommentRule");
        if (resultModel.isCanSender()) {
            HotelOrderCommentRuleSearchRequest request = new HotelOrderCommentRuleSearchRequest();
            request.hotelID = cacheBean.hotelBasicInfoModel.hotelID;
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
