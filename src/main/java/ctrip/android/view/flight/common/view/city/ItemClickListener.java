/*
 * Handles taps on hot-city and history cells. The cell's tag carries its CityModelForCityList,
 * which is logged and then passed to the city view's actionListener.
 */
package ctrip.android.view.flight.common.view.city;

import android.view.View;

import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.viewmodel.CityModelForCityList;

import java.util.Collections;

class ItemClickListener implements View.OnClickListener{
	final FlightCityAdapter adapter;
	ItemClickListener(FlightCityAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		// Cells whose tag is not a city model are ignored, and the trace log is skipped when the
		// model has no cityModel.
		if (v.getTag() instanceof CityModelForCityList) {
			CityModelForCityList cityModelForCityList = (CityModelForCityList) v.getTag();
			CtripActionLogUtil.logCode("c_item");
			if (cityModelForCityList.cityModel != null) {
				CtripActionLogUtil.logTrace("o_widget_city_selected"
						, Collections.singletonMap("city", cityModelForCityList.cityModel.cityName));
			}
			if (adapter.cityView.actionListener != null) {
				adapter.cityView.actionListener.onCitySelected(cityModelForCityList);
			}
		}
	}

}
