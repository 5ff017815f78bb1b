/*
 * Callbacks for position, select-all and enabled-state changes.
 */
package ctrip.android.view.flight.inland.fragment;

public interface OrderDetailCallback {

	
	public void onPositionChanged(int current, int last);
	
	
	public void onSelectAllChanged(boolean isAll);
	
	
	/** 是否可用改变 */
	public void onEnabledChanged(boolean canUse);
	
	
}
