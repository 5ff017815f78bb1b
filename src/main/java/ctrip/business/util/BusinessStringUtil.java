package ctrip.business.util;

import java.util.UUID;

/**
 * Strings the business requests carry.
 */
public class BusinessStringUtil {
    /** A new id for a request, so the server can tell repeated sends apart. */
    public static String getRequestUUID() {
        return UUID.randomUUID().toString();
    }
}
