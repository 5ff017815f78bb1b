/*
 * Turns a disporting list search reply into one PoiListData page for the caller's
 * PoiSearchCallback. Each item is built with PoiListItemBuilder, and its distance text comes from
 * PoiListService.formatDistance using the item's coordinates and the user's coordinates held by
 * this callback. After the items, the reply's distance string is parsed into poiListData.distance,
 * and then onResult receives the page and the server total. onFail forwards the ResponseModel to
 * onError.
 */
package ctrip.android.view.destination.poi.list.service;

import ctrip.android.view.destination.poi.list.adapter.PoiListData;
import ctrip.android.view.destination.poi.list.adapter.PoiListItem;
import ctrip.android.view.destination.poi.list.adapter.PoiListItemBuilder;
import ctrip.business.districtEx.DistrictDisportingListSearchResponse;
import ctrip.business.districtEx.model.DisportingItemModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;

import java.util.Iterator;

// Referenced classes of package ctrip.android.view.destination.poi.list.service:
//            PoiListService

class DisportingSearchCallback
    implements DataEvent {

    final PoiListService owner;
    final Double latitude;
    final Double longitude;
    final PoiListService.PoiSearchCallback callback;
    /**
     * True when assertions are off for PoiListService. The null check then does nothing, and a
     * null response throws a NullPointerException when its list is read.
     */
    private static final boolean assertionsDisabled = !PoiListService.class.desiredAssertionStatus();

    DisportingSearchCallback(PoiListService service, Double double1, Double double2, PoiListService.PoiSearchCallback poiSearchCallback) {
        owner = service;
        latitude = double1;
        longitude = double2;
        callback = poiSearchCallback;
    }

    public void onDisportingResponse(DistrictDisportingListSearchResponse districtDisportingListSearchResponse) {
        if (!assertionsDisabled && districtDisportingListSearchResponse == null)
            throw new AssertionError();
        PoiListData poiListData = new PoiListData();
        // The items are read from the response's foodList field, and each element is cast to
        // DisportingItemModel. An element of another type throws a ClassCastException and stops
        // the page.
        for (Iterator iterator = districtDisportingListSearchResponse.foodList.iterator(); iterator.hasNext(); ) {
            DisportingItemModel disportingItemModel = (DisportingItemModel)iterator.next();
            // returnCash is passed twice, once to returnCashLabel and once to returnCash.
            // isGoodDisporting feeds isGood, and ticketPriceDes feeds ticketPriceDesc.
            PoiListItem poiListItem = (new PoiListItemBuilder(disportingItemModel.disportingId, disportingItemModel.coverImg, disportingItemModel.disportingName)).star(disportingItemModel.star).rank(disportingItemModel.rank)
                    .price(disportingItemModel.price).salePrice(disportingItemModel.salePrice).referencePrice(disportingItemModel.referencePrice)
                    .distance(PoiListService.formatDistance(disportingItemModel.distance, disportingItemModel.latitude, disportingItemModel.longitude, latitude, longitude)).districtName(disportingItemModel.districtName)
                    .latitude(disportingItemModel.latitude).longitude(disportingItemModel.longitude).isTop(disportingItemModel.isTop).isMobileDiscount(disportingItemModel.isMobileDiscount).isTodayEnter(disportingItemModel.isTodayEnter)
                    .returnCashLabel(disportingItemModel.returnCash).tagName(disportingItemModel.tagName).isInChina(disportingItemModel.isInChina).isGood(disportingItemModel.isGoodDisporting)
                    .hasSightHotel(disportingItemModel.hasSightHotel).hasGroup(disportingItemModel.hasGroup).commentCount(disportingItemModel.commentCount).hasPackage(disportingItemModel.hasPackage)
                    .returnCash(disportingItemModel.returnCash).hasGift(disportingItemModel.hasGift).districtId(disportingItemModel.districtId).isHot(disportingItemModel.isHot).ticketPriceDesc(disportingItemModel.ticketPriceDes)
                    .ttdTicketDesc(disportingItemModel.ttdTicketDesc).build();
            poiListData.items.add(poiListItem);
        }
        // distance arrives as a string. Integer.parseInt throws NumberFormatException if it is
        // null or not a decimal int, and in that case onResult is never called.
        poiListData.distance = Integer.parseInt(districtDisportingListSearchResponse.distance);
        // totalCount is the server total, not poiListData.items.size().
        callback.onResult(poiListData, districtDisportingListSearchResponse.totalCount);
    }

    @Override
    public void onFail(int errorCode, ResponseModel responseModel) {
        callback.onError(responseModel);
    }

    @Override
    public void onSuccess(Object data) {
        onDisportingResponse((DistrictDisportingListSearchResponse)data);
    }
}
