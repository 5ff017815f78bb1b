/*
 * Shows a list of food and shopping entries, one row per FoodPageType constant, and opens the page
 * behind a tapped row. onViewCreated fills a FoodPageAdapter with the constants, and the adapter's
 * holders attach a FoodItemClickListener to each row. That listener either opens a URL directly
 * or, for the shopping guide, may call requestNearCitySearch. The request completes asynchronously
 * in NearCitySearchCallback, which builds the shopping-guide URL from the nearest city, or from
 * districtId, cityName and isGlobal when the list is empty or the request fails.
 */
package ctrip.android.view.destination.food;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.support.CityModelHelper;
import ctrip.android.youth.R;
import ctrip.sender.destination.inter.ModuleManager;

import java.util.Arrays;
import ctrip.android.view.destination.external.ExternalNavigator;
import ctrip.android.view.destination.support.Checker;
import ctrip.business.districtEx.DistrictNearCitySearchResponse;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModel.CountryEnum;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;
import ctrip.android.view.h5.url.H5UrlConfig;

public class FoodIndexFragment extends GSBaseFragment {

	ListView foodList;

    /**
     * These are the fallback values for the shopping-guide URL's three placeholders, read by
     * FoodItemClickListener and NearCitySearchCallback. isGlobal is written into the URL as it
     * stands, so it should hold 0 or 1.
     */
    int districtId;
    String cityName;
    int isGlobal;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.gs_food_index_fragment, null);
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		foodList = (ListView) view.findViewById(R.id.list_food);
		FoodPageAdapter adapter = new FoodPageAdapter(this, getActivity());
		// Every constant becomes a row in declaration order, so adding a constant adds a row.
		adapter.addAll(Arrays.asList(FoodPageType.values()));
		foodList.setAdapter(adapter);
	}

	// 按缓存的经纬度查询附近城市，再跳转购物指南
	final void requestNearCitySearch(){
        // The loading view stays up until NearCitySearchCallback hides it in onSuccess or onFail.
        // The cached latitude and longitude are sent as strings.
        showLoading(false,"",false,false, "跳转中..." , null);
	    NearCitySearchCallback dataEvent = new NearCitySearchCallback(this);
			
		ModuleManager.getDistrictLinkedSender().sendDistrictNearCitySearchRequest(dataEvent, Double.toString(CityModelHelper.getCachedLatitude()), Double.toString(CityModelHelper.getCachedLongitude()), 1, "300", 0, 1, "");
	}

	static class NearCitySearchCallback
		implements DataEvent {

		final FoodIndexFragment fragment;

		/**
		 * hideLoading runs before the needBreak check, so the loading view is cleared even when
		 * Checker.needBreak stops the method. Only the first city in the list is used, and if
		 * getCityModel returns null for it nothing is opened. Example: a first city with
		 * districtID 2, cityName "A" and countryEnum Global gives
		 * districtId=2&cityName=A&isGlobal=1.
		 */
		public void handleSearchResponse(DistrictNearCitySearchResponse response) {
			fragment.hideLoading();
			if(Checker.needBreak(fragment))
				return;
			if(response.citysList.size() > 0)
			{
				CityModel cityModel = CityModelHelper.getCityModel(response.citysList.get(0));
				if(cityModel != null)
					ExternalNavigator.openUrl(fragment.getActivity(), String.format(FoodPageType.SHOPPINGGUIDE.url, new Object[] {
						Integer.valueOf(cityModel.districtID), cityModel.cityName, Integer.valueOf(cityModel.countryEnum != CityModel.CountryEnum.Global ? 0 : 1)
					}), "", false);
			} else
			{
				// An empty city list falls back to the fragment's own values, giving the same URL
				// that onFail builds.
				ExternalNavigator.openUrl(fragment.getActivity(), String.format(FoodPageType.SHOPPINGGUIDE.url, new Object[] {
					Integer.valueOf(fragment.districtId), fragment.cityName, Integer.valueOf(fragment.isGlobal)
				}), "", false);
			}
		}

		@Override
		public void onFail(int status, ResponseModel responseModel) {
			fragment.hideLoading();
			ExternalNavigator.openUrl(fragment.getActivity(), String.format(FoodPageType.SHOPPINGGUIDE.url, new Object[] {
				Integer.valueOf(fragment.districtId), fragment.cityName, Integer.valueOf(fragment.isGlobal)
			}), "", false);
		}

		@Override
		public void onSuccess(Object data) {
			handleSearchResponse((DistrictNearCitySearchResponse)data);
		}

		NearCitySearchCallback(FoodIndexFragment fragment) {
			this.fragment = fragment;
		}

	}

	/**
	 * Each constant holds row data: an icon, a title, a subtitle and a target URL. Only
	 * SHOPPINGGUIDE's url is a format string; it takes an int, a string and an int, in that order.
	 */
	enum FoodPageType{
		HIGHFOOD(R.drawable.gs_icon_high_food,"高端美食","高额返现 悦游尊享","ctrip://wireless/h5?page=index.html&path=topshop"),
		/**
		 * The base URL is read once, when the enum is initialised, not on each tap.
		 */
		FOODGUIDE(R.drawable.gs_icon_food_guide,"美食指南","特色美食 吃在当地",H5UrlConfig.getBaseUrl() + "food/index.html#foods/home"),
		GLOBALSHOPPING(R.drawable.gs_icon_global_shop,"全球购 ","高达10%返现 更享多重礼遇","ctrip://wireless/h5?page=index.html#index&path=shopping"),
		SHOPPINGGUIDE(R.drawable.gs_icon_shop_guide,"购物指南","地方特产 文化礼品","ctrip://wireless/destination/toShoppingGuide?districtId=%d&cityName=%s&isGlobal=%d");

		int iconResId;
		String title;
		String subtitle;
		String url;

		private FoodPageType(int iconResId, String title, String subtitle, String url) {
			this.iconResId = iconResId;
			this.title = title;
			this.subtitle = subtitle;
			this.url = url;
		}
	}
}
