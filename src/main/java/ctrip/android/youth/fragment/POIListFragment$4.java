/*
 * Loading-layout callback for the fragment: on success it calls the fragment's isSdCardMounted(),
 * on failure it passes the response and the fragment's activity to YouthNavigator's shared error
 * handling; cancel is ignored.
 */
package ctrip.android.youth.fragment;

import ctrip.android.youth.util.YouthNavigator;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.business.viewmodel.ResponseModel;

class POIListFragment$4 implements LoadingCallback {
	final POIListFragment fragment;

	POIListFragment$4(final POIListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(String eventType, ResponseModel responseModel) {

	}
	@Override
	public void onSuccess(String eventType, ResponseModel responseModel,boolean fromCache) {
		fragment.isSdCardMounted();
	}
	@Override
	public void onFail(String eventType, ResponseModel responseModel,boolean fromCache) {

		YouthNavigator.handleErrorResponse(fragment.getActivity(), responseModel);
	}
}
