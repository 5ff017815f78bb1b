package ctrip.android.activity.router;

/**
 * Names the app's pages for a jump: the url of an activity is its class name, and the url leads
 * back to that class.
 */
public class ActivityRouter {

    private static final ActivityRouter instance = new ActivityRouter();

    public static ActivityRouter getInstance() {
        return instance;
    }

    public String getUrl(Class<?> activityClass) {
        return activityClass.getName();
    }

    /**
     * The activity a url names, or null when it names none.
     */
    public Class<?> getActivityClass(String url) {
        try {
            return Class.forName(url);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * The route of a page named in a ctrip://wireless/ url (the hotel list pages), or null.
     */
    public RouteInfo findRoute(String page) {
        if ("hotel_inland_list".equals(page) || "hotel_oversea_list".equals(page) || "hotel_inland_voicelist".equals(page)) {
            return new RouteInfo("ctrip.viewcache.hotel.HotelListCacheBean", "cityId", "keyword", "voice");
        }
        return null;
    }
}
