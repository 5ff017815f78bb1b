package ctrip.android.view.flight.inland;

import android.os.Bundle;

import ctrip.android.activity.CtripServerActivity;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.inland.fragment.FlightGoTransitionFragment;

/**
 * The outbound leg's fare page of a domestic round trip: hosts FlightGoTransitionFragment, which
 * goes on to the return list.
 */
public class FlightGoTransitionActivityV2 extends CtripServerActivity
{
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        if (paramBundle == null) {
            FlightGoTransitionFragment fragment = FlightGoTransitionFragment.newInstance(this.mExtraData);
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, fragment.getTagName());
        }
    }
}
