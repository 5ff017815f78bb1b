package ctrip.viewcache.hotel;

import java.util.ArrayList;

import ctrip.base.BaseCacheBean;
import ctrip.business.hotel.model.HotelNearbyAttractionsInformationModel;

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
    /** the member's stayed hotels still to comment on */
    public int waitCommentCount = 0;
    /** places near the hotel to comment on next, and the page of more */
    public ArrayList<HotelNearbyAttractionsInformationModel> wantToCommentArrayList = new ArrayList<HotelNearbyAttractionsInformationModel>();
    public String viewMoreUrl = "";
}
