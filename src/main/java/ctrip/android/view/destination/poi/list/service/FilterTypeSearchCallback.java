/*
 * Turns a type search reply into a list of ChoiceItem entries for a filter menu. A default entry
 * always comes first. The list and its size go to PoiSearchCallback.onResult, and failures go to
 * onError.
 */
package ctrip.android.view.destination.poi.list.service;

import ctrip.android.view.destination.poi.list.ChoiceItem;
import ctrip.android.view.destination.poi.list.adapter.JoyFilterType;
import ctrip.business.district.DistrictSearchTypeSearchResponse;
import ctrip.business.district.model.TypeItemModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;

import java.util.ArrayList;
import java.util.Iterator;

class FilterTypeSearchCallback implements DataEvent {

    final PoiListService owner;
    final JoyFilterType filterType;
    final PoiListService.PoiSearchCallback callback;

    FilterTypeSearchCallback(PoiListService service, JoyFilterType joyFilterType, PoiListService.PoiSearchCallback poiSearchCallback) {
        owner = service;
        filterType = joyFilterType;
        callback = poiSearchCallback;
    }

    public void onFilterTypeResponse(DistrictSearchTypeSearchResponse districtSearchTypeSearchResponse) {
        ArrayList arrayList = new ArrayList();
        // Position 0 always holds id 0 with the filter type's default text, so the list has at
        // least one entry even when typeItemList is empty.
        arrayList.add(new ChoiceItem(0, 0, filterType.getDefaultText()));
        TypeItemModel typeItemModel;
        // The add sits in the for-update clause, so it runs after the body has read typeItemModel,
        // and each entry's index is the list size just before the add. For example, two server
        // types give (0, 0, default), (1, id1, name1), (2, id2, name2) and a count of 3.
        for (Iterator iterator = districtSearchTypeSearchResponse.typeItemList.iterator(); iterator.hasNext(); arrayList.add(new ChoiceItem(arrayList.size(), typeItemModel.itemID, typeItemModel.itemName)))
            typeItemModel = (TypeItemModel)iterator.next();

        callback.onResult(arrayList, arrayList.size());
    }

    @Override
    public void onFail(int errorCode, ResponseModel responseModel) {
        callback.onError(responseModel);
    }

    @Override
    public void onSuccess(Object data) {
        onFilterTypeResponse((DistrictSearchTypeSearchResponse)data);
    }
}
