package ctrip.android.view.h5.url;

/**
 * Where the app's H5 pages are: one site per business ("youth", "train", "myctrip"...) under the
 * H5 base address.
 */
public class H5UrlConfig {
    private static final String BASE_URL = "http://m.app.example/webapp/";

    public static String getBaseUrl() {
        return BASE_URL;
    }

    /** the address of a site, ending in "/" */
    public static String getSiteUrl(String site) {
        return BASE_URL + site + "/";
    }

    public static String getUrl(String site) {
        return getSiteUrl(site);
    }

    public static String getModuleUrl(String site) {
        return getSiteUrl(site);
    }
}
