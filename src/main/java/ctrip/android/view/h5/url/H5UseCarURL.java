package ctrip.android.view.h5.url;

/**
 * The car site's pages (a car to or from the airport): which page, and where it is opened from.
 */
public class H5UseCarURL {
    public enum eH5CarType {
        H5CarType_FromFlightCheckIn("flightcheckin"), H5CarType_FromFlight("flight");

        public final String from;

        eH5CarType(String from) {
            this.from = from;
        }
    }

    public enum eH5CarURLType {
        H5CarURLType_Flight("airport.html");

        public final String path;

        eH5CarURLType(String path) {
            this.path = path;
        }
    }
}
