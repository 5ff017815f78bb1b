package ctrip.viewcache.hotel;

import ctrip.base.BaseCacheBean;

/**
 * The comment result page's cache bean: the comment just written and its hotel.
 */
public class HotelCommentResultCacheBean extends BaseCacheBean {
    private static final long serialVersionUID = 1L;

    public int hotelId = 0;
    public String hotelName = "";
    public int cityID = 0;
    public int hotelDataType = 0;
    public int commentId = 0;
    /** the server's message on the comment */
    public String mOrderCommitMsg = "";
}
