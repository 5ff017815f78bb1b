/*
 * Callback with no arguments, invoked once an action is done.
 */
package ctrip.android.youth.fragment;

public interface OnDoneListener {
	void onDone();
}
