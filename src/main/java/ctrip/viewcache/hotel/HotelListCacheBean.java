package ctrip.viewcache.hotel;

import ctrip.android.location.CTCountryType;
import ctrip.base.BaseCacheBean;
import ctrip.business.hotel.model.CurrentPosotionEntityModel;
import ctrip.business.viewmodel.CityModel;
import ctrip.model.HotelSeniorFilterModel;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean.HotelBusinessTypeEnum;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean.HotelListEnterType;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean.SortTypeOfHotel;
import ctrip.viewcache.hotel.viewmodel.InnovationInfoViewModel;
import ctrip.viewcache.hotel.viewmodel.WiseHotelInfoViewModel;

import java.util.ArrayList;

/**
 * The hotel list page's cache bean: what to search (city or position, dates, order, filter).
 */
public class HotelListCacheBean extends BaseCacheBean {
    private static final long serialVersionUID = 1L;

    public CityModel cityModel;
    public HotelListEnterType enterType = HotelListEnterType.CITY_CENTER;
    public String checkInDate = "";
    public String checkOutDate = "";
    public String latitude = "";
    public String longitude = "";
    public CTCountryType countryProperty = CTCountryType.UNKNOWN;
    public SortTypeOfHotel sortType = SortTypeOfHotel.CTRIP;
    public HotelSeniorFilterModel filterModel = new HotelSeniorFilterModel();
    public boolean isTodayBeforeDawn = false;
    public int quantity = 1;
    public HotelBusinessTypeEnum hotelBusinessTypeEnum = HotelBusinessTypeEnum.HOTEL_INLAND;

    /** the hotels found so far, page by page */
    public ArrayList<WiseHotelInfoViewModel> hotelList = new ArrayList<WiseHotelInfoViewModel>();
    public ArrayList<WiseHotelInfoViewModel> hotelListOfGHI = new ArrayList<WiseHotelInfoViewModel>();
    public ArrayList<WiseHotelInfoViewModel> hotelListOverSeaSurrounding = new ArrayList<WiseHotelInfoViewModel>();
    public ArrayList<WiseHotelInfoViewModel> nearbyHotelsList = new ArrayList<WiseHotelInfoViewModel>();
    public ArrayList<WiseHotelInfoViewModel> favHotelItemList = new ArrayList<WiseHotelInfoViewModel>();
    /** how many hotels the search found in all */
    public int hotelTotal = 0;
    public boolean hasMoreHotel = false;
    /** the page last loaded */
    public int pageIndex = 0;
    /** the city the answer is for, when the search went by position */
    public int cityIDFromResponse = 0;

    /** the city searched when the device does not know the city the response named: the response's city id with the searched city's name */
    public CityModel getCompensateCityModel() {
        CityModel city = cityModel == null ? new CityModel() : cityModel.clone();
        if (cityIDFromResponse > 0) {
            city.cityID = cityIDFromResponse;
        }
        return city;
    }

    /** the position the search went by, as the answer names it */
    public CurrentPosotionEntityModel currentPositionModel = new CurrentPosotionEntityModel();
    /** the recommendation line above the list */
    public String recommendInfo = "";
    /** no hotel matched: hotelList holds hotels the user may like instead */
    public boolean isInterestedHotel = false;
    /** set the list adapter again (scroll back to the top) on the next show */
    public boolean isNeedRefreshList = false;
    /** the favourites are shown instead of the search results */
    public boolean isShowFavorite = false;
    public boolean hasMoreFav = false;
    /** the favourites' last page loaded and the city they are of (0 all) */
    public int favPageIndex = 0;
    public int favCityId = 0;
    /** the distance line of the location bar, and its addition */
    public String distanceInfo = "";
    public String extraDistanceInfo = "";
    /** the special-sale tile: shown when hasSaleSpecialHotel */
    public boolean hasSaleSpecialHotel = false;
    public String specialTitle = "";
    public String specialSubTitle = "";
    public InnovationInfoViewModel innovationInfo = new InnovationInfoViewModel();
    /** how the special-sale list was entered from this list */
    public HotelListEnterType enterTypeToSpecial = HotelListEnterType.CITY_CENTER;
    /** the words of a voice search */
    public String voiceString = "";
    /** overseas: fetch the hotels around the city next, and how many there are */
    public boolean isGetOverSeaSurrandingHotelData = false;
    public int overSeaSurrandingHotelTotal = 0;
    /** the user chose the sort order himself */
    public boolean isSelectSortType = false;
    /** the hotel opened last */
    public WiseHotelInfoViewModel selectHotelViewModel;
}
