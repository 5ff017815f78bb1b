/*
 * Callback with no arguments, run when the user confirms a comment action.
 */
package ctrip.android.view.hotel.inland.fragment;

public interface CommentActionListener {
	public void onConfirm();
}
