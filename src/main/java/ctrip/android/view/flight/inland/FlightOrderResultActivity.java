/*
 * Shows an order result page by hosting one FlightOrderResultFragment, kept under the fixed tag
 * "FlightOrderResultFragment" for both adding and lookup. A successful result for request 16385
 * asks that fragment to reload its order data. The back key is either swallowed, sends the user
 * home, or falls to the default handling.
 */
package ctrip.android.view.flight.inland;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.inland.fragment.FlightOrderResultFragment;
import ctrip.android.youth.R;

public class FlightOrderResultActivity extends CtripBaseActivityV2
{
    private FlightOrderResultFragment fragment;

    private void initFragment()
    {
        setContentView(R.layout.flight_order_result_fragment);
        // Reuses a fragment already held under the tag, so recreating the activity does not add a
        // second one.
        this.fragment = (FlightOrderResultFragment) getSupportFragmentManager().findFragmentByTag("FlightOrderResultFragment");
        if (this.fragment != null)
            return;
        this.fragment = new FlightOrderResultFragment();
        this.fragment.setArguments(this.mExtraData);
        if (getSupportFragmentManager() != null)
    		FragmentHelper.addFragment(getSupportFragmentManager(), this.fragment, "FlightOrderResultFragment");
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Super runs first for every result. Only RESULT_OK with request 16385 goes on to the
        // refresh.
        if (resultCode == -1)
            switch (requestCode) {
            default:
                return;
            case 16385:
                if (getSupportFragmentManager() != null) {
                    Fragment resultFragment = getSupportFragmentManager().findFragmentByTag("FlightOrderResultFragment");
                    if ((resultFragment != null) && ((resultFragment instanceof FlightOrderResultFragment)))
                    	((FlightOrderResultFragment)resultFragment).refreshOrderData();
                }
                break;
            }
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initFragment();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	boolean bool = true;
        if (4 == keyCode) {
            // While the static fromBaiduUri flag is set, back is consumed and does nothing at all.
            if (FlightInquireActivity.fromBaiduUri)
                return bool;
            // The fragment decides whether back goes home instead of using the default handling.
            if ((fragment != null) && (fragment.shouldGoHome())) {
                goHome(0);
                return bool;
            }
        }
        bool = super.onKeyDown(keyCode, event);
        return bool;
    }
}
