package ctrip.android.view.h5.url;

/**
 * Where the app's H5 pages are: one site per business ("youth", "train", "myctrip"...) under the
 * H5 base address. The base is a setting: the system property {@code ctrip.h5} (an address ending
 * in "/"), else the app's site.
 */
public class H5UrlConfig {
    private static final String BASE_URL = "http://m.app.example/webapp/";

    public static String getBaseUrl() {
        return System.getProperty("ctrip.h5", BASE_URL);
    }

    /** the address of a site, ending in "/" */
    public static String getSiteUrl(String site) {
        return getBaseUrl() + site + "/";
    }

    public static String getUrl(String site) {
        return getSiteUrl(site);
    }

    public static String getModuleUrl(String site) {
        return getSiteUrl(site);
    }
}
