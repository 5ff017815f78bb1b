/*
 * Item listener that, when the detail is clicked, opens the fragment's illustrate page under the
 * "Pricedetail_Dlg" key.
 */
package ctrip.android.view.hotel.inland;

import ctrip.android.view.hotel.inland.fragment.DetailItemClickListener;

// anonymous class
class HotelOrderDetailFragment$13 implements DetailItemClickListener
{

	final HotelOrderDetailFragment fragment;

	HotelOrderDetailFragment$13(final HotelOrderDetailFragment fragment) {
		this.fragment = fragment;
		
	}

	@Override
	public void onDetailClick() {
		fragment.jumpToIllustrate("Pricedetail_Dlg");
	}
}
