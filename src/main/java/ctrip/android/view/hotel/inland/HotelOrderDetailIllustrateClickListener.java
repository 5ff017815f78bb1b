/*
 * Click listener bound to one OrderOptionalModel. A click opens the fragment's illustrate view
 * with that model's hotelDescription, so each listener shows its own model's text.
 */
package ctrip.android.view.hotel.inland;

import android.view.View;

import ctrip.business.hotel.model.OrderOptionalModel;

class HotelOrderDetailIllustrateClickListener 	implements View.OnClickListener {

	final HotelOrderDetailFragment fragment;
	final OrderOptionalModel model;

	HotelOrderDetailIllustrateClickListener(final HotelOrderDetailFragment fragment, final OrderOptionalModel model) {
		this.fragment = fragment;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		fragment.openShowIllustrate(model.hotelDescription);
	}
}
