package ctrip.android.view.destination.poi.list.service;

import ctrip.android.view.destination.poi.PoiType;
import ctrip.business.districtEx.DistrictSearchResultCountSearchResponse;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;

import java.util.List;

/**
 * Turns per-category counts into the POI types that have any results. The order of the checks
 * below fixes the order of the types.
 */
class CountSearchCallback implements DataEvent {

    final PoiListService owner;
    final boolean includeDestination;
    final List poiTypes;
    final PoiListService.PoiSearchCallback callback;

    CountSearchCallback(PoiListService service, boolean bDestinationFiltered, List list, PoiListService.PoiSearchCallback poiSearchCallback) {
        owner = service;
        includeDestination = bDestinationFiltered;
        poiTypes = list;
        callback = poiSearchCallback;
    }

    /**
     * Appends to the caller's list instead of a new one, so entries already in poiTypes stay first
     * and count toward the size reported. A type is added only when its count is above zero. For
     * example, with an empty list, includeDestination false, districtCount 3 and sightCount 5, the
     * result is [SIGHT] with count 1.
     */
    public void onCountResponse(DistrictSearchResultCountSearchResponse districtsearchresultcountsearchresponse) {
        if (includeDestination && districtsearchresultcountsearchresponse.districtCount > 0)
            poiTypes.add(PoiType.DEST);
        if (districtsearchresultcountsearchresponse.sightCount > 0)
            poiTypes.add(PoiType.SIGHT);
        if (districtsearchresultcountsearchresponse.shoppingCount > 0)
            poiTypes.add(PoiType.SHOPPING);
        if (districtsearchresultcountsearchresponse.disportingCount > 0)
            poiTypes.add(PoiType.FUNNY);
        if (districtsearchresultcountsearchresponse.restaurantCount > 0)
            poiTypes.add(PoiType.RESTAURANT);
        if (districtsearchresultcountsearchresponse.fineFoodCount > 0)
            poiTypes.add(PoiType.FOOD);
        if (districtsearchresultcountsearchresponse.airportCount > 0)
            poiTypes.add(PoiType.TRANSPORT);
        callback.onResult(poiTypes, poiTypes.size());
    }

    @Override
    public void onFail(int errorCode, ResponseModel responsemodel) {
        callback.onError(responsemodel);
    }

    @Override
    public void onSuccess(Object obj) {
        onCountResponse((DistrictSearchResultCountSearchResponse)obj);
    }
}
