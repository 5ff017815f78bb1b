/*
 * Reads device facts for request heads and status reports from the context in
 * FoundationContextHolder, the Build constants and the file system. The three identifier getters
 * catch any exception and return "", so a missing permission or service gives an empty value
 * instead of a failure. getDeviceInfo gathers the client id, IP, the cached location and the OS
 * version into one JSON object.
 */
package ctrip.business.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.telephony.TelephonyManager;

import ctrip.android.location.GeoLocation;
import ctrip.android.location.LocationHelper;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.foundation.FoundationContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Facts about the device for the request head and the status reports. Identifiers the system
 * withholds (no permission, newer Android) come back as "".
 */
public class DeviceInfoUtil {
    /**
     * Package name and visible label of one installed app, as filled in by getAppList.
     */
    public static class AppInfo {
        public String packageName;
        public String appName;
    }

    /**
     * The methods that need a context use this shared one; getAppList takes its context from the
     * caller instead.
     */
    private static Context context() {
        return FoundationContextHolder.context;
    }

    public static String getMacAddress() {
        try {
            // Goes through the application context for the Wi-Fi service; a null MAC from the
            // connection info becomes "".
            WifiManager wifi = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressWarnings("deprecation")
    public static String getTelePhoneIMEI() {
        try {
            String imei = ((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getTelePhoneIMSI() {
        try {
            String imsi = ((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isRemoteNotificationEnable() {
        // Reports whether the user allows this app's notifications, through the support library's
        // compat check.
        return NotificationManagerCompat.from(context()).areNotificationsEnabled();
    }

    public static boolean isEmulator() {
        // True when any one marker matches: a fingerprint starting with "generic", an SDK or
        // emulator model name, or the goldfish or ranchu hardware.
        return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
    }

    public static String getEmulatorInfo() {
        // Joins the three values isEmulator tests with "|", so a report shows what the check saw.
        return Build.FINGERPRINT + "|" + Build.MODEL + "|" + Build.HARDWARE;
    }

    public static boolean isRoot() {
        // Looks for an su binary in the two standard system folders.
        return new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
    }

    public static String getRomVersion() {
        return Build.DISPLAY;
    }

    public static boolean isTablet() {
        // Masks out the screen size bits; large and xlarge layouts count as a tablet, small and
        // normal do not.
        return (context().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** The apps the user installed (system apps left out). */
    public static List<AppInfo> getAppList(Context context) {
        PackageManager pm = context.getPackageManager();
        List<AppInfo> apps = new ArrayList<AppInfo>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // Apps carrying FLAG_SYSTEM are skipped; every other installed app is listed with its
            // label.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                AppInfo app = new AppInfo();
                app.packageName = info.packageName;
                // String.valueOf turns the label into a String; a null label would come out as
                // "null".
                app.appName = String.valueOf(pm.getApplicationLabel(info));
                apps.add(app);
            }
        }
        return apps;
    }

    /** clientID, IP, longitude, latitude (of the last located point, else "") and OS of this device */
    public static JSONObject getDeviceInfo() {
        JSONObject info = new JSONObject();
        // Uses the last cached fix and asks for no new location; with none, longitude and latitude
        // are "".
        GeoLocation location = LocationHelper.getCachedLocation();
        try {
            info.put("clientID", BusinessController.getAttribute(CacheKeyEnum.client_id));
            info.put("IP", BusinessController.getAttribute(CacheKeyEnum.ip));
            info.put("longitude", location == null ? "" : String.valueOf(location.longitude));
            info.put("latitude", location == null ? "" : String.valueOf(location.latitude));
            info.put("OS", "Android " + Build.VERSION.RELEASE);
        } catch (JSONException e) {
        }
        // After a JSONException the fields put so far stay, and the object is returned as it
        // stands.
        return info;
    }
}
