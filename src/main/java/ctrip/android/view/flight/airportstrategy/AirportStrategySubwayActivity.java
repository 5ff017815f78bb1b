package ctrip.android.view.flight.airportstrategy;

import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.airportstrategy.fragment.AirportStrategySubwayListFragment;

/** Host of an airport guide's page of subway lines, for the airport in the AirportInfoCacheBean it is opened with. */
public class AirportStrategySubwayActivity extends CtripBaseActivityV2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportFragmentManager().findFragmentByTag(AirportStrategySubwayListFragment.class.getName()) == null) {
            CtripBaseFragmentV2 fragment = new AirportStrategySubwayListFragment();
            fragment.setArguments(mExtraData);
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, fragment.getTagName());
        }
    }
}
