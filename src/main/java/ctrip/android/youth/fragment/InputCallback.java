/*
 * Receives a string of content through onInput.
 */
package ctrip.android.youth.fragment;

public interface InputCallback {
	void onInput(String content);
}
