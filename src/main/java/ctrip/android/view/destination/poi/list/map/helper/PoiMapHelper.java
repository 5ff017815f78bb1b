/*
 * Holds static helpers for the guide maps. searchPoiForMap sends one map search through the module
 * sender and relays its answer to a PoiSearchCallback. toOverLays turns each place of a result
 * group into a DestinationOverLay tagged with a map kind. openHotelDetail opens a hotel's hybrid
 * page.
 */
package ctrip.android.view.destination.poi.list.map.helper;

import android.app.Activity;

import ctrip.android.view.destination.external.ExternalNavigator;
import ctrip.android.view.destination.poi.list.service.PoiSearchCallback;
import ctrip.android.view.destination.support.map.bean.DestinationOverLay;
import ctrip.business.districtEx.DistrictPoiSearchForMapResponse;
import ctrip.business.districtEx.model.DistrictPoiMapItemModel;
import ctrip.business.districtEx.model.DistrictPoiSearchForMapResultModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.destination.core.DataEvent;
import ctrip.sender.destination.inter.ModuleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide maps' place searches around a point and their places as map overlays.
 */
public class PoiMapHelper {

    /** Places of the kinds in searchType (sight 1, shopping 2, fun 4, restaurant 8, hotel 0x10) within radius km. */
    public static void searchPoiForMap(int searchType, String latitude, String longitude, String radius,
            final PoiSearchCallback<List<DistrictPoiSearchForMapResultModel>> callback) {
        // onStart is called synchronously, before the request is sent.
        callback.onStart();
        ModuleManager.getTtdSender().sendDistrictPoiSearchForMap(new DataEvent() {
            @Override
            public void onSuccess(Object response) {
                DistrictPoiSearchForMapResponse result = (DistrictPoiSearchForMapResponse) response;
                // Passes on the response's result groups and total count as they are; the callback
                // sees no error code.
                callback.onSuccess(result.resultList, result.totalCount);
            }

            @Override
            public void onFail(int errorCode, ResponseModel responseModel) {
                // Only the response model reaches the callback; the error code is dropped here.
                callback.onFail(responseModel);
            }
        }, searchType, latitude, longitude, radius);
    }

    public static ArrayList<DestinationOverLay> toOverLays(List<DistrictPoiMapItemModel> items, GSMapType type) {
        ArrayList<DestinationOverLay> overLays = new ArrayList<DestinationOverLay>();
        for (DistrictPoiMapItemModel item : items) {
            // The price text is parsed to a number. Each overlay is created with 0 as its last
            // argument.
            DestinationOverLay overLay = new DestinationOverLay(item.itemId, item.itemName, item.latitude, item.longitude,
                    StringUtil.toDouble(item.price), 0);
            overLay.mapType = type;
            // The score arrives as text and is parsed, then narrowed to float.
            overLay.score = (float) StringUtil.toDouble(item.score);
            overLay.isInChina = item.isInChina;
            // isOverseas is always the opposite of isInChina.
            overLay.isOverseas = !item.isInChina;
            overLay.hasCollection = item.hasCollection;
            overLays.add(overLay);
        }
        return overLays;
    }

    /** The hotel's page (the inland or the overseas one). */
    public static void openHotelDetail(Activity activity, int hotelId, boolean isInChina) {
        // The %d is filled with hotelId, giving the inland path when isInChina is true and the
        // overseas path otherwise; the title passed is empty.
        ExternalNavigator.openHybridPage(activity, "", isInChina ? "hotel/index.html#hotels/detail/%d"
                : "hotel/oversea/index.html#detail/%d", hotelId);
    }
}
