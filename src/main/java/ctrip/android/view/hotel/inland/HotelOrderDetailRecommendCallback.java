/*
 * Callback for the recommendation request. Only success has an effect: it asks the fragment to
 * build its recommend tabs.
 */
package ctrip.android.view.hotel.inland;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

class HotelOrderDetailRecommendCallback implements ServerInterface//SUPPRESS CHECKSTYLE
{

	final HotelOrderDetailFragment fragment;

	HotelOrderDetailRecommendCallback(final HotelOrderDetailFragment fragment) {
		this.fragment = fragment;
		
	}

	@Override
	public void onCancel(String businessType, ResponseModel responseModel) {
		// no-op
	}

	@Override
	public void onSuccess(String businessType, ResponseModel responseModel, boolean cacheData) {
		// The tabs are built only once the reply has arrived, so each successful reply leads to
		// one setupRecommendTabs call.
		fragment.setupRecommendTabs();
	}

	@Override
	public void onFail(String businessType, ResponseModel responseModel, boolean cacheData) {

	}

	@Override
	public void onStart(SenderResultModel senderResultModel) {
		// no-op
	}
}
