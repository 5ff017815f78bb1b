/*
 * Handles the reply to a cancel-order request made for HotelOrderDetailFragment. On success it
 * first refreshes the order list through backToOrderList, then either closes the screen or reloads
 * the detail, depending on the order status bits. On failure it shows a one-button alert with the
 * server's error text.
 */
package ctrip.android.view.hotel.inland;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

class HotelOrderDetailCancelCallback implements ServerInterface
{

	final HotelOrderDetailFragment fragment;

	HotelOrderDetailCancelCallback(final HotelOrderDetailFragment fragment) {
		this.fragment = fragment;
		
	}

	@Override
	public void onSuccess(String tag, ResponseModel responseModel, boolean cacheData) {
		fragment.backToOrderList();
		// Bit 3 decides the path. For example, 12 (binary 1100) has it set and closes the screen
		// through the activity, so the activity's formOrderInfo rule applies; 4 does not and
		// requests the detail again.
		if ((fragment.cacheBean.orderStatus & 8) == 8) {
			((HotelOrderDetailActivity) fragment.getActivity())
					.finishCurrentActivity();
		} else {
			fragment.requestOrderDetail();
		}
	}

	@Override
	public void onFail(String tag, ResponseModel responseModel, boolean cacheData) {

		fragment.showDialog(CtripDialogType.SINGLE,
				"cancel_fail_error",
				fragment.getString(R.string.yes_i_konw), "",
				responseModel.getErrorInfo(),
				CtripBaseApplication.getInstance()
						.getString(R.string.title_alert), true, true);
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
