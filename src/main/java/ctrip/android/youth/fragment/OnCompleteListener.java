/*
 * Callback interface with no arguments that signals that some work has finished.
 */
package ctrip.android.youth.fragment;

public abstract interface OnCompleteListener {
    public abstract void onComplete();
}
