/*
 * Reacts to a gallery selection in one bus tour row. It logs the scroll for the first three rows,
 * then slides the row's cover image toward the newly selected picture using the adapter's shared
 * animation sets. It records the new index in the adapter's selectionStates map under the row
 * position so the next selection knows where the cover started.
 */
package ctrip.android.youth.adapter;

import android.view.View;
import android.widget.AdapterView;

import ctrip.android.youth.util.ActionLogUtil;

class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final BusTourListAdapter adapter;
	final int position;
	final GalleryItemHolder holder;
	
	GalleryItemSelectedListener(BusTourListAdapter adapter, int position,
			GalleryItemHolder holder) {
		super();
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (this.position == 0) {
			ActionLogUtil.logAction("c_scroll_line1_picture");
		} else if (this.position == 1) {
			ActionLogUtil.logAction("c_scroll_line2_picture");
		} else if (this.position == 2) {
			ActionLogUtil.logAction("c_scroll_line3_picture");
		}
		
		// Move the cover image from the previously selected picture to the new one
		String lastSPosition = adapter.selectionStates.get("" + this.position);
		// Transitions 0→1, 2→1, 1→2, 1→0 and 2→0 animate between the matching stops. Any other
		// pair, such as 0→2, a repeat of the same index or an index above 2, clears the animation,
		// which returns the cover to its unshifted place.
		if (lastSPosition != null) {
			if (position == 1) {
				if (lastSPosition.equals("0")) {
					holder.coverImage.startAnimation(adapter.firstAnimSet);
				} else if (lastSPosition.equals("2")) {
					holder.coverImage.startAnimation(adapter.thirdAnimSet);
				} else {
					holder.coverImage.clearAnimation();
				}
			} else if (position == 2) {
				if (lastSPosition.equals("1")) {
					holder.coverImage.startAnimation(adapter.secondAnimSet);
				} else {
					holder.coverImage.clearAnimation();
				}
			} else if (position == 0) {
				if (lastSPosition.equals("1")) {
					holder.coverImage.startAnimation(adapter.fourthAnimSet);
				} else if (lastSPosition.equals("2")) {
					holder.coverImage.startAnimation(adapter.fifthAnimSet);
				} else {
					holder.coverImage.clearAnimation();
				}
			}
		} else {
			// With no stored state the previous index counts as 0, so only a move to picture 1
			// animates.
			if (position == 1) {
				holder.coverImage.startAnimation(adapter.firstAnimSet);
			} else {
				holder.coverImage.clearAnimation();
			}
		}
		// The parameter position (picture index) shadows the field; this.position is the row key,
		// and both are stored as strings.
		adapter.selectionStates.put("" + this.position, "" + position);
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
