package ctrip.android.view.flight.airportstrategy;

import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;

/**
 * Host of the airport guide of one airport (the AirportInfoCacheBean it is opened with names the
 * airport); the guide's page, AirportStrategyFragment, is not in the build yet, so it shows no page.
 */
public class AirportStrategyActivity extends CtripBaseActivityV2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
