package ctrip.base.logical.component.sync;

/**
 * Hears the start-time data sync (CantonSyncStatus) start, end and fail.
 */
public interface CantonSyncListener {
    void onSyncStart();

    void onSyncSuccess(boolean hasUpdated);

    void onSyncFailed();
}
