package ctrip.viewcache.hotel;

import ctrip.base.BaseCacheBean;
import ctrip.business.hotel.model.HotelBasicInformationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The cache bean of the comment comparison: the hotels compared, the one chosen, and its comments
 * as the comment list loads them.
 */
public class HotelCommentCompareCacheBean extends BaseCacheBean {
    private static final long serialVersionUID = 1L;

    public List<HotelBasicInformationModel> commentCompareHotelList = new ArrayList<HotelBasicInformationModel>();
    public int selectHotelIndex = 0;
    public HotelCommentListCacheBean commentDataHolder = new HotelCommentListCacheBean();
}
