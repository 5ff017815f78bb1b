/*
 * Names the payment site's help pages and builds their full addresses.
 */
package ctrip.android.view.h5.url;

/**
 * The payment site's help pages.
 */
public class H5PayURL {
    public enum eH5PayURLType {
        H5PayURLType_Credit_Security_Tip("security.html"),
        H5PayURLType_Cvv2_Help("cvv.html"),
        H5PayURLType_Cvv2_AMEX_Help("cvvamex.html"),
        H5PayURLType_Card_Expire_Tip("expire.html"),
        H5PayURLType_Used_Card_Agreement("agreement.html");

        public final String path;

        eH5PayURLType(String path) {
            this.path = path;
        }
    }

    /**
     * The payment site address already ends in "/". For example, Cvv2_Help gives the base followed
     * by "payment/cvv.html". The base can be changed through the ctrip.h5 property.
     */
    public static String getUrl(eH5PayURLType type) {
        return H5UrlConfig.getSiteUrl("payment") + type.path;
    }
}
