/*
 * Reports the device's active network and its carrier as text, reading system services through the
 * shared application context; each method returns "NONE" or "" when that context is unset.
 */
package ctrip.foundation.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import ctrip.foundation.FoundationContextHolder;

/**
 * The device's current network, as text for logs.
 */
public class NetworkStateUtil {

    /** "WIFI", "MOBILE-<subtype>", or "NONE" when there is no active network. */
    public static String getNetworkTypeInfo() {
        Context context = FoundationContextHolder.context;
        if (context == null) {
            return "NONE";
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, no active network, or one still connecting all end as NONE below.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Mobile adds its subtype name; any other type, Wi-Fi included, reports the platform's
        // type name.
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "MOBILE-" + info.getSubtypeName();
        }
        return info.getTypeName();
    }

    public static String getCarrierName() {
        Context context = FoundationContextHolder.context;
        if (context == null) {
            return "";
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? "" : manager.getNetworkOperatorName();
    }
}
