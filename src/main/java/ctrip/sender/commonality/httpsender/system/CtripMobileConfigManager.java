package ctrip.sender.commonality.httpsender.system;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The mobile config the server pushes: server IP lists by business category. Null for a category
 * with no pushed list (the built-in list is then kept).
 */
public class CtripMobileConfigManager {

    private static final HashMap<String, ArrayList<String>> serverIPs = new HashMap<String, ArrayList<String>>();

    public static synchronized ArrayList<String> getServerIPListForCategory(String category) {
        ArrayList<String> ips = serverIPs.get(category);
        return ips == null ? null : new ArrayList<String>(ips);
    }
}
