package ctrip.viewcache.hotel.hotelCache;

import ctrip.business.ErrorCodeExtend;
import ctrip.business.IBusinessRequestCallBack;
import ctrip.business.viewmodel.CityModel;
import ctrip.foundation.util.DateUtil;

import java.util.Calendar;
import java.util.HashMap;

/**
 * The hotel pages' in-memory view of the local hotel data: what was read once is kept until a
 * sync changes it.
 */
public class HotelCacheableDB {
    private static HotelCacheableDB instance;

    /** the special offer remarks read per city, dropped when the special offer data is synced */
    private final HashMap<Integer, String> remarkSpecialOfferCache = new HashMap<Integer, String>();

    /** city id -> hours its clock is ahead of Beijing time */
    private final HashMap<Integer, Integer> timeZones = new HashMap<Integer, Integer>();

    /** whether the time zone of the city being searched was asked of the server */
    private boolean timeZoneServiceSended = false;

    private HotelCacheableDB() {
    }

    /** whether the hotel list shows its keyword search bar; no page tag turns it off */
    public boolean needShowListSearchWidget() {
        return true;
    }

    public static synchronized HotelCacheableDB instance() {
        if (instance == null) {
            instance = new HotelCacheableDB();
        }
        return instance;
    }

    /**
     * The search page tags of the city from the local data. No sync stores page tags on the
     * device, so the listener hears that there are none.
     */
    public void getHotelInquirePageTag(CityModel cityModel, IBusinessRequestCallBack listener) {
        if (listener != null) {
            listener.onFailed(null, new ErrorCodeExtend(0, "no search page tag for city " + (cityModel == null ? 0 : cityModel.cityID)), 0);
        }
    }

    public synchronized void clearRemarkSpecialOfferCache() {
        remarkSpecialOfferCache.clear();
    }

    public synchronized void setTimeZoneWithCityID(int cityID, int timeZone) {
        timeZones.put(cityID, timeZone);
    }

    public synchronized boolean getTimeZoneServiceSended() {
        return timeZoneServiceSended;
    }

    public synchronized void setTimeZoneServiceSended(boolean sended) {
        timeZoneServiceSended = sended;
    }

    /**
     * Now at the hotel's city: the device's Beijing time moved by the city's time zone gap (none
     * known for the city: Beijing time). The position is not used to find a time zone.
     */
    public synchronized Calendar getCurrentDateForHotel(int cityID, String latitude, String longitude) {
        Calendar now = DateUtil.getCurrentCalendar();
        Integer gap = timeZones.get(cityID);
        return gap == null ? now : DateUtil.addToCalendar(now, Calendar.HOUR_OF_DAY, gap);
    }
}
