package ctrip.base.logical.util;

import java.util.HashMap;

/**
 * In-memory copy of the app config values read in this run (callers fill it from AppConfigDb).
 */
public class AppConfigStore {
    private static AppConfigStore instance;
    private final HashMap<String, String> values = new HashMap<String, String>();

    public static synchronized AppConfigStore getInstance() {
        if (instance == null) {
            instance = new AppConfigStore();
        }
        return instance;
    }

    public synchronized String getString(String key) {
        return values.get(key);
    }

    public synchronized void putString(String key, String value) {
        values.put(key, value);
    }
}
