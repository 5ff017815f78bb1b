/*
 * Receives a chosen string value through onSelect.
 */
package ctrip.android.youth.fragment;

public interface StringCallback {
	void onSelect(String value);
}
