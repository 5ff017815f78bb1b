/*
 * Declares a single no-argument notification, onDone, for signalling completion.
 */
package ctrip.android.youth.fragment;

public interface Callback {
    public abstract void onDone();
}
