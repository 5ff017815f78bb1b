package ctrip.android.view.flight.airportstrategy;

import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.airportstrategy.fragment.AirportStrategyFragment;

/** Host of the airport guide of one airport (the AirportInfoCacheBean it is opened with names the airport). */
public class AirportStrategyActivity extends CtripBaseActivityV2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportFragmentManager().findFragmentByTag(AirportStrategyFragment.class.getName()) == null) {
            CtripBaseFragmentV2 fragment = AirportStrategyFragment.newInstance(mExtraData);
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, fragment.getTagName());
        }
    }
}
