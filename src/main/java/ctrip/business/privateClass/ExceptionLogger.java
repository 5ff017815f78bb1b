package ctrip.business.privateClass;

import ctrip.business.util.LogUtil;

/**
 * Logs an exception caught inside a bean (mostly in clone()).
 */
public class ExceptionLogger {
    public static void log(String tag, Exception e) {
        LogUtil.e(tag, e);
    }
}
