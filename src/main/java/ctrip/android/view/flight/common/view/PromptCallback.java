/*
 * Receives a prompt's typed result string, or notice that it was dismissed.
 */
package ctrip.android.view.flight.common.view;

public interface PromptCallback {
	void onResult(int type, String data);
	
	void onDismiss();
}
