/*
 * Handles the reply to a rebate application. On success it hides the fragment's apply button;
 * then, if bit 0 of orderDetailFlag is set, it shows a two-button dialog tagged rebateTag that
 * offers to go to commenting, and otherwise it toasts a success tip. Failure toasts the server
 * error and leaves the button as it was.
 */
package ctrip.android.view.hotel.inland;

import android.view.View;
import android.widget.Toast;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.youth.R;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

class HotelOrderDetailRebateCallback implements ServerInterface
{

	final HotelOrderDetailFragment fragment;

	HotelOrderDetailRebateCallback(final HotelOrderDetailFragment fragment) {
		this.fragment = fragment;
		
	}

	@Override
	public void onSuccess(String tag, ResponseModel responseModel, boolean cacheData) {
		fragment.applyButton.setVisibility(View.GONE);
		// For example, a flag of 3 (binary 11) has bit 0 set and shows the dialog, while a flag of
		// 2 does not and only shows the toast.
		if ((fragment.cacheBean.orderDetailFlag & 1) == 1) {
			fragment.showDialog(CtripDialogType.EXCUTE,
					HotelOrderDetailFragment.rebateTag,
					fragment.getResources().getString(R.string.yes_i_konw),
					"去点评", fragment.getResources().getString(R.string.hotel_rebate_tocomment_tip), "", true, true);
		} else {
			Toast.makeText(
					fragment.getActivity(),
					fragment.getResources().getString(R.string.hotel_order_rebate_sucesses_tip),
					Toast.LENGTH_SHORT).show();
		}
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
