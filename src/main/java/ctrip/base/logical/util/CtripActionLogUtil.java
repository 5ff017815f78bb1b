/*
 * Records analytics events by writing each one as a single debug line through LogUtil.d under one
 * tag; nothing else is kept or sent. Each method builds its line from the event kind followed by
 * its arguments, joined with spaces.
 */
package ctrip.base.logical.util;

import android.content.Context;

import ctrip.business.util.LogUtil;

import java.util.Map;

/**
 * The app's user-action analytics. The analytics service can't be reached here, so each event is
 * written to the log.
 */
public class CtripActionLogUtil {
    private static final String TAG = "ActionLog";

    public static void initAppEnvironment(Context context) {
        LogUtil.d(TAG, "init " + context.getPackageName());
    }

    public static void logCode(String code) {
        LogUtil.d(TAG, "code " + code);
    }

    public static void logCode(String code, Map<String, ?> data) {
        // String concatenation prints a null map or code as "null", and a map as its toString, so
        // no argument check is needed.
        LogUtil.d(TAG, "code " + code + " " + data);
    }

    public static void writeActionCode(String code) {
        // Delegates so that both ways of writing a bare code give the same line.
        logCode(code);
    }

    public static void writeActionCode(String code, String value) {
        LogUtil.d(TAG, "code " + code + " " + value);
    }

    public static void logTrace(String name, Map<String, ?> data) {
        LogUtil.d(TAG, "trace " + name + " " + data);
    }

    public static void logPage(String pageId) {
        LogUtil.d(TAG, "page " + pageId);
    }

    public static void logPage(String pageId, Map<String, ?> data) {
        LogUtil.d(TAG, "page " + pageId + " " + data);
    }

    public static void logOrder(String orderId, String pageCode, Map<String, ?> data) {
        LogUtil.d(TAG, "order " + orderId + " " + pageCode + " " + data);
    }

    public static void logMetrics(String name, Number value, Map<String, ?> data) {
        // A null value prints as "name=null".
        LogUtil.d(TAG, "metrics " + name + "=" + value + " " + data);
    }

    public static void logMarketing(String name, Map<String, ?> data) {
        LogUtil.d(TAG, "marketing " + name + " " + data);
    }
}
