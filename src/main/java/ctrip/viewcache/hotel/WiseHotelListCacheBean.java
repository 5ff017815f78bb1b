package ctrip.viewcache.hotel;

import ctrip.base.BaseCacheBean;
import ctrip.business.basicModel.BasicCoordinateModel;
import ctrip.business.viewmodel.BasicActivityInfoViewModel;
import ctrip.business.viewmodel.CityModel;
import ctrip.model.HotelSeniorFilterModel;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean.HotelListEnterType;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean.SortTypeOfHotel;
import ctrip.viewcache.hotel.viewmodel.WiseHotelInfoViewModel;

import java.util.ArrayList;

/**
 * The wise (special-sale) hotel list page's cache bean: what to search and the hotels found.
 */
public class WiseHotelListCacheBean extends BaseCacheBean {
    private static final long serialVersionUID = 1L;

    public CityModel cityModel;
    public HotelListEnterType enterType = HotelListEnterType.CITY_CENTER;
    public String checkInDate = "";
    public String checkOutDate = "";
    public String latitude = "";
    public String longitude = "";
    public SortTypeOfHotel sortType = SortTypeOfHotel.CTRIP;
    public HotelSeniorFilterModel filterModel = new HotelSeniorFilterModel();
    public ArrayList<WiseHotelInfoViewModel> hotelInfoList = new ArrayList<WiseHotelInfoViewModel>();
    public int hotelTotal = 0;
    public boolean hasMoreHotel = false;
    /** the page last loaded */
    public int pageIndex = 0;
    /** the hotel tapped in the list */
    public WiseHotelInfoViewModel selectWiseHotelModel = null;
    /** the searched position's name, and the distance text of a search round the device */
    public String positionRemark = "";
    public String distanceInfo = "";
    /** the city's centre, where the map opens */
    public BasicCoordinateModel coordinateInfo = new BasicCoordinateModel();
    /** a list a voice search found, and the words said */
    public boolean isFromVoice = false;
    public String voiceString = "";
    /** set by a page that changed the search, so the list searches again when shown */
    public boolean isNeedRefreshList = false;
    /** the promotion shown above the list */
    public BasicActivityInfoViewModel tourActivityModel = new BasicActivityInfoViewModel();

    public BasicActivityInfoViewModel getTourActivityModel() {
        return tourActivityModel;
    }

    /** the city searched (an empty one when the search went by position only) */
    public CityModel getCompensateCityModel() {
        return cityModel == null ? new CityModel() : cityModel.clone();
    }
}
