package ctrip.android.view.flight.global;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.CalendarLauncher;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.global.fragment.GlobalListFragment;

import java.util.Calendar;

/**
 * International flight list screen (one-way and outbound leg): hosts GlobalListFragment on the list
 * bean it is opened with. The fare page comes back here (CLEAR_TOP) with SEAT_SOLD_OUT when the
 * seats sold out, and the list searches again when it resumes; a day picked on the calendar is
 * the list's new date.
 */
public class GlobalListActivityForGo extends CtripBaseActivityV2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            GlobalListFragment fragment = new GlobalListFragment();
            fragment.setArguments(mExtraData);
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, fragment.getTagName());
        }
    }

    /** A day picked on the calendar the list's date strip opened is the list's new date. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(GlobalListFragment.class.getName());
        if (requestCode == CalendarLauncher.REQUEST_SINGLE_DATE && resultCode == RESULT_OK && data != null
                && fragment instanceof GlobalListFragment) {
            Calendar date = (Calendar) data.getSerializableExtra("key_calendar_single_date");
            if (date != null) {
                ((GlobalListFragment) fragment).onDateSelected(date);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(GlobalListFragment.class.getName());
        if (intent.getBooleanExtra("SEAT_SOLD_OUT", false) && fragment instanceof GlobalListFragment) {
            ((GlobalListFragment) fragment).setPendingSearch(true);
        }
    }
}
