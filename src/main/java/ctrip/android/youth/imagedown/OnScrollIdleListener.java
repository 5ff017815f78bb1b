/*
 * Callback interface that is notified when the list's scroll state changes.
 */
package ctrip.android.youth.imagedown;

public abstract interface OnScrollIdleListener {
    public abstract void onScrollIdle();
}
