package ctrip.android.view.hotel.inland;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;

/**
 * 我的酒店: hosts the my-hotel pages, opening on the favourite hotels, handing them the page extras.
 */
public class HotelMyHotelTabList extends CtripBaseActivityV2 {
    private static final String PAGE_FRAGMENT = "ctrip.android.view.hotel.inland.fragment.HotelMyHotelFavoriteListFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, PAGE_FRAGMENT, getIntent().getExtras());
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, PAGE_FRAGMENT);
        }
    }
}
