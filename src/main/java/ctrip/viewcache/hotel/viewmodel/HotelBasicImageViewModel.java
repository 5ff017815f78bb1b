package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;
import ctrip.business.hotel.model.HotelImageInformationModel;

import java.util.ArrayList;
import java.util.List;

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
    /** the group's name, whether it has a group-buy offer, and whether more of its pictures are to come */
    public String imageGroupName = "";
    public boolean hasGrouponProduct = false;
    public boolean hasMore = false;

    /** the pictures of a detail search as groups, in the order their groups first come */
    public static ArrayList<HotelBasicImageViewModel> groupsOf(List<HotelImageInformationModel> images) {
        ArrayList<HotelBasicImageViewModel> groups = new ArrayList<HotelBasicImageViewModel>();
        for (HotelImageInformationModel image : images) {
            HotelBasicImageViewModel group = null;
            for (HotelBasicImageViewModel g : groups) {
                if (g.imageGroupName.equals(image.groupName)) {
                    group = g;
                }
            }
            if (group == null) {
                group = new HotelBasicImageViewModel();
                group.imageGroupName = image.groupName;
                groups.add(group);
            }
            HotelBasicImageViewModel picture = new HotelBasicImageViewModel();
            picture.imageTitle = image.imageTitle;
            picture.smallUrl = image.smallUrl;
            picture.imageUrl = image.smallUrl;
            picture.largeUrl = image.largeUrl;
            group.mainImageList.add(picture);
        }
        return groups;
    }
}
