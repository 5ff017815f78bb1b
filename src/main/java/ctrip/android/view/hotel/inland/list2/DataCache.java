/*
 * Process-wide key-value store reached through a lazily created singleton, backed by a
 * ConcurrentHashMap so callers on different threads can share objects.
 */
package ctrip.android.view.hotel.inland.list2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DataCache {
    private static DataCache instance;
    private Map<String, Object> cache = new ConcurrentHashMap<>();

    public static synchronized DataCache getInstance() {
        if(instance == null) {
            instance = new DataCache();
        }
        return instance;
    }

    public Object get(String key) {
        return cache.get(key);
    }

    public void put(String key, Object object) {
        // Null values are skipped rather than stored, because ConcurrentHashMap rejects them; a
        // null key still throws.
        if(object != null) {
            cache.put(key, object);
        }
    }

    public Object remove(String key) {
        return cache.remove(key);
    }

    public boolean contains(String key) {
        return cache.containsKey(key);
    }
}
