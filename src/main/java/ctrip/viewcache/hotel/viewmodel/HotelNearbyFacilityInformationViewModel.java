package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;

/**
 * A place near a hotel on its map: a restaurant, a shop, a sight, a station; flag holds its kind's
 * AroundSearchTypeEnum bits (128 alone: a traffic place of the hotel's own list).
 */
public class HotelNearbyFacilityInformationViewModel extends ViewModel {
    public String name = "";
    public String address = "";
    public String telephone = "";
    public String distance = "";
    public String distanceDescription = "";
    public String distanceDisplayText = "";
    public String latitude = "";
    public String longitude = "";
    public long flag = 0;
    public String rating = "";
    public String openTime = "";
    public String hotelDescription = "";
    public String productDetailUrl = "";
    public boolean hasDiscount = false;
    public boolean hasCashReturn = false;
}
