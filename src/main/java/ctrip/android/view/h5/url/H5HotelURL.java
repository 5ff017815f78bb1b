package ctrip.android.view.h5.url;

/**
 * The hotel sites' pages.
 */
public class H5HotelURL {
    public enum eH5HotelType {
        H5HotelType_Group
    }

    public enum eH5HotelURLType {
        H5GrouponURLType_FromHome("index.html");

        public final String path;

        eH5HotelURLType(String path) {
            this.path = path;
        }
    }
}
