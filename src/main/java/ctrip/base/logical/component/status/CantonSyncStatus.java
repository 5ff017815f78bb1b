package ctrip.base.logical.component.status;

import android.app.Application;
import android.provider.Settings;

/**
 * Start-time state checks.
 */
public class CantonSyncStatus {

    /** true when the developer option "don't keep activities" is on: the app cannot work with it */
    public static boolean needActivityTip(Application app) {
        return Settings.Global.getInt(app.getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) == 1;
    }

    private static boolean nationSyncing;

    /** true while a nation sync runs (the picker starts no second one) */
    public static boolean isNationSyncing() {
        return nationSyncing;
    }

    public static void setNationSyncing(boolean syncing) {
        nationSyncing = syncing;
    }

    private static boolean cantonDataSynced;

    /** true once this process has started the canton sync (the address editors start no second one) */
    public static boolean isCantonDataSynced() {
        return cantonDataSynced;
    }

    public static void setCantonDataSynced(boolean synced) {
        cantonDataSynced = synced;
    }

    private static boolean debitCardDataLoaded;

    /** true once the debit card data was asked for in this run */
    public static boolean isDebitCardDataLoaded() {
        return debitCardDataLoaded;
    }

    public static void setDebitCardDataLoaded(boolean loaded) {
        debitCardDataLoaded = loaded;
    }

    /** no start-time data sync runs in this build: it counts as finished */
    private static boolean syncFinished = true;
    private static final java.util.List<ctrip.base.logical.component.sync.CantonSyncListener> syncListeners =
            new java.util.ArrayList<ctrip.base.logical.component.sync.CantonSyncListener>();
    private static boolean updateViewed;

    public static boolean isSyncFinished() {
        return syncFinished;
    }

    public static synchronized void addSyncListener(ctrip.base.logical.component.sync.CantonSyncListener listener) {
        syncListeners.add(listener);
    }

    public static synchronized void removeSyncListener(ctrip.base.logical.component.sync.CantonSyncListener listener) {
        syncListeners.remove(listener);
    }

    /** true once the user has opened the page that shows a pending update */
    public static boolean isUpdateViewed() {
        return updateViewed;
    }

    public static void setUpdateViewed(boolean viewed) {
        updateViewed = viewed;
    }
}
