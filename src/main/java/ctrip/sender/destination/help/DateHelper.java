package ctrip.sender.destination.help;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the journal editor.
 */
public class DateHelper {

    /** Now as the editor stamps a journal's last update: yyyy-MM-dd HH:mm:ss. */
    public static String getCurDateInLtEditFormate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** A server time yyyyMMddHHmmss as the pages show a day: yyyy.MM.dd ("" when it is no such time). */
    public static String getLtEditDateStr(String time) {
        if (time == null || time.length() < 8) {
            return "";
        }
        return time.substring(0, 4) + "." + time.substring(4, 6) + "." + time.substring(6, 8);
    }
    /** An editor time (yyyy-MM-dd HH:mm:ss, or a part of it) as a server time: yyyyMMddHHmmss. */
    public static String getDateStr(String time) {
        StringBuilder digits = new StringBuilder(time == null ? "" : time.replaceAll("[^0-9]", ""));
        while (digits.length() < 14) {
            digits.append('0');
        }
        return digits.substring(0, 14);
    }
}
