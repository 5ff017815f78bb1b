/*
 * Handles a pick on the secondary location screen and always pops the back stack to close it. When
 * an action was taken, it only sets "nolimit" in the DataCache. Otherwise the picked item becomes
 * the only selected location, filter rules are applied, and the edit status and chosen item are
 * cached. True is returned in both cases.
 */
package ctrip.android.view.hotel.inland.list2;

import ctrip.business.viewmodel.FilterSimpleDataModel;

class SecondaryLocationResultCallback implements ResultCallback {

	final SecondaryLocationFragment fragment;

	SecondaryLocationResultCallback(SecondaryLocationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemSelected(SelectionResult selectionResult) {
		if (selectionResult.actionTaken) {
			DataCache.getInstance().put("nolimit",true);
			fragment.getFragmentManager().popBackStack();
		}else{
			// Store the chosen landmark as the only selected location.
			fragment.selectionModel.selectHotLandmarkTab = fragment.hotmarkType;
			fragment.selectionModel.isSetLocation = true;
			fragment.selectionModel.locationType = fragment.selectionModel.selectHotLandmarkTab.dataType;
			// Replaces any earlier metro line choice with an empty model.
			fragment.selectionModel.selectMetroLine = new FilterSimpleDataModel();
			fragment.selectionModel.selectLocationList.clear();
			fragment.selectionModel.selectLocationList.add((FilterSimpleDataModel) selectionResult.getData());
			// Runs after the location list is rebuilt, so the rules see the new pick.
			fragment.filterSaver.applyFilterRules(fragment.selectionModel, true);
			fragment.editStatus = true;
			DataCache.getInstance().put("edit_status",fragment.editStatus);
			DataCache.getInstance().put("choosed",selectionResult.getData());
			fragment.getFragmentManager().popBackStack();
		}
		return true;
	}

}
