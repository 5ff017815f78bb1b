/*
 * Hosts FlightDispatchInfoEditFragment, passing the activity's mExtraData on unchanged as its
 * arguments.
 */
package ctrip.android.view.flight.inland;

import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.inland.fragment.FlightDispatchInfoEditFragment;

/**
 * Delivery and invoice edit screen hosting FlightDispatchInfoEditFragment, with the data its opener handed on.
 */
public class FlightDispatchInfoEditActivity extends CtripBaseActivityV2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is created only when the fragment manager holds none under its class-name
        // tag, so a restored copy is not added twice.
        if (getSupportFragmentManager().findFragmentByTag(FlightDispatchInfoEditFragment.class.getName()) == null) {
            FlightDispatchInfoEditFragment fragment = new FlightDispatchInfoEditFragment();
            fragment.setArguments(this.mExtraData);
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, fragment.getTagName());
        }
    }
}
