/*
 * Runnable that clips a TextView to two lines when its text runs longer, adding an arrow icon on
 * the right and enabling the view.
 */
package ctrip.android.view.hotel.inland;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import ctrip.android.youth.R;

class HotelOrderDetailTwoLineClipRunnable implements Runnable {

	final HotelOrderDetailFragment fragment;
	final TextView textView;

	HotelOrderDetailTwoLineClipRunnable(final HotelOrderDetailFragment fragment, final TextView textView) {
		this.fragment = fragment;
		this.textView = textView;
	}

	boolean lineCountChecked = false;

	@Override
	public void run() {
		// lineCountChecked is set before the line count is read, so only the first run does any
		// work, whatever that run finds.
		if (lineCountChecked) {
			return;
		}

		lineCountChecked = true;
		if (textView.getLineCount() > 2) {
			Drawable drawable = fragment.getResources().getDrawable(
					R.drawable.icon_arrow);

			// setCompoundDrawables uses the drawable's own bounds, so they are set to its
			// intrinsic size; otherwise the icon would have no size to draw in.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			textView.setCompoundDrawables(null, null, drawable, null);
			textView.setEnabled(true);
			textView.setLines(2);
		}
	}
}
