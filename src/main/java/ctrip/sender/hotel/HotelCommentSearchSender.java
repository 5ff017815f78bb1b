/*
 * Sends the comment keyword search: keywords suggested from the hotel's comments for typed text,
 * and pages of the comments holding the cache bean's keyword. The first-page, refresh and more
 * calls share sendCommentList, whose isFirstPage flag chooses page 1 or pageIndex + 1. Its success
 * callback clears the list on page 1, appends the page's comments, and updates pageIndex,
 * commentTotal and hasMoreComment. The cache bean changes only in success callbacks, and each
 * method returns the result model of its input check.
 */
package ctrip.sender.hotel;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.hotel.HotelCommentKeywordSearchRequest;
import ctrip.business.hotel.HotelCommentKeywordSearchResponse;
import ctrip.business.hotel.HotelCommentSearchRequest;
import ctrip.business.hotel.HotelCommentSearchResponse;
import ctrip.business.hotel.model.HotelCommentInformationModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.hotel.HotelCommentSearchCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelCommentViewModel;

/**
 * Sender of the comment keyword search: keywords found in the hotel's comments for typed text
 * (HotelCommentKeywordSearch 15005501) and the comments holding a keyword, page by page
 * (HotelCommentSearch 15101601).
 */
public class HotelCommentSearchSender extends HotelSender {
    /**
     * The shared instance, created lazily by getInstance.
     */
    private static HotelCommentSearchSender instance;

    private HotelCommentSearchSender() {
    }

    public static HotelCommentSearchSender getInstance() {
        if (instance == null) {
            instance = new HotelCommentSearchSender();
        }
        return instance;
    }

    /** The keywords of the hotel's comments that hold the typed text; they land in keywordList. */
    public SenderResultModel sendGetKeywordAutoCompleteByInput(final HotelCommentSearchCacheBean cacheBean, final String keyword) {
        // Empty typed text is rejected before sending, so no request goes out and keywordList
        // keeps its earlier suggestions.
        SenderResultModel resultModel = checkValueAndGetSenderResul(cacheBean == null || StringUtil.isEmpty(keyword),
                "keyword can't be empty", "sendGetKeywordAutoCompleteByInput");
        if (resultModel.isCanSender()) {
            HotelCommentKeywordSearchRequest request = new HotelCommentKeywordSearchRequest();
            request.hotelID = cacheBean.hotelID;
            request.keyword = keyword;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    HotelCommentKeywordSearchResponse response = (HotelCommentKeywordSearchResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    // The list is cleared before it is refilled, so a null list from the server
                    // leaves keywordList empty rather than holding stale suggestions.
                    cacheBean.keywordList.clear();
                    if (response.keywordList != null) {
                        cacheBean.keywordList.addAll(response.keywordList);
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

    /** The first page of the comments holding the cache bean's keyword. */
    public SenderResultModel sendGetHotelCommentList(HotelCommentSearchCacheBean cacheBean) {
        // Here true means first page, the reverse of the more flag that HotelCommentListSender
        // uses.
        return sendCommentList(cacheBean, true, "sendGetHotelCommentList");
    }

    /** The first page again. */
    public SenderResultModel sendGetRefreshHotelCommentList(HotelCommentSearchCacheBean cacheBean) {
        return sendCommentList(cacheBean, true, "sendGetRefreshHotelCommentList");
    }

    /** The next page. */
    public SenderResultModel sendGetMoreHotelCommentList(HotelCommentSearchCacheBean cacheBean) {
        // false asks for the page after pageIndex and appends it.
        return sendCommentList(cacheBean, false, "sendGetMoreHotelCommentList");
    }

    private SenderResultModel sendCommentList(final HotelCommentSearchCacheBean cacheBean, final boolean isFirstPage, String methodName) {
        // The null test comes first, so a null cache bean is rejected before hotelID is read.
        SenderResultModel resultModel = checkValueAndGetSenderResul(cacheBean == null || cacheBean.hotelID <= 0,
                "hotelID can't be 0", methodName);
        if (resultModel.isCanSender()) {
            final HotelCommentSearchRequest request = new HotelCommentSearchRequest();
            request.hotelID = cacheBean.hotelID;
            // A null keyword is sent as an empty string, and surrounding spaces are trimmed: "
            // wifi " goes out as "wifi".
            request.keyword = cacheBean.keyword == null ? "" : cacheBean.keyword.trim();
            // Example: after page 2 has loaded, a more call asks for page 3.
            request.pageIndex = isFirstPage ? 1 : cacheBean.pageIndex + 1;
            ServiceRequest apiRequest = ServiceRequest.create();
            apiRequest.setRequestEntity(request);
            senderService(resultModel, new SenderCallBack() {
                @Override
                public boolean senderSuccess(SenderTask senderTask, int index) {
                    HotelCommentSearchResponse response = (HotelCommentSearchResponse) senderTask.getResponseEntityArr()[index].getResponse();
                    // The test uses the page that was asked for, so an answer for page 1 replaces
                    // the list and a later page appends to it.
                    if (request.pageIndex <= 1) {
                        cacheBean.commentList.clear();
                    }
                    // A null comment list from the server adds nothing but still updates the
                    // totals and the page.
                    if (response.commentList != null) {
                        for (HotelCommentInformationModel comment : response.commentList) {
                            cacheBean.commentList.add(HotelCommentViewModel.fromComment(comment));
                        }
                    }
                    cacheBean.pageIndex = request.pageIndex;
                    cacheBean.commentTotal = response.commentTotal;
                    // 30 loaded of commentTotal 30 sets hasMoreComment false; 20 of 30 leaves it
                    // true.
                    cacheBean.hasMoreComment = cacheBean.commentList.size() < response.commentTotal;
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
