/*
 * Turns a sight ticket list search reply into one PoiListData page. Item conversion is delegated
 * to PoiListService.convertSightTickets with the user's coordinates. The reply's distance string
 * is parsed, and onResult receives the page and the server total; failures go to onError.
 */
package ctrip.android.view.destination.poi.list.service;

import ctrip.android.view.destination.poi.list.adapter.PoiListData;
import ctrip.business.districtEx.DistrictSightTicketListSearchResponse;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;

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

    /**
     * There is no assertion here, so a null response throws a NullPointerException as soon as its
     * list is read.
     */
    public void onSightTicketResponse(DistrictSightTicketListSearchResponse districtSightTicketListSearchResponse) {
        PoiListData poiListData = new PoiListData();
        poiListData.items = PoiListService.convertSightTickets(districtSightTicketListSearchResponse.list, latitude, longitude);
        // Integer.parseInt throws NumberFormatException on a null or non-integer string, and then
        // onResult is never reached.
        poiListData.distance = Integer.parseInt(districtSightTicketListSearchResponse.distance);
        callback.onResult(poiListData, districtSightTicketListSearchResponse.totalCount);
    }

    @Override
    public void onFail(int errorCode, ResponseModel responseModel) {
        callback.onError(responseModel);
    }

    @Override
    public void onSuccess(Object data) {
        onSightTicketResponse((DistrictSightTicketListSearchResponse)data);
    }
}
