package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;

/**
 * A room's price in the main (shown) currency and the sub (paid) currency, each with its tax.
 */
public class RoomPriceViewModel extends ViewModel {
    public HotelTinyPriceViewModel mainRoomPrice = new HotelTinyPriceViewModel();
    public HotelTinyPriceViewModel mainTaxPrice = new HotelTinyPriceViewModel();
    public HotelTinyPriceViewModel subRoomPrice = new HotelTinyPriceViewModel();
    public HotelTinyPriceViewModel subTaxPrice = new HotelTinyPriceViewModel();
}
