package ctrip.android.view.flight.airportstrategy;

import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.airportstrategy.fragment.AirportStrategyCompanyListFragment;

/** Host of an airport guide's page of airline counters (inland, international), for the airport in the AirportInfoCacheBean it is opened with. */
public class AirportStrategyCompanyActivity extends CtripBaseActivityV2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportFragmentManager().findFragmentByTag(AirportStrategyCompanyListFragment.class.getName()) == null) {
            CtripBaseFragmentV2 fragment = AirportStrategyCompanyListFragment.newInstance(mExtraData);
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, fragment.getTagName());
        }
    }
}
