package ctrip.android.view.myctrip.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * When the user last looked at each order group of the account home (yyyyMMddHHmmss, "" never):
 * the statistics count only orders booked after it. Kept in preferences across runs.
 */
public class OrderDateHelper {
    private static final String PREFS = "myctrip_order_dates";
    private final SharedPreferences prefs;

    public OrderDateHelper(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getUnpayStartTime() {
        return prefs.getString("unpay", "");
    }

    public void setUnpayStartTime(String time) {
        prefs.edit().putString("unpay", time).apply();
    }

    public String getUntravelStartTime() {
        return prefs.getString("untravel", "");
    }

    public void setUntravelStartTime(String time) {
        prefs.edit().putString("untravel", time).apply();
    }

    public String getUncommentStartTime() {
        return prefs.getString("uncomment", "");
    }

    public void setUncommentStartTime(String time) {
        prefs.edit().putString("uncomment", time).apply();
    }
}
