/*
 * Hosts the change flight list and forwards a day picked on the calendar back into it; onCreate
 * must set the fragment before any result arrives.
 */
package ctrip.android.view.flight.inland;

import android.content.Intent;
import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.CalendarLauncher;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.inland.fragment.FlightChangeListFragment;

import java.util.Calendar;

/**
 * Change list screen hosting FlightChangeListFragment, with the flights its opener loaded; a day
 * picked on the calendar the list opens loads that day's flights.
 */
public class FlightChangeListActivity extends CtripBaseActivityV2 {
    private FlightChangeListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reusing the tagged fragment after recreation keeps a single list and a non-null field
        // for onActivityResult.
        fragment = (FlightChangeListFragment) getSupportFragmentManager().findFragmentByTag(FlightChangeListFragment.class.getName());
        if (fragment == null) {
            fragment = FlightChangeListFragment.newInstance(this.mExtraData);
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, fragment.getTagName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted single-date pick that carries data is passed on, so a cancelled
        // calendar leaves the list on its current day; the date extra is cast as read and is null
        // if absent.
        if (requestCode == CalendarLauncher.REQUEST_SINGLE_DATE && resultCode == RESULT_OK && data != null) {
            fragment.onChangeDateSelected((Calendar) data.getSerializableExtra("key_calendar_single_date"));
        }
    }
}
