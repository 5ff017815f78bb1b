package ctrip.android.view.flight.global;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.global.fragment.GlobalListFragment;

/**
 * International flight list screen (one-way and outbound leg): hosts GlobalListFragment on the list
 * bean it is opened with. The fare page comes back here (CLEAR_TOP) with SEAT_SOLD_OUT when the
 * seats sold out, and the list searches again when it resumes.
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

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(GlobalListFragment.class.getName());
        if (intent.getBooleanExtra("SEAT_SOLD_OUT", false) && fragment instanceof GlobalListFragment) {
            ((GlobalListFragment) fragment).setPendingSearch(true);
        }
    }
}
