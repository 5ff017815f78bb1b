package ctrip.viewcache.hotel;

import ctrip.base.BaseCacheBean;
import ctrip.viewcache.myctrip.HotelCommentsSubmitCacheBean;

/**
 * The order a hotel push message asks a comment for, and whether it can be commented on.
 */
public class HotelPushServiceCacheBean extends BaseCacheBean {
    private static final long serialVersionUID = 1L;

    public int hotelID = 0;
    public int orderID = 0;
    public String displayMessage = "";

    /** the comment page gets the order to comment on */
    @Override
    public void saveViewData(String cacheBeanKey, BaseCacheBean toCacheBean) {
        if (toCacheBean instanceof HotelCommentsSubmitCacheBean) {
            HotelCommentsSubmitCacheBean comment = (HotelCommentsSubmitCacheBean) toCacheBean;
            comment.orderId = orderID;
            comment.hotelIdComment = hotelID;
            comment.hotelId = hotelID;
        }
        super.saveViewData(cacheBeanKey, toCacheBean);
    }
}
