package ctrip.viewcache.hotel;

import java.util.ArrayList;

import ctrip.base.BaseCacheBean;
import ctrip.viewcache.hotel.viewmodel.HotelNearbyFacilityInformationViewModel;

/**
 * The cache of the hotel map: the hotel and the places near it.
 */
public class HotelMapPoiCacheBean extends BaseCacheBean {

    /** the page that opened the map */
    public enum HotelPageType {
        DetailMap, OrderDetailMap
    }

    public HotelPageType hotelPageType = HotelPageType.DetailMap;
    public int hotelId = 0;
    public int cityId = 0;
    /** 1 inland, 2 overseas */
    public int hotelDataType = 1;
    public String hotelName = "";
    public String hotelAddress = "";
    public String hotelAdditionalInfo = "";
    /** the hotel's position (the Google one for a map of its own) */
    public String latitude = "";
    public String longitude = "";
    public String latitudeGoogle = "";
    public String longitudeGoogle = "";
    public boolean isShowPoiSearch = true;
    public String selectedUrl = "";
    /** the places near the hotel, by kind */
    public ArrayList<HotelNearbyFacilityInformationViewModel> trafficList = new ArrayList<HotelNearbyFacilityInformationViewModel>();
    public ArrayList<HotelNearbyFacilityInformationViewModel> restaurantList = new ArrayList<HotelNearbyFacilityInformationViewModel>();
    public ArrayList<HotelNearbyFacilityInformationViewModel> entertainmentList = new ArrayList<HotelNearbyFacilityInformationViewModel>();
    public ArrayList<HotelNearbyFacilityInformationViewModel> shoppingList = new ArrayList<HotelNearbyFacilityInformationViewModel>();
    public ArrayList<HotelNearbyFacilityInformationViewModel> scenicList = new ArrayList<HotelNearbyFacilityInformationViewModel>();
}
