package ctrip.viewcache.hotel.viewmodel;

import ctrip.business.ViewModel;

/**
 * A picture of a comment, as its thumbnail.
 */
public class HotelCommentImageViewModel extends ViewModel {

    /** a picture's address and size in pixels (0 when not known) */
    public static class Image extends ViewModel {
        public String imageUrl = "";
        public int width = 0;
        public int height = 0;
    }

    public Image smallImage = new Image();
}
