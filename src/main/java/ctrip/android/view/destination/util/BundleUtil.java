package ctrip.android.view.destination.util;

import android.os.Bundle;

/**
 * Reads page arguments that may be missing.
 */
public class BundleUtil {

    /** The string under key; defValue when the bundle is null or holds none. */
    public static String getString(Bundle bundle, String key, String defValue) {
        if (bundle == null) {
            return defValue;
        }
        String value = bundle.getString(key);
        return value == null ? defValue : value;
    }
}
