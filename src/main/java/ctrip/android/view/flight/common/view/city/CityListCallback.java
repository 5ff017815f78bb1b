/*
 * Hooks through which a city list view hands search, tab changes, index-bar mapping, selection and
 * adapter creation to its host page.
 */
package ctrip.android.view.flight.common.view.city;

import android.widget.BaseAdapter;

import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModelForCityList;

public interface CityListCallback {

	void onSearchClicked();

	void onTabChanged();

	String getIndexLetter(int position);

	/**
	 * Maps an index-bar slot to a list row; FlightCityView scrolls to row 0 when the result is
	 * negative.
	 */
	int getPositionForIndex(int position);

	void onCitySelected(CityModelForCityList city);

	void onCityModelSelected(CityModel city);

	BaseAdapter createAdapter();
	/** The text of an ordinary city row. */
	String getDisplayName(int position);

}
