/*
 * Shows a return ticket page by hosting one FlightReturnTicketFragment, and changes how the back
 * key works while that fragment is submitting.
 */
package ctrip.android.view.flight.inland;

import android.os.Bundle;
import android.view.KeyEvent;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.inland.fragment.FlightReturnTicketFragment;
import ctrip.android.youth.R;

public class FlightReturnTicketActivity extends CtripBaseActivityV2
{
    private FlightReturnTicketFragment fragment;

    private void initFragment()
    {
        setContentView(R.layout.flight_return_tecketl_layout);
        // A fragment already held under the class-name tag is reused instead of adding another.
        this.fragment = (FlightReturnTicketFragment) getSupportFragmentManager().findFragmentByTag(FlightReturnTicketFragment.class.getName());
        if (this.fragment != null)
            return;
        this.fragment = new FlightReturnTicketFragment();
        this.fragment.setArguments(this.mExtraData);
        if (getSupportFragmentManager() != null)
            FragmentHelper.addFragment(getSupportFragmentManager(), this.fragment, this.fragment.getTagName());
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initFragment();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean  bool = true;
        // While a submission is in progress, back finishes the activity through
        // finishCurrentActivity and returns true without calling super. Otherwise the default
        // handling applies.
        if ((4 == keyCode) && (this.fragment != null) && (this.fragment.isSubmitting()))
            finishCurrentActivity();
        else
            bool = super.onKeyDown(keyCode, event);
        return bool;
    }
}
