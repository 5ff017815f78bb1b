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
}
