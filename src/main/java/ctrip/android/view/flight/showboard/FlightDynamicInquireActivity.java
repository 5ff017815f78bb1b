package ctrip.android.view.flight.showboard;

import android.content.Intent;
import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.showboard.combination.FlightDynamicMainFragment;
import ctrip.business.viewmodel.CityModelForCityList;

/**
 * The flight status page on its own (search by route or flight number, and the followed flights),
 * as the followed list's search button opens it: hosts FlightDynamicMainFragment, loads the
 * followed flights, and hands it the city the city list returns.
 */
public class FlightDynamicInquireActivity extends CtripBaseActivityV2 {
    FlightDynamicMainFragment mainFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainFragment = (FlightDynamicMainFragment) getSupportFragmentManager().findFragmentByTag("tab_flight_board");
        if (mainFragment == null) {
            mainFragment = new FlightDynamicMainFragment();
            FragmentHelper.addFragment(getSupportFragmentManager(), mainFragment, "tab_flight_board");
        }
        getSupportFragmentManager().executePendingTransactions();
        mainFragment.searchAttentionFlights();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.getSerializableExtra("key_city_data") instanceof CityModelForCityList) {
            mainFragment.dispatchCityList((CityModelForCityList) data.getSerializableExtra("key_city_data"));
        }
    }
}
