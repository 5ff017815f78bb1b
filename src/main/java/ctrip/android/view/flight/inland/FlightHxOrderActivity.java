package ctrip.android.view.flight.inland;

import android.os.Bundle;

import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.inland.fragment.FlightHxOrderFragment;
import ctrip.base.logical.component.commonview.pay.PayForOrderBaseActivity;

/**
 * The HuiXuan (fare + product bundle) order page opened straight from the flight list: hosts
 * FlightHxOrderFragment on the list's detail bean, and pays.
 */
public class FlightHxOrderActivity extends PayForOrderBaseActivity
{
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        if (paramBundle == null) {
            FlightHxOrderFragment fragment = new FlightHxOrderFragment();
            fragment.setArguments(this.mExtraData);
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, fragment.getTagName());
        }
    }
}
