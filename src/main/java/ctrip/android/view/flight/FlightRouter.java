package ctrip.android.view.flight;

/**
 * Entry of the flight module: the page the other modules open for flights (its class name, for
 * {@code excuteActivity(String)}, and its class, for intents).
 */
public class FlightRouter {
    private static final String HOME_PAGE = "ctrip.android.view.flight.inland.FlightInquireActivity";
    private static FlightRouter instance;

    public static synchronized FlightRouter getInstance() {
        if (instance == null) {
            instance = new FlightRouter();
        }
        return instance;
    }

    public String getHomePage() {
        return HOME_PAGE;
    }

    public Class<?> getHomeActivityClass() {
        try {
            return Class.forName(HOME_PAGE);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
