/*
 * Turns a suggest search reply into one PoiListData page and reports it with the server's total
 * count. Each suggestion keeps only its id, cover image, name, district name and the in-China and
 * country flags. onSuccess casts the payload and converts it, and onFail forwards the error model
 * to onError.
 */
package ctrip.android.view.destination.poi.list.service;

import ctrip.android.view.destination.poi.list.adapter.PoiListData;
import ctrip.android.view.destination.poi.list.adapter.PoiListItem;
import ctrip.android.view.destination.poi.list.adapter.PoiListItemBuilder;
import ctrip.business.districtEx.DistrictSuggestSearchResponse;
import ctrip.business.districtEx.model.DistrictSuggestSearchItemModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;

import java.util.Iterator;

// Referenced classes of package ctrip.android.view.destination.poi.list.service:
//            PoiListService

class SuggestSearchCallback
    implements DataEvent {

    final PoiListService owner;
    final PoiListService.PoiSearchCallback callback;
    /**
     * True when assertions are off for PoiListService. The null check is then skipped, and a null
     * response throws a NullPointerException at itemList.
     */
    private static final boolean assertionsDisabled = !PoiListService.class.desiredAssertionStatus();

    SuggestSearchCallback(PoiListService service, PoiListService.PoiSearchCallback poiSearchCallback) {
        owner = service;
        callback = poiSearchCallback;
    }

    public void onSuggestResponse(DistrictSuggestSearchResponse districtSuggestSearchResponse) {
        if (!assertionsDisabled && districtSuggestSearchResponse == null) {
            throw new AssertionError();
        } else {
            PoiListData poiListData = new PoiListData();
            for (Iterator iterator = districtSuggestSearchResponse.itemList.iterator(); iterator.hasNext(); ) {
                DistrictSuggestSearchItemModel districtSuggestSearchItemModel = (DistrictSuggestSearchItemModel)iterator.next();
                // The builder's id is the suggestion's resourceId. The list item's isCountry flag
                // is set from the suggestion's isCountry.
                PoiListItem poiListItem = (new PoiListItemBuilder(districtSuggestSearchItemModel.resourceId, districtSuggestSearchItemModel.coverImg, districtSuggestSearchItemModel.name))
                        .districtName(districtSuggestSearchItemModel.districtName).isInChina(districtSuggestSearchItemModel.isInChina).isCountry(districtSuggestSearchItemModel.isCountry).build();
                poiListData.items.add(poiListItem);
            }

            // totalCount is the server's figure, not the number of items built above.
            callback.onResult(poiListData, districtSuggestSearchResponse.totalCount);
            return;
        }
    }

    @Override
    public void onFail(int errorCode, ResponseModel responseModel) {
        callback.onError(responseModel);
    }

    @Override
    public void onSuccess(Object data) {
        onSuggestResponse((DistrictSuggestSearchResponse)data);
    }
}
