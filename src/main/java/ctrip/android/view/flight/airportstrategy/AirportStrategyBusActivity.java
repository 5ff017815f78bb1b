package ctrip.android.view.flight.airportstrategy;

import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.airportstrategy.fragment.AirportStrategyBusListFragment;

/** Host of an airport guide's page of bus lines (to the terminal, to the city), for the airport in the AirportInfoCacheBean it is opened with. */
public class AirportStrategyBusActivity extends CtripBaseActivityV2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportFragmentManager().findFragmentByTag(AirportStrategyBusListFragment.class.getName()) == null) {
            CtripBaseFragmentV2 fragment = AirportStrategyBusListFragment.newInstance(mExtraData);
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, fragment.getTagName());
        }
    }
}
