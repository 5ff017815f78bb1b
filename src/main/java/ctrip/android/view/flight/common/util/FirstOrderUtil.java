/*
 * Tracks for each user whether a first-order reduction applies. The record lives in
 * FlightConfigStore under key_first_order as encodedUserId|flag, where the flag is T, F or D, next
 * to a key_has_first_order boolean. sendFirstOrderCheck asks the server and
 * FirstOrderCheckCallback writes T or F. checkAndMarkFirstOrder and isFirstOrderDone read the
 * record and return false unless a system parameter switch is T and key_has_first_order is false.
 * The mark methods set the boolean or a D flag.
 */
package ctrip.android.view.flight.common.util;

import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.database.AppConfigDb;
import ctrip.business.util.SystemParamUtil;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.EncodeUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.common.sender.FlightCommonSender;

import java.util.Calendar;

public class FirstOrderUtil {

    /**
     * Adds intervalMinutes to the calendar and formats the result with DateUtil format 13; a null
     * calendar gives an empty string.
     */
    public static String formatTime(Calendar compareCal, int intervalMinutes) {
        if (compareCal == null) {
            return "";
        }
        compareCal = DateUtil.addToCalendar(compareCal, Calendar.MINUTE, intervalMinutes);
        return DateUtil.formatCalendar(compareCal, 13);
    }

    public static void sendFirstOrderCheck() {
        String userId = getEncodedUserId();
        FlightCommonSender.getIns().sendFirstOrderCheck(
                BusinessController.getAttribute(CacheKeyEnum.client_id), new FirstOrderCheckCallback(
                        userId));
    }

    public static boolean isInSegments(int hour, String segments) {
        // segments is a bar-separated list of inclusive hour ranges such as "8-12|20-"; an empty
        // start means 0 and a missing end takes the hour itself. For hour 21, "8-12" fails, while
        // "20-" splits to ["20"], so endHour becomes 21 and it matches.
        String[] timeArr = segments.split("\\|");
        int startHour, endHour;
        try {
            for (String range : timeArr) {
                String[] temp = range.split("-");
                startHour = StringUtil.isEmpty(temp[0]) ? 0 : Integer.parseInt(temp[0]);
                endHour = temp.length > 1 ? Integer.parseInt(temp[1]) : hour;
                if (hour >= startHour && hour <= endHour) {
                    return true;
                }
            }
        } catch (NumberFormatException e) {
            // A malformed number ends the whole scan with false, even when a later range would
            // have matched.
            e.printStackTrace();
        }

        return false;
    }

    public static boolean checkAndMarkFirstOrder() {
        if (!isFirstOrderReduceEnabled()) {
            return false;
        }
        boolean isFirstNow = true;
        String code = FlightConfigStore.getInstance().getPreferences()
                .getString("key_first_order", "");
        String[] content = code.split("\\|");
        String currentUserId = getEncodedUserId();
        // An empty record splits into one element, so it lands in the else branch: the user's D
        // record is written, key_has_first_order is set to false, and true is returned.
        if (content != null && content.length == 2) {
            // A D flag, or any flag other than T or F, leaves the record alone and returns true.
            if (!"D".equals(content[1])) {
                if ("T".equals(content[1])
                        || "F".equals(content[1])) {
                    // A T or F stored for the same user returns false; a T or F from another user
                    // is replaced by the current user's D record, and true is returned.
                    if (currentUserId.equals(content[0])) {
                        isFirstNow = false;
                    } else {
                        FlightConfigStore.getInstance().put("key_first_order",
                                currentUserId + "|D",String.class);
                    }
                }
            }
        } else {
            FlightConfigStore.getInstance().put("key_first_order",
                    currentUserId + "|D", String.class);
            FlightConfigStore.getInstance().put("key_has_first_order",
                    false, Boolean.class);
        }
        return isFirstNow;
    }

    public static boolean isFirstOrderDone() {

        if (!isFirstOrderReduceEnabled()) {
            return false;
        }
        String code = FlightConfigStore.getInstance().getPreferences()
                .getString("key_first_order", "");
        String[] content = code.split("\\|");
        // Only a T flag counts, whatever user id is stored in front of it.
        if (content != null && content.length == 2 && "T".equals(content[1])) {
            return true;
        }
        return false;
    }

    public static void markHasFirstOrder() {
        // Once this is true, isFirstOrderReduceEnabled turns off checkAndMarkFirstOrder and
        // isFirstOrderDone.
        FlightConfigStore.getInstance().put("key_has_first_order", true, Boolean.class);
    }

    public static void markFirstOrderDisabled() {
        FlightConfigStore.getInstance().put("key_first_order", getEncodedUserId() + "|D", String.class);
    }

    private static boolean isFirstOrderReduceEnabled() {
        return "T".equals(AppConfigDb.getSystemParamValue(SystemParamUtil.KEY_FIRSTORDER_REDUCE_SWITCH))
                && !FlightConfigStore.getInstance().getPreferences()
                .getBoolean("key_has_first_order", false);
    }

    private static String getEncodedUserId() {
        // Users with no user id are stored as "-1" before encoding; if encoding throws, the id is
        // returned unencoded.
        String currentUserId = BusinessController.getAttribute(CacheKeyEnum.user_id);
        if (StringUtil.isEmpty(currentUserId)) {
            currentUserId = "-1";
        }

        try {
            currentUserId = EncodeUtil.encode(currentUserId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return currentUserId;
    }
}
