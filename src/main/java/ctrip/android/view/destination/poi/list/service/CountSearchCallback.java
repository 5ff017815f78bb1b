/*
 * Turns a counts-only search reply into the list of POI types that have at least one result. It
 * appends PoiType constants to a list the caller supplied and reports that same list object
 * through PoiSearchCallback.onResult. onFail forwards the error model to onError.
 */
package ctrip.android.view.destination.poi.list.service;

import ctrip.android.view.destination.poi.PoiType;
import ctrip.business.districtEx.DistrictSearchResultCountSearchResponse;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;

import java.util.List;

class CountSearchCallback implements DataEvent {

    final PoiListService owner;
    /**
     * When false, DEST is left out even if districtCount is positive.
     */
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
     * Types are appended in a fixed order: DEST, SIGHT, SHOPPING, FUNNY, RESTAURANT, FOOD,
     * TRANSPORT. For example, sightCount 3, airportCount 2 and all other counts 0, on an empty
     * list with includeDestination false, gives [SIGHT, TRANSPORT].
     */
    public void onCountResponse(DistrictSearchResultCountSearchResponse districtSearchResultCountSearchResponse) {
        if (includeDestination && districtSearchResultCountSearchResponse.districtCount > 0)
            poiTypes.add(PoiType.DEST);
        if (districtSearchResultCountSearchResponse.sightCount > 0)
            poiTypes.add(PoiType.SIGHT);
        if (districtSearchResultCountSearchResponse.shoppingCount > 0)
            poiTypes.add(PoiType.SHOPPING);
        if (districtSearchResultCountSearchResponse.disportingCount > 0)
            poiTypes.add(PoiType.FUNNY);
        if (districtSearchResultCountSearchResponse.restaurantCount > 0)
            poiTypes.add(PoiType.RESTAURANT);
        if (districtSearchResultCountSearchResponse.fineFoodCount > 0)
            poiTypes.add(PoiType.FOOD);
        if (districtSearchResultCountSearchResponse.airportCount > 0)
            poiTypes.add(PoiType.TRANSPORT);
        // The count is the list's size, so entries already in poiTypes before this call are
        // counted too. A type that is already present is added a second time.
        callback.onResult(poiTypes, poiTypes.size());
    }

    @Override
    public void onFail(int errorCode, ResponseModel responseModel) {
        callback.onError(responseModel);
    }

    @Override
    public void onSuccess(Object data) {
        onCountResponse((DistrictSearchResultCountSearchResponse)data);
    }
}
