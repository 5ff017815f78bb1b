/*
 * Handles the server's reply to the fragment's request: on success it calls the fragment's
 * isSdCardMounted(), on failure it shows the error text as a toast and hides loadingMoreLayout;
 * cancel and start do nothing.
 */
package ctrip.android.youth.fragment;

import android.view.View;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.base.core.util.ToastUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

class POIListFragment$3 implements ServerInterface {
	final POIListFragment fragment;

	POIListFragment$3(final POIListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(String eventType, ResponseModel responseModel) {

	}
	@Override
	public void onSuccess(String eventType, ResponseModel responseModel, boolean fromCache) {
		fragment.isSdCardMounted();

	}
	@Override
	public void onFail(String eventType, ResponseModel responseModel, boolean fromCache) {
		ToastUtil.show(responseModel.getErrorInfo());
		// Hiding the layout here stops the list from still showing a loading state after the
		// request has failed.
		fragment.loadingMoreLayout.setVisibility(View.GONE);
	}

	@Override
	public void onStart(SenderResultModel resultModel) {

	}
}
