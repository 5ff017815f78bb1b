/*
 * Sends the comment requests of the hotel comparison through HotelCommentListSender, each against
 * the comment holder of the hotel now chosen. Every call first looks up the hotel at
 * selectHotelIndex in commentCompareHotelList. If the holder in commentDataHolder belongs to
 * another hotel ID, it is replaced by a fresh HotelCommentListCacheBean. Loaded pages, page index
 * and filters therefore stay with one hotel and never carry over to the next.
 */
package ctrip.sender.hotel;

import ctrip.business.hotel.model.HotelBasicInformationModel;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.hotel.HotelCommentCompareCacheBean;
import ctrip.viewcache.hotel.HotelCommentListCacheBean;

/**
 * Sender of the comment comparison: the comments of the hotel chosen among those compared, asked
 * for as the comment list asks (HotelCommentSearch 15101601).
 */
public class HotelCommentCompareSender {
    /**
     * The one shared instance, created on the first getInstance call and returned on every later
     * call.
     */
    private static HotelCommentCompareSender instance;

    private HotelCommentCompareSender() {
    }

    public static HotelCommentCompareSender getInstance() {
        if (instance == null) {
            instance = new HotelCommentCompareSender();
        }
        return instance;
    }

    public SenderResultModel sendGetHotelCommentList(HotelCommentCompareCacheBean cacheBean) {
        return HotelCommentListSender.getInstance().sendGetHotelCommentList(commentsOfChosen(cacheBean));
    }

    public SenderResultModel sendGetMoreHotelCommentList(HotelCommentCompareCacheBean cacheBean) {
        return HotelCommentListSender.getInstance().sendGetMoreHotelCommentList(commentsOfChosen(cacheBean));
    }

    public SenderResultModel sendGetRefreshHotelCommentList(HotelCommentCompareCacheBean cacheBean) {
        return HotelCommentListSender.getInstance().sendGetRefreshHotelCommentList(commentsOfChosen(cacheBean));
    }

    /** the comments of the hotel chosen: they start afresh when another hotel is chosen */
    private static HotelCommentListCacheBean commentsOfChosen(HotelCommentCompareCacheBean cacheBean) {
        // selectHotelIndex must be a valid index into commentCompareHotelList, or get throws
        // before any request is sent.
        HotelBasicInformationModel hotel = cacheBean.commentCompareHotelList.get(cacheBean.selectHotelIndex);
        // The match is by ID only, so choosing the same hotel again keeps its loaded pages, and a
        // later "more" call goes on from the pageIndex already held.
        if (cacheBean.commentDataHolder.hotelID != hotel.hotelID) {
            cacheBean.commentDataHolder = new HotelCommentListCacheBean();
            cacheBean.commentDataHolder.hotelID = hotel.hotelID;
            cacheBean.commentDataHolder.hotelName = hotel.hotelName;
        }
        return cacheBean.commentDataHolder;
    }
}
