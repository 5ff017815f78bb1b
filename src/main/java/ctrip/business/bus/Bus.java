/*
 * Routes calls between modules by name through one static registry of BusObject instances, keyed
 * by the host in lowercase. A module calls register once; callers then use callData, which takes
 * the part of the name before the first slash, finds that host's object and hands it the full name
 * and arguments. Access to the map is guarded by the Bus class lock.
 */
package ctrip.business.bus;

import android.content.Context;

import java.util.HashMap;

/**
 * Calls between modules by name: "host/name" goes to the BusObject registered for host.
 */
public class Bus {
    /**
     * Keys are lowercased hosts; each host has at most one object.
     */
    private static final HashMap<String, BusObject> objects = new HashMap<String, BusObject>();

    public static synchronized void register(BusObject busObject) {
        // Registering the same host again, in any case, replaces the earlier object.
        objects.put(busObject.getHost().toLowerCase(), busObject);
    }

    public static Object callData(Context context, String businessName, Object... params) {
        BusObject busObject;
        synchronized (Bus.class) {
            // Only the lookup holds the lock, so a slow doDataJob does not block register or other
            // callers.
            busObject = objects.get(hostOf(businessName));
        }
        if (busObject == null) {
            // Returns null when no host matches; a job that returns null looks the same to the
            // caller.
            return null;
        }
        return busObject.doDataJob(context, businessName, params);
    }

    private static String hostOf(String businessName) {
        int slash = businessName.indexOf('/');
        // For example, "Flight/detail" gives "flight". A name without a slash is its own host, and
        // "/x" gives an empty host.
        return (slash < 0 ? businessName : businessName.substring(0, slash)).toLowerCase();
    }
}
