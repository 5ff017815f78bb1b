/*
 * Passes a dialog result, the index of the clicked button, unchanged to the fragment's
 * onButtonClick, so all button handling stays in the fragment.
 */
package ctrip.android.view.hotel.inland;

import ctrip.android.view.view.DialogResultListener;

// anonymous class
class HotelOrderDetailFragment$16 implements DialogResultListener// SUPPRESS CHECKSTYLE
{

	final HotelOrderDetailFragment fragment;

	HotelOrderDetailFragment$16(final HotelOrderDetailFragment fragment) {
		this.fragment = fragment;
		
	}

	@Override
	public void onResult(int clickButton) {
		fragment.onButtonClick(clickButton);

	}

}
