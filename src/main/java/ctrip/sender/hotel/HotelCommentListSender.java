/*
 * Builds the hotel comment service requests, sends them, and writes their answers into a
 * HotelCommentListCacheBean or into one comment's view model. The first-page, refresh and more
 * calls all go through sendCommentPage, which differs only in two ways: it asks for page 1 and
 * replaces the list, or it asks for pageIndex + 1 and appends. Each public method first runs
 * checkValueAndGetSenderResul and sends only when the result allows it. Cache bean fields change
 * only inside success callbacks, and the failure callbacks change nothing.
 */
package ctrip.sender.hotel;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.hotel.HotelCommentSearchRequest;
import ctrip.business.hotel.HotelCommentSearchResponse;
import ctrip.business.hotel.HotelCommentUsefulSubmitRequest;
import ctrip.business.hotel.model.HotelCommentInformationModel;
import ctrip.business.hotel.HotelOrderCommentRuleSearchRequest;
import ctrip.business.hotel.HotelOrderCommentRuleSearchResponse;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.hotel.HotelCommentListCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelCommentFilterViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelCommentViewModel;

/**
 * Sender of the hotel comment pages: the hotel's comments by tab, filter and page (HotelCommentSearch
 * 15101601), a comment marked useful (HotelCommentUsefulSubmit 15005301) and whether the member may
 * comment on the hotel (HotelOrderCommentRuleSearch 15004101).
 */
public class HotelCommentListSender extends Sender {
    /**
     * The shared instance, created lazily by getInstance.
     */
    private static HotelCommentListSender instance;
    /** comments a page */
    private static final int PAGE_SIZE = 10;

    private HotelCommentListSender() {
    }

    public static HotelCommentListSender getInstance() {
        if (instance == null) {
            instance = new HotelCommentListSender();
        }
        return instance;
    }

    /** The first page of the comments of the cache bean's hotel, its tab and filter. */
    public SenderResultModel sendGetHotelCommentList(final HotelCommentListCacheBean cacheBean) {
        return sendCommentPage(cacheBean, false, "sendGetHotelCommentList");
    }

    /** The first page again, after a failure or to start over. */
    public SenderResultModel sendGetRefreshHotelCommentList(final HotelCommentListCacheBean cacheBean) {
        return sendCommentPage(cacheBean, false, "sendGetRefreshHotelCommentList");
    }

    /** The next page, added to the comments loaded. */
    public SenderResultModel sendGetMoreHotelCommentList(final HotelCommentListCacheBean cacheBean) {
        return sendCommentPage(cacheBean, true, "sendGetMoreHotelCommentList");
    }

