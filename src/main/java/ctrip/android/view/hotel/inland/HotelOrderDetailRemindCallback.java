/*
 * Handles the reply to an order reminder request. On success the hint text in cacheBean is shown
 * as a one-button dialog or as a toast, as hotelReminderAlertType selects, and then the view is
 * redrawn and the quick button hidden. Failure toasts the server error.
 */
package ctrip.android.view.hotel.inland;

import android.view.View;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.base.core.util.ToastUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean;

class HotelOrderDetailRemindCallback implements ServerInterface {

	final HotelOrderDetailFragment fragment;

	HotelOrderDetailRemindCallback(final HotelOrderDetailFragment fragment) {
		this.fragment = fragment;
		
	}

	@Override
	public void onSuccess(String tag, ResponseModel responseModel, boolean cacheData) {
		// Any other alert type shows no hint, but the view is still refreshed and the button still
		// hidden.
		if (fragment.cacheBean.hotelReminderAlertType == HotelOrderDetailCacheBean.HotelReminderAlertType.AlertDialog) {
			fragment.showDialog(CtripDialogType.SINGLE, null, null, null,
					fragment.cacheBean.remindOrderStateHint, null, false, false);
		} else if (fragment.cacheBean.hotelReminderAlertType == HotelOrderDetailCacheBean.HotelReminderAlertType.Toast) {
			ToastUtil.show(fragment.cacheBean.remindOrderStateHint);
		}
		// The button is hidden after the redraw, so the last visibility set here is GONE.
		fragment.refreshView();
		fragment.quickButton.setVisibility(View.GONE);
	}

	@Override
	public void onFail(String tag, ResponseModel responseModel, boolean cacheData) {
		ToastUtil.show(responseModel.getErrorInfo());
	}
}
