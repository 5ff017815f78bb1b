/*
 * Turns a fine-food list search reply into one PoiListData page and reports it with the server's
 * total count. It takes no user coordinates, so no distance is computed and poiListData.distance
 * is not set. onFail forwards the error model to onError.
 */
package ctrip.android.view.destination.poi.list.service;

import ctrip.android.view.destination.poi.list.adapter.PoiListData;
import ctrip.android.view.destination.poi.list.adapter.PoiListItem;
import ctrip.android.view.destination.poi.list.adapter.PoiListItemBuilder;
import ctrip.business.districtEx.DistrictFineFoodListSearchResponse;
import ctrip.business.districtEx.model.ItemFoodModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;

import java.util.Iterator;

// Referenced classes of package ctrip.android.view.destination.poi.list.service:
//            PoiListService

class FineFoodSearchCallback
    implements DataEvent {

    final PoiListService owner;
    final PoiListService.PoiSearchCallback callback;
    /**
     * True when assertions are off for PoiListService. A null response then fails with a
     * NullPointerException at foodList instead of an AssertionError.
     */
    private static final boolean assertionsDisabled = !PoiListService.class.desiredAssertionStatus();

    FineFoodSearchCallback(PoiListService service, PoiListService.PoiSearchCallback poiSearchCallback) {
        owner = service;
        callback = poiSearchCallback;
    }

    public void onFineFoodResponse(DistrictFineFoodListSearchResponse districtFineFoodListSearchResponse) {
        if (!assertionsDisabled && districtFineFoodListSearchResponse == null)
            throw new AssertionError();
        PoiListData poiListData = new PoiListData();
        for (Iterator iterator = districtFineFoodListSearchResponse.foodList.iterator(); iterator.hasNext(); ) {
            ItemFoodModel itemFoodModel = (ItemFoodModel)iterator.next();
            // Beyond id, cover image URL and name, only the summary, district name and top flag
            // are copied. Coordinates, distance, star and the other builder fields are left as the
            // builder sets them by default.
            PoiListItem poiListItem = (new PoiListItemBuilder(itemFoodModel.foodId, itemFoodModel.imageCoverUrl, itemFoodModel.foodName)).summary(itemFoodModel.foodSummary)
                    .districtName(itemFoodModel.districtName).isTop(itemFoodModel.isTop).build();
            poiListData.items.add(poiListItem);
        }
        // totalCount comes from the server and can be larger than the number of items on this
        // page.
        callback.onResult(poiListData, districtFineFoodListSearchResponse.totalCount);
    }

    @Override
    public void onFail(int errorCode, ResponseModel responseModel) {
        callback.onError(responseModel);
    }

    @Override
    public void onSuccess(Object data) {
        onFineFoodResponse((DistrictFineFoodListSearchResponse)data);
    }
}
