/*
 * Callback with no arguments, invoked when an action is cancelled.
 */
package ctrip.android.youth.fragment;

public interface OnCancelListener {
	void onCancel();
}
