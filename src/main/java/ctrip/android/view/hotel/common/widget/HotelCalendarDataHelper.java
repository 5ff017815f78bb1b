/*
 * Builds, and caches in one shared instance, twelve months of calendar cells starting at the month
 * of the given first day. Each month list begins with one empty cell per weekday before the 1st,
 * counting from Sunday, followed by one cell per day. getMonthList rebuilds only when the first
 * day's date changes; otherwise every caller gets the same cached list.
 */
package ctrip.android.view.hotel.common.widget;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The months of the hotel calendar from the first bookable day on: each month as its cells, empty
 * cells first up to the weekday of the 1st.
 */
public class HotelCalendarDataHelper {
    /** how many months the hotel calendar offers */
    private static final int MONTH_COUNT = 12;
    private static HotelCalendarDataHelper instance;
    private Calendar firstDay;
    private List<ArrayList<HotelCalendarDay>> months;

    /**
     * The firstDay argument is not used here; the date only takes effect when passed to
     * getMonthList.
     */
    public static synchronized HotelCalendarDataHelper getInstance(Calendar firstDay) {
        if (instance == null) {
            instance = new HotelCalendarDataHelper();
        }
        return instance;
    }

    public synchronized List<ArrayList<HotelCalendarDay>> getMonthList(Calendar firstDay) {
        // Rebuilds on the first call or when the calendar date differs; the time of day is not
        // compared.
        if (months == null || this.firstDay == null || !sameDay(this.firstDay, firstDay)) {
            // The date is cloned, so later changes to the caller's Calendar do not move the cache
            // key.
            this.firstDay = (Calendar) firstDay.clone();
            months = new ArrayList<ArrayList<HotelCalendarDay>>();
            Calendar month = (Calendar) firstDay.clone();
            // Months start from the 1st, so days before firstDay still get cells.
            month.set(Calendar.DAY_OF_MONTH, 1);
            for (int m = 0; m < MONTH_COUNT; m++) {
                ArrayList<HotelCalendarDay> cells = new ArrayList<HotelCalendarDay>();
                // Calendar.SUNDAY is 1, so a 1st that falls on Wednesday (DAY_OF_WEEK 4) gets
                // three empty cells.
                for (int i = Calendar.SUNDAY; i < month.get(Calendar.DAY_OF_WEEK); i++) {
                    cells.add(new HotelCalendarDay(null));
                }
                // The actual maximum gives 28, 29, 30 or 31 days as the month requires.
                int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
                for (int d = 1; d <= days; d++) {
                    Calendar day = (Calendar) month.clone();
                    day.set(Calendar.DAY_OF_MONTH, d);
                    cells.add(new HotelCalendarDay(day));
                }
                months.add(cells);
                // Stepping from the 1st never overflows into a later month.
                month.add(Calendar.MONTH, 1);
            }
        }
        return months;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
