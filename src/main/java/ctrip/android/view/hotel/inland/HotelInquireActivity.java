package ctrip.android.view.hotel.inland;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.CalendarLauncher;
import ctrip.android.activity.manager.PageRouter;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.hotel.inland.fragment.HotelInquireFragment;
import ctrip.business.viewmodel.CityModelForCityList;
import ctrip.viewcache.hotel.viewmodel.SingleQueryViewModel;

import java.util.Calendar;

/**
 * 酒店查询页面: hosts the hotel search form, handing it the page extras, the day chosen in the
 * calendar, the city chosen in the city list and the search picked again in my hotels.
 */
public class HotelInquireActivity extends CtripBaseActivityV2 {
    private HotelInquireFragment inquireFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            inquireFragment = HotelInquireFragment.newInstance(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
            FragmentHelper.addFragment(getSupportFragmentManager(), inquireFragment, inquireFragment.getTagName());
        } else {
            inquireFragment = (HotelInquireFragment) getSupportFragmentManager().findFragmentByTag("HotelInquireFragment");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CalendarLauncher.REQUEST_SINGLE_DATE && resultCode == Activity.RESULT_OK && data != null
                && inquireFragment != null) {
            inquireFragment.applyDateSelected((Calendar) data.getSerializableExtra("key_calendar_single_date"));
        } else if ((requestCode == PageRouter.PAGE_HOTEL_CITY_LIST || requestCode == PageRouter.PAGE_HOTEL_CITY_SEARCH)
                && resultCode == Activity.RESULT_OK && data != null && inquireFragment != null) {
            inquireFragment.onCitySelected((CityModelForCityList) data.getSerializableExtra(HotelCityListActivity.KEY_CITY));
        } else if (resultCode == Activity.RESULT_OK && data != null && inquireFragment != null
                && data.getSerializableExtra("myhotelquery") != null) {
            // a search of the search history, picked in my hotels (opened by the form's fragment), to run again
            inquireFragment.applyQueryModel((SingleQueryViewModel) data.getSerializableExtra("myhotelquery"));
        }
    }
}
