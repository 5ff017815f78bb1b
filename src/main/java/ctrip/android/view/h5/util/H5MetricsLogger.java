package ctrip.android.view.h5.util;

import ctrip.android.view.h5.pkg.H5Error;
import ctrip.base.logical.util.CtripActionLogUtil;

import java.util.HashMap;

/**
 * Metrics of the web pages.
 */
public class H5MetricsLogger {
    /** a page's load: event o_h5_load_success or o_h5_load_failed, seconds taken */
    public static void logPageLoad(String event, float costTime, String url, H5Error code) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("url", url);
        data.put("error", code.name());
        CtripActionLogUtil.logMetrics(event, costTime, data);
    }
}
