package ctrip.android.view.destination.food;

import ctrip.android.view.destination.external.ExternalNavigator;
import ctrip.android.view.destination.support.Checker;
import ctrip.android.view.destination.support.CityModelHelper;
import ctrip.business.districtEx.DistrictNearCitySearchResponse;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModel.CountryEnum;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;

/**
 * Callback for the near-city search; every path hides the loading dialog first.
 */
class FoodIndexFragment$1
	implements DataEvent {
	
	final FoodIndexFragment fragment;

	public void handleSearchResponse(DistrictNearCitySearchResponse response) {
		// Hidden before the needBreak check so the dialog is dismissed even when the fragment is
		// no longer usable.
		fragment.hideLoading();
		if(Checker.needBreak(fragment))
			return;
		// Only the first returned city is used; with an empty list the fragment's own district,
		// name and flag are used instead.
		if(response.citysList.size() > 0)
		{
			CityModel cityModel = CityModelHelper.getCityModel(response.citysList.get(0));
			// When the first city cannot be mapped to a CityModel, no page is opened.
			if(cityModel != null)
				ExternalNavigator.openUrl(fragment.getActivity(), String.format(FoodIndexFragment$FoodPageType.SHOPPINGGUIDE.url, new Object[] {
					Integer.valueOf(cityModel.districtID), cityModel.cityName, Integer.valueOf(cityModel.countryEnum != CityModel.CountryEnum.Global ? 0 : 1)
				}), "", false);
		} else
		{
			ExternalNavigator.openUrl(fragment.getActivity(), String.format(FoodIndexFragment$FoodPageType.SHOPPINGGUIDE.url, new Object[] {
				Integer.valueOf(fragment.districtId), fragment.cityName, Integer.valueOf(fragment.isGlobal)
			}), "", false);
		}
	}

	@Override
	public void onFail(int status, ResponseModel responseModel) {
		fragment.hideLoading();
		// On failure the fragment's own district, name and flag fill the shopping guide URL.
		ExternalNavigator.openUrl(fragment.getActivity(), String.format(FoodIndexFragment$FoodPageType.SHOPPINGGUIDE.url, new Object[] {
			Integer.valueOf(fragment.districtId), fragment.cityName, Integer.valueOf(fragment.isGlobal)
		}), "", false);
	}

	@Override
	public void onSuccess(Object data) {
		// Assumes the payload is a DistrictNearCitySearchResponse; any other type throws
		// ClassCastException.
		handleSearchResponse((DistrictNearCitySearchResponse)data);
	}

	FoodIndexFragment$1(FoodIndexFragment fragment) {
		this.fragment = fragment;
	}

}
