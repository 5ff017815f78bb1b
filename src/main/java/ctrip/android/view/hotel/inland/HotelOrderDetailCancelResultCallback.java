/*
 * Handles the answer to the order cancel request on the detail page through its fragment. Each
 * outcome first shows a short toast, then updates the view in its own way.
 */
package ctrip.android.view.hotel.inland;

import android.widget.Toast;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.youth.R;
import ctrip.business.viewmodel.ResponseModel;

class HotelOrderDetailCancelResultCallback implements ServerInterface {

	final HotelOrderDetailFragment fragment;

	HotelOrderDetailCancelResultCallback(final HotelOrderDetailFragment fragment) {
		this.fragment = fragment;
		
	}

	/**
	 * Success refreshes the view from updated data. Failure switches the view straight to the
	 * cancelled state instead.
	 */
	@Override
	public void onSuccess(String tag, ResponseModel responseModel, boolean cacheData) {
		// Both branches toast the same cancel_order_successed string and differ only in the
		// fragment method called afterwards.
		Toast.makeText(fragment.getActivity(),
				fragment.getString(R.string.cancel_order_successed),
				Toast.LENGTH_SHORT).show();

		fragment.refreshView();

	}

	@Override
	public void onFail(String tag, ResponseModel responseModel, boolean cacheData) {
		Toast.makeText(fragment.getActivity(),
				fragment.getString(R.string.cancel_order_successed),
				Toast.LENGTH_SHORT).show();

		fragment.showCancelledState();
	}
}
