package ctrip.android.view.hotel.inland;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;

/**
 * 修改订单页面: hosts the modify fragment, handing it the page extras (the exchange model with the modify cache).
 */
public class HotelOrderModifyActivity extends CtripBaseActivityV2 {
    private static final String FRAGMENT = "ctrip.android.view.hotel.inland.fragment.HotelOrderModifyFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, FRAGMENT, getIntent().getExtras());
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, FRAGMENT);
        }
    }
}
