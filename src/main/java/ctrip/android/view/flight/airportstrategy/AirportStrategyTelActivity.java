package ctrip.android.view.flight.airportstrategy;

import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.airportstrategy.fragment.AirportStrategyTelListFragment;

/** Host of an airport guide's page of service phones, for the airport in the AirportInfoCacheBean it is opened with. */
public class AirportStrategyTelActivity extends CtripBaseActivityV2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportFragmentManager().findFragmentByTag(AirportStrategyTelListFragment.class.getName()) == null) {
            CtripBaseFragmentV2 fragment = new AirportStrategyTelListFragment();
            fragment.setArguments(mExtraData);
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, fragment.getTagName());
        }
    }
}
