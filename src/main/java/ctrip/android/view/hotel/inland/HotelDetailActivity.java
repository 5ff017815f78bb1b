/*
 * Hosts the detail fragment under a tag and routes two activity results to it: a picked date and a
 * finished login.
 */
package ctrip.android.view.hotel.inland;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.CalendarLauncher;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.view.hotel.inland.fragment.HotelDetailFragment;
import ctrip.android.fragment.helper.FragmentHelper;

/**
 * 酒店详情页面: hosts the hotel detail, handing it the page extras.
 */
public class HotelDetailActivity extends CtripBaseActivityV2 {
    private static final String PAGE_FRAGMENT = "ctrip.android.view.hotel.inland.fragment.HotelDetailFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment, so adding it again would
        // create a second one.
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, PAGE_FRAGMENT, getIntent().getExtras());
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, PAGE_FRAGMENT);
        }
    }

    /** the day picked in the calendar that the page's date popup opened goes back to the popup; a login the page started, to the page */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The page is looked up by tag because the instance may have been recreated; if it is
        // missing or of another type, nothing is forwarded.
        Fragment page = getSupportFragmentManager().findFragmentByTag(PAGE_FRAGMENT);
        // Both branches need RESULT_OK and non-null data; a cancel or any other request only
        // reaches super.
        if (requestCode == CalendarLauncher.REQUEST_SINGLE_DATE && resultCode == Activity.RESULT_OK && data != null
                && page instanceof HotelDetailFragment) {
            ((HotelDetailFragment) page).applyCalendarResult(data);
        } else if (requestCode == LoginHelper2.LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null
                && page instanceof HotelDetailFragment) {
            ((HotelDetailFragment) page).handleLoginResult(data);
        }
    }
}
