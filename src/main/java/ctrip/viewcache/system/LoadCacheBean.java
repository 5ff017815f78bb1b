package ctrip.viewcache.system;

/**
 * What the start-up data syncs found: how many rows each synced table holds (-1 when a sync
 * brought none).
 */
public class LoadCacheBean {
    private static LoadCacheBean instance;

    public int ctripCityCount = 0;
    public int overseasHotelCount = 0;
    public int travelCityCount = 0;
    public int destCityCount = 0;
    public int vacationTicketCount = 0;

    public static synchronized LoadCacheBean getInstance() {
        if (instance == null) {
            instance = new LoadCacheBean();
        }
        return instance;
    }
}
