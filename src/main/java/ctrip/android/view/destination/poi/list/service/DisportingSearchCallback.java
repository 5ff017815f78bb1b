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
     * This follows PoiListService's assertion status, so the null check runs only when assertions
     * are enabled.
     */
    private static final boolean assertionsDisabled = !PoiListService.class.desiredAssertionStatus();

    DisportingSearchCallback(PoiListService service, Double double1, Double double2, PoiListService.PoiSearchCallback poiSearchCallback) {
        owner = service;
        latitude = double1;
        longitude = double2;
        callback = poiSearchCallback;
    }

    public void onDisportingResponse(DistrictDisportingListSearchResponse districtdisportinglistsearchresponse) {
        // With assertions off, a null response fails at the list access below instead.
        if (!assertionsDisabled && districtdisportinglistsearchresponse == null)
            throw new AssertionError();
        PoiListData poilistdata = new PoiListData();
        // Disporting items are read from the response's foodList field.
        for (Iterator iterator = districtdisportinglistsearchresponse.foodList.iterator(); iterator.hasNext(); ) {
            DisportingItemModel disportingitemmodel = (DisportingItemModel)iterator.next();
            // returnCash feeds both returnCashLabel and returnCash. The distance uses the item's
            // coordinates together with the coordinates captured at construction.
            PoiListItem poilistitem = (new PoiListItemBuilder(disportingitemmodel.disportingId, disportingitemmodel.coverImg, disportingitemmodel.disportingName)).star(disportingitemmodel.star).rank(disportingitemmodel.rank)
                    .price(disportingitemmodel.price).salePrice(disportingitemmodel.salePrice).referencePrice(disportingitemmodel.referencePrice)
                    .distance(PoiListService.formatDistance(disportingitemmodel.distance, disportingitemmodel.latitude, disportingitemmodel.longitude, latitude, longitude)).districtName(disportingitemmodel.districtName)
                    .latitude(disportingitemmodel.latitude).longitude(disportingitemmodel.longitude).isTop(disportingitemmodel.isTop).isMobileDiscount(disportingitemmodel.isMobileDiscount).isTodayEnter(disportingitemmodel.isTodayEnter)
                    .returnCashLabel(disportingitemmodel.returnCash).tagName(disportingitemmodel.tagName).isInChina(disportingitemmodel.isInChina).isGood(disportingitemmodel.isGoodDisporting)
                    .hasSightHotel(disportingitemmodel.hasSightHotel).hasGroup(disportingitemmodel.hasGroup).commentCount(disportingitemmodel.commentCount).hasPackage(disportingitemmodel.hasPackage)
                    .returnCash(disportingitemmodel.returnCash).hasGift(disportingitemmodel.hasGift).districtId(disportingitemmodel.districtId).isHot(disportingitemmodel.isHot).ticketPriceDesc(disportingitemmodel.ticketPriceDes)
                    .ttdTicketDesc(disportingitemmodel.ttdTicketDesc).build();
            poilistdata.items.add(poilistitem);
        }
        // The distance text must parse as an int. Otherwise NumberFormatException stops the
        // callback before onResult.
        poilistdata.distance = Integer.parseInt(districtdisportinglistsearchresponse.distance);
        // totalCount is the server total, not poilistdata.items.size().
        callback.onResult(poilistdata, districtdisportinglistsearchresponse.totalCount);
    }

    @Override
    public void onFail(int errorCode, ResponseModel responsemodel) {
        callback.onError(responsemodel);
    }

    @Override
    public void onSuccess(Object obj) {
        onDisportingResponse((DistrictDisportingListSearchResponse)obj);
    }
}
