/*
 * Shows the passengers to change, giving the fragment the extras this activity was opened with.
 */
package ctrip.android.view.flight.inland;

import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.inland.fragment.FlightChangePassengerFragment;

/**
 * Screen hosting FlightChangePassengerFragment: the passengers of the journey picked for a change.
 */
public class FlightChangePassengerActivity extends CtripBaseActivityV2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is created and added only when none exists under its class-name tag, so
        // recreation keeps the restored one and its state.
        if (getSupportFragmentManager().findFragmentByTag(FlightChangePassengerFragment.class.getName()) == null) {
            FlightChangePassengerFragment fragment = new FlightChangePassengerFragment();
            fragment.setArguments(this.mExtraData);
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, fragment.getTagName());
        }
    }
}
