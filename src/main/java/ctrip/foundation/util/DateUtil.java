package ctrip.foundation.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates as the app passes them: Calendars, and strings in a pattern chosen by a numeric code.
 */
public class DateUtil {
    /** the pattern of each format code */
    private static String pattern(int code) {
        switch (code) {
            case 1:
                return "yyyyMMddHHmmss";
            case 4:
                return "yyyy-MM-dd";
            case 6:
                return "yyyyMMdd";
            default:
                throw new IllegalArgumentException("date format " + code);
        }
    }

    public static Calendar getCurrentCalendar() {
        return Calendar.getInstance();
    }

    /** A copy of the calendar moved by amount of the field. */
    public static Calendar addToCalendar(Calendar calendar, int field, int amount) {
        Calendar result = (Calendar) calendar.clone();
        result.add(field, amount);
        return result;
    }

    public static String formatCalendar(Calendar calendar, int code) {
        if (calendar == null) {
            return "";
        }
        return new SimpleDateFormat(pattern(code), Locale.US).format(calendar.getTime());
    }

    /** Now, as the time stamps in requests carry it: yyyy-MM-dd HH:mm:ss.SSS. */
    public static String getCurrentTimeForCommLog() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(getCurrentCalendar().getTime());
    }

    /**
     * Whether the first date string is later than the second; both are in the date format of the
     * given code, whose fields run from the year down, so the later string sorts after.
     */
    public static boolean firstDateStrAfterSecondDateStr(String first, String second, int code) {
        return first != null && second != null && first.compareTo(second) > 0;
    }

    /** A yyyyMMddHHmmss string (as the wire carries dates) in the pattern of the code; "" when it does not parse. */
    /** A comment's date (yyyyMMddHHmmss) as yyyy-MM-dd. */
    public static String formatCommentDate(String date) {
        return formatDate(date, 4);
    }

    public static String formatDate(String date, int code) {
        try {
            SimpleDateFormat wire = new SimpleDateFormat(pattern(1), Locale.US);
            return new SimpleDateFormat(pattern(code), Locale.US).format(wire.parse(date));
        } catch (Exception e) {
            return "";
        }
    }

    /** The stay asked for when none is chosen: tonight (yyyyMMdd). */
    public static String getDefaultCheckInDate() {
        return formatCalendar(getCurrentCalendar(), 6);
    }

    /** The stay asked for when none is chosen: out tomorrow (yyyyMMdd). */
    public static String getDefaultCheckOutDate() {
        return formatCalendar(addToCalendar(getCurrentCalendar(), Calendar.DATE, 1), 6);
    }

    /** The day (yyyyMMdd) step days after the given one (yyyyMMdd, or longer with the time after it); "" if it does not parse. */
    public static String getDateByStep(String date, int step) {
        try {
            SimpleDateFormat day = new SimpleDateFormat(pattern(6), Locale.US);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(day.parse(date.substring(0, 8)));
            return formatCalendar(addToCalendar(calendar, Calendar.DATE, step), 6);
        } catch (Exception e) {
            return "";
        }
    }

    /** the day's weekday: 周日, 周一 .. 周六 */
    public static String getWeekName(Calendar calendar) {
        String[] names = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        return names[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
