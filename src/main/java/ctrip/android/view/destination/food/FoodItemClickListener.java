/*
 * Handles a tap on one row of the food index. Fast repeat taps are ignored, ordinary entries open
 * their fixed URL, and the shopping-guide entry resolves a city first.
 */
package ctrip.android.view.destination.food;

import android.view.View;

import ctrip.android.view.destination.external.ExternalNavigator;
import ctrip.android.view.destination.support.CityModelHelper;
import ctrip.base.core.util.ClickUtil;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModel.CountryEnum;

class FoodItemClickListener implements android.view.View.OnClickListener {

	final FoodItemViewHolder holder;
	final FoodIndexFragment.FoodPageType type;

    FoodItemClickListener(FoodItemViewHolder holder, FoodIndexFragment.FoodPageType type) {
		this.holder = holder;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		
		if(!ClickUtil.isFastDoubleClick()){
			// The shopping guide picks its city in three steps: the cached located city; else the
			// fragment's own values when no location cache is available; else a near-city lookup
			// whose callback opens the page. This branch never reaches the generic openUrl below.
			if(type == FoodIndexFragment.FoodPageType.SHOPPINGGUIDE){
                CityModel cityModel = CityModelHelper.getCahcheLocationCity();
                if(cityModel != null){ //有缓存成功定位
                    // Here Global maps to 1 and every other country to 0, the same mapping
                    // NearCitySearchCallback uses.
                    ExternalNavigator.openUrl(holder.fragment.getActivity(), String.format(type.url, cityModel.districtID,cityModel.cityName,cityModel.countryEnum == CityModel.CountryEnum.Global?1:0), "",false);
                }else if(!CityModelHelper.isLocationCacheAvailable()){ //无缓存定位
                    // Without a cached located city or coordinate, the fragment's own district,
                    // name and flag are used.
                    ExternalNavigator.openUrl(holder.fragment.getActivity(), String.format(type.url, holder.fragment.districtId,holder.fragment.cityName,holder.fragment.isGlobal), "",false);
                }
                else{
                    holder.fragment.requestNearCitySearch(); //发请求
                }

                return;
            }
			
			ExternalNavigator.openUrl(holder.fragment.getActivity(), type.url,"",true);
		}
	}

}
