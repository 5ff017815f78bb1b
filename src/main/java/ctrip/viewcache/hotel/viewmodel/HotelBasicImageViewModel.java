package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;

/**
 * One picture of a hotel: its title and its small and large addresses.
 */
public class HotelBasicImageViewModel extends ViewModel {
    public String imageTitle = "";
    public String smallUrl = "";
    public String imageUrl = "";
    /** the picture belongs to a group-buy offer */
    public boolean hasGrouponLabel = false;
}
