/*
 * Turns a shopping list search reply into one PoiListData page for the caller's PoiSearchCallback.
 * Each shop is built with PoiListItemBuilder, and its distance text comes from
 * PoiListService.formatDistance using the shop's coordinates and the user's coordinates stored
 * here. After the loop, the reply's distance string is parsed into poiListData.distance, and then
 * onResult receives the page and the server total. onFail forwards the ResponseModel to onError.
 */
package ctrip.android.view.destination.poi.list.service;

import ctrip.android.view.destination.poi.list.adapter.PoiListData;
import ctrip.android.view.destination.poi.list.adapter.PoiListItem;
import ctrip.android.view.destination.poi.list.adapter.PoiListItemBuilder;
import ctrip.business.districtEx.DistrictNewShoppingListSearchResponse;
import ctrip.business.districtEx.model.ItemShoppingModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;

import java.util.Iterator;

// Referenced classes of package ctrip.android.view.destination.poi.list.service:
//            PoiListService

class ShoppingSearchCallback
    implements DataEvent {

    final PoiListService owner;
    final Double latitude;
    final Double longitude;
    final PoiListService.PoiSearchCallback callback;
    /**
     * True when assertions are off for PoiListService. A null response then fails with a
     * NullPointerException at shoppingList instead of an AssertionError.
     */
    private static final boolean assertionsDisabled = !PoiListService.class.desiredAssertionStatus();

    ShoppingSearchCallback(PoiListService service, Double double1, Double double2, PoiListService.PoiSearchCallback poiSearchCallback) {
        owner = service;
        latitude = double1;
        longitude = double2;
        callback = poiSearchCallback;
    }

    public void onShoppingResponse(DistrictNewShoppingListSearchResponse districtNewShoppingListSearchResponse) {
        if (!assertionsDisabled && districtNewShoppingListSearchResponse == null)
            throw new AssertionError();
        PoiListData poiListData = new PoiListData();
        // Shops keep the server's order. An empty shoppingList still produces a page and an
        // onResult call.
        for (Iterator iterator = districtNewShoppingListSearchResponse.shoppingList.iterator(); iterator.hasNext(); ) {
            ItemShoppingModel itemShoppingModel = (ItemShoppingModel)iterator.next();
            // isGoodShop feeds the builder's isGood. The user's latitude and longitude are the
            // last two arguments of formatDistance, after the shop's own distance and coordinates.
            PoiListItem poiListItem = (new PoiListItemBuilder(itemShoppingModel.shoppingId, itemShoppingModel.coverImg, itemShoppingModel.shoppingName)).districtName(itemShoppingModel.districtName).star(itemShoppingModel.star)
                    .rank(itemShoppingModel.rank).distance(PoiListService.formatDistance(itemShoppingModel.distance, itemShoppingModel.latitude, itemShoppingModel.longitude, latitude, longitude)).latitude(itemShoppingModel.latitude)
                    .longitude(itemShoppingModel.longitude).isTop(itemShoppingModel.isTop).tagName(itemShoppingModel.tagName).isInChina(itemShoppingModel.isInChina).isGood(itemShoppingModel.isGoodShop)
                    .commentCount(itemShoppingModel.commentCount).hasPackage(itemShoppingModel.hasPackage).returnCash(itemShoppingModel.returnCash).hasGift(itemShoppingModel.hasGift).districtId(itemShoppingModel.districtId)
                    .build();
            poiListData.items.add(poiListItem);
        }
        // This is set after the items and before onResult. A null or non-integer distance string
        // makes Integer.parseInt throw NumberFormatException, so the caller gets no result.
        poiListData.distance = Integer.parseInt(districtNewShoppingListSearchResponse.distance);
        callback.onResult(poiListData, districtNewShoppingListSearchResponse.totalCount);
    }

    @Override
    public void onFail(int errorCode, ResponseModel responseModel) {
        callback.onError(responseModel);
    }

    @Override
    public void onSuccess(Object data) {
        onShoppingResponse((DistrictNewShoppingListSearchResponse)data);
    }

}
