/*
 * Shows a location picker for one hot-landmark category. On attach, the category is read from the
 * shared DataCache under "hotmark_type", and the title later shows its name. loadLocations hides
 * the tree view's tabs and selects a tab built from the category. It then fills the tree from the
 * cached standard filter list for the current hotel data type and re-selects any earlier
 * locations. Landmark requests send the category's value, and every item selection goes to one
 * shared callback.
 */
package ctrip.android.view.hotel.inland.list2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.model.HotelSeniorFilterDataModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.widget.ScreeningSender;
import ctrip.viewcache.hotel.viewmodel.KeywordTabViewModel;
import ctrip.viewcache.widget.ScreeningCacheBean;
import ctrip.viewcache.widget.ScreeningCacheBean.HotelDataTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;

public class SecondaryLocationFragment extends LocationFragment {

	/**
	 * Assigned in onAttach. loadLocations, sendLandmarkRequest, onViewCreated and the result
	 * callback all dereference it.
	 */
	FilterSimpleDataModel hotmarkType;

	/**
	 * Built once with this fragment. It is returned for every selection, whatever arguments
	 * createResultCallback gets.
	 */
	private ResultCallback resultCallback = new SecondaryLocationResultCallback(
			this);

	@Override
	protected int getLocationType() {
		return 1;
	}

	@Override
	protected void loadLocations() {
		// Only the single category tab selected below is used, so the tab strip stays hidden.
		treeView.setTabsVisible(false);

		HashMap<HotelDataTypeEnum, HotelSeniorFilterDataModel> standardMap = ScreeningCacheBean.getInstance().standardFilterList;

		KeywordTabViewModel tab = new KeywordTabViewModel();
		tab.currentTabType = hotmarkType.dataType;
		tab.currentTabName = hotmarkType.dataName;
		treeView.selectTab(tab);

		if (standardMap != null) {
			HotelSeniorFilterDataModel filterModel = null;
			if (hotelDataType == HotelDataTypeEnum.INLAND_HOTEL) {
				filterModel = standardMap
						.get(HotelDataTypeEnum.INLAND_HOTEL);
			} else if (hotelDataType == HotelDataTypeEnum.OVERSEAS_HOTEL) {
				filterModel = standardMap
						.get(HotelDataTypeEnum.OVERSEAS_HOTEL);
			} else if (hotelDataType == HotelDataTypeEnum.WISE_HOTEL) {
				filterModel = standardMap
						.get(HotelDataTypeEnum.WISE_HOTEL);
			}
			// Narrows the chosen data type's filter model to the locations or landmarks under the
			// category's ID.
			ArrayList<FilterSimpleDataModel> list = filterModel.getLocationOrLandmarkList(hotmarkType.dataID);
			fillData(list);
		}

		// Puts earlier chosen locations back into the selection set of the shown tab's type, so
		// they appear already checked.
		if (selectionModel.isSetLocation) {
			treeView.getSelection(tab.currentTabType).addAll(selectionModel.selectLocationList);
		}
	};

	@Override
	protected ResultCallback createResultCallback(SelectionResult selectionResult,FilterSimpleDataModel filterModel) {
		return resultCallback;
	}

	@Override
	protected SenderResultModel sendLandmarkRequest() {
		return ScreeningSender.getInstance()
				.sendGetHotLandmarkList(cityModel, hotelDataType,
						hotmarkType.dataValue);
	}

	@Override
	protected android.support.v4.app.Fragment createSubFragment() {
		return null;
	}

	@Override
	protected void onDataLoaded() {

	}

	@Override
	protected void onSelectionCleared() {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the cached "hotmark_type" entry to be a FilterSimpleDataModel.
		hotmarkType = (FilterSimpleDataModel) DataCache.getInstance().get(
				"hotmark_type");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		titleView.setTitleText(hotmarkType.dataName);
		supplierTipText.setVisibility(View.GONE);
	}

}
