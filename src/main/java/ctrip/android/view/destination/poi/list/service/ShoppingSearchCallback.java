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
     * This is tied to PoiListService's assertion status, so the null check below runs only when
     * assertions are enabled for that class.
     */
    private static final boolean assertionsDisabled = !PoiListService.class.desiredAssertionStatus();

    ShoppingSearchCallback(PoiListService service, Double double1, Double double2, PoiListService.PoiSearchCallback poiSearchCallback) {
        owner = service;
        latitude = double1;
        longitude = double2;
        callback = poiSearchCallback;
    }

    public void onShoppingResponse(DistrictNewShoppingListSearchResponse districtnewshoppinglistsearchresponse) {
        // With assertions off, a null response fails on the shoppingList access with
        // NullPointerException instead of AssertionError.
        if (!assertionsDisabled && districtnewshoppinglistsearchresponse == null)
            throw new AssertionError();
        PoiListData poilistdata = new PoiListData();
        for (Iterator iterator = districtnewshoppinglistsearchresponse.shoppingList.iterator(); iterator.hasNext(); ) {
            ItemShoppingModel itemshoppingmodel = (ItemShoppingModel)iterator.next();
            // The distance comes from the item's own distance and coordinates plus the coordinates
            // captured at construction. Those are boxed Double values and are passed on as given,
            // nulls included.
            PoiListItem poilistitem = (new PoiListItemBuilder(itemshoppingmodel.shoppingId, itemshoppingmodel.coverImg, itemshoppingmodel.shoppingName)).districtName(itemshoppingmodel.districtName).star(itemshoppingmodel.star)
                    .rank(itemshoppingmodel.rank).distance(PoiListService.formatDistance(itemshoppingmodel.distance, itemshoppingmodel.latitude, itemshoppingmodel.longitude, latitude, longitude)).latitude(itemshoppingmodel.latitude)
                    .longitude(itemshoppingmodel.longitude).isTop(itemshoppingmodel.isTop).tagName(itemshoppingmodel.tagName).isInChina(itemshoppingmodel.isInChina).isGood(itemshoppingmodel.isGoodShop)
                    .commentCount(itemshoppingmodel.commentCount).hasPackage(itemshoppingmodel.hasPackage).returnCash(itemshoppingmodel.returnCash).hasGift(itemshoppingmodel.hasGift).districtId(itemshoppingmodel.districtId)
                    .build();
            poilistdata.items.add(poilistitem);
        }
        // A distance that is not an integer string throws here, after every item has been built
        // but before onResult.
        poilistdata.distance = Integer.parseInt(districtnewshoppinglistsearchresponse.distance);
        callback.onResult(poilistdata, districtnewshoppinglistsearchresponse.totalCount);
    }

    @Override
    public void onFail(int errorCode, ResponseModel responsemodel) {
        callback.onError(responsemodel);
    }

    @Override
    public void onSuccess(Object obj) {
        onShoppingResponse((DistrictNewShoppingListSearchResponse)obj);
    }

}
