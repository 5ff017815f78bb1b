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
     * This follows PoiListService's assertion status, so the null check runs only when assertions
     * are enabled.
     */
    private static final boolean assertionsDisabled = !PoiListService.class.desiredAssertionStatus();

    RestaurantSearchCallback(PoiListService service, Double double1, Double double2, PoiListService.PoiSearchCallback poiSearchCallback) {
        owner = service;
        latitude = double1;
        longitude = double2;
        callback = poiSearchCallback;
    }

    public void onRestaurantResponse(DistrictRestaurantListSearchResponse districtrestaurantlistsearchresponse) {
        if (!assertionsDisabled && districtrestaurantlistsearchresponse == null)
            throw new AssertionError();
        PoiListData poilistdata = new PoiListData();
        // The conversion is delegated together with the coordinates captured at construction.
        poilistdata.items = PoiListService.convertRestaurants(districtrestaurantlistsearchresponse.foodList, latitude, longitude);
        // The distance text must parse as an int. Otherwise parseInt throws and onResult is not
        // called.
        poilistdata.distance = Integer.parseInt(districtrestaurantlistsearchresponse.distance);
        callback.onResult(poilistdata, districtrestaurantlistsearchresponse.totalCount);
    }

    @Override
    public void onFail(int errorCode, ResponseModel responsemodel) {
        callback.onError(responsemodel);
    }

    @Override
    public void onSuccess(Object obj) {
        onRestaurantResponse((DistrictRestaurantListSearchResponse)obj);
    }
}
