// Stand-in for the maker's UBT analytics agent: nothing is sent; monitors go to the log.
package com.ctrip.ubt.mobile;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class UBTMobileAgent {
    private static final UBTMobileAgent instance = new UBTMobileAgent();

    public static UBTMobileAgent getInstance() {
        return instance;
    }

    public Map<String, String> getCurrentPage() {
        Map<String, String> page = new HashMap<String, String>();
        // no page views are tracked here: the current page is not known
        page.put("page", "");
        return page;
    }

    public void trackMonitor(String name, Number value, Map<String, String> tags) {
        Log.d("UBT", "monitor " + name + "=" + value + " " + tags);
    }
}
