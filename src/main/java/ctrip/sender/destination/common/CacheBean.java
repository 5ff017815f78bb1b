package ctrip.sender.destination.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Values handed from one page to the next, kept by group and key until the group is cleaned.
 */
public class CacheBean {

    private static final Map<String, Map<String, Object>> groups = new HashMap<String, Map<String, Object>>();

    public static synchronized void putParam(String group, String key, Object value) {
        Map<String, Object> params = groups.get(group);
        if (params == null) {
            params = new HashMap<String, Object>();
            groups.put(group, params);
        }
        params.put(key, value);
    }

    public static synchronized Object getParam(String group, String key) {
        Map<String, Object> params = groups.get(group);
        return params == null ? null : params.get(key);
    }

    public static synchronized void clean(String group) {
        groups.remove(group);
    }
}
