package ctrip.android.view.destination.poi.list.service;

import ctrip.android.view.destination.poi.list.adapter.PoiListData;
import ctrip.business.districtEx.DistrictSightTicketListSearchResponse;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;

/**
 * Builds PoiListData for sight tickets. The coordinates captured at construction go to
 * convertSightTickets with the ticket list.
 */
class SightTicketSearchCallback implements DataEvent {

    final PoiListService owner;
    final Double latitude;
    final Double longitude;
    final PoiListService.PoiSearchCallback callback;

    SightTicketSearchCallback(PoiListService service, Double double1, Double double2, PoiListService.PoiSearchCallback poiSearchCallback) {
        owner = service;
        latitude = double1;
        longitude = double2;
        callback = poiSearchCallback;
    }

    public void onSightTicketResponse(DistrictSightTicketListSearchResponse districtsightticketlistsearchresponse) {
        PoiListData poilistdata = new PoiListData();
        poilistdata.items = PoiListService.convertSightTickets(districtsightticketlistsearchresponse.list, latitude, longitude);
        // distance arrives as text and must parse as an int. Otherwise parseInt throws and
        // onResult is never called.
        poilistdata.distance = Integer.parseInt(districtsightticketlistsearchresponse.distance);
        callback.onResult(poilistdata, districtsightticketlistsearchresponse.totalCount);
    }

    @Override
    public void onFail(int errorCode, ResponseModel responsemodel) {
        callback.onError(responsemodel);
    }

    @Override
    public void onSuccess(Object obj) {
        onSightTicketResponse((DistrictSightTicketListSearchResponse)obj);
    }
}
