package ctrip.android.view.flight.inland;

import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.inland.fragment.FlightChangeFragment;

/**
 * Change screen hosting FlightChangeFragment, with the data its opener handed on.
 */
public class FlightChangeActivity extends CtripBaseActivityV2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlightChangeFragment fragment = new FlightChangeFragment();
        fragment.setArguments(this.mExtraData);
        FragmentHelper.addFragment(getSupportFragmentManager(), fragment, fragment.getTagName());
    }
}
