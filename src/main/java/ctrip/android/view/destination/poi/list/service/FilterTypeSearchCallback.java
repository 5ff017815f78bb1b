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

    FilterTypeSearchCallback(PoiListService service, JoyFilterType joyfiltertype, PoiListService.PoiSearchCallback poiSearchCallback) {
        owner = service;
        filterType = joyfiltertype;
        callback = poiSearchCallback;
    }

    public void onFilterTypeResponse(DistrictSearchTypeSearchResponse districtsearchtypesearchresponse) {
        ArrayList arraylist = new ArrayList();
        // The default choice always comes first, at index 0 with id 0, so the list is never empty.
        arraylist.add(new ChoiceItem(0, 0, filterType.getDefaultText()));
        TypeItemModel typeitemmodel;
        // size() is read before each add, so indexes match positions. For example, two type items
        // give choices at 0, 1 and 2.
        for (Iterator iterator = districtsearchtypesearchresponse.typeItemList.iterator(); iterator.hasNext(); arraylist.add(new ChoiceItem(arraylist.size(), typeitemmodel.itemID, typeitemmodel.itemName)))
            typeitemmodel = (TypeItemModel)iterator.next();

        // The count includes the default entry, so it is 1 when the server returns no types.
        callback.onResult(arraylist, arraylist.size());
    }

    @Override
    public void onFail(int errorCode, ResponseModel responsemodel) {
        callback.onError(responsemodel);
    }

    @Override
    public void onSuccess(Object obj) {
        onFilterTypeResponse((DistrictSearchTypeSearchResponse)obj);
    }
}
