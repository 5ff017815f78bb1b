/*
 * Turns a POI list search reply into a plain ArrayList of PoiItem objects rather than a
 * PoiListData page, and reports it with the server's total count. Each POI's star is parsed from
 * text, and its type is mapped through PoiType.getBySuggestResourceType. onFail forwards the error
 * model to onError.
 */
package ctrip.android.view.destination.poi.list.service;

import ctrip.android.view.destination.dest.subject.PoiItem;
import ctrip.android.view.destination.poi.PoiType;
import ctrip.business.districtEx.DistrictPoiListSearchResponse;
import ctrip.business.districtEx.model.DistrictPoiItemModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;

import java.util.ArrayList;
import java.util.Iterator;

// Referenced classes of package ctrip.android.view.destination.poi.list.service:
//            PoiListService

class PoiListSearchCallback
    implements DataEvent {

    final PoiListService owner;
    final PoiListService.PoiSearchCallback callback;

    PoiListSearchCallback(PoiListService service, PoiListService.PoiSearchCallback poiSearchCallback) {
        owner = service;
        callback = poiSearchCallback;
    }

    public void onPoiListResponse(DistrictPoiListSearchResponse districtPoiListSearchResponse) {
        ArrayList arrayList = new ArrayList();
        PoiItem poiItem;
        // The add is in the for-update clause, so it runs only after the body has filled in
        // poiItem. Each PoiItem therefore goes into the list fully populated.
        for (Iterator iterator = districtPoiListSearchResponse.poiList.iterator(); iterator.hasNext(); arrayList.add(poiItem)) {
            DistrictPoiItemModel districtPoiItemModel = (DistrictPoiItemModel)iterator.next();
            poiItem = new PoiItem();
            poiItem.id = districtPoiItemModel.poiId;
            poiItem.name = districtPoiItemModel.poiName;
            poiItem.coverImage = districtPoiItemModel.coverImg;
            poiItem.description = districtPoiItemModel.poiDesc;
            // star arrives as a string. Float.parseFloat throws NullPointerException on null and
            // NumberFormatException on non-numeric text, which abandons the whole page before
            // onResult.
            poiItem.star = Float.parseFloat(districtPoiItemModel.star);
            // The raw poiType value is translated into a PoiType constant here; the list itself
            // stores only that constant.
            poiItem.poiType = PoiType.getBySuggestResourceType(districtPoiItemModel.poiType);
        }

        callback.onResult(arrayList, districtPoiListSearchResponse.totalCount);
    }

    @Override
    public void onFail(int errorCode, ResponseModel responseModel) {
        callback.onError(responseModel);
    }

    @Override
    public void onSuccess(Object data) {
        onPoiListResponse((DistrictPoiListSearchResponse)data);
    }
}
