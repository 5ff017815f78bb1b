package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;

import java.util.ArrayList;

/**
 * One picture of a hotel: its title and its small and large addresses.
 */
public class HotelBasicImageViewModel extends ViewModel {
    public String imageTitle = "";
    public String smallUrl = "";
    public String imageUrl = "";
    /** the picture belongs to a group-buy offer */
    public boolean hasGrouponLabel = false;
    /** the large picture, and where it comes from (hotel or guests) */
    public String largeUrl = "";
    public String sourceFrom = "";
    /** as a group of the detail's pictures: its main and further pictures, and its group-buy offer */
    public ArrayList<HotelBasicImageViewModel> mainImageList = new ArrayList<HotelBasicImageViewModel>();
    public ArrayList<HotelBasicImageViewModel> subImageList = new ArrayList<HotelBasicImageViewModel>();
    public RelateGrouponViewModel grouponProduct = null;
}
