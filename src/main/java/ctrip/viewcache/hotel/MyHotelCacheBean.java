package ctrip.viewcache.hotel;

import java.util.ArrayList;

import ctrip.base.BaseCacheBean;
import ctrip.business.ViewModel;
import ctrip.business.hotel.model.HotelStatInformationModel;
import ctrip.viewcache.hotel.viewmodel.BrowseSingleViewModel;
import ctrip.viewcache.hotel.viewmodel.SingleQueryViewModel;
import ctrip.viewcache.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.viewcache.myctrip.HotelCommentsSubmitCacheBean;
import ctrip.viewcache.myctrip.orderInfo.viewmodel.HotelOrderListViewModel;

/**
 * The cache bean of the my-hotel pages (favourites, browsed hotels, searches made, hotels waiting for a comment).
 */
public class MyHotelCacheBean extends BaseCacheBean {
    private static final long serialVersionUID = 1L;

    /** the favourite hotels loaded, of the city chosen (null: all), the last page and whether more are to come */
    public ArrayList<WiseHotelInfoViewModel> favHotelItemList = new ArrayList<WiseHotelInfoViewModel>();
    public HotelStatInformationModel selectedFavorCity = null;
    public int favPageIndex = 1;
    public boolean hasMoreFav = false;
    /** the cities of the favourites, each with its count */
    public ArrayList<HotelStatInformationModel> favorCityList = new ArrayList<HotelStatInformationModel>();
    /** the hotels browsed and the searches made, the latest first */
    public ArrayList<BrowseSingleViewModel> browseHistoryList = new ArrayList<BrowseSingleViewModel>();
    public ArrayList<SingleQueryViewModel> queryHistoryList = new ArrayList<SingleQueryViewModel>();
    /** the stayed orders waiting for a comment loaded, their count, the last page and whether more are to come */
    public ArrayList<HotelOrderListViewModel> commentList = new ArrayList<HotelOrderListViewModel>();
    public int commentTotal = 0;
    public int commentPageIndex = 1;
    public boolean hasMoreComment = false;
    /** the row tapped: a hotel, whose detail the page opens, or an order, that the comment page takes */
    public ViewModel selectViewModel = null;

    /** Hands the hotel tapped on to the detail page, the order tapped to the comment page. */
    @Override
    public void saveViewData(String cacheBeanKey, BaseCacheBean toCacheBean) {
        if (toCacheBean instanceof HotelDetailCacheBean && selectViewModel instanceof WiseHotelInfoViewModel) {
            WiseHotelInfoViewModel hotel = (WiseHotelInfoViewModel) selectViewModel;
            ((HotelDetailCacheBean) toCacheBean).hotelBasicInfoModel.hotelID = hotel.hotelBasicInfo.hotelID;
            ((HotelDetailCacheBean) toCacheBean).hotelBasicInfoModel.cityID = hotel.hotelBasicInfo.cityID;
        }
        if (toCacheBean instanceof HotelCommentsSubmitCacheBean && selectViewModel instanceof HotelOrderListViewModel) {
            HotelOrderListViewModel order = (HotelOrderListViewModel) selectViewModel;
            HotelCommentsSubmitCacheBean comment = (HotelCommentsSubmitCacheBean) toCacheBean;
            comment.orderId = order.orderId;
            comment.hotelIdComment = order.hotelId;
            comment.hotelId = order.hotelId;
            comment.cityID = order.cityId;
            comment.hotelNameComment = order.orderName;
        }
        super.saveViewData(cacheBeanKey, toCacheBean);
    }
}
