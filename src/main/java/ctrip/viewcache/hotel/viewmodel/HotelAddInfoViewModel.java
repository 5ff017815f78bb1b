package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;

/**
 * The texts a hotel row adds to the hotel's own data: its score, how far it is, its special offer.
 */
public class HotelAddInfoViewModel extends ViewModel {
    public String customerPoint = "";
    public String distanceRemark = "";
    public String specialPriceRemark = "";
}
