package ctrip.sender.hotel;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.hotel.DetailPageTagServiceSearchRequest;
import ctrip.business.hotel.HotelBookCheckRequest;
import ctrip.business.hotel.HotelBookCheckResponse;
import ctrip.viewcache.hotel.HotelOrderCacheBean;
import ctrip.business.hotel.HotelRecommendListSearchRequest;
import ctrip.business.hotel.model.DetailTagExtendServiceBasicInfoModel;
import ctrip.base.BaseCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean.HotelDataType;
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
 * (HotelOrderCommentRuleSearch 15004101); the page's service tags (DetailPageTagServiceSearch 15005003),
 * the hotels near it or of its brand (HotelRecommendListSearch 15100301) and the booking check of a
 * room (HotelBookCheck 15020102).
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

    /** The service tags of the hotel's page (around, same brand, links). */
    public SenderResultModel sendGetDetailPageTag(final HotelDetailCacheBean cacheBean) {
        SenderResultModel resultModel = checkHotel(cacheBean, "sendGetDetailPageTag");
        if (resultModel.isCanSender()) {
            DetailPageTagServiceSearchRequest request = new DetailPageTagServiceSearchRequest();
            request.hotelID = cacheBean.hotelBasicInfoModel.hotelID;
            request.cityID = cacheBean.hotelBasicInfoModel.cityID;
            request.latitude = cacheBean.latitude;
            request.longitude = cacheBean.longitude;
            send(resultModel, request);
        }
        return resultModel;
    }

    /** The hotels around this one or of its brand, as the tag tapped names them. */
    public SenderResultModel sendGetNearOrSameBrandList(final HotelDetailCacheBean cacheBean,
            DetailTagExtendServiceBasicInfoModel serviceModel, String firstValue, String secondValue) {
        SenderResultModel resultModel = checkHotel(cacheBean, "sendGetNearOrSameBrandList");
        if (resultModel.isCanSender()) {
            HotelRecommendListSearchRequest request = new HotelRecommendListSearchRequest();
            request.hotelID = cacheBean.hotelBasicInfoModel.hotelID;
            request.cityID = cacheBean.hotelBasicInfoModel.cityID;
            request.serviceMap = serviceModel.serviceMap;
            request.firstValue = firstValue;
            request.secondValue = secondValue;
            send(resultModel, request);
        }
        return resultModel;
    }

    /** Checks that the room can still be booked for the stay before the order page opens. */
    public SenderResultModel sendRoomBookingCheck(final BaseCacheBean orderCacheBean, HotelDataType dataType, int hotelID,
            final HotelRoomInfoViewModel room, String checkInDate, String checkOutDate, boolean isTodayBeforeDawn, final int quantity) {
        SenderResultModel resultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                return true;
            }
        }, "sendRoomBookingCheck");
        if (resultModel.isCanSender()) {
            HotelBookCheckRequest request = new HotelBookCheckRequest();
            request.hotelID = hotelID;
            request.roomID = room.roomBasicInfo.roomID;
            request.checkInDate = checkInDate;
            request.checkOutDate = checkOutDate;
            request.quantity = quantity;
            request.isTodayBeforeDawn = isTodayBeforeDawn;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    // the order page opened on the answer takes the room as the check priced it
                    if (orderCacheBean instanceof HotelOrderCacheBean) {
                        HotelOrderSender.handleRoomBookingCheck((HotelOrderCacheBean) orderCacheBean, room, quantity,
                                (HotelBookCheckResponse) senderTask.getResponseEntityArr()[index].getResponse());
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

    public SenderResultModel sendRoomBookingCheckForOverseas(BaseCacheBean orderCacheBean, HotelDataType dataType, int hotelID,
            HotelRoomInfoViewModel room, String checkInDate, String checkOutDate, boolean isTodayBeforeDawn, int quantity) {
        return sendRoomBookingCheck(orderCacheBean, dataType, hotelID, room, checkInDate, checkOutDate, isTodayBeforeDawn, quantity);
    }

    private SenderResultModel checkHotel(final HotelDetailCacheBean cacheBean, String methodName) {
        return checkValueAndGetSenderResul(new CheckValueInterface() {
            @Override
            public boolean checkValue(String methodName, StringBuilder errInfo) {
                if (cacheBean == null || cacheBean.hotelBasicInfoModel.hotelID <= 0) {
                    errInfo.append("hotelID can't be 0");
                    return false;
                }
                return true;
            }
        }, methodName);
    }

    private void send(SenderResultModel resultModel, ctrip.business.CtripBusinessBean request) {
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
