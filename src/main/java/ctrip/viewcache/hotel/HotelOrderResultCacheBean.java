/*
 * Keeps what the order result page shows and passes the order on to the page that takes its
 * comment. saveViewData copies the order id from resultViewModel and the hotel id, city id and
 * hotel name from this bean into the target bean, then hands the target to the base class.
 */
package ctrip.viewcache.hotel;

import java.util.ArrayList;

import ctrip.base.BaseCacheBean;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.HotelOrderResultViewModel;
import ctrip.viewcache.hotel.viewmodel.RecommendProductViewModel;
import ctrip.viewcache.myctrip.HotelCommentsSubmitCacheBean;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean;

/**
 * The cache of the order result page: the order just made (or extended), its hotel and room, and
 * the products recommended with it.
 */
public class HotelOrderResultCacheBean extends BaseCacheBean {
    private static final long serialVersionUID = 1L;

    public HotelOrderResultViewModel resultViewModel = new HotelOrderResultViewModel();
    public HotelOrderDetailCacheBean.HotelDataType hotelType = HotelOrderDetailCacheBean.HotelDataType.NormalHotel;
    public boolean isExtendOrder = false;
    public String hotelName = "";
    public String roomName = "";
    public int hotelID = 0;
    public int cityID = 0;
    public BasicActivityInfoViewModel tourActivityModel = new BasicActivityInfoViewModel();
    public ArrayList<RecommendProductViewModel> recommendProductList = new ArrayList<RecommendProductViewModel>();

    public BasicActivityInfoViewModel getTourActivityModel() {
        return tourActivityModel;
    }

    /** Hands the order on to its comment page. */
    @Override
    public void saveViewData(String cacheBeanKey, BaseCacheBean toCacheBean) {
        // A null target, or one of any other type, fails this check, so it gets only the base
        // class's handling.
        if (toCacheBean instanceof HotelCommentsSubmitCacheBean) {
            HotelCommentsSubmitCacheBean comment = (HotelCommentsSubmitCacheBean) toCacheBean;
            comment.orderId = resultViewModel.orderID;
            // The one hotelID fills both of the comment bean's hotel id fields.
            comment.hotelIdComment = hotelID;
            comment.hotelId = hotelID;
            comment.cityID = cityID;
            comment.hotelNameComment = hotelName;
        }
        // This runs for every target, so the base class's transfer still happens after the comment
        // fields are set.
        super.saveViewData(cacheBeanKey, toCacheBean);
    }
}
