package ctrip.viewcache.hotel;

import ctrip.base.BaseCacheBean;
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
}
