/*
 * Callback with no arguments, called when something is dismissed.
 */
package ctrip.android.youth.fragment;

public interface DismissCallback {
	void onDismiss();
}
