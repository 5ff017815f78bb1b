/*
 * Callback that PriceDetailView invokes when its content area is tapped.
 */
package ctrip.android.view.hotel.inland.fragment;

public interface DetailItemClickListener {
	
	public void onDetailClick();
}
