package ctrip.android.youth.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the youth screens. Server times come as "yyyyMMddHHmmss" (separators, if any, are
 * ignored).
 */
public class YouthDateFormatter {

    private static final String[] STARS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /** the first day of the sign that starts in each month (January: Aquarius from the 20th) */
    private static final int[] STAR_START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    private static Date parse(String dateTime) {
        if (dateTime == null) {
            return null;
        }
        String digits = dateTime.replaceAll("[^0-9]", "");
        if (digits.length() < 8) {
            return null;
        }
        digits = (digits + "000000").substring(0, 14);
        try {
            return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(digits);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * How long ago a post or comment was made: "刚刚", "5分钟前", "3小时前", then the date.
     */
    public static String format(String dateTime) {
        Date date = parse(dateTime);
        if (date == null) {
            return "";
        }
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.US).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /** A message time as "yyyy-MM-dd HH:mm". */
    public static String formatDate(String dateTime) {
        Date date = parse(dateTime);
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(date);
    }

    /** The age in whole years of someone born on birthday. */
    public static int format(Date birthday) {
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0);
    }

    /** The star sign of a birthday; month is 1 to 12. */
    public static String formatMonthDay(int month, int day) {
        return day < STAR_START_DAYS[month - 1] ? STARS[month - 1] : STARS[month];
    }
}
