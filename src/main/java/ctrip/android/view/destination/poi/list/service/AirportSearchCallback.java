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
    final Double latitude;
    final Double longitude;
    final PoiListService.PoiSearchCallback callback;
    /**
     * This follows PoiListService's assertion status, so the null check runs only when assertions
     * are enabled.
     */
    private static final boolean assertionsDisabled = !PoiListService.class.desiredAssertionStatus();

    AirportSearchCallback(PoiListService service, Double double1, Double double2, PoiListService.PoiSearchCallback poiSearchCallback) {
        owner = service;
        latitude = double1;
        longitude = double2;
        callback = poiSearchCallback;
    }

    public void onAirportResponse(DistrictAirportListSearchResponse districtairportlistsearchresponse) {
        // With assertions off, a null response fails at airportList instead.
        if (!assertionsDisabled && districtairportlistsearchresponse == null)
            throw new AssertionError();
        PoiListData poilistdata = new PoiListData();
        for (Iterator iterator = districtairportlistsearchresponse.airportList.iterator(); iterator.hasNext(); ) {
            AirportItemModel airportitemmodel = (AirportItemModel)iterator.next();
            // The distance uses the item's coordinates and the captured coordinates. The transport
            // flags and transportType are copied unchanged.
            PoiListItem poilistitem = (new PoiListItemBuilder(airportitemmodel.airportId, airportitemmodel.coverImg, airportitemmodel.airportName)).districtName(airportitemmodel.districtName)
                    .districtId(airportitemmodel.districtId).commentCount(airportitemmodel.commentCount).star(airportitemmodel.star).latitude(airportitemmodel.latitude).longitude(airportitemmodel.longitude)
                    .tagName(airportitemmodel.tagName).distance(PoiListService.formatDistance(airportitemmodel.distance, airportitemmodel.latitude, airportitemmodel.longitude, latitude, longitude))
                    .hasAirport(airportitemmodel.hasAirport).hasCar(airportitemmodel.hasCar).hasCruiseShip(airportitemmodel.hasCruiseShip).hasUseCar(airportitemmodel.hasUseCar)
                    .transportType(airportitemmodel.transportType).build();
            poilistdata.items.add(poilistitem);
        }
        // Unlike shopping and restaurant, the airport response's distance is not parsed, so
        // poilistdata.distance keeps its default.
        callback.onResult(poilistdata, districtairportlistsearchresponse.totalCount);
    }

    @Override
    public void onFail(int errorCode, ResponseModel responsemodel) {
        callback.onError(responsemodel);
    }

    @Override
    public void onSuccess(Object obj) {
        onAirportResponse((DistrictAirportListSearchResponse)obj);
    }
}
