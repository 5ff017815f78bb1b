package ctrip.android.activity.manager;

import android.app.Activity;
import android.content.Intent;

import ctrip.android.view.hotel.inland.HotelCityListActivity;
import ctrip.base.logical.model.exchangeModel.PageRequestModel;

/**
 * Opens a page asked for by its page code: 4128 the hotel city list (from the search form, with
 * its current city), 4145 the same list to pick a city after locating failed. The pick comes back
 * to the activity's onActivityResult under the page code.
 */
public class PageRouter {
    public static final int PAGE_HOTEL_CITY_LIST = 4128;
    public static final int PAGE_HOTEL_CITY_SEARCH = 4145;

    public static void goToPage(Activity activity, PageRequestModel model) {
        if (activity == null || model == null) {
            return;
        }
        if (model.pageCode == PAGE_HOTEL_CITY_LIST || model.pageCode == PAGE_HOTEL_CITY_SEARCH) {
            Intent intent = new Intent(activity, HotelCityListActivity.class);
            if (model.cityModelForCityList != null) {
                intent.putExtra(HotelCityListActivity.KEY_CITY, model.cityModelForCityList);
            }
            activity.startActivityForResult(intent, model.pageCode);
        }
    }
}
