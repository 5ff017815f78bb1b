package ctrip.viewcache.hotel;

import java.util.ArrayList;

import ctrip.base.BaseCacheBean;
import ctrip.business.hotel.model.HotelCommentInformationModel;
import ctrip.viewcache.hotel.viewmodel.HotelCommentRuleViewModel;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean.HotelDataType;

/**
 * The hotel comment pages' cache bean: the hotel whose comments are shown and the member's
 * right to comment on it.
 */
public class HotelCommentListCacheBean extends BaseCacheBean {
    private static final long serialVersionUID = 1L;

    public int hotelID = 0;
    public String hotelName = "";
    public HotelDataType hotelDataType = HotelDataType.NormalHotel;
    public HotelCommentRuleViewModel commentRuleModel = new HotelCommentRuleViewModel();
    /** how many comments the hotel has, and those loaded */
    public int commentTotal = 0;
    public ArrayList<HotelCommentInformationModel> commentList = new ArrayList<HotelCommentInformationModel>();
}
