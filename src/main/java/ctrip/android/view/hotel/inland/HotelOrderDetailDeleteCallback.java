/*
 * Handles the reply to a delete-order request. Success refreshes the order list through
 * backToOrderList, toasts the result message held in cacheBean and closes the screen. Failure only
 * toasts the server error.
 */
package ctrip.android.view.hotel.inland;

import android.widget.Toast;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

class HotelOrderDetailDeleteCallback implements ServerInterface
{

	final HotelOrderDetailFragment fragment;

	HotelOrderDetailDeleteCallback(final HotelOrderDetailFragment fragment) {
		this.fragment = fragment;
		
	}

	@Override
	public void onSuccess(String tag, ResponseModel responseModel, boolean cacheData) {
		fragment.backToOrderList();
		// The toast is shown before the screen closes. The cast that follows expects the fragment
		// to sit in HotelOrderDetailActivity.
		Toast.makeText(fragment.getActivity(),
				fragment.cacheBean.deleteOrderResultMessage, Toast.LENGTH_SHORT).show();
		((HotelOrderDetailActivity) fragment.getActivity())
				.finishCurrentActivity();
	}

	@Override
	public void onFail(String tag, ResponseModel responseModel, boolean cacheData) {
		Toast.makeText(fragment.getActivity(),
				responseModel.getErrorInfo(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onStart(SenderResultModel senderResultModel) {
		// no-op
	}

	@Override
	public void onCancel(String businessType, ResponseModel responseModel) {
		// no-op
	}
}
