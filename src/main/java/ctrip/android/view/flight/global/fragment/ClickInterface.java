/*
 * Callback a view calls when its content area is clicked.
 */
package ctrip.android.view.flight.global.fragment;

public interface ClickInterface
{

	public abstract void onContentClick();
}
