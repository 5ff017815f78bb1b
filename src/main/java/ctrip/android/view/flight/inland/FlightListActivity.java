/*
 * Shows a flight list by adding a FlightListFragment on first creation, then relaying page
 * results, back presses and new intents to it. Each time, the fragment is looked up again by a tag
 * that depends on isReturnTrip(), so an override of that one method moves the whole screen to the
 * other tag. Results reach the fragment only when they are OK and carry data. On back, an open
 * filter panel is closed first. Otherwise the list either marks itself to finish on resume or
 * returns the follow flag to the caller.
 */
package ctrip.android.view.flight.inland;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import ctrip.android.activity.CtripServerActivity;
import ctrip.android.activity.helper.CalendarLauncher;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.common.widget.flightfilter.FlightFilterFragment;
import ctrip.android.view.flight.inland.fragment.FlightListFragment;

import java.util.Calendar;

/**
 * Domestic flight list screen (one-way and outbound leg): hosts FlightListFragment under
 * getFragmentTag(isReturnTrip()) and routes page results to it. FlightListActivityForReturn is
 * the same screen for the return leg.
 */
public class FlightListActivity extends CtripServerActivity
{
    /**
     * This picks the fragment tag used both when adding and when looking up, so the two always
     * agree.
     */
    protected boolean isReturnTrip()
    {
        return false;
    }

    private FlightListFragment findListFragment()
    {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FlightListFragment.getFragmentTag(isReturnTrip()));
        // This yields null when nothing sits under the tag or the fragment is of another type, and
        // every caller checks for that.
        return fragment instanceof FlightListFragment ? (FlightListFragment)fragment : null;
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // With saved state, the fragment manager restores the earlier fragment, so adding one here
        // would duplicate it.
        if (savedInstanceState == null) {
            FlightListFragment fragment = new FlightListFragment();
            fragment.setArguments(this.mExtraData);
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, FlightListFragment.getFragmentTag(isReturnTrip()));
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        FlightListFragment fragment = findListFragment();
        // -1 is Activity.RESULT_OK. Cancelled results, a missing Intent or a missing fragment end
        // the method with nothing forwarded.
        if (resultCode != -1 || data == null || fragment == null)
            return;
        switch (requestCode) {
        case 16385:
            fragment.onLoginResult(data.getStringExtra("login fragment tag"));
            break;
        case CalendarLauncher.REQUEST_SINGLE_DATE:
            Calendar date = (Calendar)data.getSerializableExtra("key_calendar_single_date");
            if (date != null)
                fragment.onDatePicked(date);
            break;
        case 123:
            // -1 marks a missing extra, which leaves the follow state alone; 0 gives
            // setFollowed(false) and any positive value gives true.
            int followed = data.getIntExtra("mIsFlightListAddSuccess", -1);
            if (followed > -1)
                fragment.setFollowed(followed > 0);
            break;
        case 4178:
            // A missing extra counts as not followed.
            fragment.setFollowed(data.getBooleanExtra("flight_update_follow_flag", false));
            break;
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // 4 is KeyEvent.KEYCODE_BACK.
        if (4 == keyCode) {
            Fragment filter = getSupportFragmentManager().findFragmentByTag(FlightFilterFragment.class.getName());
            if (filter instanceof FlightFilterFragment && filter.isVisible()) {
                ((FlightFilterFragment)filter).slideOut();
                // Consuming the key means only the filter slides out and the list stays on screen.
                return true;
            }
            FlightListFragment fragment = findListFragment();
            if (fragment != null && fragment.isVisible()) {
                // With a search result the fragment is only marked and no result is set; the key
                // still goes on to super below.
                if (fragment.hasSearchResult()) {
                    fragment.markFinishOnResume();
                } else {
                    // The flag is returned under the same key that request 4178 reads back, so the
                    // caller's follow state stays in step.
                    Intent intent = new Intent();
                    intent.putExtra("flight_update_follow_flag", fragment.isFollowed());
                    setResult(-1, intent);
                }
            }
        }
        // Every key except a consumed filter close falls through to the base class handling.
        return super.onKeyDown(keyCode, event);
    }

    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        FlightListFragment fragment = findListFragment();
        if (intent != null && fragment != null) {
            // KEY_ISNEED_REFRESH / KEY_FILTER_REFRESH come from FlightPackageHelper.startFlightListActivity.
            fragment.setNeedResearch(intent.getBooleanExtra("KEY_ISNEED_REFRESH", false));
            // Any new intent clears the pending return search, whatever extras it carries.
            fragment.setReturnSearchPending(false);
            // The restore flag is only ever set to true here, so a false or missing extra makes no
            // call at all.
            if (intent.getBooleanExtra("KEY_FILTER_REFRESH", false))
                fragment.setNeedRestoreFilter(true);
        }
    }
}
