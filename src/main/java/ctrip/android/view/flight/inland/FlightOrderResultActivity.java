package ctrip.android.view.flight.inland;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.inland.fragment.FlightOrderResultFragment;
import ctrip.android.youth.R;

/**
 * Result page hosting FlightOrderResultFragment under a fixed string tag.
 */
public class FlightOrderResultActivity extends CtripBaseActivityV2
{
    private FlightOrderResultFragment fragment;

    private void initFragment()
    {
        setContentView(R.layout.flight_order_result_fragment);
        this.fragment = (FlightOrderResultFragment) getSupportFragmentManager().findFragmentByTag("FlightOrderResultFragment");
        if (this.fragment != null)
            return;
        this.fragment = new FlightOrderResultFragment();
        this.fragment.setArguments(this.mExtraData);
        // Registered as "FlightOrderResultFragment"; onActivityResult looks it up by that same
        // literal.
        if (getSupportFragmentManager() != null)
    		FragmentHelper.addFragment(getSupportFragmentManager(), this.fragment, "FlightOrderResultFragment");
    }

    protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
    {
        // super runs first here. Only RESULT_OK with request 16385 refreshes the order data; other
        // request codes return.
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        if (paramInt2 == -1)
            switch (paramInt1) {
            default:
                return;
            case 16385:
                if (getSupportFragmentManager() != null) {
                    Fragment localFragment = getSupportFragmentManager().findFragmentByTag("FlightOrderResultFragment");
                    if ((localFragment != null) && ((localFragment instanceof FlightOrderResultFragment)))
                    	((FlightOrderResultFragment)localFragment).refreshOrderData();
                }
                break;
            }
    }

    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        initFragment();
    }

    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
    {
    	boolean bool = true;
        if (4 == paramInt) {
            // While fromBaiduUri is set, back is consumed and nothing else happens.
            if (FlightInquireActivity.fromBaiduUri)
                return bool;
            // When the fragment asks for it, back goes home instead of the default.
            if ((fragment != null) && (fragment.shouldGoHome())) {
                goHome(0);
                return bool;
            }
        }
        bool = super.onKeyDown(paramInt, paramKeyEvent);
        return bool;
    }
}
