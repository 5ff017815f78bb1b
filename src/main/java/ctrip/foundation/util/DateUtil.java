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
            case 2:
                return "yyyy-MM-dd HH:mm:ss";
            case 4:
                return "yyyy-MM-dd";
            case 5:
                return "yyyy-MM-dd HH:mm";
            case 6:
                return "yyyyMMdd";
            case 7:
                return "MM-dd";
            case 8:
                // a birthday as the passenger editors show it
                return "yyyy-MM-dd";
            case 10:
                return "yyyy年MM月dd日";
            case 11:
            case 14:
                return "MM月dd日";
            case 13:
                return "HH:mm";
            case 15:
                return "yyyy年M月d日";
            case 17:
                return "M月d日";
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
            // a day alone (yyyyMMdd) or a day with its time (yyyyMMddHHmmss)
            SimpleDateFormat wire = new SimpleDateFormat(pattern(date.length() == 8 ? 6 : 1), Locale.US);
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

    /** A yyyyMMdd (or longer, with the time after it) string as a Calendar at that day's midnight; null if it does not parse. */
    public static Calendar getCalendarByDateStr(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(pattern(6), Locale.US).parse(date.substring(0, 8)));
            return calendar;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Compares two calendars down to the field of the level: 1 the second, 2 the day. Negative
     * when the first is earlier, 0 the same, positive when later.
     */
    public static int compareCalendar(Calendar first, Calendar second, int level) {
        if (level == 2) {
            return formatCalendar(first, 6).compareTo(formatCalendar(second, 6));
        }
        return formatCalendar(first, 1).compareTo(formatCalendar(second, 1));
    }

    /** compareCalendar of two yyyyMMdd... date strings. */
    public static int compareDateStr(String first, String second, int level) {
        return compareCalendar(getCalendarByDateStr(first), getCalendarByDateStr(second), level);
    }

    public static boolean isBefore(Calendar first, Calendar second, int level) {
        return compareCalendar(first, second, level) < 0;
    }

    public static boolean isAfter(Calendar first, Calendar second, int level) {
        return compareCalendar(first, second, level) > 0;
    }

    /** Whether the day is today and it is not yet 6 a.m. (a stay booked now still counts as last night's). */
    public static boolean isBeforeDawnOfToday(Calendar day) {
        Calendar now = getCurrentCalendar();
        return day != null && compareCalendar(day, now, 2) == 0 && now.get(Calendar.HOUR_OF_DAY) < 6;
    }

    /** The public holiday on a yyyyMMdd day (the fixed-date ones), or "" on other days. */
    public static String getHolidayName(String date) {
        if (date == null || date.length() < 8) {
            return "";
        }
        String monthDay = date.substring(4, 8);
        if ("0101".equals(monthDay)) {
            return "元旦";
        } else if ("0501".equals(monthDay)) {
            return "劳动节";
        } else if ("1001".equals(monthDay)) {
            return "国庆节";
        }
        return "";
    }

    /** The milliseconds from the second calendar to the first, both taken to the level (1 the second, 2 the day). */
    public static long getTimeDiff(Calendar first, Calendar second, int level) {
        String pattern = pattern(level == 2 ? 6 : 1);
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            return format.parse(format.format(first.getTime())).getTime() - format.parse(format.format(second.getTime())).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A yyyyMMddHHmmss time (or yyyyMMdd, yyyyMMddHHmm: the missing digits count as 0) moved by
     * step of the Calendar field (Calendar.DATE 5, Calendar.MINUTE 12), as yyyyMMddHHmmss; "" if it
     * does not parse.
     */
    public static String getTimeByStep(String time, int field, int step) {
        Calendar calendar = parseCalendar(toFullTime(time));
        return calendar == null ? "" : formatCalendar(addToCalendar(calendar, field, step), 1);
    }

    /** getTimeDiff of two yyyyMMdd... times: the milliseconds from the second to the first, to the level (1 the second, 2 the day); 0 if one does not parse */
    public static long compareDateStringByLevel(String first, String second, int level) {
        Calendar firstCalendar = parseCalendar(toFullTime(first));
        Calendar secondCalendar = parseCalendar(toFullTime(second));
        return firstCalendar == null || secondCalendar == null ? 0 : getTimeDiff(firstCalendar, secondCalendar, level);
    }

    private static String toFullTime(String time) {
        if (time == null || time.length() < 8) {
            return time;
        }
        return time.length() >= 14 ? time.substring(0, 14) : (time + "000000").substring(0, 14);
    }

    /** A yyyyMMdd (or longer) day in the pattern of the code; "" if it does not parse. */
    public static String formatDateStr(String date, int code) {
        return formatCalendar(getCalendarByDateStr(date), code);
    }

    /**
     * A yyyyMMddHHmmss string as a Calendar at that moment, or a yyyyMMdd one at that day's
     * midnight; null if it does not parse.
     */
    public static Calendar parseCalendar(String date) {
        if (date != null && date.length() == 8) {
            return getCalendarByDateStr(date);
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(pattern(1), Locale.US).parse(date));
            return calendar;
        } catch (Exception e) {
            return null;
        }
    }

    /** The time of day (HH:mm) of a yyyyMMddHHmmss string; "" when it is shorter. */
    public static String getTimeStr(String dateTime) {
        if (dateTime == null || dateTime.length() < 12) {
            return "";
        }
        return dateTime.substring(8, 10) + ":" + dateTime.substring(10, 12);
    }

    /** 今天, 明天 or 后天 for a yyyyMMdd day that near, else "". */
    public static String getRelativeDayName(String date) {
        Calendar day = getCalendarByDateStr(date);
        if (day == null) {
            return "";
        }
        String[] names = {"今天", "明天", "后天"};
        for (int i = 0; i < names.length; i++) {
            if (compareCalendar(day, addToCalendar(getCurrentCalendar(), Calendar.DATE, i), 2) == 0) {
                return names[i];
            }
        }
        return "";
    }

    /** How many calendar months the second lies after the first (same month 0). */
    public static int getMonthCount(Calendar first, Calendar second) {
        return (second.get(Calendar.YEAR) - first.get(Calendar.YEAR)) * 12
                + second.get(Calendar.MONTH) - first.get(Calendar.MONTH);
    }

    /** Today as yyyyMMdd. */
    public static String getCurrentDate() {
        return formatCalendar(getCurrentCalendar(), 6);
    }

    /** Now as yyyyMMddHHmmss. */
    public static String getCurrentTime() {
        return formatCalendar(getCurrentCalendar(), 1);
    }

    /** The weekday (周日 .. 周六) of a yyyyMMdd day; "" if it does not parse. */
    public static String getWeekDay(String date) {
        Calendar day = getCalendarByDateStr(date);
        return day == null ? "" : getWeekName(day);
    }

    /** The month and day (MM-dd) of a yyyyMMdd... string; "" if it does not parse. */
    public static String getMonthDayString(String date) {
        return formatDateStr(date, 7);
    }

    /** Whether the yyyyMMddHHmmss time lies after now, compared down to the level (1 the second, 2 the day; others the second). */
    public static boolean isAfterNow(String dateTime, int level) {
        Calendar time = parseCalendar(dateTime);
        return time != null && compareCalendar(time, getCurrentCalendar(), level) > 0;
    }

    /**
     * A day near the one searched (both yyyyMMdd) as a recommendation shows it: its month and day,
     * its weekday and how many days earlier or later it is ("12-16 周三 晚1天"); "" if it does not parse.
     */
    public static String getNearDateText(String searchedDate, String nearDate) {
        Calendar searched = getCalendarByDateStr(searchedDate);
        Calendar near = getCalendarByDateStr(nearDate);
        if (searched == null || near == null) {
            return "";
        }
        long days = Math.round(getTimeDiff(near, searched, 2) / 86400000.0);
        String text = formatCalendar(near, 7) + " " + getWeekName(near);
        return days == 0 ? text : text + (days > 0 ? " 晚" : " 早") + Math.abs(days) + "天";
    }
}
