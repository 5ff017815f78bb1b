/*
 * Callback with no arguments, called when an action completes.
 */
package ctrip.android.youth.fragment;

public interface ActionCallback {
	void onComplete();
}
