/*
 * Hosts the seat-selection list when it is opened from a travel schedule. It copies the intent
 * extras, adds key_is_from_travel_schedule set to true, and passes them to the list fragment. When
 * a result with request code 26505 and RESULT_OK comes back, it asks that fragment to reload the
 * check-in list rather than closing the page.
 */
package ctrip.android.view.flight.checkin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import ctrip.android.activity.CtripServerActivity;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.checkin.fragment.SeatSelectListFragment;

/**
 * 座位选择页从行程单跳入的时候，使用该activity承载，与原来activity区分，表明是从行程单跳入的
 */
public class SeatSelectForTravelScheduleActivity extends CtripServerActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The lookup uses the fragment's class name as its tag; instanceof also rejects a null
        // result.
        if (resultCode == Activity.RESULT_OK && requestCode == 26505) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(SeatSelectListFragment.class.getName());
            if (fragment instanceof SeatSelectListFragment) {
                ((SeatSelectListFragment) fragment).requestCheckInList();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without intent extras no fragment is added and the page stays empty.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle dataBundle = getIntent().getExtras();
            dataBundle.putBoolean("key_is_from_travel_schedule", true);
            SeatSelectListFragment fragment = SeatSelectListFragment.newInstance(dataBundle);
            if (getSupportFragmentManager() != null) {
                FragmentHelper.addFragment(getSupportFragmentManager(), fragment, fragment.getTagName());
            }
        }
    }
}
