package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;

/**
 * Whether the member may write a comment on the hotel, and if not, why.
 */
public class HotelCommentRuleViewModel extends ViewModel {
    public boolean isCanComment = false;
    public String displayMessage = "";
    /** 2: the member may comment without an order */
    public int userCommentStatus = 0;
}
