package ctrip.viewcache.hotel;

import ctrip.android.location.CTCountryType;
import ctrip.base.BaseCacheBean;
import ctrip.business.viewmodel.CityModel;
import ctrip.model.HotelSeniorFilterModel;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean.HotelListEnterType;
import ctrip.viewcache.hotel.HotelInquireMainCacheBean.SortTypeOfHotel;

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
}
