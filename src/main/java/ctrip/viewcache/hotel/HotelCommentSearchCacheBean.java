package ctrip.viewcache.hotel;

import ctrip.base.BaseCacheBean;
import ctrip.business.hotel.model.HotelCommentKeywordInformationModel;
import ctrip.viewcache.hotel.viewmodel.HotelCommentViewModel;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean.HotelDataType;

import java.util.ArrayList;

/**
 * The comment keyword search's cache bean: the hotel, the keyword, the keywords suggested and
 * the comments found so far.
 */
public class HotelCommentSearchCacheBean extends BaseCacheBean {
    private static final long serialVersionUID = 1L;

    public int hotelID = 0;
    public HotelDataType hotelDataType = HotelDataType.NormalHotel;
    public String keyword = "";
    public ArrayList<HotelCommentKeywordInformationModel> keywordList = new ArrayList<HotelCommentKeywordInformationModel>();
    public ArrayList<HotelCommentViewModel> commentList = new ArrayList<HotelCommentViewModel>();
    public int commentTotal = 0;
    public boolean hasMoreComment = false;
    /** the page last loaded */
    public int pageIndex = 0;
}
