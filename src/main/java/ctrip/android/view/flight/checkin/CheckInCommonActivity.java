/*
 * Shows one check-in information fragment whose title and content come from the launching intent's
 * key_title and key_content extras. The fragment is created only when the activity has an intent
 * and no fragment tagged with the class name is attached yet.
 */
package ctrip.android.view.flight.checkin;

import android.os.Bundle;

import ctrip.android.activity.CtripServerActivity;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.checkin.fragment.FlightCheckInCommonFragment;

public class CheckInCommonActivity extends CtripServerActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getSupportFragmentManager().findFragmentByTag(FlightCheckInCommonFragment.class.getName()) == null) {
            FlightCheckInCommonFragment fragment = FlightCheckInCommonFragment.newInstance(getIntent().getStringExtra("key_title"), getIntent().getStringExtra("key_content"));
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, fragment.getTagName());
        }
    }
}
