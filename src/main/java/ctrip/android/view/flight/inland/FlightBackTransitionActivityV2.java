package ctrip.android.view.flight.inland;

import android.os.Bundle;

import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.inland.fragment.FlightBackTransitionFragment;
import ctrip.base.logical.component.commonview.pay.PayForOrderBaseActivity;

/**
 * The return leg's (or a combined round trip's) fare page: hosts FlightBackTransitionFragment,
 * which adds the order form over it, so the page can pay.
 */
public class FlightBackTransitionActivityV2 extends PayForOrderBaseActivity
{
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        if (paramBundle == null) {
            FlightBackTransitionFragment fragment = FlightBackTransitionFragment.newInstance(this.mExtraData);
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, fragment.getTagName());
        }
    }
}
