/*
 * Holds state shared by the screens of one run in plain static fields. Screen size and device
 * class are read live from the application's resources. One-shot flags let a screen check whether
 * a silent data request was already sent, then mark it sent. The update announcement's version,
 * link and remark are stored next to the flags that decide whether the update prompt is still due.
 */
package ctrip.base.logical.component.util;

import android.os.Environment;
import android.util.DisplayMetrics;

import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;

/**
 * App state shared by the screens of one run: the screen size, which silent data requests were
 * already sent, and the state of an app update the server announced.
 */
public class ScreenUtil {
    /** the server announced a newer version */
    public static boolean hasNewVersion = false;

    /**
     * These flags start false and change only through their setters. The usual pattern is: check
     * is...Requested, send the request, then set the flag true. A new process starts them all
     * false again.
     */
    private static boolean adActivityRequested, airportStrategyRequested, destinationCityRequested;
    private static boolean flightCityRequested, hotelCityRequested, specialOfferRequested;

    /**
     * These stay empty until the server's answer is stored. With no version set, getApkFileName
     * gives "CtripYouth_.apk".
     */
    private static String serverVersion = "";
    private static String updateUrl = "";
    private static String updateRemark = "";
    private static boolean updateIgnored = false;
    private static boolean forceUpdate = false;
    /**
     * Both pending flags start true, so a prompt is due once per run until the matching setter is
     * passed false.
     */
    private static boolean updateDialogPending = true;
    private static boolean forceUpdateDialogPending = true;
    private static boolean keepAlive = false;

    /**
     * The metrics are fetched on every call rather than cached, so a size read after a rotation
     * follows the new orientation.
     */
    private static DisplayMetrics metrics() {
        return CtripBaseApplication.getInstance().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static boolean isPad() {
        // smallestScreenWidthDp is the narrower side, so the result does not change with
        // orientation. For example, a 600x960 dp screen counts as a pad both upright and sideways.
        return CtripBaseApplication.getInstance().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** the start has finished its set-up */
    public static boolean isScreenReady() {
        return CtripBaseApplication.getInstance().initFinished;
    }

    public static boolean isSplashShown() {
        return CtripBaseApplication.getInstance().splashCreated;
    }

    public static boolean isKeepAlive() {
        return keepAlive;
    }

    public static String getClientId() {
        return BusinessController.getAttribute(CacheKeyEnum.client_id);
    }

    public static boolean isSdCardReady() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isAdActivityRequested() {
        return adActivityRequested;
    }

    public static void setAdActivityRequested(boolean requested) {
        adActivityRequested = requested;
    }

    public static boolean isAirportStrategyRequested() {
        return airportStrategyRequested;
    }

    public static void setAirportStrategyRequested(boolean requested) {
        airportStrategyRequested = requested;
    }

    public static boolean isDestinationCityRequested() {
        return destinationCityRequested;
    }

    public static void setDestinationCityRequested(boolean requested) {
        destinationCityRequested = requested;
    }

    public static boolean isFlightCityRequested() {
        return flightCityRequested;
    }

    public static void setFlightCityRequested(boolean requested) {
        flightCityRequested = requested;
    }

    public static boolean isHotelCityRequested() {
        return hotelCityRequested;
    }

    public static void setHotelCityRequested(boolean requested) {
        hotelCityRequested = requested;
    }

    public static boolean isSpecialOfferRequested() {
        return specialOfferRequested;
    }

    public static void setSpecialOfferRequested(boolean requested) {
        specialOfferRequested = requested;
    }

    /** the version the server offers */
    public static String getVersion() {
        return serverVersion;
    }

    public static void setServerVersion(String version) {
        serverVersion = version;
    }

    public static String getDownloadUrl() {
        return updateUrl;
    }

    public static void setUpdateUrl(String url) {
        updateUrl = url;
    }

    public static String getUpdateMessage() {
        return updateRemark;
    }

    public static void setUpdateRemark(String remark) {
        updateRemark = remark;
    }

    public static String getApkFileName() {
        // For example, a server version "5.2" gives "CtripYouth_5.2.apk".
        return "CtripYouth_" + serverVersion + ".apk";
    }

    public static void setUpdateIgnored(boolean ignored) {
        updateIgnored = ignored;
    }

    public static void setForceUpdate(boolean force) {
        forceUpdate = force;
    }

    /** the update prompt is still to be shown (once a run), unless the user ignored the update */
    public static boolean isUpdateNeeded() {
        // The ternary binds looser than &&. With forceUpdate set, only forceUpdateDialogPending
        // counts and updateIgnored is not read. Otherwise the result is updateDialogPending &&
        // !updateIgnored. Trace: force false, pending true, ignored true gives false; force true,
        // ignored true, force-pending true gives true.
        return forceUpdate ? forceUpdateDialogPending : updateDialogPending && !updateIgnored;
    }

    /**
     * The argument is the pending flag itself, so pass false once the prompt has been shown.
     * setForceUpdateShown works the same way.
     */
    public static void setUpdateDialogShown(boolean pending) {
        updateDialogPending = pending;
    }

    public static void setForceUpdateShown(boolean pending) {
        forceUpdateDialogPending = pending;
    }
}
