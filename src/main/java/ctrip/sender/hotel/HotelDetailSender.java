/*
 * Sends the requests of the hotel detail page and writes each answer into the
 * HotelDetailCacheBean. For the booking check, it hands the answer to HotelOrderSender for an
 * order cache bean. Detail and room requests are passed to HotelListSender, and a favourite call
 * either checks the city's favourites or adds or deletes the hotel. The vendor comparison is
 * rebuilt as HotelCompareViewModel rooms, with the cheapest offer of each room marked. Requests
 * tied to the hotel are guarded by hotelID > 0, send only when the check allows, and their failure
 * callbacks change nothing.
 */
package ctrip.sender.hotel;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.hotel.DetailPageTagServiceSearchRequest;
import ctrip.business.hotel.DetailPageTagServiceSearchResponse;
import ctrip.business.hotel.VendorComparativeInfoSearchRequest;
import ctrip.business.hotel.VendorComparativeInfoSearchResponse;
import ctrip.business.hotel.model.VendorCompareBaseRoomModel;
import ctrip.business.hotel.model.VendorCompareRoomModel;
import ctrip.viewcache.hotel.viewmodel.HotelCompareBaseRoomViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelCompareViewModel;
import ctrip.viewcache.hotel.viewmodel.RoomCompareInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.RoomInfoItemViewModel;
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
    /**
     * The shared instance, created on the first getInstance call.
     */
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
        // The same request the hotel list sends before opening the page, so detail data reaches
        // the cache bean the same way on either path.
        return HotelListSender.getInstance().sendGetHotelDetail(cacheBean, hotelID, checkInDate, checkOutDate);
    }

    /** The rooms again for the stay now in the cache bean (dates or room count changed). */
    public SenderResultModel sendGetHotelRoomList(HotelDetailCacheBean cacheBean) {
        // Reuses the hotel and dates now held; hotelBasicInfoModel must already be filled by an
        // earlier detail load.
        return sendGetHotelDetail(cacheBean, cacheBean.hotelBasicInfoModel.hotelID, cacheBean.checkInDate,
                cacheBean.checkOutDate);
    }

    /** Adds or deletes the hotel as a favourite, or checks whether it is one; the answer lands in hotelStaticInfoModel.isCollectedHotel. */
    public SenderResultModel sendSaveFavorHotel(final HotelDetailCacheBean cacheBean, final OperateTypeEnum operateType) {
        // The null test comes first, so a null cache bean is rejected before hotelBasicInfoModel
        // is read.
        SenderResultModel resultModel = checkValueAndGetSenderResul(cacheBean == null || cacheBean.hotelBasicInfoModel.hotelID <= 0,
                "hotelID can't be 0", "sendSaveFavorHotel");
        if (resultModel.isCanSender()) {
            // The ID is captured for the callback, which compares it against the favourites that
            // come back.
            final int hotelID = cacheBean.hotelBasicInfoModel.hotelID;
            ServiceRequest apiRequest = ServiceRequest.create();
            // Check mode sends a query of the favourites in the hotel's city instead of an add or
            // delete operation.
            if (operateType == OperateTypeEnum.Check) {
                HotelFavorListSearchV2Request request = new HotelFavorListSearchV2Request();
                request.cityID = cacheBean.hotelBasicInfoModel.cityID;
                // At most 100 favourites of the city come back in this one page, and the check
                // looks only within that page.
                request.pageSize = 100;
                apiRequest.setRequestEntity(request);
            } else {
                HotelFavorOperateRequest request = new HotelFavorOperateRequest();
                request.hotelID = hotelID;
                request.cityID = cacheBean.hotelBasicInfoModel.cityID;
                // Add is sent as 1; any other value reaching this branch is sent as 2.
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
                            // One match is enough to set collected: IDs [12, 34] with hotelID 34
                            // give true, and an empty list gives false.
                            collected |= hotel.hotelID == hotelID;
                        }
                        cacheBean.hotelStaticInfoModel.isCollectedHotel = collected;
                    } else {
                        // The flag follows the operation sent, with no new query: Add gives true
                        // and anything else gives false.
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

    /** The service tags of the hotel's page (around, same brand, links, the price comparison), into detailPageTagList. */
    public SenderResultModel sendGetDetailPageTag(final HotelDetailCacheBean cacheBean) {
        // checkHotel applies the shared hotelID guard.
        SenderResultModel resultModel = checkHotel(cacheBean, "sendGetDetailPageTag");
        if (resultModel.isCanSender()) {
            DetailPageTagServiceSearchRequest request = new DetailPageTagServiceSearchRequest();
            request.hotelID = cacheBean.hotelBasicInfoModel.hotelID;
            request.cityID = cacheBean.hotelBasicInfoModel.cityID;
            // The position is sent as the cache bean holds it.
            request.latitude = cacheBean.latitude;
            request.longitude = cacheBean.longitude;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    // The tag list is replaced by the response's list on each success.
                    cacheBean.detailPageTagList = ((DetailPageTagServiceSearchResponse) senderTask.getResponseEntityArr()[index].getResponse()).serviceList;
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

    /** The hotel's rooms with the vendors' offers for the stay in the cache bean (VendorComparativeInfoSearch 15005901). */
    public SenderResultModel sendGetComparativeInfo(HotelDetailCacheBean cacheBean) {
        return sendComparativeInfo(cacheBean, "sendGetComparativeInfo");
    }

    /**
     * The same request as sendGetComparativeInfo; only the method name in the check result
     * differs.
     */
    public SenderResultModel sendRefreshComparativeInfo(HotelDetailCacheBean cacheBean) {
        return sendComparativeInfo(cacheBean, "sendRefreshComparativeInfo");
    }

    private SenderResultModel sendComparativeInfo(final HotelDetailCacheBean cacheBean, String methodName) {
        SenderResultModel resultModel = checkHotel(cacheBean, methodName);
        if (resultModel.isCanSender()) {
            VendorComparativeInfoSearchRequest request = new VendorComparativeInfoSearchRequest();
            request.hotelID = cacheBean.hotelBasicInfoModel.hotelID;
            request.checkInDate = cacheBean.checkInDate;
            request.checkOutDate = cacheBean.checkOutDate;
            // The room count of the stay comes from the cache bean's quantity.
            request.roomQuantity = cacheBean.quantity;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    VendorComparativeInfoSearchResponse response = (VendorComparativeInfoSearchResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    // The comparison is built fully before it is assigned, so the cache bean
                    // receives it whole or not at all.
                    HotelCompareViewModel compare = new HotelCompareViewModel();
                    compare.hotelName = response.hotelName;
                    compare.compareInfo = response.compareRemark;
                    // openUrlType 2 opens links in an outside browser; any other value opens them
                    // in a web view.
                    compare.openURLType = response.openUrlType == 2 ? HotelCompareViewModel.OpenURLType.OutBrowserOpen
                            : HotelCompareViewModel.OpenURLType.WebViewOpen;
                    for (VendorCompareBaseRoomModel base : response.baseRoomList) {
                        compare.compareRoomList.add(compareRoom(base));
                    }
                    // An answer with no base rooms still counts as a success but is marked
                    // NoRoomInfo; a failed request leaves hotelCompareViewModel as it was.
                    compare.resultType = compare.compareRoomList.isEmpty() ? HotelCompareViewModel.CompareResultType.NoRoomInfo
                            : HotelCompareViewModel.CompareResultType.Success;
                    cacheBean.hotelCompareViewModel = compare;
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

    /** a room of the comparison, its offers as room rows, the cheapest marked */
    private static HotelCompareBaseRoomViewModel compareRoom(VendorCompareBaseRoomModel base) {
        HotelCompareBaseRoomViewModel model = new HotelCompareBaseRoomViewModel();
        model.baseRoomID = base.baseRoomID;
        model.baseRoomName = base.baseRoomName;
        model.currency = base.currency;
        model.roomPrice = base.price;
        // Tracks the offer with the lowest priceValue so far; the comparison is strict, so on a
        // tie the earlier offer stays.
        HotelRoomInfoViewModel cheapest = null;
        for (VendorCompareRoomModel offer : base.roomList) {
            HotelRoomInfoViewModel room = new HotelRoomInfoViewModel();
            room.roomBasicInfo.roomID = offer.roomID;
            // Every offer row takes the base room's name, so rows differ only by vendor, bed,
            // breakfast, price and status.
            room.roomBasicInfo.roomName = base.baseRoomName;
            room.roomBasicInfo.vendorName = offer.vendorName;
            // Bed and breakfast items get an empty first argument and the offer's text as the
            // second.
            room.roomBasicInfo.bedInfo = new RoomInfoItemViewModel("", offer.bedName);
            room.roomBasicInfo.breakfastInfo = new RoomInfoItemViewModel("", offer.breakfast);
            room.avgPriceViewModel.mainRoomPrice.currency = offer.currency;
            room.avgPriceViewModel.mainRoomPrice.price = offer.price;
            // Bookable and full house are exact opposites, both set from remainCount: 0 or below
            // means full.
            room.roomStatusInfo.isBookable = offer.remainCount > 0;
            room.roomStatusInfo.isFullHouse = offer.remainCount <= 0;
            // A remaining-count label, for example remainCount 3 gives "剩3间"; it is empty when
            // nothing remains.
            room.hotelRoomQuantity = offer.remainCount > 0 ? "剩" + offer.remainCount + "间" : "";
            // roomType 3 maps to a third-party room, 2 to a vest room, and any other value to a
            // plain room.
            room.roomCompareInfo.roomType = offer.roomType == 3 ? RoomCompareInfoViewModel.RoomType.ThirdPartyRoom
                    : offer.roomType == 2 ? RoomCompareInfoViewModel.RoomType.CtripVestRoom : RoomCompareInfoViewModel.RoomType.CtripRoom;
            room.roomCompareInfo.targetUrl = offer.targetUrl;
            // Example: prices 320, 298 and 298 mark the second offer as the lowest.
            if (cheapest == null || offer.price.priceValue < cheapest.avgPriceViewModel.mainRoomPrice.price.priceValue) {
                cheapest = room;
            }
            model.roomInfoList.add(room);
        }
        // A base room with no offers has no row marked.
        if (cheapest != null) {
            cheapest.roomCompareInfo.roomPriceStatus = RoomCompareInfoViewModel.RoomPriceStatus.LowestPriceRoom;
        }
        return model;
    }

    /** The hotels around this one or of its brand, as the tag tapped names them. */
    public SenderResultModel sendGetNearOrSameBrandList(final HotelDetailCacheBean cacheBean,
            DetailTagExtendServiceBasicInfoModel serviceModel, String firstValue, String secondValue) {
        SenderResultModel resultModel = checkHotel(cacheBean, "sendGetNearOrSameBrandList");
        if (resultModel.isCanSender()) {
            HotelRecommendListSearchRequest request = new HotelRecommendListSearchRequest();
            request.hotelID = cacheBean.hotelBasicInfoModel.hotelID;
            request.cityID = cacheBean.hotelBasicInfoModel.cityID;
            // The tapped tag's serviceMap and the two values are passed through unchanged.
            request.serviceMap = serviceModel.serviceMap;
            request.firstValue = firstValue;
            request.secondValue = secondValue;
            // Sent through send with the DONE callback; this method itself writes nothing into the
            // cache bean.
            send(resultModel, request);
        }
        return resultModel;
    }

    /** Checks that the room can still be booked for the stay before the order page opens. */
    public SenderResultModel sendRoomBookingCheck(final BaseCacheBean orderCacheBean, HotelDataType dataType, int hotelID,
            final HotelRoomInfoViewModel room, String checkInDate, String checkOutDate, boolean isTodayBeforeDawn, final int quantity) {
        // No condition is checked, so room must not be null, because its roomID is read next.
        SenderResultModel resultModel = checkValueAndGetSenderResul(null, "sendRoomBookingCheck");
        if (resultModel.isCanSender()) {
            HotelBookCheckRequest request = new HotelBookCheckRequest();
            request.hotelID = hotelID;
            request.roomID = room.roomBasicInfo.roomID;
            request.checkInDate = checkInDate;
            request.checkOutDate = checkOutDate;
            request.quantity = quantity;
            // The flag is passed through as given by the caller.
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
        // Passes every argument unchanged, so the overseas check sends the same request and gets
        // the same handling as the domestic one.
        return sendRoomBookingCheck(orderCacheBean, dataType, hotelID, room, checkInDate, checkOutDate, isTodayBeforeDawn, quantity);
    }

    private SenderResultModel checkHotel(final HotelDetailCacheBean cacheBean, String methodName) {
        // The null test comes first, so hotelBasicInfoModel is read only on a non-null cache bean.
        return checkValueAndGetSenderResul(cacheBean == null || cacheBean.hotelBasicInfoModel.hotelID <= 0,
                "hotelID can't be 0", methodName);
    }

    /**
     * Wraps any business bean in a ServiceRequest and sends it with the inherited DONE callback.
     */
    private void send(SenderResultModel resultModel, ctrip.business.CtripBusinessBean request) {
        ServiceRequest apiRequest = ServiceRequest.create();
        apiRequest.setRequestEntity(request);
        senderService(resultModel, DONE, apiRequest);
    }

    /** Asks whether the member may comment on the hotel; the answer lands in commentRuleModel. */
    public SenderResultModel sendGetHotelOrderCommentRule(final HotelDetailCacheBean cacheBean) {
        // The same guard as the other hotel requests, keyed by hotelBasicInfoModel.hotelID.
        SenderResultModel resultModel = checkValueAndGetSenderResul(cacheBean == null || cacheBean.hotelBasicInfoModel.hotelID <= 0,
                "hotelID can't be 0", "sendGetHotelOrderCommentRule");
        if (resultModel.isCanSender()) {
            HotelOrderCommentRuleSearchRequest request = new HotelOrderCommentRuleSearchRequest();
            request.hotelID = cacheBean.hotelBasicInfoModel.hotelID;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    HotelOrderCommentRuleSearchResponse response = (HotelOrderCommentRuleSearchResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    // Both fields are overwritten by each answer; on failure commentRuleModel
                    // keeps its earlier values.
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
