/*
 * Turns a restaurant list search reply into one PoiListData page. Item conversion is delegated to
 * PoiListService.convertRestaurants along with the user's coordinates. It then parses the reply's
 * distance string and calls onResult with the server's total count. onFail forwards the error
 * model to onError.
 */
package ctrip.android.view.destination.poi.list.service;

import ctrip.android.view.destination.poi.list.adapter.PoiListData;
import ctrip.business.districtEx.DistrictRestaurantListSearchResponse;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.destination.core.DataEvent;

// Referenced classes of package ctrip.android.view.destination.poi.list.service:
//            PoiListService

class RestaurantSearchCallback
    implements DataEvent {

    final PoiListService owner;
    final Double latitude;
    final Double longitude;
    final PoiListService.PoiSearchCallback callback;
    /**
     * True when assertions are off for PoiListService. The null check then does nothing, and a
     * null response throws a NullPointerException at foodList.
     */
    private static final boolean assertionsDisabled = !PoiListService.class.desiredAssertionStatus();

    RestaurantSearchCallback(PoiListService service, Double double1, Double double2, PoiListService.PoiSearchCallback poiSearchCallback) {
        owner = service;
        latitude = double1;
        longitude = double2;
        callback = poiSearchCallback;
    }

    public void onRestaurantResponse(DistrictRestaurantListSearchResponse districtRestaurantListSearchResponse) {
        if (!assertionsDisabled && districtRestaurantListSearchResponse == null)
            throw new AssertionError();
        PoiListData poiListData = new PoiListData();
        // This replaces the items list that PoiListData was created with by the list that
        // convertRestaurants returns.
        poiListData.items = PoiListService.convertRestaurants(districtRestaurantListSearchResponse.foodList, latitude, longitude);
        // Integer.parseInt throws NumberFormatException on a null or non-integer distance string,
        // and then onResult is skipped.
        poiListData.distance = Integer.parseInt(districtRestaurantListSearchResponse.distance);
        callback.onResult(poiListData, districtRestaurantListSearchResponse.totalCount);
    }

    @Override
    public void onFail(int errorCode, ResponseModel responseModel) {
        callback.onError(responseModel);
    }

    @Override
    public void onSuccess(Object data) {
        onRestaurantResponse((DistrictRestaurantListSearchResponse)data);
    }
}
