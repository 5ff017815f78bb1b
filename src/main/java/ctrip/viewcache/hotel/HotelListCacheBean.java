package ctrip.viewcache.hotel;

import ctrip.android.location.CTCountryType;
import ctrip.base.BaseCacheBean;
import ctrip.business.viewmodel.CityModel;
import ctrip.model.HotelSeniorFilterModel;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean.HotelBusinessTypeEnum;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean.HotelListEnterType;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean.SortTypeOfHotel;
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
}
