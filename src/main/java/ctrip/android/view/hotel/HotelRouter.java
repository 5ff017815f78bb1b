package ctrip.android.view.hotel;

/**
 * Entry of the hotel module: the page the other modules open for hotels (its class name, for
 * {@code excuteActivity(String)}, and its class, for intents).
 */
public class HotelRouter {
    private static final String HOME_PAGE = "ctrip.android.view.hotel.inland.HotelInquireActivity";

    public static String getHomePage() {
        return HOME_PAGE;
    }

    public static Class<?> getHomeActivityClass() {
        try {
            return Class.forName(HOME_PAGE);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
