/*
 * Names the hotel sites and their pages. Each page type carries only a file name to put after a
 * site address.
 */
package ctrip.android.view.h5.url;

/**
 * The hotel sites' pages.
 */
public class H5HotelURL {
    public enum eH5HotelType {
        H5HotelType_Group, H5HotelType_InLand, H5HotelType_Aboard
    }

    public enum eH5HotelURLType {
        H5GrouponURLType_FromHome("index.html"),
        H5HotelURLType_Innovate_Entrance("innovate.html"),
        H5GrouponURLType_GroupDetail_FromWiseList("detail.html"),
        /**
         * Both group detail types share detail.html and differ only in where the page is opened
         * from.
         */
        H5GrouponURLType_GroupDetail_FromDRG("detail.html"),
        /**
         * An empty path makes HotelCommonUtil.openH5Page open the map's selectedUrl in its place.
         */
        H5HotelUrlType_NearbyFacilityProduct(""),
        H5HotelURLType_OrderDetailRecommend("recommend.html"),
        H5HotelURLType_DestinationAsks("asks.html"),
        H5HotelURLType_DestinationProduct("product.html"),
        H5HotelURLType_Coupon_Usage("coupon_usage.html");

        public final String path;

        eH5HotelURLType(String path) {
            this.path = path;
        }
    }
}
