/*
 * Handles a row tap in SortPopupWindow's list and ignores it unless the window exists and is
 * showing.
 */
package ctrip.android.view.hotel.common.view;

import android.view.View;
import android.widget.AdapterView;

import ctrip.android.youth.R;

class SortItemClickListener2 implements AdapterView.OnItemClickListener {
	final SortPopupWindow owner;

	SortItemClickListener2(SortPopupWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> p, View view, int position, long id) {
		if (owner.popupWindow == null || !owner.popupWindow.isShowing())
			return;

		// With a listener, the item at the tapped position is passed on and the out animation
		// later dismisses the window; without one, the window closes at once without animating.
		if (owner.selectListener != null) {
			owner.selectListener.onSortItemSelected(owner.sortItems.get(position));
			owner.playAnimation(owner.popupLayout, R.anim.hotel_popwindow_out, true);
		} else {
			owner.popupWindow.dismiss();
		}

	}
}
