/*
 * Handles gallery page changes by logging a scroll tag for rows 0 to 2 and then animating the bus
 * icon from the row's last recorded page to the new one. It uses the adapter's shared animation
 * sets and records the new page in selectedPositions, keyed by row position.
 */
package ctrip.android.youth.adapter;

import android.view.View;
import android.widget.AdapterView;

import ctrip.android.youth.util.ActionLogUtil;

class BusTourItemSelectListener implements AdapterView.OnItemSelectedListener {
	final BusTourAdapter ba;
	final int position;
	final DetailHeaderHolder holder;

	BusTourItemSelectListener(BusTourAdapter ba, int position, DetailHeaderHolder holder) {
		this.ba = ba;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if (position == 0) {
			ActionLogUtil.logAction("c_scroll_line1_picture");
		} else if (position == 1) {
			ActionLogUtil.logAction("c_scroll_line2_picture");
		} else if (position == 2) {
			ActionLogUtil.logAction("c_scroll_line3_picture");
		}
		// move the bus icon from the previously selected page to the new one
		String lastPosition = ba.selectedPositions.get(position + "");
		if (lastPosition != null) {
			// Only steps between neighbouring pages and returns to page 0 animate. A jump from
			// page 0 straight to 2 clears the animation, which drops the fill-after offset so the
			// icon snaps back to its laid-out spot. For example, last "2" and new 0 runs
			// thirdPageBackSlide, 3.0→0.
			if (arg2 == 1) {
				if (lastPosition.equals("0")) {
					holder.imageView.startAnimation(ba.firstPageSlideSet);
				} else if (lastPosition.equals("2")) {
					holder.imageView.startAnimation(ba.thirdPageSlideSet);
				} else {
					holder.imageView.clearAnimation();
				}
			} else if (arg2 == 2) {
				if (lastPosition.equals("1")) {
					holder.imageView.startAnimation(ba.secondPageSlideSet);
				} else {
					holder.imageView.clearAnimation();
				}
			} else if (arg2 == 0) {
				if (lastPosition.equals("1")) {
					holder.imageView.startAnimation(ba.firstPageBackSlideSet);
				} else if (lastPosition.equals("2")) {
					holder.imageView.startAnimation(ba.thirdPageBackSlideSet);
				} else {
					holder.imageView.clearAnimation();
				}
			}
		} else {
			// With no record for this row position, the previous page is taken to be 0, so only a
			// move to page 1 slides.
			if (arg2 == 1) {
				holder.imageView.startAnimation(ba.firstPageSlideSet);
			} else {
				holder.imageView.clearAnimation();
			}
		}
		// Pages above 2 match no animation branch but are still recorded.
		ba.selectedPositions.put(position + "", arg2 + "");
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
}
