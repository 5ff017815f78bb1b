/*
 * Static wrappers over CtripActionLogUtil: log, logAction and logCode each pass the code to
 * logCode, and logTrace passes it to logTrace with null as its second argument.
 */
package ctrip.android.view.destination.util;

import ctrip.base.logical.util.CtripActionLogUtil;

/**
 * The guide community's action log.
 */
public class ActionLogger {

    public static void log(String code) {
        CtripActionLogUtil.logCode(code);
    }

    public static void logAction(String code) {
        CtripActionLogUtil.logCode(code);
    }

    public static void logCode(String code) {
        CtripActionLogUtil.logCode(code);
    }

    public static void logTrace(String code) {
        CtripActionLogUtil.logTrace(code, null);
    }
}
