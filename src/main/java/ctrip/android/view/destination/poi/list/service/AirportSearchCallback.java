/*
 * Turns an airport list search reply into one PoiListData page and passes it to the caller's
 * PoiSearchCallback together with the server's total count. The user's coordinates are fixed when
 * the callback is built and go into PoiListService.formatDistance for every airport, so each
 * item's distance text is worked out against that position. onSuccess casts the payload and runs
 * the conversion, and onFail hands the ResponseModel straight to callback.onError.
 */
package ctrip.android.view.destination.poi.list.service;

import ctrip.android.view.destination.poi.list.adapter.PoiListData;
import ctrip.android.view.destination.poi.list.adapter.PoiListItem;
import ctrip.android.view.destination.poi.list.adapter.PoiListItemBuilder;
import ctrip.business.districtEx.DistrictAirportListSearchResponse;
import ctrip.business.districtEx.model.AirportItemModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;

import java.util.Iterator;

// Referenced classes of package ctrip.android.view.destination.poi.list.service:
//            PoiListService

class AirportSearchCallback
    implements DataEvent {

    final PoiListService owner;
    /**
     * Boxed user coordinates, passed unchanged as the last two arguments of formatDistance for
     * every item.
     */
    final Double latitude;
    final Double longitude;
    final PoiListService.PoiSearchCallback callback;
    /**
     * True when assertions are off for PoiListService, not for this class. In that case the null
     * check below is skipped, and a null response instead fails with a NullPointerException when
     * airportList is read.
     */
    private static final boolean assertionsDisabled = !PoiListService.class.desiredAssertionStatus();

    AirportSearchCallback(PoiListService service, Double double1, Double double2, PoiListService.PoiSearchCallback poiSearchCallback) {
        owner = service;
        latitude = double1;
        longitude = double2;
        callback = poiSearchCallback;
    }

    public void onAirportResponse(DistrictAirportListSearchResponse districtAirportListSearchResponse) {
        if (!assertionsDisabled && districtAirportListSearchResponse == null)
            throw new AssertionError();
        PoiListData poiListData = new PoiListData();
        // Items keep the server's order. An empty airportList gives an empty page, and onResult is
        // still called.
        for (Iterator iterator = districtAirportListSearchResponse.airportList.iterator(); iterator.hasNext(); ) {
            AirportItemModel airportItemModel = (AirportItemModel)iterator.next();
            // The builder constructor takes id, cover image and name in that order. formatDistance
            // receives the item's own distance and coordinates first, then the user's latitude and
            // longitude.
            PoiListItem poiListItem = (new PoiListItemBuilder(airportItemModel.airportId, airportItemModel.coverImg, airportItemModel.airportName)).districtName(airportItemModel.districtName)
                    .districtId(airportItemModel.districtId).commentCount(airportItemModel.commentCount).star(airportItemModel.star).latitude(airportItemModel.latitude).longitude(airportItemModel.longitude)
                    .tagName(airportItemModel.tagName).distance(PoiListService.formatDistance(airportItemModel.distance, airportItemModel.latitude, airportItemModel.longitude, latitude, longitude))
                    .hasAirport(airportItemModel.hasAirport).hasCar(airportItemModel.hasCar).hasCruiseShip(airportItemModel.hasCruiseShip).hasUseCar(airportItemModel.hasUseCar)
                    .transportType(airportItemModel.transportType).build();
            poiListData.items.add(poiListItem);
        }
        // Unlike shopping and restaurant, the airport response's distance is not parsed, so
        // poiListData.distance keeps its default.
        callback.onResult(poiListData, districtAirportListSearchResponse.totalCount);
    }

    @Override
    public void onFail(int errorCode, ResponseModel responseModel) {
        callback.onError(responseModel);
    }

    @Override
    public void onSuccess(Object data) {
        onAirportResponse((DistrictAirportListSearchResponse)data);
    }
}
