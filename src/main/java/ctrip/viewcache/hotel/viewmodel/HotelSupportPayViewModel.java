package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;

/**
 * How a room can be paid: online in advance, at the hotel, and whether a card can hold it.
 */
public class HotelSupportPayViewModel extends ViewModel {
    public boolean isSupportPrePay = false;
    public boolean isSupportPayAtHotel = false;
    public boolean isSupportPreAuthorization = false;
}
