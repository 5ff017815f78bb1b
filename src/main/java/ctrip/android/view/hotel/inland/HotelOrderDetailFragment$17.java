/*
 * Title bar listener that runs the base click handling and then sends the user home with
 * goHome(0). This differs from the goHome(1) used by the activity's close and back paths.
 */
package ctrip.android.view.hotel.inland;

import android.view.View;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.base.logical.component.widget.CtripTitleView;

// anonymous class
class HotelOrderDetailFragment$17 extends CtripTitleView.OnTitleClickListener {

	final HotelOrderDetailFragment fragment;

	HotelOrderDetailFragment$17(final HotelOrderDetailFragment fragment) {
		this.fragment = fragment;
		
	}

	@Override
	public void onButtonClick(View v) {
		super.onButtonClick(v);
		((CtripBaseActivityV2) fragment.getActivity())
				.goHome(0);
	}
}
