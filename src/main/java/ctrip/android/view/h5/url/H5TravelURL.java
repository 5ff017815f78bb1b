package ctrip.android.view.h5.url;

/**
 * The travel sites' pages: tickets and tours.
 */
public class H5TravelURL {
    public enum eH5TravelURLType {
        H5TravelURLType_Ticket_FromHome("index.html"),
        H5TravelURLType_Tour_FromHome("index.html");

        public final String path;

        eH5TravelURLType(String path) {
            this.path = path;
        }
    }

    /** a travel product page is this address plus "detail/{id}.html?..." */
    public static String getProductBaseUrl() {
        return H5UrlConfig.getSiteUrl("tour");
    }

    public static String getSpecialDealBaseUrl() {
        return H5UrlConfig.getSiteUrl("specialdeal");
    }
}
