package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;

/**
 * A picture of a comment: its thumbnail and its full size, with the title and tag it was given.
 */
public class HotelCommentImageViewModel extends ViewModel {

    /** a picture's address and size in pixels (0 when not known) */
    public static class Image extends ViewModel {
        public String imageUrl = "";
        public int width = 0;
        public int height = 0;
    }

    public Image smallImage = new Image();
    public Image largeImage = new Image();
    public String imageTitle = "";
    public String imageCatogory = "";
}
