package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;

/**
 * The price of a room for one night of a stay, with its breakfast.
 */
public class HotelDailyPriceInfoViewModel extends ViewModel {
    public String checkInDate = "";
    public String currency = "";
    public PriceType amount = new PriceType();
    public String breakfastRemark = "";
}
