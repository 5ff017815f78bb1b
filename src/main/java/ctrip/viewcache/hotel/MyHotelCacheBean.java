package ctrip.viewcache.hotel;

import java.util.ArrayList;

import ctrip.base.BaseCacheBean;
import ctrip.business.hotel.model.HotelStatInformationModel;
import ctrip.viewcache.hotel.viewmodel.BrowseSingleViewModel;
import ctrip.viewcache.hotel.viewmodel.SingleQueryViewModel;
import ctrip.viewcache.hotel.viewmodel.WiseHotelInfoViewModel;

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
    /** the hotel tapped, whose detail the page opens */
    public WiseHotelInfoViewModel selectViewModel = null;

    /** Hands the hotel tapped on to the detail page. */
    @Override
    public void saveViewData(String cacheBeanKey, BaseCacheBean toCacheBean) {
        if (toCacheBean instanceof HotelDetailCacheBean && selectViewModel != null) {
            ((HotelDetailCacheBean) toCacheBean).hotelBasicInfoModel.hotelID = selectViewModel.hotelBasicInfo.hotelID;
            ((HotelDetailCacheBean) toCacheBean).hotelBasicInfoModel.cityID = selectViewModel.hotelBasicInfo.cityID;
        }
        super.saveViewData(cacheBeanKey, toCacheBean);
    }
}
