// Stand-in for the maker's UBT analytics agent: nothing is sent; monitors go to the log, the current page is kept in memory.
package com.ctrip.ubt.mobile;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class UBTMobileAgent {
    private static final UBTMobileAgent instance = new UBTMobileAgent();
    private String currentPage = "";

    public static UBTMobileAgent getInstance() {
        return instance;
    }

    public void startPageView(String pageId) {
        currentPage = pageId;
    }

    public Map<String, String> getCurrentPage() {
        Map<String, String> page = new HashMap<String, String>();
        page.put("page", currentPage);
        return page;
    }

    public void trackMonitor(String name, Number value, Map<String, String> tags) {
        Log.d("UBT", "monitor " + name + "=" + value + " " + tags);
    }
}
