/*
 * Callback for a request whose success opens the share grid with the order confirmation text from
 * cacheBean, passing the fragment as both listener arguments. Failure shows the standard error
 * dialog.
 */
package ctrip.android.view.hotel.inland;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.base.logical.util.ShareManager;
import ctrip.business.viewmodel.ResponseModel;

// anonymous class
class HotelOrderDetailFragment$12 implements ServerInterface {

	final HotelOrderDetailFragment fragment;

	HotelOrderDetailFragment$12(final HotelOrderDetailFragment fragment) {
		this.fragment = fragment;
		
	}

	@Override
	public void onSuccess(String tag, ResponseModel responseModel, boolean cacheData) {
		// The interface's default handling runs first; only then is the share grid shown.
		ServerInterface.super.onSuccess(tag, responseModel, cacheData);

		ShareManager.getInstance(fragment.getActivity())
				.showShareGrid(fragment, fragment,
						fragment.cacheBean.orderConfirmInfoMessage);
	}

	@Override
	public void onFail(String tag, ResponseModel responseModel, boolean cacheData) {

		ServerInterface.super.onFail(tag, responseModel, cacheData);

		DialogHelper2.showErrorDialog(responseModel, fragment, null, true);

	}
}
