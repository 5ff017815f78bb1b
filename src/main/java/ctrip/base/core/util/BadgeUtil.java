package ctrip.base.core.util;

import android.content.Context;
import android.content.Intent;

/**
 * The number on the app's launcher icon, sent to launchers that take the badge broadcast.
 */
public class BadgeUtil {
    public static void clearAppBadge(Context context) {
        setAppBadge(context, 0, true);
    }

    /**
     * @param notify false only keeps the count, true also tells the launcher
     */
    public static void setAppBadge(Context context, int count, boolean notify) {
        context.getSharedPreferences("app_badge", Context.MODE_PRIVATE).edit().putInt("badge_num", count).commit();
        if (!notify) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launch.getComponent().getClassName());
        context.sendBroadcast(intent);
    }
}