    /**
     * more selects append mode; methodName names the caller in the check result model.
     */
    private SenderResultModel sendCommentPage(final HotelCommentListCacheBean cacheBean, final boolean more, String methodName) {
        // The null test comes first in the ||, so a null cache bean is rejected before hotelID is
        // read.
        SenderResultModel resultModel = checkValueAndGetSenderResul(cacheBean == null || cacheBean.hotelID <= 0,
                "hotelID can't be 0", methodName);
        if (resultModel.isCanSender()) {
            // The filter is captured for the callback, which writes the server's option lists back
            // into this same object.
            final HotelCommentFilterViewModel filter = cacheBean.commentFilterViewModel;
            final HotelCommentSearchRequest request = new HotelCommentSearchRequest();
            request.hotelID = cacheBean.hotelID;
            // Example: with page 2 loaded, a more call asks for page 3, while a first or refresh
            // call asks for page 1 whatever pageIndex holds.
            request.pageIndex = more ? cacheBean.pageIndex + 1 : 1;
            request.pageSize = PAGE_SIZE;
            // The tab and the sort order are sent as enum ordinals, so reordering those enum
            // constants changes the values the server receives.
            request.filterType = cacheBean.commentFilterType.ordinal();
            request.orderType = filter.commentOrderType.ordinal();
            // Each filter that is not selected is sent as 0.
            request.travelType = filter.isSelectTravelType() ? filter.selectTravelType.itemID : 0;
            request.impression = filter.isSelectGusetimpression() ? filter.selectGuestImpression.itemID : 0;
            request.roomID = filter.isSelectRoom() ? filter.selectRoom.itemID : 0;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    HotelCommentSearchResponse response = (HotelCommentSearchResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    cacheBean.commentTotal = response.commentTotal;
                    cacheBean.recommendTotal = response.recommendTotal;
                    cacheBean.notRecommendTotal = response.notRecommendTotal;
                    cacheBean.hasImageTotal = response.hasImageTotal;
                    // An integer percentage, truncated: 37 recommended of 50 gives 3700 / 50 = 74,
                    // so "74%". A zero total takes the "0%" branch and so avoids dividing by zero.
                    cacheBean.recommendPrecent = response.commentTotal == 0 ? "0%"
                            : (response.recommendTotal * 100 / response.commentTotal) + "%";
                    // A null average from the server leaves the previous average in place.
                    if (response.commentAvgPoint != null) {
                        cacheBean.commentAvgPoint = response.commentAvgPoint;
                    }
                    // The filter option lists are replaced by each answer, on a first page and on
                    // a more page alike.
                    filter.travelTypeList = response.travelTypeList;
                    filter.guestImpressionList = response.guestImpressionList;
                    filter.roomInfoList = response.roomInfoList;
                    cacheBean.thirdPartyComment.commentDisplayText = response.thirdPartyCommentText;
                    cacheBean.thirdPartyComment.commentUrl = response.thirdPartyCommentUrl;
                    // The old list is cleared only here, after success, so a failed first page or
                    // refresh leaves the earlier comments shown.
                    if (!more) {
                        cacheBean.commentList.clear();
                    }
                    for (HotelCommentInformationModel comment : response.commentList) {
                        cacheBean.commentList.add(HotelCommentViewModel.fromComment(comment));
                    }
                    // pageIndex moves forward only after a successful answer, so a failed more
                    // call asks for the same page next time.
                    cacheBean.pageIndex = request.pageIndex;
                    // Paging is bounded by filterTotal, not commentTotal: 20 loaded of 25 matching
                    // the filter keeps hasMoreComment true, while 25 loaded sets it false.
                    cacheBean.hasMoreComment = cacheBean.commentList.size() < response.filterTotal;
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

    /** Marks the comment useful for this user; the server counts it. */
    public SenderResultModel sendHotelCommentUsefulSubmit(final HotelCommentListCacheBean cacheBean, final HotelCommentViewModel comment) {
        // Only the comment is checked; a null cacheBean is allowed, and hotelID is then sent as 0.
        SenderResultModel resultModel = checkValueAndGetSenderResul(comment == null || comment.commentID <= 0,
                "commentID can't be 0", "sendHotelCommentUsefulSubmit");
        if (resultModel.isCanSender()) {
            HotelCommentUsefulSubmitRequest request = new HotelCommentUsefulSubmitRequest();
            request.hotelID = cacheBean == null ? 0 : cacheBean.hotelID;
            request.commentID = comment.commentID;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    // The view model is updated locally on success, not reloaded: it is marked
                    // useful and its count goes up by one, for example 4 becomes 5.
                    comment.isUseful = true;
                    comment.usefulCount++;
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
        // The same hotelID guard as the list requests; the request carries only the hotel.
        SenderResultModel resultModel = checkValueAndGetSenderResul(cacheBean == null || cacheBean.hotelID <= 0,
                "hotelID can't be 0", "sendGetHotelOrderCommentRule");
        if (resultModel.isCanSender()) {
            HotelOrderCommentRuleSearchRequest request = new HotelOrderCommentRuleSearchRequest();
            request.hotelID = cacheBean.hotelID;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    HotelOrderCommentRuleSearchResponse response = (HotelOrderCommentRuleSearchResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    // Both fields are overwritten by each answer, so the message always matches
                    // the latest permission.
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
