/*
 * Callback interface with no arguments that signals that a view or dialog was dismissed.
 */
package ctrip.android.youth.fragment;

public abstract interface  OnDismissListener {
    public abstract void onDismiss();
}
