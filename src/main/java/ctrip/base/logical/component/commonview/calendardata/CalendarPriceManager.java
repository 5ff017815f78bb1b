package ctrip.base.logical.component.commonview.calendardata;

import ctrip.business.flight.model.LowestPriceModel;
import ctrip.foundation.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * The prices a price calendar shows under its days (yyyyMMdd -> price text), set from a lowest-price
 * answer and dropped when the calendar closes.
 */
public class CalendarPriceManager {
    private static final CalendarPriceManager INSTANCE = new CalendarPriceManager();
    private final Map<String, String> prices = new HashMap<String, String>();

    public static CalendarPriceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setPriceList(ArrayList<LowestPriceModel> lowestPriceList) {
        prices.clear();
        if (lowestPriceList != null) {
            for (LowestPriceModel model : lowestPriceList) {
                prices.put(model.date.length() >= 8 ? model.date.substring(0, 8) : model.date, model.price);
            }
        }
    }

    /** All the prices (the days before none are dropped). */
    public synchronized Map<String, String> getPriceInfo() {
        return new HashMap<String, String>(prices);
    }

    /** The prices from the day on. */
    public synchronized Map<String, String> getPriceMap(Calendar from) {
        Map<String, String> result = new HashMap<String, String>();
        String first = from == null ? "" : DateUtil.formatCalendar(from, 6);
        for (Map.Entry<String, String> price : prices.entrySet()) {
            if (price.getKey().compareTo(first) >= 0) {
                result.put(price.getKey(), price.getValue());
            }
        }
        return result;
    }

    /** The months a calendar from the first day's month to the last day's shows. */
    public int countMonths(Calendar first, Calendar last) {
        return DateUtil.getMonthCount(first, last) + 1;
    }

    /** The price shown under the day, or null. */
    public synchronized String getPrice(Calendar day) {
        return prices.get(DateUtil.formatCalendar(day, 6));
    }

    public synchronized void clear() {
        prices.clear();
    }
}
