/*
 * Hosts the order-modify fragment and hands it the activity's extras as its arguments. The back
 * key and the results of screens opened from the page are routed to the matching fragment, found
 * by tag: the room and date fragment takes back presses and calendar dates, and the modify
 * fragment takes the arrival time (1001) and room count (1002) picks.
 */
package ctrip.android.view.hotel.inland;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.CalendarLauncher;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.hotel.inland.fragment.HotelOrderModifyChangeRoomAndCheckDateFragment;
import ctrip.android.view.hotel.inland.fragment.HotelOrderModifyFragment;

/**
 * 修改订单页面: hosts the modify fragment, handing it the page extras (the exchange model with the modify cache).
 * The room and date page opened over it hears the back key (its changes are undone) and the calendar's date;
 * the page's arrival time (1001) and room count (1002) pickers answer here.
 */
public class HotelOrderModifyActivity extends CtripBaseActivityV2 {
    private static final String FRAGMENT = "ctrip.android.view.hotel.inland.fragment.HotelOrderModifyFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it again here
        // would put a second copy on screen.
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, FRAGMENT, getIntent().getExtras());
            // The class name is also the tag, which is how onActivityResult finds this fragment
            // again.
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, FRAGMENT);
        }
    }

    @Override
    public void onBackPressed() {
        // The room and date fragment is looked up by its class name; when it is absent, change is
        // null and instanceof is false.
        Fragment change = getSupportFragmentManager().findFragmentByTag(HotelOrderModifyChangeRoomAndCheckDateFragment.class.getName());
        if (change instanceof HotelOrderModifyChangeRoomAndCheckDateFragment) {
            ((HotelOrderModifyChangeRoomAndCheckDateFragment) change).restoreOrderInfo();
        }
        // The restore runs before the default back handling, so the changes are undone before that
        // screen goes away.
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment change = getSupportFragmentManager().findFragmentByTag(HotelOrderModifyChangeRoomAndCheckDateFragment.class.getName());
        // A calendar date is used only while the room and date fragment is present, and is dropped
        // otherwise; the two pickers read "current_index", which falls back to 0 when the extra is
        // absent.
        if (requestCode == CalendarLauncher.REQUEST_SINGLE_DATE && resultCode == Activity.RESULT_OK && data != null
                && change instanceof HotelOrderModifyChangeRoomAndCheckDateFragment) {
            ((HotelOrderModifyChangeRoomAndCheckDateFragment) change).onDateSelectResult(data);
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            ((HotelOrderModifyFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT)).onArriveTimeSelected(data.getIntExtra("current_index", 0));
        } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK && data != null) {
            ((HotelOrderModifyFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT)).onRoomQuantitySelected(data.getIntExtra("current_index", 0));
        }
    }
}
