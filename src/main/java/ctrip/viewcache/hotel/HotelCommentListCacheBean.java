package ctrip.viewcache.hotel;

import java.util.ArrayList;

import ctrip.base.BaseCacheBean;
import ctrip.business.ViewModel;
import ctrip.business.hotel.model.CommentAvgPointInformationModel;
import ctrip.viewcache.hotel.viewmodel.HotelCommentFilterViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelCommentRuleViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelCommentViewModel;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean.HotelDataType;

/**
 * The hotel comment pages' cache bean: the hotel whose comments are shown, the tab and filter
 * they are shown with, the pages loaded, and the member's right to comment on it.
 */
public class HotelCommentListCacheBean extends BaseCacheBean {
    private static final long serialVersionUID = 1L;

    /** the comment tabs, in the order of R.array.hotel_comment_tabs */
    public enum CommentFilterTypeEnum {
        ALL, Recommend, NotRecommended, HasImage
    }

    /** a link to the hotel's comments on another site */
    public static class ThirdPartyComment extends ViewModel {
        public String commentUrl = "";
        public String commentDisplayText = "";
    }

    public int hotelID = 0;
    public String hotelName = "";
    public HotelDataType hotelDataType = HotelDataType.NormalHotel;
    public HotelCommentRuleViewModel commentRuleModel = new HotelCommentRuleViewModel();
    public CommentFilterTypeEnum commentFilterType = CommentFilterTypeEnum.ALL;
    public HotelCommentFilterViewModel commentFilterViewModel = new HotelCommentFilterViewModel();
    /** how many comments the hotel has, in all and on each tab */
    public int commentTotal = 0;
    public int recommendTotal = 0;
    public int notRecommendTotal = 0;
    public int hasImageTotal = 0;
    /** the share of recommending comments, as "85%" */
    public String recommendPrecent = "";
    public String favoriteRemark = "";
    public CommentAvgPointInformationModel commentAvgPoint = new CommentAvgPointInformationModel();
    public ThirdPartyComment thirdPartyComment = new ThirdPartyComment();
    /** the comments loaded, the last page asked for, and whether more are to come */
    public ArrayList<HotelCommentViewModel> commentList = new ArrayList<HotelCommentViewModel>();
    public int pageIndex = 1;
    public boolean hasMoreComment = false;
    /** the tab and filter of the comments loaded last */
    private String loadedFilter = "";

    /** the tab and filter now chosen, as a key */
    public String filterKey() {
        HotelCommentFilterViewModel f = commentFilterViewModel;
        return commentFilterType + "|" + f.commentOrderType + "|" + (f.isSelectTravelType() ? f.selectTravelType.itemID : 0) + "|"
                + (f.isSelectGusetimpression() ? f.selectGuestImpression.itemID : 0) + "|" + (f.isSelectRoom() ? f.selectRoom.itemID : 0);
    }

    /** Hands the hotel on to the comment search page. */
    @Override
    public void saveViewData(String cacheBeanKey, BaseCacheBean toCacheBean) {
        if (toCacheBean instanceof HotelCommentSearchCacheBean) {
            ((HotelCommentSearchCacheBean) toCacheBean).hotelID = hotelID;
            ((HotelCommentSearchCacheBean) toCacheBean).hotelDataType = hotelDataType;
        }
        super.saveViewData(cacheBeanKey, toCacheBean);
    }

    /** Whether the tab or filter changed since the comments were last loaded; it marks them loaded. */
    public boolean filterChange() {
        String key = filterKey();
        boolean changed = !key.equals(loadedFilter);
        loadedFilter = key;
        return changed;
    }
}
