package ctrip.android.view.hotel.wise;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;

/**
 * Wise hotel detail page: hosts the wise hotel detail, handing it the page extras.
 */
public class WiseHotelDetailActivity extends CtripBaseActivityV2 {
    private static final String PAGE_FRAGMENT = "ctrip.android.view.hotel.wise.WiseDetailFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, PAGE_FRAGMENT, getIntent().getExtras());
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, PAGE_FRAGMENT);
        }
    }
}
