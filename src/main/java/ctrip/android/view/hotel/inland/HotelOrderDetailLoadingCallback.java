/*
 * Loading-layout callback for loading the order detail. Success redraws the fragment with
 * refreshView, failure shows the server's error text through showErrorDialog, and cancel does
 * nothing.
 */
package ctrip.android.view.hotel.inland;

import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.business.viewmodel.ResponseModel;

class HotelOrderDetailLoadingCallback implements LoadingCallback {

	final HotelOrderDetailFragment fragment;

	HotelOrderDetailLoadingCallback(final HotelOrderDetailFragment fragment) {
		this.fragment = fragment;
		
	}

	@Override
	public void onCancel(String tag, ResponseModel responseModel) {
		// no-op
	}

	@Override
	public void onSuccess(String tag, ResponseModel responseModel,
			boolean cacheData) {

		fragment.refreshView();

	}

	@Override
	public void onFail(String tag, ResponseModel responseModel,
			boolean cacheData) {		

		fragment.showErrorDialog(responseModel.getErrorInfo());
	}
}
