package ctrip.android.view.h5.url;

/**
 * The flight sites' pages: the inland and the international site, and the pages the booking
 * forms open (the coupon rules, the international insurance declaration).
 */
public class H5FlightTicketsURL {
    public enum eH5FlightTicketsType {
        H5FlightTicketsType_InLand("flight"), H5FlightTicketsType_Aboard("flightintl");

        public final String site;

        eH5FlightTicketsType(String site) {
            this.site = site;
        }
    }

    public enum eH5FlightTicketsURLType {
        H5FlightTicketsURLType_Coupon_Usage("coupon.html"),
        H5FlightTicketsURLType_Insurance_Aboard_Declare("insurance.html");

        public final String path;

        eH5FlightTicketsURLType(String path) {
            this.path = path;
        }
    }
}
