package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.hotel.model.HotelModel;

/**
 * A hotel whose detail the user opened, as the browse history lists it.
 */
public class BrowseSingleViewModel extends WiseHotelInfoViewModel {
    /** 1: a special-sale (wise) hotel, whose detail is the wise one */
    public int hotelAdditionType = 0;
    public String hotelID = "";

    /** the row of a hotel of the history answer */
    public static BrowseSingleViewModel fromBrowsedHotel(HotelModel hotel) {
        BrowseSingleViewModel model = fill(new BrowseSingleViewModel(), hotel);
        model.hotelID = String.valueOf(hotel.hotelID);
        model.hotelAdditionType = hotel.hotelPriceType == 1 ? 1 : 0;
        return model;
    }
}
