/*
 * Loading callback for the order detail page. On success it builds one ad search extension per
 * flight from orderCache, requests ads into the ad container, then binds the page data and loads
 * the recommendation fragment. On failure it shows an error dialog with its own tag.
 */
package ctrip.android.view.flight.global.fragment;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.business.flightCommon.model.FLightADSearchExtensionModel;
import ctrip.business.intFlight.model.FlightInOrderDetailModel;
import ctrip.business.intFlight.model.FlightInfoInOrderDetailModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.flight.common.enumclass.FlightADPageTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载回调
 * 
 */
class MyGlobalOrderDetailFragment$2 implements LoadingCallback {
	
	final MyGlobalOrderDetailFragment fragment;
	
	MyGlobalOrderDetailFragment$2(MyGlobalOrderDetailFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onStart(String sendKey, ResponseModel responseModel) {

	}

	@Override
	public void onSuccess(String sendKey, ResponseModel responseModel,
			boolean isCache) {

		// Stays null when the cache holds no flight info list, and requestAds then receives null.
		List<FLightADSearchExtensionModel> adExtList = null;
		if (fragment.orderCache.flightInfoInOrderDetailList != null) {
			adExtList = new ArrayList<FLightADSearchExtensionModel>();
			int segmentIndex = 0;
			for (FlightInfoInOrderDetailModel infoModel : fragment.orderCache.flightInfoInOrderDetailList) {
				// Null groups, or groups without a flight list, are skipped and use no segment ID.
				if ((infoModel != null) && (infoModel.flightList !=null)){
					for (FlightInOrderDetailModel detailModel : infoModel.flightList) {
						FLightADSearchExtensionModel adExtModel = new FLightADSearchExtensionModel();
						// IDs start at 1 and continue across groups: two groups of two flights
						// give IDs 1 to 4.
						segmentIndex = segmentIndex + 1;
						adExtModel.segmentID = segmentIndex;
						adExtModel.dCityCode = detailModel.dcity;
						adExtModel.aCityCode = detailModel.acity;
						adExtModel.departTime = detailModel.departDate;
						adExtModel.arriveTime = detailModel.arrivalDate;
						adExtList.add(adExtModel);
					}
				}
			}
		}
		fragment.requestAds(FlightADPageTypeEnum.FLIGHT_GLOBAL_ORDER_DETAIL, R.id.ad_framgent_parent_id, adExtList);
		// 加载成功读取机票详情数据
		fragment.bindPageData();
		
		fragment.loadRecommendFragment();
		
	}

	@Override
	public void onFail(String sendKey, ResponseModel responseModel,
			boolean isCache) {

		DialogHelper2.showErrorDialog(responseModel, fragment,
				(CtripBaseActivityV2) fragment.getActivity(), true, "TAG_GLOBALORDERDETAIL_ERROR1");
	}
	
}
