/*
 * Sends the two requests of the comment result page and stores each answer in a
 * HotelCommentResultCacheBean. The first asks for places near the commented hotel and its city,
 * and the second asks how many stayed hotel orders still wait for a comment. Both pass
 * checkValueAndGetSenderResul with no condition, so only the shared sender check can stop them.
 * Each writes into the cache bean only in its success callback and returns the result model of
 * that check.
 */
package ctrip.sender.hotel;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.hotel.GetMyWaitCommentHotelOrderCountRequest;
import ctrip.business.hotel.GetMyWaitCommentHotelOrderCountResponse;
import ctrip.business.hotel.NearbyAttractionsRecommendSearchRequest;
import ctrip.business.hotel.NearbyAttractionsRecommendSearchResponse;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.hotel.HotelCommentResultCacheBean;

/**
 * The requests of the comment result page: places near the hotel to comment on next, and how
 * many stayed hotels are still to comment on.
 */
public class HotelCommentResultSender extends Sender {

    /**
     * The shared instance, created on the first getInstance call.
     */
    private static HotelCommentResultSender instance;

    public static HotelCommentResultSender getInstance() {
        if (instance == null) {
            instance = new HotelCommentResultSender();
        }
        return instance;
    }

    /** NearbyAttractionsRecommendSearch for the commented hotel; the places land in wantToCommentArrayList */
    public SenderResultModel sendGetHotelMoreCommentList(final HotelCommentResultCacheBean cacheBean) {
        // No input is checked here, so hotelId and cityID are sent exactly as the cache bean holds
        // them, zero included.
        SenderResultModel resultModel = checkValueAndGetSenderResul(null, "sendGetHotelMoreCommentList");
        if (resultModel.isCanSender()) {
            NearbyAttractionsRecommendSearchRequest request = new NearbyAttractionsRecommendSearchRequest();
            // The hotel and city identify where to look for nearby places.
            request.hotelID = cacheBean.hotelId;
            request.cityID = cacheBean.cityID;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    NearbyAttractionsRecommendSearchResponse response = (NearbyAttractionsRecommendSearchResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    // The list and the link are replaced by the response's own references, not
                    // merged, so the page shows only the latest answer.
                    cacheBean.wantToCommentArrayList = response.attractionList;
                    cacheBean.viewMoreUrl = response.moreUrl;
                    return true;
                }

                @Override
                public boolean senderFail(SenderTask senderTask, int index) {
                    // On failure wantToCommentArrayList and viewMoreUrl keep their earlier values.
                    return false;
                }
            }, apiRequest);
        }
        return resultModel;
    }

    /** GetMyWaitCommentHotelOrderCount: how many stayed hotels are still to comment on */
    public SenderResultModel sendServiceIsContinueCommentHotel(final HotelCommentResultCacheBean cacheBean) {
        // Like the nearby search, this request has no condition to check.
        SenderResultModel resultModel = checkValueAndGetSenderResul(null, "sendServiceIsContinueCommentHotel");
        if (resultModel.isCanSender()) {
            ServiceRequest apiRequest = ServiceRequest.create();
            // The request is sent with no fields set.
            apiRequest.setRequestEntity(new GetMyWaitCommentHotelOrderCountRequest());
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    GetMyWaitCommentHotelOrderCountResponse response = (GetMyWaitCommentHotelOrderCountResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    // Only totalCount is taken; on failure waitCommentCount keeps its previous
                    // value.
                    cacheBean.waitCommentCount = response.totalCount;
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
