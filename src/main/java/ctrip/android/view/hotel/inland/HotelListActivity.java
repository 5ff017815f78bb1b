package ctrip.android.view.hotel.inland;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import ctrip.android.view.hotel.inland.list2.BaseActivity;
import ctrip.android.fragment.helper.FragmentHelper;

/**
 * 酒店列表页面: hosts the hotel list, handing it the page extras (city_model, country_value, ignore_city, the exchange model).
 */
public class HotelListActivity extends BaseActivity {
    private static final String PAGE_FRAGMENT = "ctrip.android.view.hotel.inland.HotelListFragment2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, PAGE_FRAGMENT, getIntent().getExtras());
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, PAGE_FRAGMENT);
        }
    }
}
