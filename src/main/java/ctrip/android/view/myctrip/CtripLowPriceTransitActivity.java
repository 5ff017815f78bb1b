package ctrip.android.view.myctrip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ctrip.android.view.flight.FlightRouter;

/**
 * Where a low-price flight push lands: hands the push on to the flight home page, then closes.
 */
public class CtripLowPriceTransitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(getIntent());
        intent.setClass(this, FlightRouter.getInstance().getHomeActivityClass());
        startActivity(intent);
        finish();
    }
}
